/*
 * Holds one identity option as an id, a name and an image string, with plain getters and setters;
 * its identity_id uses the same field name as Identity and HealthMain.
 */
package com.example.why.leadingperson.bean;

/** 一种可申请的身份 (私人健身教练、运动处方师等) */
public class IdentityInfo {
    private int identity_id;
    private String name;
    private String img;

    public int getIdentity_id() {
        return identity_id;
    }

    public void setIdentity_id(int identity_id) {
        this.identity_id = identity_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
