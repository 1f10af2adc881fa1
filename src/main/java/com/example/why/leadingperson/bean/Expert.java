/*
 * Mutable record of one expert entry: three int ids, an int status and an int add_time, plus a
 * username and a single head_img string. Getters return exactly what was set; nothing is
 * validated.
 */
package com.example.why.leadingperson.bean;

/** 团队(工作室)的一位入驻专家 */
public class Expert {
    private int enter_id;
    private int user_id;
    private int group_id;
    private int status;
    /**
     * Held as an int, so it cannot exceed 2147483647, and an unset value reads 0, which looks the
     * same as a real zero.
     */
    private int add_time;
    private String username;
    private String head_img;

    public int getEnter_id() {
        return enter_id;
    }

    public void setEnter_id(int enter_id) {
        this.enter_id = enter_id;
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

    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }
}
