/*
 * Holds one list entry for a service provider: ids, name, sex and identity fields, qualification
 * and hobby text, order count, two prices and an avatar string, each with a plain getter and
 * setter. It has fewer fields than HealthMain and no nested lists, so only the String fields can
 * be null here.
 */
package com.example.why.leadingperson.bean;

/** 一位健康服务者(身份)的列表项 */
public class Identity {
    private int id;
    private int user_id;
    private String real_name;
    /**
     * sex_id is an int here, whereas HealthMain keeps its sex_id as a String.
     */
    private int sex_id;
    /**
     * identity_id and identity_name come in together and are never checked against each other;
     * IdentityInfo keys its own entries by the same field name, identity_id.
     */
    private int identity_id;
    private String identity_name;
    private String qualification;
    private String hobby;
    private int order_num;
    /**
     * The prices are doubles, so format them for display instead of printing the raw values, which
     * can show binary rounding such as 0.30000000000000004.
     */
    private double consulting_price;
    private double service_price;
    private String head_img;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public int getSex_id() {
        return sex_id;
    }

    public void setSex_id(int sex_id) {
        this.sex_id = sex_id;
    }

    public int getIdentity_id() {
        return identity_id;
    }

    public void setIdentity_id(int identity_id) {
        this.identity_id = identity_id;
    }

    public String getIdentity_name() {
        return identity_name;
    }

    public void setIdentity_name(String identity_name) {
        this.identity_name = identity_name;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public double getConsulting_price() {
        return consulting_price;
    }

    public void setConsulting_price(double consulting_price) {
        this.consulting_price = consulting_price;
    }

    public double getService_price() {
        return service_price;
    }

    public void setService_price(double service_price) {
        this.service_price = service_price;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }
}
