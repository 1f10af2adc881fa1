/*
 * Wraps a single String, bua, inside data, with no parsing. Both data and bua stay null until set.
 */
package com.example.why.leadingperson.bean;

/** 体检数据: 血尿酸 */
public class BodyBean_8 {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** 血尿酸 */
    public static class DataBean {
        private String bua;

        public String getBua() {
            return bua;
        }

        public void setBua(String bua) {
            this.bua = bua;
        }
    }
}
