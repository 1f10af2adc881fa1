/*
 * Stores one purchased item's name, picture, price and pay_status behind plain getters and
 * setters.
 */
package com.example.why.leadingperson.bean;

/** 已购买的直播课程 */
public class AlreadyBuy {
    private String log_name;
    private String log_pic;
    /**
     * log_price is a double, so summing prices can show binary rounding: 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double log_price;
    private int pay_status;

    public String getLog_name() {
        return log_name;
    }

    public void setLog_name(String log_name) {
        this.log_name = log_name;
    }

    public String getLog_pic() {
        return log_pic;
    }

    public void setLog_pic(String log_pic) {
        this.log_pic = log_pic;
    }

    public double getLog_price() {
        return log_price;
    }

    public void setLog_price(double log_price) {
        this.log_price = log_price;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }
}
