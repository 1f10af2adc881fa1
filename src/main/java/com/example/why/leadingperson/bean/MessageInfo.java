/*
 * Plain holder for one chat-list message: icon and content strings plus two int codes, set and
 * read through matching accessors with no validation.
 */
package com.example.why.leadingperson.bean;

/** 在线咨询聊天列表里的一条消息 (type 1 我发的/2 收到的, msg_type 2001 文字/2002 图片/2003 语音) */
public class MessageInfo {
    private String icon;
    private String content;
    /**
     * Both int codes read 0 until set, and 0 is outside the codes listed above.
     */
    private int type;
    private int msg_type;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }
}
