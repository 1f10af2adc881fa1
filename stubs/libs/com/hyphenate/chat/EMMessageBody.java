/*
 * Stand-in for the Hyphenate (EaseMob) IM SDK's EMMessageBody (com.hyphenate.chat), a cloud IM
 * service that gets a plain in-memory stand-in here. The common type of the message bodies.
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {

    EMMessageBody() {
    }
}
