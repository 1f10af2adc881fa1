/*
 * Holds one reply made of a status number and a list of dynamic entries; each entry has a poster
 * name and avatar, time text, content text, a list of photo strings and two int markers. Getters
 * and setters only read and write the fields, and nothing here checks any value, so every null or
 * range case is left to the caller.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 团队动态列表的回复 (Retrofit getGroupDynamicList, data[]) */
public class GroupDynamic {
    /**
     * status is kept as a raw int; nothing here compares it to a success value, so callers decide
     * what counts as success before they read data.
     */
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** 一条动态 */
    public static class DataBean {
        private int dynamic_id;
        private String head_img;
        private String user_name;
        private String add_time;
        private String content;
        /**
         * photo may be null or empty when the reply sends no pictures, and the getter returns the
         * stored list itself, so any change made to it shows in this entry.
         */
        private List<String> photo;
        private int is_my;
        private int is_like;

        public int getDynamic_id() {
            return dynamic_id;
        }

        public void setDynamic_id(int dynamic_id) {
            this.dynamic_id = dynamic_id;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getPhoto() {
            return photo;
        }

        public void setPhoto(List<String> photo) {
            this.photo = photo;
        }

        public int getIs_my() {
            return is_my;
        }

        public void setIs_my(int is_my) {
            this.is_my = is_my;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }
    }
}
