/*
 * Plain mutable holder for the store-info reply: a status code, a message and an optional nested
 * ResultBean, each reached only through a matching getter and setter with no checks or defaults
 * beyond Java's own.
 */
package com.example.why.leadingperson.bean;

/** 我的养生馆信息的回复 (/home/user/getStoreInfo): result 为空表示尚未开馆 */
public class StoreInfoBean {
    private int status;
    private String msg;
    /**
     * Stays null until set, so read the store id or name only after a null check on getResult.
     */
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /** 我开的养生馆 */
    public static class ResultBean {
        private int store_id;
        private String store_name;

        public int getStore_id() {
            return store_id;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }
    }
}
