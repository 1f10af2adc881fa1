/*
 * Holds one service's reply: an int status, a message, and a result. The result has a DetailBean
 * of service and store fields, a list of TechnicianBean entries, and a list of evaluation entries
 * whose type, EvaluateListBean, is nested in CommodityDetailsBean. Setters on the outer class,
 * DetailBean and TechnicianBean return the instance so calls can be chained, while ResultBean
 * setters return void. Most String getters replace null with an empty string, and getImages
 * replaces a null list with a new empty one. getResult, getDetail and the two ResultBean list
 * getters pass their values through unchanged, nulls included.
 */
package com.example.why.leadingperson.bean;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailBean {

    /**
     * An int, so it reads 0 until it is set.
     */
    private int status;
    private String msg;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    /**
     * Returning this allows chaining, e.g. new ServiceDetailBean().setStatus(1).setMsg("ok")
     * yields one object with both fields set.
     */
    public ServiceDetailBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getMsg() {
        // A null message reads as "", so callers can compare or display it without a null check.
        // setMsg still stores null if given null.
        return msg == null ? "" : msg;
    }

    public ServiceDetailBean setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    /**
     * Not defaulted: a reply without a result gives null here, and the caller must check before
     * reading detail or the lists.
     */
    public ResultBean getResult() {
        return result;
    }

    public ServiceDetailBean setResult(ResultBean result) {
        this.result = result;
        return this;
    }

    /**
     * Groups the three parts of the result. Its setters return void, so they cannot be chained the
     * way the outer and DetailBean setters can.
     */
    public static class ResultBean {

        private DetailBean detail;
        private List<TechnicianBean> technician;
        /**
         * Reuses the evaluation entry type declared inside CommodityDetailsBean, so a change to
         * that nested class changes what this list holds.
         */
        private List<CommodityDetailsBean.ResultBean.EvaluateListBean> evaluation;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        /**
         * Returns the stored list or null; unlike getImages, no empty list is substituted.
         */
        public List<TechnicianBean> getTechnician() {
            return technician;
        }

        public void setTechnician(List<TechnicianBean> technician) {
            this.technician = technician;
        }

        public List<CommodityDetailsBean.ResultBean.EvaluateListBean> getEvaluation() {
            return evaluation;
        }

        public void setEvaluation(List<CommodityDetailsBean.ResultBean.EvaluateListBean> evaluation) {
            this.evaluation = evaluation;
        }

        /**
         * Service fields and the store fields that go with it. Every String getter maps null to
         * "", and every setter returns this for chaining.
         */
        public static class DetailBean {

            private int service_id;
            private int store_id;
            private String service_name;
            private String service_logo;
            private int sc_id;
            /**
             * The price is kept as a String with no parsing, so a value such as "12.50" reaches
             * the caller unchanged and numeric handling is left to it.
             */
            private String shop_price;
            private String content;
            /**
             * An int flag stored as given; nothing in this class filters on it.
             */
            private int deleted;
            private String sc_name;
            private String header_url;
            private String store_workingtime;
            private String store_area;
            private String store_accommodate;
            private String store_address;
            /**
             * Coordinates are Strings, and a missing one reads as "", so a caller parsing them as
             * numbers must handle the empty case.
             */
            private String longitude;
            private String latitude;
            private String store_phone;
            private String store_brand;
            private List<String> images;

            public int getService_id() {
                return service_id;
            }

            public DetailBean setService_id(int service_id) {
                this.service_id = service_id;
                return this;
            }

            public int getStore_id() {
                return store_id;
            }

            public DetailBean setStore_id(int store_id) {
                this.store_id = store_id;
                return this;
            }

            public String getService_name() {
                return service_name == null ? "" : service_name;
            }

            public DetailBean setService_name(String service_name) {
                this.service_name = service_name;
                return this;
            }

            public String getService_logo() {
                return service_logo == null ? "" : service_logo;
            }

            public DetailBean setService_logo(String service_logo) {
                this.service_logo = service_logo;
                return this;
            }

            public int getSc_id() {
                return sc_id;
            }

            public DetailBean setSc_id(int sc_id) {
                this.sc_id = sc_id;
                return this;
            }

            public String getShop_price() {
                return shop_price == null ? "" : shop_price;
            }

            public DetailBean setShop_price(String shop_price) {
                this.shop_price = shop_price;
                return this;
            }

            public String getContent() {
                return content == null ? "" : content;
            }

            public DetailBean setContent(String content) {
                this.content = content;
                return this;
            }

            public int getDeleted() {
                return deleted;
            }

            public DetailBean setDeleted(int deleted) {
                this.deleted = deleted;
                return this;
            }

            public String getSc_name() {
                return sc_name == null ? "" : sc_name;
            }

            public DetailBean setSc_name(String sc_name) {
                this.sc_name = sc_name;
                return this;
            }

            public String getHeader_url() {
                return header_url == null ? "" : header_url;
            }

            public DetailBean setHeader_url(String header_url) {
                this.header_url = header_url;
                return this;
            }

            public String getStore_workingtime() {
                return store_workingtime == null ? "" : store_workingtime;
            }

            public DetailBean setStore_workingtime(String store_workingtime) {
                this.store_workingtime = store_workingtime;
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

            public String getStore_phone() {
                return store_phone == null ? "" : store_phone;
            }

            public DetailBean setStore_phone(String store_phone) {
                this.store_phone = store_phone;
                return this;
            }

            public String getStore_brand() {
                return store_brand == null ? "" : store_brand;
            }

            public DetailBean setStore_brand(String store_brand) {
                this.store_brand = store_brand;
                return this;
            }

            public List<String> getImages() {
                // When images is null, a fresh empty ArrayList is returned but not stored. Items
                // added to that returned list are therefore lost, and the next call returns
                // another new empty list.
                return images == null ? new ArrayList<>() : images;
            }

            public DetailBean setImages(List<String> images) {
                this.images = images;
                return this;
            }
        }

        /**
         * One technician entry. Its id reads 0 when unset, its name and image read "" when null,
         * and its setters return this.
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
    }
}
