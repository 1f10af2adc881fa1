/*
 * Stand-in for CityPicker 2.0.x's LocatedCity (com.zaaach.citypicker.model), not served by Maven
 * Central: the city where the phone is, shown in the picker's "定位" row.
 */
package com.zaaach.citypicker.model;

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, "定位城市", code);
    }
}
