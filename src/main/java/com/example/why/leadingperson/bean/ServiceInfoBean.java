/*
 * Carries the details of a single service. A status and a message wrap one ResultBean with its
 * logo, name, description, price, category id and images. Values are stored exactly as received,
 * with no parsing.
 */
package com.example.why.leadingperson.bean;

/** 养生馆一项服务的信息 */
public class ServiceInfoBean {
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

    /** 服务: logo、名称、介绍、价格、分类 sc_id、图片(逗号分隔) */
    public static class ResultBean {
        private String service_logo;
        private String service_name;
        private String content;
        private String shop_price;
        /**
         * sc_id is the only numeric field, and the price stays as text.
         */
        private int sc_id;
        /**
         * images is a single string. A caller splitting it on commas gets one entry per image, so
         * "a.jpg,b.jpg" yields two. A null value must be checked before splitting.
         */
        private String images;

        public String getService_logo() {
            return service_logo;
        }

        public void setService_logo(String service_logo) {
            this.service_logo = service_logo;
        }

        public String getService_name() {
            return service_name;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public int getSc_id() {
            return sc_id;
        }

        public void setSc_id(int sc_id) {
            this.sc_id = sc_id;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }
    }
}
