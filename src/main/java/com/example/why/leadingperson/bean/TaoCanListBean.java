/*
 * Mirrors the health-package list reply in three levels: the outer status and msg, a DataDTO
 * wrapper, and the ListDTO packages inside it. Reaching a package means going through
 * getData().getList(), and either step returns null when that part was never set, so callers need
 * a check at both levels. All fields are plain values with getters and setters and no conversion.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 首页健康套餐列表的回复 (/Home/health/taocan_list, data.list[]) */
public class TaoCanListBean {
    private int status;
    private String msg;
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Wrapper that holds nothing but the package list.
     */
    public static class DataDTO {
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /** 一个套餐 */
        public static class ListDTO {
            /**
             * Package id; 0 until set.
             */
            private int id;
            private String title;
            /**
             * Image reference kept as a string; nothing here loads or checks it.
             */
            private String image;
            private String desc;
            /**
             * The price total is held as a string, so it is shown as sent and any arithmetic needs
             * parsing first.
             */
            private String price_sum;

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

            public String getPrice_sum() {
                return price_sum;
            }

            public void setPrice_sum(String price_sum) {
                this.price_sum = price_sum;
            }
        }
    }
}
