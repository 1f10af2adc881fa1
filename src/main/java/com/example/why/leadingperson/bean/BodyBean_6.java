/*
 * Wraps four lipid values inside data: tc, tag, ldlc and hdlc, all as Strings.
 */
package com.example.why.leadingperson.bean;

/** 体检数据: 血脂 */
public class BodyBean_6 {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** 总胆固醇、甘油三酯、低密度、高密度脂蛋白胆固醇 */
    public static class DataBean {
        /**
         * BloodLipid.DataBean lists the same four measures in its class comment but names them
         * blood_fat_1 to blood_fat_4. Moving values between the two classes needs an explicit
         * field-by-field mapping.
         */
        private String tc;
        private String tag;
        private String ldlc;
        private String hdlc;

        public String getTc() {
            return tc;
        }

        public void setTc(String tc) {
            this.tc = tc;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getLdlc() {
            return ldlc;
        }

        public void setLdlc(String ldlc) {
            this.ldlc = ldlc;
        }

        public String getHdlc() {
            return hdlc;
        }

        public void setHdlc(String hdlc) {
            this.hdlc = hdlc;
        }
    }
}
