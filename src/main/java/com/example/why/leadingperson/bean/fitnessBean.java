/*
 * Carries the reply for the fitness report list: a status and message plus a list of DataBean
 * reports, each with an id, a type code, an accepter_name, its content and an add time. All fields
 * are plain values with getters and setters.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 我的体适能报告列表的回复 (/home/Monitor/fitness, data[]); status -1 为无数据 */
public class fitnessBean {
    private int status;
    private String msg;
    /**
     * Read only after checking status, because a no-data reply need not fill this list; it is null
     * until set.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** 一份由专家填写的报告 (type 1 体适能评估, 2 运动处方, 3 中医药处方) */
    public static class DataBean {
        private int id;
        /**
         * Values outside 1 to 3, including the default 0, match none of the listed report kinds.
         */
        private int type;
        private String accepter_name;
        private String content;
        /**
         * The time is kept as a string, so sorting by it needs parsing unless its format happens
         * to sort correctly as text.
         */
        private String add_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAccepter_name() {
            return accepter_name;
        }

        public void setAccepter_name(String accepter_name) {
            this.accepter_name = accepter_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
