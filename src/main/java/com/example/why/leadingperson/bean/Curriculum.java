/*
 * Wraps a list of course entries. The outer class only carries that list, and each nested entry
 * holds one course's fields with plain getters and setters. Unlike several sibling reply types it
 * has no status field, so the list is all it exposes.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 课程列表 */
public class Curriculum {
    /**
     * Null until set, so an absent list and an empty one are told apart only by checking for null
     * before calling size().
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** 一门课程 */
    public static class DataBean {
        /**
         * course_id takes the place of activity_id in CreatedActives; the entry otherwise mirrors
         * that class but has no cat_id or cat_name.
         */
        private int course_id;
        private String name;
        private String cover;
        private double price;
        private String address;
        /**
         * Scope and specific times are raw strings with no parsing, so any ordering or duration
         * has to be computed by the caller.
         */
        private String scope_start_time;
        private String scope_end_time;
        private String specific_start_time;
        private String specific_end_time;
        private int group_id;
        private int status;
        private String group_name;
        private int count;
        /**
         * Stored and returned by reference with no copy or null check; count is a separate int and
         * is not derived from this list's size.
         */
        private List<String> head_img;

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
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

        public List<String> getHead_img() {
            return head_img;
        }

        public void setHead_img(List<String> head_img) {
            this.head_img = head_img;
        }
    }
}
