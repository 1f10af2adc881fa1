/*
 * Describes one group entry: name, cover, category id and name, is_chain, group_id and a count. It
 * only stores and returns these values.
 */
package com.example.why.leadingperson.bean;

/** 加入的(或附近的)团队一条 */
public class AdmissionGroup {
    private String name;
    private String cover;
    private int cat_id;
    /**
     * is_chain is an int, not a boolean. Any int is accepted, and 0 is the default when unset.
     */
    private int is_chain;
    private int group_id;
    /**
     * count stays 0 if never set and is not checked against anything.
     */
    private int count;
    private String cat_name;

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

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public int getIs_chain() {
        return is_chain;
    }

    public void setIs_chain(int is_chain) {
        this.is_chain = is_chain;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }
}
