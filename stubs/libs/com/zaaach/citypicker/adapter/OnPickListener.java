/*
 * Stand-in for CityPicker 2.0.x's OnPickListener (com.zaaach.citypicker.adapter), not served by
 * Maven Central. onPick gets the chosen row and city (-1 and null when the picker is cancelled);
 * onLocate asks the app to locate the phone and then call CityPicker.locateComplete.
 */
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    void onLocate();
}
