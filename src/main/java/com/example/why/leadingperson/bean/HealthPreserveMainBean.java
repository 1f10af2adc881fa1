/*
 * Models one reply that has a single result object holding a category list and five separate goods
 * lists. Reading goes from the top down: callers get result, then one of its lists, then read each
 * category or goods entry through plain getters. Nothing here fills in or checks any field, so a
 * missing result or list comes back as null.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 商城首页的回复 (/home/goods/index): 商品分类与各组商品 */
public class HealthPreserveMainBean {
    /**
     * result is the only top-level field, so when it is null none of the lists below it can be
     * reached and callers must stop there.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<CategoryBean> category;
        /**
         * goods_1 to goods_5 are five fixed lists of the same entry type, not one indexed
         * collection, so a loop over them has to call the five getters by name, and any of the
         * five may be null on its own.
         */
        private List<GoodsBean> goods_1;
        private List<GoodsBean> goods_2;
        private List<GoodsBean> goods_3;
        private List<GoodsBean> goods_4;
        private List<GoodsBean> goods_5;

        public List<CategoryBean> getCategory() {
            return category;
        }

        public void setCategory(List<CategoryBean> category) {
            this.category = category;
        }

        public List<GoodsBean> getGoods_1() {
            return goods_1;
        }

        public void setGoods_1(List<GoodsBean> goods_1) {
            this.goods_1 = goods_1;
        }

        public List<GoodsBean> getGoods_2() {
            return goods_2;
        }

        public void setGoods_2(List<GoodsBean> goods_2) {
            this.goods_2 = goods_2;
        }

        public List<GoodsBean> getGoods_3() {
            return goods_3;
        }

        public void setGoods_3(List<GoodsBean> goods_3) {
            this.goods_3 = goods_3;
        }

        public List<GoodsBean> getGoods_4() {
            return goods_4;
        }

        public void setGoods_4(List<GoodsBean> goods_4) {
            this.goods_4 = goods_4;
        }

        public List<GoodsBean> getGoods_5() {
            return goods_5;
        }

        public void setGoods_5(List<GoodsBean> goods_5) {
            this.goods_5 = goods_5;
        }

        /** 一个商品分类 */
        public static class CategoryBean {
            private int id;
            private String name;
            private String image;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /** 一件商品 */
        public static class GoodsBean {
            private int goods_id;
            private String goods_name;
            /**
             * shop_price is a String, not a number, so any arithmetic or sorting by price must
             * parse it first and deal with text that does not parse.
             */
            private String shop_price;
            /**
             * original_img is kept exactly as the reply sends it; nothing here checks or changes
             * it.
             */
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

            public String getOriginal_img() {
                return original_img;
            }

            public void setOriginal_img(String original_img) {
                this.original_img = original_img;
            }
        }
    }
}
