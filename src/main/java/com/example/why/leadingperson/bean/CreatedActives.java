/*
 * Holds one activity record as plain mutable fields, each read and written only through its
 * matching getter and setter, with no checks or conversion. Nothing is derived: counts, times and
 * the image list stay exactly as set, and read as 0, 0.0 or null until a setter assigns them.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 我发起/参加的一个活动 */
public class CreatedActives {
    private int activity_id;
    private String name;
    private String cover;
    private int cat_id;
    /**
     * Stored as a double, so a value like 19.9 is held as the nearest binary fraction; round or
     * format it before showing or comparing amounts.
     */
    private double price;
    private String address;
    /**
     * Both time ranges are raw strings and are never parsed here, so comparing two of them
     * compares text, not time: "9:00" sorts after "10:00".
     */
    private String scope_start_time;
    private String scope_end_time;
    private String specific_start_time;
    private String specific_end_time;
    private int group_id;
    private int status;
    private String cat_name;
    private String group_name;
    /**
     * Kept apart from head_img: nothing here ties count to the size of that list, so the two can
     * disagree.
     */
    private int count;
    private List<String> head_img;

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getScope_start_time() {
        return scope_start_time;
    }

    public void setScope_start_time(String scope_start_time) {
        this.scope_start_time = scope_start_time;
    }

    public String getScope_end_time() {
        return scope_end_time;
    }

    public void setScope_end_time(String scope_end_time) {
        this.scope_end_time = scope_end_time;
    }

    public String getSpecific_start_time() {
        return specific_start_time;
    }

    public void setSpecific_start_time(String specific_start_time) {
        this.specific_start_time = specific_start_time;
    }

    public String getSpecific_end_time() {
        return specific_end_time;
    }

    public void setSpecific_end_time(String specific_end_time) {
        this.specific_end_time = specific_end_time;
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

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this bean too;
     * it is null until setHead_img is called.
     */
    public List<String> getHead_img() {
        return head_img;
    }

    public void setHead_img(List<String> head_img) {
        this.head_img = head_img;
    }
}
