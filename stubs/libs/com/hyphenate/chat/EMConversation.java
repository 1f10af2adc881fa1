/*
 * Stand-in for the Hyphenate (EaseMob) IM SDK's EMConversation (com.hyphenate.chat), a cloud IM
 * service that gets a plain in-memory stand-in here. One account's messages with one peer or group,
 * oldest first. As in the real SDK, only the newest messages are "in memory" (getAllMessages) after
 * loadAllConversations; loadMoreMsgFromDB brings older ones in, getAllMsgCount counts them all.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Its EMConversationType has no constants, unlike the real SDK's Chat, GroupChat and ChatRoom, so
 * null is the only value a caller can pass.
 */
public class EMConversation {

    // Only named as getConversation's parameter type: the app passes null there, and
    // conversations are keyed by id alone.
    public enum EMConversationType {
    }

    private final List<EMMessage> messages = new ArrayList<>();
    // Index of the oldest message held in memory.
    private int firstLoaded;

    EMConversation() {
    }

    void append(EMMessage message) {
        synchronized (EMClient.LOCK) {
            messages.add(message);
        }
    }

    /**
     * Keeps only the newest message in memory, as a fresh load from the database does.
     */
    void keepLatestInMemory() {
        synchronized (EMClient.LOCK) {
            firstLoaded = Math.max(0, messages.size() - 1);
        }
    }

    public List<EMMessage> getAllMessages() {
        synchronized (EMClient.LOCK) {
            return new ArrayList<>(messages.subList(firstLoaded, messages.size()));
        }
    }

    public int getAllMsgCount() {
        synchronized (EMClient.LOCK) {
            return messages.size();
        }
    }

    public EMMessage getLastMessage() {
        synchronized (EMClient.LOCK) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    /**
     * Brings up to pageSize messages older than startMsgId into memory and returns them, oldest
     * first. A null or empty startMsgId starts from the newest message.
     */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        synchronized (EMClient.LOCK) {
            int end = messages.size();
            if (startMsgId != null && !startMsgId.isEmpty()) {
                end = indexOf(startMsgId);
                if (end < 0) {
                    return new ArrayList<>();
                }
            }
            int start = Math.max(0, end - Math.max(0, pageSize));
            firstLoaded = Math.min(firstLoaded, start);
            return new ArrayList<>(messages.subList(start, end));
        }
    }

    int unreadCount() {
        synchronized (EMClient.LOCK) {
            int count = 0;
            for (EMMessage message : messages) {
                if (message.isUnread()) {
                    count++;
                }
            }
            return count;
        }
    }

    public void markAllMessagesAsRead() {
        synchronized (EMClient.LOCK) {
            for (EMMessage message : messages) {
                message.setUnread(false);
            }
        }
    }

    public void markMessageAsRead(String messageId) {
        synchronized (EMClient.LOCK) {
            int i = indexOf(messageId);
            if (i >= 0) {
                messages.get(i).setUnread(false);
            }
        }
    }

    private int indexOf(String msgId) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).getMsgId().equals(msgId)) {
                return i;
            }
        }
        return -1;
    }
}
