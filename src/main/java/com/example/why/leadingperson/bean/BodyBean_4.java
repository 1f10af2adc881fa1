/*
 * Wraps three liver test values inside data: gl_o, gl_p and tbil, all as Strings.
 */
package com.example.why.leadingperson.bean;

/** 体检数据: 肝功能 */
public class BodyBean_4 {
    /**
     * Null until set. Accessing a field through getData() needs a null check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** 谷丙转氨酶、谷草转氨酶、总胆红素 */
    public static class DataBean {
        /**
         * No parsing or range check is applied to these strings.
         */
        private String gl_o;
        private String gl_p;
        private String tbil;

        public String getGl_o() {
            return gl_o;
        }

        public void setGl_o(String gl_o) {
            this.gl_o = gl_o;
        }

        public String getGl_p() {
            return gl_p;
        }

        public void setGl_p(String gl_p) {
            this.gl_p = gl_p;
        }

        public String getTbil() {
            return tbil;
        }

        public void setTbil(String tbil) {
            this.tbil = tbil;
        }
    }
}
