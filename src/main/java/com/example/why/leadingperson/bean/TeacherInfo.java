/*
 * Holds a teacher's home-page data: the teacher's profile as a UserBean and the teacher's lessons
 * as a list of LogBean. The two parts are independent and each may be null until set. The lesson
 * list is returned as the same object that was set, so edits made through the getter change this
 * instance. Each LogBean carries both a live room and a video URL beside the live_status code, and
 * nothing in this class chooses between them.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 讲师主页: 讲师 user 和他的课程 log */
public class TeacherInfo {
    private UserBean user;
    private List<LogBean> log;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<LogBean> getLog() {
        return log;
    }

    public void setLog(List<LogBean> log) {
        this.log = log;
    }

    /** 讲师: 姓名、头像、性别、教龄、从业经历、简介 */
    public static class UserBean {
        /**
         * Numeric user id; 0 until set.
         */
        private int user_id;
        private String user_name;
        private String head_img;
        /**
         * Sex is an int code; this class defines no mapping from codes to labels.
         */
        private int sex_id;
        /**
         * Teaching years are a String rather than a number, so the value is kept exactly as given
         * and must be parsed before any arithmetic.
         */
        private String year;
        private String cs;
        private String introduce;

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
    }

    /** 一节课; live_status 1 直播中, 2 有回放 */
    public static class LogBean {
        private int log_id;
        /**
         * Refers to another log entry by id; 0 until set.
         */
        private int parent_id;
        private String title;
        private String log_pic;
        private int cat_id;
        private String introduce;
        /**
         * Ordering key only; nothing here sorts by it, so any order comes from the caller or the
         * reply.
         */
        private int sort;
        /**
         * Price kept as a double, unlike the string prices in other reply beans such as
         * TaoCanListBean and titleBean.
         */
        private double price;
        /**
         * Start time is a String here, while TeachingSituation keeps a start_time of the same name
         * as an int, so values cannot be passed between the two without converting.
         */
        private String start_time;
        /**
         * Any value besides 1 and 2, including the default 0, matches neither the live nor the
         * replay meaning.
         */
        private int live_status;
        private String live_room;
        /**
         * Video source kept as a string; this class never builds it from live_room or any other
         * field.
         */
        private String video_url;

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

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public int getLive_status() {
            return live_status;
        }

        public void setLive_status(int live_status) {
            this.live_status = live_status;
        }

        public String getLive_room() {
            return live_room;
        }

        public void setLive_room(String live_room) {
            this.live_room = live_room;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }
}
