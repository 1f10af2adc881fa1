/*
 * Holds the reply for one order that is waiting for a review. A numeric status and a message wrap
 * a single ResultBean, which names the service, its store, its logo and its price. Callers read
 * getResult() and then the nested getters. Nothing here checks or converts any value.
 */
package com.example.why.leadingperson.bean;

/** 待评价服务订单的信息的回复, result 为订单所属服务 */
public class OrderInfoBBean {
    private int status;
    private String msg;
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

    /**
     * Describes the ordered service with four text fields only. Each getter returns null when its
     * value was never set, so display code should guard every one.
     */
    public static class ResultBean {
        private String service_logo;
        private String service_name;
        private String store_name;
        /**
         * The price is held as text, so any sum or comparison must parse it first.
         */
        private String shop_price;

        public String getService_logo() {
            return service_logo;
        }

        public void setService_logo(String service_logo) {
            this.service_logo = service_logo;
        }

        public String getService_name() {
            return service_name;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }
    }
}
