/*
 * Models a reply with a status, a message string and a list of stores, each store carrying its own
 * list of services. Callers read status and msg first, then result, then each store's fields and
 * its service list, all through plain getters and setters with no checks. There are two counts
 * named sales_count, one on each store and one on each service, and nothing here relates them.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 养生馆首页的回复 (/home/store/index, result[]): 附近店铺及其服务 */
public class IndexBean {
    private int status;
    /**
     * msg is kept as sent and may be null; nothing here supplies a default text.
     */
    private String msg;
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /** 一家店铺 */
    public static class ResultBean {
        private int store_id;
        private String store_name;
        private String store_logo;
        private int sc_id;
        private String sc_name;
        /**
         * longitude and latitude are Strings, so map or distance code must parse them;
         * Double.parseDouble throws on null or on text that is not a number.
         */
        private String longitude;
        private String latitude;
        /**
         * distance is an int holding a value the reply already worked out; nothing here recomputes
         * it from longitude and latitude, and this code does not fix its unit.
         */
        private int distance;
        /**
         * The store-level sales_count is stored as sent and is not computed from its services'
         * sales_count values.
         */
        private int sales_count;
        /**
         * service stays null for a store whose entry has no such key, so loop over it only after a
         * null check.
         */
        private List<ServiceBean> service;

        public int getStore_id() {
            return store_id;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_logo() {
            return store_logo;
        }

        public void setStore_logo(String store_logo) {
            this.store_logo = store_logo;
        }

        public int getSc_id() {
            return sc_id;
        }

        public void setSc_id(int sc_id) {
            this.sc_id = sc_id;
        }

        public String getSc_name() {
            return sc_name;
        }

        public void setSc_name(String sc_name) {
            this.sc_name = sc_name;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public int getSales_count() {
            return sales_count;
        }

        public void setSales_count(int sales_count) {
            this.sales_count = sales_count;
        }

        public List<ServiceBean> getService() {
            return service;
        }

        public void setService(List<ServiceBean> service) {
            this.service = service;
        }

        /** 店铺的一项服务 */
        public static class ServiceBean {
            private int service_id;
            private String service_name;
            /**
             * shop_price is a String here, as it is in HealthPreserveMainBean's goods entries, so
             * sorting or totalling services by price needs parsing first.
             */
            private String shop_price;
            private int sales_count;

            public int getService_id() {
                return service_id;
            }

            public void setService_id(int service_id) {
                this.service_id = service_id;
            }

            public String getService_name() {
                return service_name;
            }

            public void setService_name(String service_name) {
                this.service_name = service_name;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }

            public int getSales_count() {
                return sales_count;
            }

            public void setSales_count(int sales_count) {
                this.sales_count = sales_count;
            }
        }
    }
}
