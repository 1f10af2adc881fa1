package com.example.why.leadingperson.bean;

import java.util.List;

/** 我接的订单列表的回复 (/home/order/getAcceptOrder, data[]) */
public class AcceptOrder_all {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** 一条接单记录 */
    public static class DataBean {
        private int order_id;
        private int user_id;
        private String head_img;
        private String username;
        private String order_type;
        private int num;
        private String unit;
        private double account;
        private int accepter_type;
        private int accepter_id;
        private String accepter_phone;
        private int identity_id;
        private int pay_status;

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public double getAccount() {
            return account;
        }

        public void setAccount(double account) {
            this.account = account;
        }

        public int getAccepter_type() {
            return accepter_type;
        }

        public void setAccepter_type(int accepter_type) {
            this.accepter_type = accepter_type;
        }

        public int getAccepter_id() {
            return accepter_id;
        }

        public void setAccepter_id(int accepter_id) {
            this.accepter_id = accepter_id;
        }

        public String getAccepter_phone() {
            return accepter_phone;
        }

        public void setAccepter_phone(String accepter_phone) {
            this.accepter_phone = accepter_phone;
        }

        public int getIdentity_id() {
            return identity_id;
        }

        public void setIdentity_id(int identity_id) {
            this.identity_id = identity_id;
        }

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }
    }
}
