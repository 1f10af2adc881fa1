/*
 * Wraps a status code and one post's detail: a nested object for the post itself and a list of
 * replies to it. Each level is plain fields with getters and setters. Reading a reply means going
 * through getData() and then getReply(), so both the data object and the list must be checked for
 * null.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 团队动态详情的回复 (Retrofit getDynamicDetails): 动态本身与回复列表 */
public class DynamicDetails {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * dynamic and reply are independent, and no default list is set, so a post with no replies
         * may come with reply null rather than empty.
         */
        private DynamicBean dynamic;
        private List<ReplyBean> reply;

        public DynamicBean getDynamic() {
            return dynamic;
        }

        public void setDynamic(DynamicBean dynamic) {
            this.dynamic = dynamic;
        }

        public List<ReplyBean> getReply() {
            return reply;
        }

        public void setReply(List<ReplyBean> reply) {
            this.reply = reply;
        }

        /** 动态本身 */
        public static class DynamicBean {
            /**
             * A single image string here, unlike the List<String> head_img used in CreatedActives
             * and CurriculumDetails.
             */
            private String head_img;
            private String user_name;
            private String add_time;
            private String content;
            /**
             * photo holds zero or more images as a list; it is null until set and returned by
             * reference.
             */
            private List<String> photo;
            /**
             * An int used as a flag rather than a boolean; unset reads 0.
             */
            private int is_my;

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<String> getPhoto() {
                return photo;
            }

            public void setPhoto(List<String> photo) {
                this.photo = photo;
            }

            public int getIs_my() {
                return is_my;
            }

            public void setIs_my(int is_my) {
                this.is_my = is_my;
            }
        }

        /** 一条回复 */
        public static class ReplyBean {
            /**
             * reply_id is the only id on either nested type; the post object carries none.
             */
            private int reply_id;
            private String head_img;
            private String user_name;
            /**
             * reply_time, like add_time on the post, is a raw string that is never parsed here.
             */
            private String reply_time;
            private String content;
            /**
             * re_is_my and re_is_like are ints like is_my above; each reads 0 if never set and
             * keeps any other number unchanged.
             */
            private int re_is_my;
            private int re_is_like;

            public int getReply_id() {
                return reply_id;
            }

            public void setReply_id(int reply_id) {
                this.reply_id = reply_id;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getReply_time() {
                return reply_time;
            }

            public void setReply_time(String reply_time) {
                this.reply_time = reply_time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getRe_is_my() {
                return re_is_my;
            }

            public void setRe_is_my(int re_is_my) {
                this.re_is_my = re_is_my;
            }

            public int getRe_is_like() {
                return re_is_like;
            }

            public void setRe_is_like(int re_is_like) {
                this.re_is_like = re_is_like;
            }
        }
    }
}
