/*
 * A flat list item for one sports group, holding its id, name, cover, address, category name and
 * slogan, plus two int flags. The class only stores and returns these values.
 */
package com.example.why.leadingperson.bean;

/** 运动小组列表的一项 */
public class SportsGroup {
    private int group_id;
    private String name;
    private String cover;
    private String address;
    /**
     * The category is carried by name, not by a SportsCat cat_id, so it cannot be matched to a
     * category by id.
     */
    private String cat_name;
    private String slogan;
    /**
     * is_studio and is_chain are ints, not booleans, so a flag that was never set reads as 0.
     * Callers must compare them as numbers.
     */
    private int is_studio;
    private int is_chain;

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public int getIs_studio() {
        return is_studio;
    }

    public void setIs_studio(int is_studio) {
        this.is_studio = is_studio;
    }

    public int getIs_chain() {
        return is_chain;
    }

    public void setIs_chain(int is_chain) {
        this.is_chain = is_chain;
    }
}
