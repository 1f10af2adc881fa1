/*
 * Holds a response envelope of an integer status, a message string and one nested ResultBean of
 * technician details, each exposed through a plain getter and setter pair. Nothing is validated or
 * computed: every setter stores its argument as given and every getter returns it, so int fields
 * read 0 and reference fields read null until set. Its nested ResultBean has the same ten fields
 * as the one in TechnicianInfoBean.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

public class TechnicianDetailBean {

    private int status;
    private String msg;
    /**
     * Stays null until setResult is called, so callers reading nested fields need to check it
     * first.
     */
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested type, so it can be created and filled without an outer TechnicianDetailBean
     * instance; the accessor names repeat its lower-case, underscore-joined field names exactly.
     */
    public static class ResultBean {

        private int technician_id;
        private int store_id;
        private String technician_name;
        private int technician_sex;
        private int technician_year;
        private String technician_head_img;
        private String technician_content;
        private int technician_age;
        private String header_img;
        /**
         * Stored by reference: setTechnician_images keeps the caller's list itself and the getter
         * hands that same list back, so changes made through either side show in both.
         */
        private List<String> technician_images;

        public int getTechnician_id() {
            return technician_id;
        }

        public void setTechnician_id(int technician_id) {
            this.technician_id = technician_id;
        }

        public int getStore_id() {
            return store_id;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public String getTechnician_name() {
            return technician_name;
        }

        public void setTechnician_name(String technician_name) {
            this.technician_name = technician_name;
        }

        public int getTechnician_sex() {
            return technician_sex;
        }

        public void setTechnician_sex(int technician_sex) {
            this.technician_sex = technician_sex;
        }

        public int getTechnician_year() {
            return technician_year;
        }

        public void setTechnician_year(int technician_year) {
            this.technician_year = technician_year;
        }

        public String getTechnician_head_img() {
            return technician_head_img;
        }

        public void setTechnician_head_img(String technician_head_img) {
            this.technician_head_img = technician_head_img;
        }

        public String getTechnician_content() {
            return technician_content;
        }

        public void setTechnician_content(String technician_content) {
            this.technician_content = technician_content;
        }

        public int getTechnician_age() {
            return technician_age;
        }

        public void setTechnician_age(int technician_age) {
            this.technician_age = technician_age;
        }

        public String getHeader_img() {
            return header_img;
        }

        public void setHeader_img(String header_img) {
            this.header_img = header_img;
        }

        public List<String> getTechnician_images() {
            return technician_images;
        }

        public void setTechnician_images(List<String> technician_images) {
            this.technician_images = technician_images;
        }
    }
}
