/*
 * Carries one course's full detail in two parts: a nested course object with its fields and,
 * beside it, a list of head_img strings. The outer object adds no logic, and every course field is
 * reached through getCourse(), so a null course means each such read must be guarded first.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 课程详情: 课程 course 和报名者头像 head_img */
public class CurriculumDetails {
    /**
     * Null until set; getCourse() hands back this same object, so a change made through it is seen
     * by every other holder of this CurriculumDetails.
     */
    private CourseBean course;
    /**
     * Sits on the outer object, not inside CourseBean, so code that holds only the course has no
     * access to these images.
     */
    private List<String> head_img;

    public CourseBean getCourse() {
        return course;
    }

    public void setCourse(CourseBean course) {
        this.course = course;
    }

    public List<String> getHead_img() {
        return head_img;
    }

    public void setHead_img(List<String> head_img) {
        this.head_img = head_img;
    }

    /** 课程; initiator 1 为发起人, sign 1 为已报名 */
    public static class CourseBean {
        private int course_id;
        private String name;
        private String cover;
        /**
         * A double, so amounts are binary approximations; round before display or equality checks.
         */
        private double price;
        private String address;
        private String scope_start_time;
        private String scope_end_time;
        private String specific_start_time;
        private String specific_end_time;
        private int group_id;
        private int user_id;
        /**
         * scale is a String here, while CreatedGroups keeps its scale as an int, so convert it
         * before doing arithmetic with it.
         */
        private String scale;
        private String content;
        private int status;
        private String visible_city;
        /**
         * A list of strings, separate from cover, which is a single string; both are stored and
         * returned by reference as given.
         */
        private List<String> content_img;
        /**
         * add_time is text here, whereas EnterRequest keeps its add_time as an int count of
         * seconds.
         */
        private String add_time;
        private String cat_name;
        private String group_name;
        /**
         * group_cat_id is separate from group_id and from cat_name, and nothing here links them,
         * so each must be set on its own.
         */
        private int group_cat_id;
        private int count;
        private String share_url;
        /**
         * order_id and account are plain ints that read 0 when unset, so a real 0 cannot be told
         * apart from a missing value.
         */
        private int order_id;
        private int account;
        /**
         * Both flags are ints. Per the class comment, 1 marks the initiator or a signed-up user,
         * and any other value, including the default 0, falls outside those two cases.
         */
        private int initiator;
        private int sign;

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

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getScale() {
            return scale;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getVisible_city() {
            return visible_city;
        }

        public void setVisible_city(String visible_city) {
            this.visible_city = visible_city;
        }

        public List<String> getContent_img() {
            return content_img;
        }

        public void setContent_img(List<String> content_img) {
            this.content_img = content_img;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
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

        public int getGroup_cat_id() {
            return group_cat_id;
        }

        public void setGroup_cat_id(int group_cat_id) {
            this.group_cat_id = group_cat_id;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getAccount() {
            return account;
        }

        public void setAccount(int account) {
            this.account = account;
        }

        public int getInitiator() {
            return initiator;
        }

        public void setInitiator(int initiator) {
            this.initiator = initiator;
        }

        public int getSign() {
            return sign;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }
    }
}
