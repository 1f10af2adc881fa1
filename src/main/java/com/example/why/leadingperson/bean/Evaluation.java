/*
 * Wraps a status code, a message and one data object holding an overall score and a list of
 * evaluations. Because the inner list has a default, reading it before any setter runs gives an
 * empty list rather than null, while the nested images list has no such default.
 */
package com.example.why.leadingperson.bean;

import java.util.ArrayList;
import java.util.List;

/** 综合评价列表的回复 (Retrofit getEvaluationList): 总评分与评价列表 */
public class Evaluation {
    private int status;
    /**
     * msg sits beside status, and neither is interpreted here.
     */
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * score is a whole-number int, so a fractional rating such as 4.5 cannot be held, and an
         * unset score reads 0.
         */
        private int score;
        // empty until a reply fills it, so a refresh that finds nothing can clear it again
        private List<ListBean> list = new ArrayList<>();

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Replaces the list outright, even with null, which undoes the empty default above.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /** 一条评价 */
        public static class ListBean {
            private int evaluate_id;
            private String head_img;
            private String user_name;
            private String add_time;
            private int order_type;
            private String content;
            /**
             * Null until set, unlike the outer list, so check it before looping over images.
             */
            private List<String> images;
            private int is_my;
            /**
             * reply is one string per evaluation, not a list like the replies in DynamicDetails,
             * and it stays null until set.
             */
            private String reply;

            public int getEvaluate_id() {
                return evaluate_id;
            }

            public void setEvaluate_id(int evaluate_id) {
                this.evaluate_id = evaluate_id;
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

            public int getOrder_type() {
                return order_type;
            }

            public void setOrder_type(int order_type) {
                this.order_type = order_type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public int getIs_my() {
                return is_my;
            }

            public void setIs_my(int is_my) {
                this.is_my = is_my;
            }

            public String getReply() {
                return reply;
            }

            public void setReply(String reply) {
                this.reply = reply;
            }
        }
    }
}
