/*
 * Holds a list of glucose records under data. Each DataBean carries add_date, add_time and four
 * readings. All readings are Strings, so no unit conversion or range checking happens here.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 血糖监测记录 */
public class BloodGlucoseMonitoring {
    /**
     * Null when no records were set. Callers must not assume an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** 一天的血糖记录(mmol/L): 空腹、餐前、餐后、睡前 */
    public static class DataBean {
        private String add_date;
        private String add_time;
        /**
         * The readings are strings, and a non-numeric value passes through unchanged. Numeric work
         * needs parsing: Double.parseDouble("5.6") gives 5.6, while a value such as "abc" throws
         * NumberFormatException.
         */
        private String limosis;
        private String meal_before;
        private String meal_after;
        private String sleep_before;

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

        public String getLimosis() {
            return limosis;
        }

        public void setLimosis(String limosis) {
            this.limosis = limosis;
        }

        public String getMeal_before() {
            return meal_before;
        }

        public void setMeal_before(String meal_before) {
            this.meal_before = meal_before;
        }

        public String getMeal_after() {
            return meal_after;
        }

        public void setMeal_after(String meal_after) {
            this.meal_after = meal_after;
        }

        public String getSleep_before() {
            return sleep_before;
        }

        public void setSleep_before(String sleep_before) {
            this.sleep_before = sleep_before;
        }
    }
}
