/*
 * Wraps a status code and a list of entry requests, each a flat record of ids, a status, a time
 * and display strings.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 专家申请入驻团队的请求列表(Retrofit getEnterRequestList 的回复) */
public class EnterRequest {
    private int status;
    /**
     * Null until set, with no empty default, so iterate only after a null check.
     */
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

    /** 一条入驻申请: 申请人、要入驻的团队、申请时间(秒) */
    public static class DataBean {
        private int enter_id;
        private int user_id;
        private int group_id;
        /**
         * Each request has its own status int, separate from the outer reply's status, and both
         * read 0 if unset.
         */
        private int status;
        /**
         * Whole seconds in an int. To get milliseconds, widen before multiplying: 1500000000 *
         * 1000 overflows int, while 1500000000 * 1000L gives 1500000000000.
         */
        private int add_time;
        private String username;
        private String head_img;
        private String group_name;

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

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }
    }
}
