/*
 * Mirrors a nested reply: data holds an album list, and each AlbumBean gives one album's alb_id,
 * name, cover and count. Reaching an album takes getData().getAlbum().get(i), and each step may be
 * null if that part was never set.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 团相册列表 */
public class Album {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<AlbumBean> album;

        public List<AlbumBean> getAlbum() {
            return album;
        }

        public void setAlbum(List<AlbumBean> album) {
            this.album = album;
        }

        /** 一个相册: 名称、封面、照片数 */
        public static class AlbumBean {
            private int alb_id;
            private String name;
            private String cover;
            /**
             * count is a String while alb_id is an int, so numeric use of count needs parsing
             * first. Integer.parseInt("12") gives 12; a non-numeric value throws
             * NumberFormatException.
             */
            private String count;

            public int getAlb_id() {
                return alb_id;
            }

            public void setAlb_id(int alb_id) {
                this.alb_id = alb_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }
        }
    }
}
