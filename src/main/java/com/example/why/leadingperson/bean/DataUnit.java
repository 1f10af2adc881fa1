/*
 * Holds one measurement unit with its scale range and the value picked on that scale, all as plain
 * fields.
 */
package com.example.why.leadingperson.bean;

/** 一项监测数据的单位与刻度尺范围; value 为刻度尺上选定的值(0 为未选) */
public class DataUnit {
    private int id;
    private String name;
    private int type;
    private String unit;
    /**
     * min and max are strings and are never parsed here, so compare them as numbers: as text, "10"
     * sorts before "9".
     */
    private String min;
    private String max;
    /**
     * A new instance starts at 0.0f, which per the class comment reads as nothing selected.
     */
    private float value;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
