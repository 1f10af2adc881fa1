/*
 * Stand-in for the Hyphenate (EaseMob) IM SDK's EMMessage (com.hyphenate.chat), a cloud IM service
 * that gets a plain in-memory stand-in here. A text or image message; the sender's copy has
 * direction SEND, the copy stored for each receiver has direction RECEIVE and starts unread.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {

    public enum Type {
        TXT, IMAGE, VOICE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum ChatType {
        Chat, GroupChat
    }

    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis() * 1000);

    private final String msgId;
    private final Type type;
    private final EMMessageBody body;
    private final String from;
    private final String to;
    private final long msgTime;
    private final Direct direct;
    private ChatType chatType = ChatType.Chat;
    private volatile EMCallBack statusCallback;
    private boolean unread;

    private EMMessage(String msgId, Type type, EMMessageBody body, String from, String to, long msgTime,
                      Direct direct) {
        this.msgId = msgId;
        this.type = type;
        this.body = body;
        this.from = from;
        this.to = to;
        this.msgTime = msgTime;
        this.direct = direct;
    }

    private static EMMessage outgoing(Type type, EMMessageBody body, String to) {
        return new EMMessage(String.valueOf(NEXT_ID.incrementAndGet()), type, body,
                EMClient.getInstance().currentUser(), to, System.currentTimeMillis(), Direct.SEND);
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return outgoing(Type.TXT, new EMTextMessageBody(content), username);
    }

    /**
     * sendOriginalImage makes no difference here: the image is never uploaded or compressed.
     */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String username) {
        return outgoing(Type.IMAGE, new EMImageMessageBody(new File(filePath)), username);
    }

    /**
     * The copy that the receiver's conversation keeps.
     */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(msgId, type, body, from, to, msgTime, Direct.RECEIVE);
        copy.chatType = chatType;
        copy.unread = true;
        return copy;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    String getTo() {
        return to;
    }

    /**
     * The conversation that holds the message: the group for a group message, else the other account.
     */
    public String conversationId() {
        return chatType == ChatType.GroupChat || direct == Direct.SEND ? to : from;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Direct direct() {
        return direct;
    }

    ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    EMCallBack getMessageStatusCallback() {
        return statusCallback;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    @Override
    public String toString() {
        String text = body instanceof EMTextMessageBody ? ((EMTextMessageBody) body).getMessage()
                : body instanceof EMImageMessageBody ? ((EMImageMessageBody) body).getThumbnailUrl() : "";
        return "EMMessage{id=" + msgId + ", " + type + ", " + from + " -> " + to + ", " + text + "}";
    }
}
