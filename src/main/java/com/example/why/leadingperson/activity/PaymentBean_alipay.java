/*
 * Holds the three top-level fields of a payment reply under the reply's own key names, with plain
 * getters and setters and no logic.
 */
package com.example.why.leadingperson.activity;

/** 支付宝支付参数的回复: status/msg, result 为交给 PayTask 的订单串 (/home/pay/getOrderPay 等) */
public class PaymentBean_alipay {
    private int status;
    private String msg;
    private String result;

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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
