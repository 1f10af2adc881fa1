/*
 * Models the list of refund and after-sale records. A status code and a message wrap result, where
 * each entry describes one returned item: its record id, its order, image, name, quantity, prices
 * and handling state. Entries are kept in list order, and no field is parsed or checked here.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 我的退款/售后列表 */
public class RefundBean {
    private int status;
    private String msg;
    /**
     * Null when the list was never set, while an empty list means there are no records.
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

    /** 一条售后记录; status 1 待填写快递, 2 等待退款, 3 已处理 */
    public static class ResultBean {
        /**
         * id names the after-sale record itself and order_id names the order it came from. Nothing
         * here stops several records from pointing at the same order.
         */
        private int id;
        private int order_id;
        private String original_img;
        private String goods_name;
        private int goods_num;
        /**
         * Prices stay as text. Showing goods_price and market_price needs no conversion, but any
         * arithmetic does.
         */
        private String goods_price;
        private String market_price;
        /**
         * An int, so a status that was never set reads as 0, which matches none of the documented
         * states.
         */
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public void setOriginal_img(String original_img) {
            this.original_img = original_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
