/*
 * Holds a store's reply: an int status, a message, and a result with a DetailBean of store fields,
 * a list of TechnicianBean entries and a list of ServiceBean entries. The outer class and
 * ResultBean have plain void setters and getters that return stored values unchanged, nulls
 * included. The three innermost classes map each null String to "" in their getters and return
 * this from their setters, so their calls can be chained. Only those innermost getters spare
 * callers null checks; getMsg, getResult, getDetail and both list getters can still return null.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/**
 * Unlike ServiceDetailBean, this outer class's setters return void and getMsg does not default
 * null to "".
 */
public class StoreBean {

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
        // Returns null when no message was set; callers that display it must check.
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * May be null; callers must check it before reading the detail or either list.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Holds the store detail and two lists. The list getters return the stored reference or null,
     * with no empty-list default.
     */
    public static class ResultBean {

        private DetailBean detail;
        private List<TechnicianBean> technician;
        private List<ServiceBean> service;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public List<TechnicianBean> getTechnician() {
            return technician;
        }

        public void setTechnician(List<TechnicianBean> technician) {
            this.technician = technician;
        }

        public List<ServiceBean> getService() {
            return service;
        }

        public void setService(List<ServiceBean> service) {
            this.service = service;
        }

        /**
         * Store fields, each String defaulting to "" when null. The int fields store_id and sc_id
         * read 0 when unset.
         */
        public static class DetailBean {

            private int store_id;
            private String store_name;
            private int sc_id;
            /**
             * Held as given; getStore_city returns "" for a null city.
             */
            private String store_city;
            private String store_address;
            /**
             * Longitude and latitude are Strings; a missing one reads "", so callers parsing them
             * as numbers must handle the empty case.
             */
            private String longitude;
            private String latitude;
            private String store_logo;
            private String store_phone;
            private String store_area;
            private String store_accommodate;
            private String store_workingtime;
            private String store_notice;
            private String store_brand;
            private String sc_name;
            /**
             * Held as a String and returned as stored, with "" for null. No computation or unit
             * handling happens here.
             */
            private String distance;

            public int getStore_id() {
                return store_id;
            }

            /**
             * Each setter returns this, e.g. new DetailBean().setStore_id(3).setStore_name("A")
             * sets both fields in one expression.
             */
            public DetailBean setStore_id(int store_id) {
                this.store_id = store_id;
                return this;
            }

            public String getStore_name() {
                return store_name == null ? "" : store_name;
            }

            public DetailBean setStore_name(String store_name) {
                this.store_name = store_name;
                return this;
            }

            public int getSc_id() {
                return sc_id;
            }

            public DetailBean setSc_id(int sc_id) {
                this.sc_id = sc_id;
                return this;
            }

            public String getStore_city() {
                return store_city == null ? "" : store_city;
            }

            public DetailBean setStore_city(String store_city) {
                this.store_city = store_city;
                return this;
            }

            public String getStore_address() {
                return store_address == null ? "" : store_address;
            }

            public DetailBean setStore_address(String store_address) {
                this.store_address = store_address;
                return this;
            }

            public String getLongitude() {
                return longitude == null ? "" : longitude;
            }

            public DetailBean setLongitude(String longitude) {
                this.longitude = longitude;
                return this;
            }

            public String getLatitude() {
                return latitude == null ? "" : latitude;
            }

            public DetailBean setLatitude(String latitude) {
                this.latitude = latitude;
                return this;
            }

            public String getStore_logo() {
                return store_logo == null ? "" : store_logo;
            }

            public DetailBean setStore_logo(String store_logo) {
                this.store_logo = store_logo;
                return this;
            }

            public String getStore_phone() {
                return store_phone == null ? "" : store_phone;
            }

            public DetailBean setStore_phone(String store_phone) {
                this.store_phone = store_phone;
                return this;
            }

            public String getStore_area() {
                return store_area == null ? "" : store_area;
            }

            public DetailBean setStore_area(String store_area) {
                this.store_area = store_area;
                return this;
            }

            public String getStore_accommodate() {
                return store_accommodate == null ? "" : store_accommodate;
            }

            public DetailBean setStore_accommodate(String store_accommodate) {
                this.store_accommodate = store_accommodate;
                return this;
            }

            public String getStore_workingtime() {
                return store_workingtime == null ? "" : store_workingtime;
            }

            public DetailBean setStore_workingtime(String store_workingtime) {
                this.store_workingtime = store_workingtime;
                return this;
            }

            public String getStore_notice() {
                return store_notice == null ? "" : store_notice;
            }

            public DetailBean setStore_notice(String store_notice) {
                this.store_notice = store_notice;
                return this;
            }

            public String getStore_brand() {
                return store_brand == null ? "" : store_brand;
            }

            public DetailBean setStore_brand(String store_brand) {
                this.store_brand = store_brand;
                return this;
            }

            public String getSc_name() {
                return sc_name == null ? "" : sc_name;
            }

            public DetailBean setSc_name(String sc_name) {
                this.sc_name = sc_name;
                return this;
            }

            public String getDistance() {
                return distance == null ? "" : distance;
            }

            public DetailBean setDistance(String distance) {
                this.distance = distance;
                return this;
            }
        }

        /**
         * Same shape as ServiceDetailBean.TechnicianBean but a separate type, so instances of one
         * cannot be assigned to the other.
         */
        public static class TechnicianBean {

            private int technician_id;
            private String technician_name;
            private String technician_head_img;

            public int getTechnician_id() {
                return technician_id;
            }

            public TechnicianBean setTechnician_id(int technician_id) {
                this.technician_id = technician_id;
                return this;
            }

            public String getTechnician_name() {
                // Null maps to "", so a list of entries can be rendered without per-field null
                // checks.
                return technician_name == null ? "" : technician_name;
            }

            public TechnicianBean setTechnician_name(String technician_name) {
                this.technician_name = technician_name;
                return this;
            }

            public String getTechnician_head_img() {
                return technician_head_img == null ? "" : technician_head_img;
            }

            public TechnicianBean setTechnician_head_img(String technician_head_img) {
                this.technician_head_img = technician_head_img;
                return this;
            }
        }

        /**
         * A service summary inside a store reply: its ids read 0 when unset, each String reads ""
         * when null, and each setter returns this.
         */
        public static class ServiceBean {

            private int service_id;
            private String service_name;
            private String service_logo;
            private int sc_id;
            /**
             * A String price returned as stored, or "" for null; any numeric parsing is left to
             * the caller.
             */
            private String shop_price;
            private String sc_name;

            public int getService_id() {
                return service_id;
            }

            public ServiceBean setService_id(int service_id) {
                this.service_id = service_id;
                return this;
            }

            /**
             * Null maps to ""; setService_name still stores a null it is given.
             */
            public String getService_name() {
                return service_name == null ? "" : service_name;
            }

            public ServiceBean setService_name(String service_name) {
                this.service_name = service_name;
                return this;
            }

            public String getService_logo() {
                return service_logo == null ? "" : service_logo;
            }

            public ServiceBean setService_logo(String service_logo) {
                this.service_logo = service_logo;
                return this;
            }

            public int getSc_id() {
                return sc_id;
            }

            public ServiceBean setSc_id(int sc_id) {
                this.sc_id = sc_id;
                return this;
            }

            public String getShop_price() {
                return shop_price == null ? "" : shop_price;
            }

            public ServiceBean setShop_price(String shop_price) {
                this.shop_price = shop_price;
                return this;
            }

            public String getSc_name() {
                return sc_name == null ? "" : sc_name;
            }

            public ServiceBean setSc_name(String sc_name) {
                this.sc_name = sc_name;
                return this;
            }
        }
    }
}
