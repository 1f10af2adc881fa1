/*
 * Stand-in for CityPickerView 4.x/5.x (com.lljjcoder.Interface.OnCityItemClickListener), which Maven
 * Central does not serve. CityPickerView calls onSelected with the chosen province, city and
 * district when its confirm button is pressed, and onCancel when the picker is cancelled.
 */
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {

    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    public void onCancel() {
    }
}
