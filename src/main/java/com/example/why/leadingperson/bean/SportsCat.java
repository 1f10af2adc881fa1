/*
 * A plain sports category record holding an id, a display name and a picture, with a getter and a
 * setter for each and no other logic.
 */
package com.example.why.leadingperson.bean;

/** 运动分类 */
public class SportsCat {
    private int cat_id;
    private String cat_name;
    private String cat_pic;

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getCat_pic() {
        return cat_pic;
    }

    public void setCat_pic(String cat_pic) {
        this.cat_pic = cat_pic;
    }
}
