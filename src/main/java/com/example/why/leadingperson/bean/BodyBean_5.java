/*
 * Wraps two kidney test values, bun and sc, as Strings inside data. Both fields, and data itself,
 * stay null until set, and no parsing happens here.
 */
package com.example.why.leadingperson.bean;

/** 体检数据: 肾功能 */
public class BodyBean_5 {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** 尿素氮、血肌酐 */
    public static class DataBean {
        private String bun;
        private String sc;

        public String getBun() {
            return bun;
        }

        public void setBun(String bun) {
            this.bun = bun;
        }

        public String getSc() {
            return sc;
        }

        public void setSc(String sc) {
            this.sc = sc;
        }
    }
}
