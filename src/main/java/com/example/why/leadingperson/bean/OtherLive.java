/*
 * A flat record for one live stream, holding its ids, title, cover, introduction, room, type,
 * status and the host's user name. It has one getter and one setter per field and no logic of its
 * own.
 */
package com.example.why.leadingperson.bean;

/** 直播列表中的一个直播; type 1/2 为直播类型 */
public class OtherLive {
    /**
     * live_id identifies the stream and user_id its owner. They are independent ints that default
     * to 0 when never set.
     */
    private int live_id;
    private int user_id;
    private String title;
    private String cover;
    private String introduce;
    private String room;
    private int type;
    /**
     * status is separate from type and has no meaning in this class. Callers decide how each value
     * is shown.
     */
    private int status;
    private String user_name;

    public int getLive_id() {
        return live_id;
    }

    public void setLive_id(int live_id) {
        this.live_id = live_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
