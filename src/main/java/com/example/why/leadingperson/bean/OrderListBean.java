/*
 * Models a list of shop orders. The envelope carries a status code and a message, and result holds
 * every order, each with its own nested list of goods. A list screen walks getResult() and then
 * each order's getGoodsList(), reading fields with no checks or conversion. Every getter returns
 * its stored field directly, so a caller that changes a returned list changes the bean's list too.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 商城订单列表 */
public class OrderListBean {
    private int status;
    private String msg;
    /**
     * Null when the list was never set. Callers must check before iterating, because a missing
     * list and an empty list are different cases here.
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

    /** 一个订单: 订单号、状态、总价和其中的商品 */
    public static class ResultBean {
        /**
         * order_id is the numeric key and order_sn is the text order number. Both are stored as
         * received and nothing here links one to the other.
         */
        private int order_id;
        private String order_sn;
        /**
         * The status code and its display name are separate fields, so a screen can branch on the
         * number while showing the text. Nothing in this class keeps the two consistent.
         */
        private int order_status;
        private String order_status_name;
        /**
         * Order total as text, with no parsing in this class.
         */
        private String goods_price;
        /**
         * Payment state is kept apart from order_status, and its values are not interpreted here.
         */
        private int pay_status;
        /**
         * Each order owns its goods list, with one GoodsListBean for each item line.
         */
        private List<GoodsListBean> goodsList;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public String getOrder_status_name() {
            return order_status_name;
        }

        public void setOrder_status_name(String order_status_name) {
            this.order_status_name = order_status_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /** 订单中的一件商品 */
        public static class GoodsListBean {
            private String goods_name;
            /**
             * Quantity is an int and defaults to 0 when never set.
             */
            private int goods_num;
            private String goods_price;
            /**
             * market_price sits beside goods_price so both can be shown together. Both stay as
             * text.
             */
            private String market_price;
            private String original_img;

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

            public String getOriginal_img() {
                return original_img;
            }

            public void setOriginal_img(String original_img) {
                this.original_img = original_img;
            }
        }
    }
}
