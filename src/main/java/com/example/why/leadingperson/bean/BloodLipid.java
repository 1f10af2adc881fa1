/*
 * Holds a list of lipid records under data. Each DataBean has add_date, add_time and four readings
 * named blood_fat_1 to blood_fat_4, all kept as Strings.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 血脂监测记录 */
public class BloodLipid {
    /**
     * Null when unset. The getter returns the stored reference.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** 一条血脂记录(mmol/L): 总胆固醇、甘油三酯、低密度、高密度脂蛋白胆固醇 */
    public static class DataBean {
        /**
         * add_date and add_time are separate strings. Nothing here combines or checks them.
         */
        private String add_date;
        private String add_time;
        /**
         * The values are unparsed strings, so comparing two readings as text can mislead: "10.2"
         * sorts before "5.1". Parse them with Double.parseDouble before comparing.
         */
        private String blood_fat_1;
        private String blood_fat_2;
        private String blood_fat_3;
        private String blood_fat_4;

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

        public String getBlood_fat_1() {
            return blood_fat_1;
        }

        public void setBlood_fat_1(String blood_fat_1) {
            this.blood_fat_1 = blood_fat_1;
        }

        public String getBlood_fat_2() {
            return blood_fat_2;
        }

        public void setBlood_fat_2(String blood_fat_2) {
            this.blood_fat_2 = blood_fat_2;
        }

        public String getBlood_fat_3() {
            return blood_fat_3;
        }

        public void setBlood_fat_3(String blood_fat_3) {
            this.blood_fat_3 = blood_fat_3;
        }

        public String getBlood_fat_4() {
            return blood_fat_4;
        }

        public void setBlood_fat_4(String blood_fat_4) {
            this.blood_fat_4 = blood_fat_4;
        }
    }
}
