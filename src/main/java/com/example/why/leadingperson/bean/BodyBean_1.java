/*
 * Wraps four blood test values inside data: wbc, rbc, hb and platelet. All are Strings, with no
 * parsing.
 */
package com.example.why.leadingperson.bean;

/** 体检数据: 血常规 */
public class BodyBean_1 {
    /**
     * data is null until set, so getData().getWbc() throws NullPointerException on an object that
     * was never filled.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** 白细胞、红细胞、血红蛋白、血小板 */
    public static class DataBean {
        /**
         * The values are stored as text, so units and numeric ranges are not enforced here.
         */
        private String wbc;
        private String rbc;
        private String hb;
        private String platelet;

        public String getWbc() {
            return wbc;
        }

        public void setWbc(String wbc) {
            this.wbc = wbc;
        }

        public String getRbc() {
            return rbc;
        }

        public void setRbc(String rbc) {
            this.rbc = rbc;
        }

        public String getHb() {
            return hb;
        }

        public void setHb(String hb) {
            this.hb = hb;
        }

        public String getPlatelet() {
            return platelet;
        }

        public void setPlatelet(String platelet) {
            this.platelet = platelet;
        }
    }
}
