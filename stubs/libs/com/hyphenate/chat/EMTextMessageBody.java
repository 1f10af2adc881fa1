/*
 * Stand-in for the Hyphenate (EaseMob) IM SDK's EMTextMessageBody (com.hyphenate.chat), a cloud IM
 * service that gets a plain in-memory stand-in here. The text of a text message.
 */
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {

    private final String message;

    EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
