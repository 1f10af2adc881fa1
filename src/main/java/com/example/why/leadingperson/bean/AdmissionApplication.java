/*
 * Holds one request to join a group. It combines the applicant's user_id, user_name, head_img and
 * sex_id with the target group's id, name, cover and slogan, plus the status and show codes. It is
 * a passive holder: setters store values as given, and getters return them with no checks or
 * conversion.
 */
package com.example.why.leadingperson.bean;

/** 申请加入运动小组的一条申请 */
public class AdmissionApplication {
    private int request_id;
    private int user_id;
    private int group_id;
    /**
     * status and show are unconstrained ints. This class assigns no meaning to any value, and both
     * read 0 when never set.
     */
    private int status;
    private int show;
    private String user_name;
    /**
     * add_time is a raw string that is never parsed. Sorting requests by it depends entirely on
     * the string's format.
     */
    private String add_time;
    private String head_img;
    /**
     * sex_id is an int code with no validation here.
     */
    private int sex_id;
    private String group_name;
    private String group_cover;
    private String group_slogan;

    public int getRequest_id() {
        return request_id;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getSex_id() {
        return sex_id;
    }

    public void setSex_id(int sex_id) {
        this.sex_id = sex_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_cover() {
        return group_cover;
    }

    public void setGroup_cover(String group_cover) {
        this.group_cover = group_cover;
    }

    public String getGroup_slogan() {
        return group_slogan;
    }

    public void setGroup_slogan(String group_slogan) {
        this.group_slogan = group_slogan;
    }
}
