/*
 * Holds one evaluation reply: an int status plus a DataBean with an int score, a content string,
 * an int is_anonymous value and a list of image strings. Values are only stored and returned, with
 * no checks or conversion.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 一条订单评价的详情 (Retrofit getEvaluationDetails) */
public class EvaluationDetails {
    private int status;
    /**
     * Stays null until setData runs, and an unset status reads 0, so a reply built without data
     * still has a usable status.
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
        private int score;
        private String content;
        private int is_anonymous;
        /**
         * Null, not empty, until setImages runs; the setter keeps the caller's list reference, so
         * later changes to that list show up here too.
         */
        private List<String> images;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIs_anonymous() {
            return is_anonymous;
        }

        public void setIs_anonymous(int is_anonymous) {
            this.is_anonymous = is_anonymous;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
