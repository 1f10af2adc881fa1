/*
 * Stand-in for CityPicker 2.0.x's HotCity (com.zaaach.citypicker.model), not served by Maven
 * Central: a city listed in the picker's "热门城市" section.
 */
package com.zaaach.citypicker.model;

public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, province, "热门城市", code);
    }
}
