/*
 * Holds one category's goods as a list of items; each item has an int id, a name, two price
 * strings and an image string.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 商城某分类下的商品列表的回复 (/home/goods/GoodsList, result[]) */
public class ClassificationDetailsBean {
    /**
     * Null until set. Callers should treat a missing list and an empty list as separate cases.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /** 一件商品 */
    public static class ResultBean {
        /**
         * Reads 0 when unset, so 0 does not prove a real item id.
         */
        private int goods_id;
        private String goods_name;
        /**
         * Prices are strings as received. Arithmetic or comparison needs parsing first, and
         * parsing fails on an empty or non-numeric value.
         */
        private String shop_price;
        private String market_price;
        private String original_img;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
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
