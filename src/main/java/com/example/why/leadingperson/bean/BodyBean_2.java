/*
 * Wraps six urine test values inside data: prb, bld, r_bc, w_bc, sg and nit, all kept as Strings.
 */
package com.example.why.leadingperson.bean;

/** 体检数据: 尿常规 */
public class BodyBean_2 {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** 尿蛋白、潜血、红细胞、白细胞、比重、亚硝酸盐 */
    public static class DataBean {
        private String prb;
        private String bld;
        /**
         * r_bc and w_bc are separate fields from rbc and wbc in BodyBean_1. The two classes share
         * no type.
         */
        private String r_bc;
        private String w_bc;
        /**
         * sg is a String, so a value like "1.020" keeps its trailing zero. Parsing it to a double
         * would drop that zero, giving 1.02.
         */
        private String sg;
        private String nit;

        public String getPrb() {
            return prb;
        }

        public void setPrb(String prb) {
            this.prb = prb;
        }

        public String getBld() {
            return bld;
        }

        public void setBld(String bld) {
            this.bld = bld;
        }

        public String getR_bc() {
            return r_bc;
        }

        public void setR_bc(String r_bc) {
            this.r_bc = r_bc;
        }

        public String getW_bc() {
            return w_bc;
        }

        public void setW_bc(String w_bc) {
            this.w_bc = w_bc;
        }

        public String getSg() {
            return sg;
        }

        public void setSg(String sg) {
            this.sg = sg;
        }

        public String getNit() {
            return nit;
        }

        public void setNit(String nit) {
            this.nit = nit;
        }
    }
}
