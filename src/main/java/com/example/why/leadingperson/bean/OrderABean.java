/*
 * Holds a list reply for service orders: a status code, a message string and a result list. Each
 * ResultBean entry has the order's id and status code, the service logo and name, the store name
 * and the price. All members are private fields with pass-through accessors, and nothing is
 * derived or checked.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 我的养生服务订单(或退款)列表的回复, result[] */
public class OrderABean {
    private int status;
    private String msg;
    /**
     * result stays null until set, so callers iterating it should handle null.
     */
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /** 一个服务订单 */
    public static class ResultBean {
        private int order_id;
        /**
         * order_status is a bare int code, and its values are not defined in this class.
         */
        private int order_status;
        private String service_logo;
        private String service_name;
        private String store_name;
        /**
         * shop_price is a String, so totals or comparisons need parsing, and a null or non-numeric
         * value fails at that step.
         */
        private String shop_price;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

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
