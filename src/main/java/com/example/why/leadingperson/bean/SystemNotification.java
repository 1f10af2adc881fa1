/*
 * Plain holder of a name, a double price and a String time, filled either through the
 * three-argument constructor or through setters. Getters return values unchanged, so unset Strings
 * read null and the price reads 0.0.
 */
package com.example.why.leadingperson.bean;

public class SystemNotification {
    public String getLog_name() {
        return log_name;
    }

    public void setLog_name(String log_name) {
        this.log_name = log_name;
    }

    public double getLog_price() {
        return log_price;
    }

    public void setLog_price(double log_price) {
        this.log_price = log_price;
    }

    public String getBuy_time() {
        return buy_time;
    }

    public void setBuy_time(String buy_time) {
        this.buy_time = buy_time;
    }

    private String log_name;
    private double log_price;
    private String buy_time;

    public SystemNotification() {
    }

    /**
     * Assigns all three fields; the empty constructor instead leaves them null, 0.0 and null.
     */
    public SystemNotification(String log_name, double log_price, String buy_time) {
        this.log_name = log_name;
        this.log_price = log_price;
        this.buy_time = buy_time;
    }
}
