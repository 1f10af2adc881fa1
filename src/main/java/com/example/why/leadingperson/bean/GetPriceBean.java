/*
 * Holds a price reply: an int status, a msg string and a ResultBean whose only field is the price,
 * kept as a string.
 */
package com.example.why.leadingperson.bean;

/** 套餐课程按所选专家计算出的价格 */
public class GetPriceBean {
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

    public static class ResultBean {
        /**
         * Kept as a String, so arithmetic or numeric formatting needs a parse first; a null result
         * or an unset price leaves no value at all.
         */
        private String price;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
