/*
 * Holds blood pressure records under data. Each DataBean gives add_date, add_time, high_pressure,
 * low_pressure and pulse, all as Strings.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 血压监测记录 */
public class BloodPerssurem {
    /**
     * Null if never set, and returned by reference.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** 一条血压记录: 收缩压、舒张压(mmHg)、脉搏(次/分钟) */
    public static class DataBean {
        private String add_date;
        private String add_time;
        /**
         * No check ties the two pressures together, so a high_pressure below low_pressure is
         * stored as given. Both need parsing for arithmetic: Integer.parseInt("120") -
         * Integer.parseInt("80") gives 40.
         */
        private String high_pressure;
        private String low_pressure;
        /**
         * pulse is likewise text and must be parsed before any numeric use.
         */
        private String pulse;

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

        public String getHigh_pressure() {
            return high_pressure;
        }

        public void setHigh_pressure(String high_pressure) {
            this.high_pressure = high_pressure;
        }

        public String getLow_pressure() {
            return low_pressure;
        }

        public void setLow_pressure(String low_pressure) {
            this.low_pressure = low_pressure;
        }

        public String getPulse() {
            return pulse;
        }

        public void setPulse(String pulse) {
            this.pulse = pulse;
        }
    }
}
