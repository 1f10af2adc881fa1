/*
 * Holds a course introduction reply: one course record, a list of lecturers and a list of
 * directory entries. The three parts are independent, and any of them may be null until set. Each
 * lecturer also carries a log_id, but nothing here checks that it matches the course's log_id.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 直播课程介绍: 课程 log、讲师 person、目录 directory */
public class CourseIntroduction {
    private LogBean log;
    private List<PersonBean> person;
    private List<DirectoryBean> directory;

    public LogBean getLog() {
        return log;
    }

    public void setLog(LogBean log) {
        this.log = log;
    }

    public List<PersonBean> getPerson() {
        return person;
    }

    public void setPerson(List<PersonBean> person) {
        this.person = person;
    }

    public List<DirectoryBean> getDirectory() {
        return directory;
    }

    public void setDirectory(List<DirectoryBean> directory) {
        this.directory = directory;
    }

    /** 课程; pay_status 0 未购买 */
    public static class LogBean {
        /**
         * Reads 0 when unset.
         */
        private int log_id;
        private String title;
        private String log_pic;
        private String introduce;
        /**
         * A price of 0 could mean free or unset, since nothing here tells the two apart.
         */
        private double price;
        /**
         * An unset field reads 0, the same as the not-purchased value, so a missing pay_status
         * looks unpaid.
         */
        private int pay_status;

        public int getLog_id() {
            return log_id;
        }

        public void setLog_id(int log_id) {
            this.log_id = log_id;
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

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }
    }

    /** 一位讲师 */
    public static class PersonBean {
        private int person_id;
        private int user_id;
        /**
         * Each lecturer holds its own copy of log_id, kept as given.
         */
        private int log_id;
        private String user_name;
        private String head_img;
        /**
         * Free text held as-is.
         */
        private String introduce;

        public int getPerson_id() {
            return person_id;
        }

        public void setPerson_id(int person_id) {
            this.person_id = person_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getLog_id() {
            return log_id;
        }

        public void setLog_id(int log_id) {
            this.log_id = log_id;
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

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }
    }

    /** 目录中的一节课 */
    public static class DirectoryBean {
        /**
         * Nothing here orders the directory by sort. Callers must sort the list themselves if they
         * need that order.
         */
        private int sort;
        private String title;
        /**
         * start_time stays a string; nothing here parses it.
         */
        private String start_time;

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }
    }
}
