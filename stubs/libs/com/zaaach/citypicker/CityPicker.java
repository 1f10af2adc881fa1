/*
 * Stand-in for CityPicker 2.0.x (com.zaaach.citypicker.CityPicker), not served by Maven Central.
 * The app-wide builder: it remembers the fragment manager, located city, hot cities and listener,
 * and show() opens a CityPickerDialogFragment with them. locateComplete passes a finished location
 * to the picker that is open, if any.
 */
package com.zaaach.citypicker;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.lang.ref.WeakReference;
import java.util.List;

public class CityPicker {

    private static final String TAG = "CityPicker";
    private static final CityPicker INSTANCE = new CityPicker();

    private WeakReference<FragmentManager> fragmentManager;
    private boolean enableAnimation;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities;
    private OnPickListener onPickListener;

    private CityPicker() {
    }

    public static CityPicker getInstance() {
        return INSTANCE;
    }

    public CityPicker setFragmentManager(FragmentManager fm) {
        this.fragmentManager = new WeakReference<>(fm);
        return this;
    }

    public CityPicker enableAnimation(boolean enable) {
        this.enableAnimation = enable;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity location) {
        this.locatedCity = location;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> data) {
        this.hotCities = data;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
        return this;
    }

    /** Opens the picker with what was set, then forgets it, so the next caller starts afresh. */
    public void show() {
        FragmentManager fm = fragmentManager.get();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment previous = fm.findFragmentByTag(TAG);
        if (previous != null) {
            ft.remove(previous);
        }
        CityPickerDialogFragment picker = new CityPickerDialogFragment();
        picker.setup(enableAnimation, locatedCity, hotCities, onPickListener);
        picker.show(ft, TAG);
        locatedCity = null;
        hotCities = null;
        onPickListener = null;
    }

    public void locateComplete(LocatedCity location, int state) {
        FragmentManager fm = fragmentManager == null ? null : fragmentManager.get();
        Fragment picker = fm == null ? null : fm.findFragmentByTag(TAG);
        if (picker instanceof CityPickerDialogFragment) {
            ((CityPickerDialogFragment) picker).locationChanged(location, state);
        }
    }
}
