/*
 * Wraps the single String palc_xr inside data. Reading it through getData() needs a null check,
 * because data is null until set.
 */
package com.example.why.leadingperson.bean;

/** 体检数据: 胸部X光 */
public class BodyBean_11 {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** 胸部X光图片的路径 */
    public static class DataBean {
        private String palc_xr;

        public String getPalc_xr() {
            return palc_xr;
        }

        public void setPalc_xr(String palc_xr) {
            this.palc_xr = palc_xr;
        }
    }
}
