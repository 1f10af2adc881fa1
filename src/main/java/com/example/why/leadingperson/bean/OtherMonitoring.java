/*
 * Wraps a list of monitoring entries under a status code. Unlike the other replies, it has no
 * message field. Each entry holds four strings (a name, a detail, a date and a time), read through
 * plain getters.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 其他监测记录列表的回复 (Retrofit getOtherMonitoringList, data[]) */
public class OtherMonitoring {
    private int status;
    /**
     * Null when the list was never set, while an empty list means there are no records. Callers
     * must tell these two cases apart before binding a list.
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

    /** 一条监测记录 */
    public static class DataBean {
        private String monitor_name;
        private String monitor_detail;
        /**
         * The date and the time are two separate strings. Nothing here parses or joins them.
         */
        private String add_date;
        private String add_time;

        public String getMonitor_name() {
            return monitor_name;
        }

        public void setMonitor_name(String monitor_name) {
            this.monitor_name = monitor_name;
        }

        public String getMonitor_detail() {
            return monitor_detail;
        }

        public void setMonitor_detail(String monitor_detail) {
            this.monitor_detail = monitor_detail;
        }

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
    }
}
