/*
 * An activity that leaves all WeChat callback handling to Umeng's WXCallbackActivity and adds
 * nothing of its own.
 */
package com.example.why.leadingperson.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{

}
