/*
 * Holds a notice-list reply: a status code and a data block carrying an int named boss and the
 * list of notices. Each NoticesBean has an id, add time, content and a count. All members are
 * plain fields with pass-through accessors and no checks.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 团队公告列表的回复 (Retrofit getNoticeList) */
public class Notice {
    /**
     * status is a primitive int, so a reply without it reads 0. data and notices stay null until
     * set, so callers should check them before iterating.
     */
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
        private int boss;
        private List<NoticesBean> notices;

        public int getBoss() {
            return boss;
        }

        public void setBoss(int boss) {
            this.boss = boss;
        }

        public List<NoticesBean> getNotices() {
            return notices;
        }

        public void setNotices(List<NoticesBean> notices) {
            this.notices = notices;
        }

        /** 一条公告 */
        public static class NoticesBean {
            private int notice_id;
            private String add_time;
            private String content;
            /**
             * count is an int, while add_time is kept as a String, so sorting by date needs
             * parsing first.
             */
            private int count;

            public int getNotice_id() {
                return notice_id;
            }

            public void setNotice_id(int notice_id) {
                this.notice_id = notice_id;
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

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
