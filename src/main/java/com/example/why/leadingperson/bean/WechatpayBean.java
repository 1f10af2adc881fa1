/*
 * Declares an empty bean type with no fields or methods.
 */
package com.example.why.leadingperson.bean;

public class WechatpayBean {
}
