/*
 * Holds one live course entry with ids, title, picture, category, introduction, sort value, price
 * and start time, read and written only through plain getters and setters.
 */
package com.example.why.leadingperson.bean;

/** 直播课程列表中的一门课; start_time 为开课时间(秒) */
public class LiveCurriculum {
    private int log_id;
    private int parent_id;
    private String title;
    private String log_pic;
    private int cat_id;
    private String introduce;
    /**
     * sort is a plain int stored as sent; nothing here orders courses by it.
     */
    private int sort;
    private double price;
    /**
     * start_time is a long in seconds, so multiply it by 1000 before passing it to java.util.Date,
     * which counts milliseconds; for example, 1 becomes 1000.
     */
    private long start_time;

    public int getLog_id() {
        return log_id;
    }

    public void setLog_id(int log_id) {
        this.log_id = log_id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLog_pic() {
        return log_pic;
    }

    public void setLog_pic(String log_pic) {
        this.log_pic = log_pic;
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }
}
