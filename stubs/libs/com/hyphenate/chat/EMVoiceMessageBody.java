/*
 * Stand-in for the Hyphenate (EaseMob) IM SDK's EMVoiceMessageBody (com.hyphenate.chat), a cloud
 * IM service that gets a plain in-memory stand-in here. The app only casts to it when a message's
 * type is VOICE; it sends no voice messages, so the in-memory client never makes one.
 */
package com.hyphenate.chat;

public class EMVoiceMessageBody extends EMMessageBody {

    private EMVoiceMessageBody() {
    }
}
