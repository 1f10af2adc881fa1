/*
 * Models a reply with a status int and one data object that holds a total amount and a list of
 * income entries. Callers read status, then data, then total or the list; nothing here checks
 * status, so data may be null whatever status holds.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 收入明细的回复 (Retrofit getIncomeList): data{total, income[]} */
public class Income {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * total is stored as sent and never recomputed from the income list, so it need not equal
         * the sum of the account values; both are doubles, so a sum like 0.1 plus 0.2 comes out as
         * 0.30000000000000004.
         */
        private double total;
        private List<IncomeBean> income;

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public List<IncomeBean> getIncome() {
            return income;
        }

        public void setIncome(List<IncomeBean> income) {
            this.income = income;
        }

        /** 一笔收入 (我作为接单者的已付订单) */
        public static class IncomeBean {
            private int order_id;
            /**
             * order_id is an int and order_sn is a String; the two are stored side by side and not
             * checked against each other.
             */
            private String order_sn;
            private String order_type;
            private String username;
            private String head_img;
            private double account;
            /**
             * pay_time is kept as text, so sorting entries by it compares strings, which follows
             * time order only when every value has the same fixed-width format.
             */
            private String pay_time;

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

            public String getOrder_type() {
                return order_type;
            }

            public void setOrder_type(String order_type) {
                this.order_type = order_type;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public double getAccount() {
                return account;
            }

            public void setAccount(double account) {
                this.account = account;
            }

            public String getPay_time() {
                return pay_time;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }
        }
    }
}
