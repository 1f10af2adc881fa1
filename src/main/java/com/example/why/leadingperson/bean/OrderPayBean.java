/*
 * Carries what a payment step needs: the numeric order id, the order number and the amount due as
 * text. The outer class has no fields of its own and only groups the nested ResultBean.
 */
package com.example.why.leadingperson.bean;

import java.io.Serializable;

/** 待支付订单 (以 Intent extra "CartOrder" 交给支付页) */
public class OrderPayBean {

    /** 订单号、订单 id 与应付金额 */
    public static class ResultBean implements Serializable {
        /**
         * Being Serializable lets the object travel in an Intent or Bundle. Its fields are only
         * ints and Strings, which serialize with no extra code.
         */
        private int order_id;
        private String order_sn;
        private String goods_price;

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

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }
    }
}
