/*
 * Holds a reply with a status code, a msg and a result list of ResultBean items. Each item gives
 * one category's id, name and image.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 养生分类列表的回复 (/home/store/getCategory, result[]) */
public class CategoryBean {
    /**
     * status reads 0 when the value is absent, the same as a real 0. It therefore cannot show
     * whether the reply carried a status at all.
     */
    private int status;
    private String msg;
    /**
     * result is null, not empty, when unset. The getter returns the stored reference.
     */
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

    /** 一个养生分类 */
    public static class ResultBean {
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
}
