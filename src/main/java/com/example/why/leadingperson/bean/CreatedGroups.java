/*
 * Holds one group record as plain fields whose paired getters and setters store and return values
 * unchanged.
 */
package com.example.why.leadingperson.bean;

/** 我创建/加入的一个团队 */
public class CreatedGroups {
    private int group_id;
    private String name;
    private String cover;
    private String slogan;
    /**
     * Coordinates are strings, not numbers, so they must be parsed (for example with
     * Double.parseDouble) before any distance math, which throws NumberFormatException on empty or
     * non-numeric text.
     */
    private String longitude;
    private String latitudu;
    private int cat_id;
    private String cat_name;
    /**
     * scale is an int here, while CurriculumDetails keeps a scale as a String.
     */
    private int scale;
    /**
     * is_studio and is_chain are ints rather than booleans, so whatever number is set comes back
     * as is, and an unset one reads 0.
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

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitudu() {
        return latitudu;
    }

    public void setLatitudu(String latitudu) {
        this.latitudu = latitudu;
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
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
