/*
 * Holds the footer data of one order row, all set together by the only constructor and changeable
 * later through setters. It keeps order_status and pay_status as int codes next to a ready-made
 * order_status_name. The label shown is therefore taken as given and is not computed from the
 * codes here.
 */
package com.example.why.leadingperson.bean;

/** 订单列表中一个订单的底栏(状态和操作按钮) */
public class titleBean {
    private int order_id;
    private String order_sn;
    private int order_status;
    /**
     * Price kept as a string and shown as given.
     */
    private String goods_price;
    private int pay_status;
    private String order_status_name;

    /**
     * Because this is the only constructor, Java adds no no-argument one, so every instance must
     * be built with all six values at once.
     */
    public titleBean(int order_id, String order_sn, int order_status, String goods_price, int pay_status,
                     String order_status_name) {
        this.order_id = order_id;
        this.order_sn = order_sn;
        this.order_status = order_status;
        this.goods_price = goods_price;
        this.pay_status = pay_status;
        this.order_status_name = order_status_name;
    }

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

    public String getOrder_status_name() {
        return order_status_name;
    }

    public void setOrder_status_name(String order_status_name) {
        this.order_status_name = order_status_name;
    }
}
