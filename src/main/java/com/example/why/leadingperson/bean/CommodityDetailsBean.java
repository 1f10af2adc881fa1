/*
 * Holds a product detail reply: status and message on the outer object, and under result the image
 * list, the product's name, prices and content, an evaluation count and the evaluations
 * themselves. Only ResultBean and its nested classes implement Serializable. That makes result the
 * object that can go through Java serialization, not the whole reply.
 */
package com.example.why.leadingperson.bean;

import java.io.Serializable;
import java.util.List;

/** 商品详情的回复: result 为商品本身 (图片、信息、评价) */
public class CommodityDetailsBean {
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

    /** 商品详情, 经 Bundle 传给详情/评价两个页面 */
    public static class ResultBean implements Serializable {
        private List<String> goodsImages;
        private GoodsInfoBean goodsInfo;
        /**
         * eva_count is a double, so a count of 12 reads back as 12.0 and needs a cast or format
         * before display.
         */
        private double eva_count;
        /**
         * May be null, and its size is not tied to eva_count by anything here.
         */
        private List<EvaluateListBean> evaluateList;

        public List<String> getGoodsImages() {
            return goodsImages;
        }

        public void setGoodsImages(List<String> goodsImages) {
            this.goodsImages = goodsImages;
        }

        public GoodsInfoBean getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(GoodsInfoBean goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public double getEva_count() {
            return eva_count;
        }

        public void setEva_count(double eva_count) {
            this.eva_count = eva_count;
        }

        public List<EvaluateListBean> getEvaluateList() {
            return evaluateList;
        }

        public void setEvaluateList(List<EvaluateListBean> evaluateList) {
            this.evaluateList = evaluateList;
        }

        /** 商品名称、价格与图文详情 (HTML) */
        public static class GoodsInfoBean implements Serializable {
            private String goods_name;
            /**
             * Prices stay strings as received. goods_content is held as-is, with no escaping or
             * parsing in this class.
             */
            private String shop_price;
            private String market_price;
            private String goods_content;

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

            public String getGoods_content() {
                return goods_content;
            }

            public void setGoods_content(String goods_content) {
                this.goods_content = goods_content;
            }
        }

        /** 一条评价 (商品或养生服务) */
        public static class EvaluateListBean implements Serializable {
            private String user_name;
            private String head_img;
            /**
             * add_time stays a string; nothing here parses it.
             */
            private String add_time;
            private String content;
            /**
             * score is a float. A rating such as 4.5 is stored exactly, but 4.1 is only an
             * approximation, so round it before display.
             */
            private float score;
            /**
             * Image strings for this evaluation; the list may be null when none were set.
             */
            private List<String> img;

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public float getScore() {
                return score;
            }

            public void setScore(float score) {
                this.score = score;
            }

            public List<String> getImg() {
                return img;
            }

            public void setImg(List<String> img) {
                this.img = img;
            }
        }
    }
}
