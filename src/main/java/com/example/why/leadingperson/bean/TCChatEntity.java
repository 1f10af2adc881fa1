/*
 * One line of the live-room message list, holding the sender's name, the message text and a type
 * code that sets a notice apart from an ordinary message.
 */
package com.example.why.leadingperson.bean;

/** 直播间消息列表中的一条消息; type 1 为通知 */
public class TCChatEntity {
    private String senderName;
    private String context;
    /**
     * An unset type stays 0, which is not the notice value 1.
     */
    private int type;

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
