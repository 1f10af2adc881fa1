/*
 * Holds the list of delivery addresses under result. Each entry carries the consignee, phone,
 * region parts, street address, an id and a default flag. Entries are Serializable so a single
 * address can travel in an Intent extra.
 */
package com.example.why.leadingperson.bean;

import java.io.Serializable;
import java.util.List;

/** 收货地址列表 */
public class AddressListBean {
    /**
     * Null until set; callers should not assume an empty list.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /** 一条收货地址(经 Intent 传给修改地址页面) */
    public static class ResultBean implements Serializable {
        private int address_id;
        private String consignee;
        private String mobile;
        private String province;
        private String city;
        private String district;
        private String address;
        /**
         * Only readable here: there is a getter but no setter, unlike the other fields.
         */
        private int is_default;

        public int getAddress_id() {
            return address_id;
        }

        public void setAddress_id(int address_id) {
            this.address_id = address_id;
        }

        public int getIs_default() {
            return is_default;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
