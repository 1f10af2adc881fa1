/*
 * Stand-in for the Hyphenate (EaseMob) IM SDK's EMMessageListener (com.hyphenate), a cloud IM
 * service that gets a plain in-memory stand-in here. The in-memory client calls onMessageReceived,
 * from its background thread, for each message another account sends to the listener's account.
 */
package com.hyphenate;

import com.hyphenate.chat.EMGroupReadAck;
import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);

    /**
     * Unlike the real SDK, which reports acks and recalls here, EMChatManager never calls these.
     */
    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageRead(List<EMMessage> messages);

    void onMessageDelivered(List<EMMessage> messages);

    void onMessageRecalled(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);

    default void onGroupMessageRead(List<EMGroupReadAck> groupReadAcks) {
    }

    default void onReadAckForGroupMessageUpdated() {
    }
}
