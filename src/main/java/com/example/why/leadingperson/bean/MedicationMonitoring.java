/*
 * Holds a list of medication entries, one DataBean per drug, with plain getters and setters and no
 * checks. Every value, including the count and both dates, is kept as a String exactly as
 * received.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 用药监测记录 */
public class MedicationMonitoring {
    /**
     * Stays null until setData is called. getData hands back this same list object, so changes
     * made through it show in this instance.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** 一种药: 名称、每天次数、服用起止日期 */
    public static class DataBean {
        private String drug_name;
        private String num;
        private String start_time;
        private String end_time;

        public String getDrug_name() {
            return drug_name;
        }

        public void setDrug_name(String drug_name) {
            this.drug_name = drug_name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
