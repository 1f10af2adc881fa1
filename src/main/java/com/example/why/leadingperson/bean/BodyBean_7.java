/*
 * Wraps a single String, fbg, inside data. getData() is null until set, so check it before reading
 * fbg.
 */
package com.example.why.leadingperson.bean;

/** 体检数据: 空腹血糖 */
public class BodyBean_7 {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** 空腹血糖 */
    public static class DataBean {
        private String fbg;

        public String getFbg() {
            return fbg;
        }

        public void setFbg(String fbg) {
            this.fbg = fbg;
        }
    }
}
