/*
 * Holds one row of a conversation list: the other party's id, icon, name and phone as strings,
 * plus a message object from the Hyphenate chat SDK.
 */
package com.example.why.leadingperson.bean;

import com.hyphenate.chat.EMMessage;

/** 私信列表中的一个会话: 对方的 id、头像、昵称、手机号和最后一条消息 */
public class Conversation {
    private String id;
    private String icon;
    private String name;
    private String phone;
    /**
     * Holds a single EMMessage and is null until set, so check it before reading any message
     * field.
     */
    private EMMessage emConversation;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public EMMessage getEmConversation() {
        return emConversation;
    }

    public void setEmConversation(EMMessage emConversation) {
        this.emConversation = emConversation;
    }
}
