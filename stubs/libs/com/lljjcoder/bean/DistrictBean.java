/*
 * Stand-in for CityPickerView 4.x/5.x (com.lljjcoder.bean.DistrictBean), which Maven Central does not
 * serve. The name of a chosen district, as CityPickerView hands it to onSelected.
 */
package com.lljjcoder.bean;

public class DistrictBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
