/*
 * Has the same two fields as msgBean but is a separate class, so neither can be assigned to the
 * other even though both hold identical data.
 */
package com.example.why.leadingperson.bean;

/** 只有 status/msg 的回复 (提交服务评价) */
public class simpleRecBean {
    private int status;
    private String msg;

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
}
