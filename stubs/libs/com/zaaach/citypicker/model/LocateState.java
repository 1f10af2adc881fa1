/*
 * Stand-in for CityPicker 2.0.x's LocateState (com.zaaach.citypicker.model), not served by Maven
 * Central: the state passed to CityPicker.locateComplete, with the library's values.
 */
package com.zaaach.citypicker.model;

public class LocateState {
    public static final int LOCATING = 123;
    public static final int SUCCESS = 132;
    public static final int FAILURE = 321;
}
