/*
 * Holds a list of check-up item templates whose entries are four plain strings each. Nothing here
 * checks or formats the text, and the list getter returns the stored list itself, which is null
 * until set.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 体检项目模板列表 */
public class addNewBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** 一个体检项目: 标题、目的、注意事项、内容 */
    public static class DataBean {
        private String title;
        private String purpose;
        private String attention;
        /**
         * Content is a single string, so any structure inside it is left to whatever displays it.
         */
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
