/*
 * Holds one health identity record as private fields with pass-through accessors: the holder's
 * picture, name and sex code, the identity name, qualification and hobby, plus a status code.
 */
package com.example.why.leadingperson.bean;

/** 我的一个健康身份(专家资质); status 0 为审核中 */
public class MyIdentity {
    private String head_img;
    private String real_name;
    private int sex_id;
    private String identity_name;
    private String qualification;
    private String hobby;
    /**
     * As a primitive int, status reads 0 when it was never set. That is the same value the class
     * comment gives for pending review, so an unset object looks pending.
     */
    private int status;

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
