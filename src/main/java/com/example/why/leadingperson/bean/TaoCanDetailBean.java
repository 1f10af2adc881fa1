/*
 * Holds a reply with an int status, a message and a Data object. Data pairs one DataDTO record
 * with a list of ListDTO entries. Every getter returns the stored value unchanged, nulls included,
 * and every setter is void, so no call can be chained and callers must check each level for null.
 * Reaching the record takes getData().getData(), because the outer class and Data each have a
 * field named data.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/**
 * Unlike the beans that map null Strings to "", every String getter here can return null.
 */
public class TaoCanDetailBean {

    private int status;
    private String msg;
    private Data data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns null when no message was set.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * May be null, and so may Data's own data and list; check each step before going deeper.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Its field data is of type DataDTO, which differs from the outer field of the same name of
     * type Data.
     */
    public static class Data {

        private DataDTO data;
        private List<ListDTO> list;

        public DataDTO getData() {
            return data;
        }

        public void setData(DataDTO data) {
            this.data = data;
        }

        /**
         * The list is returned as stored, or null; no empty-list default is applied.
         */
        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * One record of an int id and fourteen Strings, all stored and returned unchanged. An
         * unset id reads 0.
         */
        public static class DataDTO {

            private int id;
            private String title;
            private String zhuzhi;
            private String yyzt;
            private String yyfa;
            private String mdyy;
            private String fwlb;
            private String image;
            /**
             * Named desc, with getDesc and setDesc as its accessors; it is an ordinary String
             * field like the others.
             */
            private String desc;
            /**
             * ydcfs, srjl, jkgls, srys and kflls share their stems with the *_price fields of
             * ListDTO, but this class does not link or compute anything between them.
             */
            private String ydcfs;
            private String srjl;
            private String jkgls;
            private String srys;
            private String kflls;
            private String yyzq;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getZhuzhi() {
                return zhuzhi;
            }

            public void setZhuzhi(String zhuzhi) {
                this.zhuzhi = zhuzhi;
            }

            public String getYyzt() {
                return yyzt;
            }

            public void setYyzt(String yyzt) {
                this.yyzt = yyzt;
            }

            public String getYyfa() {
                return yyfa;
            }

            public void setYyfa(String yyfa) {
                this.yyfa = yyfa;
            }

            public String getMdyy() {
                return mdyy;
            }

            public void setMdyy(String mdyy) {
                this.mdyy = mdyy;
            }

            public String getFwlb() {
                return fwlb;
            }

            public void setFwlb(String fwlb) {
                this.fwlb = fwlb;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getYdcfs() {
                return ydcfs;
            }

            public void setYdcfs(String ydcfs) {
                this.ydcfs = ydcfs;
            }

            public String getSrjl() {
                return srjl;
            }

            public void setSrjl(String srjl) {
                this.srjl = srjl;
            }

            public String getJkgls() {
                return jkgls;
            }

            public void setJkgls(String jkgls) {
                this.jkgls = jkgls;
            }

            public String getSrys() {
                return srys;
            }

            public void setSrys(String srys) {
                this.srys = srys;
            }

            public String getKflls() {
                return kflls;
            }

            public void setKflls(String kflls) {
                this.kflls = kflls;
            }

            public String getYyzq() {
                return yyzq;
            }

            public void setYyzq(String yyzq) {
                this.yyzq = yyzq;
            }
        }

        /**
         * One list entry: int id and type_id, which read 0 when unset, plus Strings that are
         * returned exactly as stored.
         */
        public static class ListDTO {

            private int id;
            private String c_title;
            /**
             * price and every *_price field are Strings, so a value such as "99.00" is passed
             * through without parsing, and a missing one is null rather than "".
             */
            private String price;
            private String zhou;
            private String server_detail;
            /**
             * An int stored as given; nothing here checks its range or meaning.
             */
            private int type_id;
            private String ydcfs_price;
            private String srjl_price;
            private String jkgls_price;
            private String srys_price;
            private String kflls_price;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getC_title() {
                return c_title;
            }

            public void setC_title(String c_title) {
                this.c_title = c_title;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getZhou() {
                return zhou;
            }

            public void setZhou(String zhou) {
                this.zhou = zhou;
            }

            public String getServer_detail() {
                return server_detail;
            }

            public void setServer_detail(String server_detail) {
                this.server_detail = server_detail;
            }

            public int getType_id() {
                return type_id;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            public String getYdcfs_price() {
                return ydcfs_price;
            }

            public void setYdcfs_price(String ydcfs_price) {
                this.ydcfs_price = ydcfs_price;
            }

            public String getSrjl_price() {
                return srjl_price;
            }

            public void setSrjl_price(String srjl_price) {
                this.srjl_price = srjl_price;
            }

            public String getJkgls_price() {
                return jkgls_price;
            }

            public void setJkgls_price(String jkgls_price) {
                this.jkgls_price = jkgls_price;
            }

            public String getSrys_price() {
                return srys_price;
            }

            public void setSrys_price(String srys_price) {
                this.srys_price = srys_price;
            }

            public String getKflls_price() {
                return kflls_price;
            }

            /**
             * Like every setter in this file, it returns void, so building an entry takes one
             * statement per field.
             */
            public void setKflls_price(String kflls_price) {
                this.kflls_price = kflls_price;
            }
        }
    }
}
