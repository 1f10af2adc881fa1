/*
 * Stand-in for the Hyphenate (EaseMob) IM SDK's EMGroupReadAck (com.hyphenate.chat), a cloud IM
 * service that gets a plain in-memory stand-in here. Only named as the element type of
 * EMMessageListener.onGroupMessageRead; the in-memory client sends no group read receipts.
 */
package com.hyphenate.chat;

public class EMGroupReadAck {

    private EMGroupReadAck() {
    }
}
