/*
 * Holds a list of applicants, each with a user id, name, phone, avatar, time text, sex, age text,
 * work years and school text, read and written only through plain getters and setters.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 一个招聘的申请者列表 */
public class JobAppBean {
    /**
     * data stays null when the key is missing, so check it before looping.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** 一位申请者: 姓名、电话、头像、申请时间、性别、年龄、工作年限、学历 */
    public static class DataBean {
        private int user_id;
        private String real_name;
        private String phone;
        private String head_img;
        /**
         * add_time is text here, unlike HealthMain's int add_time.
         */
        private String add_time;
        /**
         * sex_id is an int, so the caller has to choose the text shown for it based on the number.
         */
        private int sex_id;
        /**
         * years and work_years are Strings rather than numbers, so comparing applicants by them
         * needs parsing; a plain string comparison puts "10" before "9".
         */
        private String years;
        private String work_years;
        private String school;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public int getSex_id() {
            return sex_id;
        }

        public void setSex_id(int sex_id) {
            this.sex_id = sex_id;
        }

        public String getYears() {
            return years;
        }

        public void setYears(String years) {
            this.years = years;
        }

        public String getWork_years() {
            return work_years;
        }

        public void setWork_years(String work_years) {
            this.work_years = work_years;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }
    }
}
