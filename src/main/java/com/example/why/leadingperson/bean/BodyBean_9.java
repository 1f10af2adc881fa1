/*
 * Wraps the single String ecg inside data. The value is stored as given, and data is null until
 * set.
 */
package com.example.why.leadingperson.bean;

/** 体检数据: 心电图 */
public class BodyBean_9 {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** 心电图图片的路径 */
    public static class DataBean {
        private String ecg;

        public String getEcg() {
            return ecg;
        }

        public void setEcg(String ecg) {
            this.ecg = ecg;
        }
    }
}
