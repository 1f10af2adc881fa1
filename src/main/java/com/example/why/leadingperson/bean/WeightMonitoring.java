/*
 * Wraps a list of weight records whose entries carry no fields, so all the list tells a caller is
 * how many records there are.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 体重监测记录 */
public class WeightMonitoring {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** 一条体重记录(调用方只传递列表, 不读取字段) */
    public static class DataBean {
    }
}
