/*
 * Wraps a list of exercise records. Each record has separate date and time strings plus ten string
 * values: warm_up and train_1 through train_9. Nothing here parses, totals or validates them, so
 * callers do any numeric work.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 运动记录 */
public class ExerciseBean {
    /**
     * Null until setData runs; a null list and an empty list are different states that callers
     * must each handle.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** 一次运动记录: 热身、九类训练、整理放松各自的分钟数 */
    public static class DataBean {
        /**
         * Date and time are two unparsed strings, so sorting or comparing records means the caller
         * must combine and parse them first.
         */
        private String add_date;
        private String add_time;
        /**
         * Every value from warm_up through train_9 is a String, not a number. A total needs a
         * parse of each, and Integer.parseInt throws NumberFormatException on null, empty or
         * non-numeric text. Adding without parsing concatenates instead, so "12" + "8" gives "128"
         * rather than 20.
         */
        private String warm_up;
        private String train_1;
        private String train_2;
        private String train_3;
        private String train_4;
        private String train_5;
        private String train_6;
        private String train_7;
        private String train_8;
        private String train_9;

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

        public String getWarm_up() {
            return warm_up;
        }

        public void setWarm_up(String warm_up) {
            this.warm_up = warm_up;
        }

        public String getTrain_1() {
            return train_1;
        }

        public void setTrain_1(String train_1) {
            this.train_1 = train_1;
        }

        public String getTrain_2() {
            return train_2;
        }

        public void setTrain_2(String train_2) {
            this.train_2 = train_2;
        }

        public String getTrain_3() {
            return train_3;
        }

        public void setTrain_3(String train_3) {
            this.train_3 = train_3;
        }

        public String getTrain_4() {
            return train_4;
        }

        public void setTrain_4(String train_4) {
            this.train_4 = train_4;
        }

        public String getTrain_5() {
            return train_5;
        }

        public void setTrain_5(String train_5) {
            this.train_5 = train_5;
        }

        public String getTrain_6() {
            return train_6;
        }

        public void setTrain_6(String train_6) {
            this.train_6 = train_6;
        }

        public String getTrain_7() {
            return train_7;
        }

        public void setTrain_7(String train_7) {
            this.train_7 = train_7;
        }

        public String getTrain_8() {
            return train_8;
        }

        public void setTrain_8(String train_8) {
            this.train_8 = train_8;
        }

        public String getTrain_9() {
            return train_9;
        }

        public void setTrain_9(String train_9) {
            this.train_9 = train_9;
        }
    }
}
