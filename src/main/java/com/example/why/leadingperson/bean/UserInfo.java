/*
 * Flat holder for the signed-in user's profile: id, name, avatar, sex code, years, introduction
 * and an identity code, each with a plain getter and setter. It repeats TeacherInfo.UserBean field
 * for field and adds identity, yet the two are separate types, so one cannot be passed where the
 * other is expected.
 */
package com.example.why.leadingperson.bean;

/**
 * The signed-in user's profile, as /Home/user/get_info returns it.
 */
public class UserInfo {
    private int user_id;
    private String user_name;
    private String head_img;
    private int sex_id;
    private String year;
    private String cs;
    private String introduce;
    /**
     * Role code kept as an int; it is 0 until set, and this class gives its values no meaning.
     */
    private int identity;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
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

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCs() {
        return cs;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }
}
