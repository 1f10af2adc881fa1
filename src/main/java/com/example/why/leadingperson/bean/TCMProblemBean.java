/*
 * One question of the constitution questionnaire: its text, whether it takes one answer or
 * several, the constitution type it counts toward, and its options, each a label paired with a
 * value. Every member is a plain field with a getter and setter; nothing here validates answers or
 * scores them.
 */
package com.example.why.leadingperson.bean;

import java.util.List;

/** 中医体质辨识的一道题: 题目、o_type 1 单选(否则多选)、所属体质 pyc_type、选项; load 只在本地记录是否已显示 */
public class TCMProblemBean {
    private String p_name;
    /**
     * Any value other than 1, including the default 0, means the question is multiple choice.
     */
    private int o_type;
    private int pyc_type;
    /**
     * Null until set; the getter returns the stored list itself, so changes made through it affect
     * this bean.
     */
    private List<ONameBean> o_name;
    /**
     * Starts false for every newly built question, so the shown state is lost whenever the
     * question objects are created again.
     */
    private boolean load;

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public int getO_type() {
        return o_type;
    }

    public void setO_type(int o_type) {
        this.o_type = o_type;
    }

    public int getPyc_type() {
        return pyc_type;
    }

    public void setPyc_type(int pyc_type) {
        this.pyc_type = pyc_type;
    }

    public List<ONameBean> getO_name() {
        return o_name;
    }

    public void setO_name(List<ONameBean> o_name) {
        this.o_name = o_name;
    }

    public boolean isLoad() {
        return load;
    }

    public void setLoad(boolean load) {
        this.load = load;
    }

    /** 一个选项: 显示的文字和提交的值 */
    public static class ONameBean {
        private String name;
        private String val;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }
}
