/*
 * Wraps a status code and a list of unit definitions, each with the same six fields as DataUnit
 * but without its value.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 按类型取的各项数据单位的回复 (/home/Monitor/get_data_unit, data[]) */
public class Data_Unit_2 {
    private int status;
    /**
     * Null until set, so check it before iterating; status is a separate int and reads 0 if never
     * assigned.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** 一项数据的单位定义 */
    public static class DataBean {
        /**
         * Mirrors DataUnit field for field minus value, so a DataUnit filled from this entry
         * starts with value 0, meaning nothing chosen.
         */
        private int id;
        private String name;
        private int type;
        private String unit;
        private String min;
        private String max;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }
    }
}
