/*
 * Holds the decoded reply for one special service or course: a reply status, and a data part that
 * nests the course record, its header images and, under the course, its attached medical items.
 * The nesting runs Characteris to DataBean to CourseBean to MedicalBean, so a reader walks
 * getData().getCourse().getMedical(). No constructor fills any field, so each step must be checked
 * for null. The classes only store what their setters are given; nothing here validates, converts
 * or links values.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 特色服务/课程详情的回复 (Retrofit getCharacteristicServiceDetails): data{course, head_img[]} */
public class Characteris {
    /**
     * Reply-level status. It reads 0 until set, so an unset reply and a real 0 code look the same.
     */
    private int status;
    /**
     * Null until set, and every path to the course goes through this reference, so check it first.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private CourseBean course;
        /**
         * Image strings in the order given. The setter stores the reference it receives, so the
         * list may be null or empty; check its size before indexing.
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

        /** 服务或课程本身 */
        public static class CourseBean {
            private String name;
            private String cover;
            private int group_cat_id;
            private String group_name;
            /**
             * sign, status and initiator are raw ints that no code in this class interprets. Each
             * reads 0 when unset.
             */
            private int sign;
            /**
             * This status is separate from the reply-level status on Characteris and belongs to
             * the course record.
             */
            private int status;
            private int initiator;
            /**
             * Times stay strings exactly as received. Nothing here parses them, so any comparison
             * or formatting happens in the caller.
             */
            private String scope_start_time;
            private String scope_end_time;
            /**
             * A second start/end pair beside the scope pair. The two pairs are independent fields,
             * and nothing checks that one lies within the other.
             */
            private String specific_start_time;
            private String specific_end_time;
            private String address;
            /**
             * Price is a double, so sums made in callers can drift, for example 0.1 + 0.2 gives
             * 0.30000000000000004; format the value before display.
             */
            private double price;
            private String content;
            private int count;
            /**
             * Image strings for the content body. Like head_img, it may be null when unset.
             */
            private List<String> content_img;
            /**
             * Attached medical items in order. The list is null when never set, so loops should
             * guard it.
             */
            private List<MedicalBean> medical;
            /**
             * user_id and order_id read 0 when unset, so a 0 here may just mean the field was
             * never filled.
             */
            private int user_id;
            private int order_id;
            /**
             * Kept as a plain string; nothing checks that it is well formed.
             */
            private String share_url;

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

            public int getGroup_cat_id() {
                return group_cat_id;
            }

            public void setGroup_cat_id(int group_cat_id) {
                this.group_cat_id = group_cat_id;
            }

            public String getGroup_name() {
                return group_name;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }

            public int getSign() {
                return sign;
            }

            public void setSign(int sign) {
                this.sign = sign;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getInitiator() {
                return initiator;
            }

            public void setInitiator(int initiator) {
                this.initiator = initiator;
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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public List<String> getContent_img() {
                return content_img;
            }

            public void setContent_img(List<String> content_img) {
                this.content_img = content_img;
            }

            public List<MedicalBean> getMedical() {
                return medical;
            }

            public void setMedical(List<MedicalBean> medical) {
                this.medical = medical;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getOrder_id() {
                return order_id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            /** 服务所附的一项体检项目 (course_medical) */
            public static class MedicalBean {
                /**
                 * Four independent text fields for one item. Any of them may be null, and none is
                 * checked against the others.
                 */
                private String title;
                private String purpose;
                private String attention;
                private String content;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getPurpose() {
                    return purpose;
                }

                public void setPurpose(String purpose) {
                    this.purpose = purpose;
                }

                public String getAttention() {
                    return attention;
                }

                public void setAttention(String attention) {
                    this.attention = attention;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }
}
