/*
 * Wraps one String, aus, inside data. It is read with getData().getAus(), and either step can be
 * null when unset.
 */
package com.example.why.leadingperson.bean;

/** 体检数据: 腹部B超 */
public class BodyBean10 {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** 腹部B超图片的路径 */
    public static class DataBean {
        private String aus;

        public String getAus() {
            return aus;
        }

        public void setAus(String aus) {
            this.aus = aus;
        }
    }
}
