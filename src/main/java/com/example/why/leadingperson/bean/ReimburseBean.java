/*
 * Holds the reply used to fill a refund request. A status and a message wrap a single ResultBean
 * describing one goods line: its id, image, name, quantity and prices. It has the same item fields
 * as RefundBean's entries, but no order id or handling state.
 */
package com.example.why.leadingperson.bean;

/** 申请退款页面的商品信息 */
public class ReimburseBean {
    private int status;
    private String msg;
    /**
     * Holds one item, not a list.
     */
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

    /** 要退款的一件商品 */
    public static class ResultBean {
        /**
         * rec_id is the only numeric key here. The other fields describe the item.
         */
        private int rec_id;
        private String original_img;
        private String goods_name;
        /**
         * Quantity is an int while prices are text, so a line total means parsing the price and
         * multiplying. For example, 2 × "15.00" gives 30.00.
         */
        private int goods_num;
        private String goods_price;
        private String market_price;

        public int getRec_id() {
            return rec_id;
        }

        public void setRec_id(int rec_id) {
            this.rec_id = rec_id;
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
    }
}
