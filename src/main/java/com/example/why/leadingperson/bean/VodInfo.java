/*
 * Plain holder for one replay record, tying a recording id to the user and lesson it belongs to,
 * the room, the video id and URL, a status code, and the lesson's name and picture. Every field
 * has a plain getter and setter and nothing is derived from another field.
 */
package com.example.why.leadingperson.bean;

/** 一段直播回放 */
public class VodInfo {
    /**
     * Id of this recording itself, separate from log_id, which names the lesson.
     */
    private int record_id;
    private int user_id;
    private int log_id;
    private String room;
    /**
     * Video id kept as a string beside video_url; neither one is built from the other here.
     */
    private String vid;
    private String video_url;
    /**
     * Status code with no meanings defined in this class; 0 until set.
     */
    private int status;
    private String log_name;
    private String log_pic;

    public int getRecord_id() {
        return record_id;
    }

    public void setRecord_id(int record_id) {
        this.record_id = record_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getLog_id() {
        return log_id;
    }

    public void setLog_id(int log_id) {
        this.log_id = log_id;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLog_name() {
        return log_name;
    }

    public void setLog_name(String log_name) {
        this.log_name = log_name;
    }

    public String getLog_pic() {
        return log_pic;
    }

    public void setLog_pic(String log_pic) {
        this.log_pic = log_pic;
    }
}
