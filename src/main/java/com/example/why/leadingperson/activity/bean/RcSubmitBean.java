/*
 * Holds one fitness-test entry while the user fills it in. Every value, the entered score
 * included, is kept as a String, so any number parsing happens where it is read. open is display
 * state, not test data.
 */
package com.example.why.leadingperson.activity.bean;

/** 体能测试录入的一项: 名称、单位、说明、填写的成绩; open 为说明是否展开 */
public class RcSubmitBean {
    private String itemName;
    private String itemUnit;
    private String itemDes;
    private String itemValue;
    /**
     * Starts false, so the description is collapsed until setOpen(true).
     */
    private boolean open;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemUnit() {
        return itemUnit;
    }

    public void setItemUnit(String itemUnit) {
        this.itemUnit = itemUnit;
    }

    public String getItemDes() {
        return itemDes;
    }

    public void setItemDes(String itemDes) {
        this.itemDes = itemDes;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
