/*
 * Holds a sport-record list reply: a totals block, a record count and one entry per session. Every
 * numeric value, including count, the totals, distance, speed and steps, is kept as a String.
 * Callers therefore parse them and decide what to do when a value is null or not a number. Field
 * names, underscores included, are the reply's keys; if the object is filled by field-name
 * matching, renaming a field would leave it null. The nested classes are static, so they can be
 * created without an outer instance.
 */
package com.example.why.leadingperson.activity.bean.sport;

import java.util.List;

/** 运动记录列表的回复 (result): 累计信息 info, 总条数 count, 每次运动记录 list */
public class SportInfoBean {
    /**
     * A String, and kept apart from list; nothing here checks it against list.size().
     */
    private String count;
    private InfoBean info;
    /**
     * Null until set. getList returns this same reference, so callers share it with the bean and
     * any change they make shows here too.
     */
    private List<SportInfo> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<SportInfo> getList() {
        return list;
    }

    public void setList(List<SportInfo> list) {
        this.list = list;
    }

    /** 累计次数、距离、完成度、消耗 */
    public static class InfoBean {
        /**
         * Totals across all sessions, each a String left unparsed here.
         */
        private String total_number;
        private String total_distance;
        private String total_complete;
        private String total_expend;

        public String getTotal_number() {
            return total_number;
        }

        public void setTotal_number(String total_number) {
            this.total_number = total_number;
        }

        public String getTotal_distance() {
            return total_distance;
        }

        public void setTotal_distance(String total_distance) {
            this.total_distance = total_distance;
        }

        public String getTotal_complete() {
            return total_complete;
        }

        public void setTotal_complete(String total_complete) {
            this.total_complete = total_complete;
        }

        public String getTotal_expend() {
            return total_expend;
        }

        public void setTotal_expend(String total_expend) {
            this.total_expend = total_expend;
        }
    }

    /** 一次运动(跑步/徒步/骑行)的记录 */
    public static class SportInfo {
        /**
         * type is a String code; its values are not interpreted in this class.
         */
        private String type;
        /**
         * add_time and when_time are both Strings; no date parsing happens here.
         */
        private String add_time;
        private String when_time;
        private String distance;
        private String speed;
        private String expend;
        private String heart;
        private String step_num;
        private String step_frequency;
        private String stride;
        private String lines;
        /**
         * Each coordinate is a String whose format this class does not parse; null until set.
         */
        private List<String> coors;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getWhen_time() {
            return when_time;
        }

        public void setWhen_time(String when_time) {
            this.when_time = when_time;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public String getExpend() {
            return expend;
        }

        public void setExpend(String expend) {
            this.expend = expend;
        }

        public String getHeart() {
            return heart;
        }

        public void setHeart(String heart) {
            this.heart = heart;
        }

        public String getStep_num() {
            return step_num;
        }

        public void setStep_num(String step_num) {
            this.step_num = step_num;
        }

        public String getStep_frequency() {
            return step_frequency;
        }

        public void setStep_frequency(String step_frequency) {
            this.step_frequency = step_frequency;
        }

        public String getStride() {
            return stride;
        }

        public void setStride(String stride) {
            this.stride = stride;
        }

        public String getLines() {
            return lines;
        }

        public void setLines(String lines) {
            this.lines = lines;
        }

        public List<String> getCoors() {
            return coors;
        }

        public void setCoors(List<String> coors) {
            this.coors = coors;
        }
    }
}
