/*
 * Stand-in for CityPicker 2.0.x's City (com.zaaach.citypicker.model), not served by Maven Central:
 * a city's name, province, pinyin (for sorting) and code.
 */
package com.zaaach.citypicker.model;

public class City {
    private final String name;
    private final String province;
    private final String pinyin;
    private final String code;

    public City(String name, String province, String pinyin, String code) {
        this.name = name;
        this.province = province;
        this.pinyin = pinyin;
        this.code = code;
    }

    public String getName() {
        return name;
    }
}
