package com.example.why.leadingperson.bean;

import java.util.List;

/** 相册照片列表(Retrofit getAlbumPhotoList 的回复) */
public class AblumPhotos {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** 一张照片, img 为图片服务器上的相对路径 */
    public static class DataBean {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
