/*
 * Holds a list of records, each with a date string, a time string and two readings stored as text.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 心率/体温监测记录 */
public class HeartRate {
    /**
     * data stays null when the reply has no such key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** 一条记录: 心率(次/分钟)或体温(°C) */
    public static class DataBean {
        private String add_date;
        private String add_time;
        /**
         * Both readings are Strings, so charting them needs parsing; a reading missing from a
         * record stays null, and passing that null to Double.parseDouble throws a
         * NullPointerException.
         */
        private String heart_rate;
        private String animal_heat;

        public String getAdd_date() {
            return add_date;
        }

        public void setAdd_date(String add_date) {
            this.add_date = add_date;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getHeart_rate() {
            return heart_rate;
        }

        public void setHeart_rate(String heart_rate) {
            this.heart_rate = heart_rate;
        }

        public String getAnimal_heat() {
            return animal_heat;
        }

        public void setAnimal_heat(String animal_heat) {
            this.animal_heat = animal_heat;
        }
    }
}
