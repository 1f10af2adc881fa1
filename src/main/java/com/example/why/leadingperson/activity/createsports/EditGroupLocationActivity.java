/*
 * Lets the user pick a group address, either the current location or a place found through
 * LocationSearchActivity, and returns it as the result. A cached app-wide city fills the current
 * option at once, and live fixes from the shared LocationService replace it as they arrive.
 * Tapping the current option returns a PoiInfo built from the city and coordinates as "location".
 * A search result is passed back as-is. The listener registered in onCreate is removed and the
 * service stopped in onDestroy.
 */
package com.example.why.leadingperson.activity.createsports;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.service.LocationService;
import com.example.why.leadingperson.utils.ToastUtils;

/**
 * 团地址：选当前定位所在地，或搜索地点（LocationSearchActivity）；所选地点以 PoiInfo "location" 交回
 */
public class EditGroupLocationActivity extends BaseActivity {
    /**
     * Request code matched in onActivityResult to recognise the search screen's reply.
     */
    private static final int REQUEST_SEARCH = 1;

    private LocationService locationService;
    private TextView tv_current_location;
    /**
     * Null until a cached city or a live fix is known; tapping the current option before that only
     * shows a toast.
     */
    private PoiInfo currentPoi;

    private final BDAbstractLocationListener listener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Ignores null fixes, server errors and fixes without a city name. Each accepted fix
            // replaces currentPoi, so the latest one wins.
            if (bdLocation != null && bdLocation.getLocType() != BDLocation.TypeServerError && !TextUtils.isEmpty(bdLocation.getCity())) {
                showCurrent(bdLocation.getCity(), bdLocation.getLatitude(), bdLocation.getLongitude());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_group_location);
        ((TextView) findViewById(R.id.tv_title)).setText("团地址");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_search).setOnClickListener(v ->
                startActivityForResult(new Intent(this, LocationSearchActivity.class), REQUEST_SEARCH));
        tv_current_location = findViewById(R.id.tv_current_location);
        tv_current_location.setOnClickListener(v -> {
            if (currentPoi == null) {
                ToastUtils.showMessage(this, "正在定位，请稍后");
                return;
            }
            returnLocation(new Intent().putExtra("location", currentPoi));
        });
        // Seeds the option from the app-wide last known location so it can be used before a fresh
        // fix arrives.
        if (!TextUtils.isEmpty(MyApplication.City)) {
            showCurrent(MyApplication.City, MyApplication.Latitude, MyApplication.Longitude);
        }
        locationService = ((MyApplication) getApplication()).locationService;
        locationService.registerListener(listener);
        // The option is set before start() so the first request uses it.
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
    }

    /**
     * Builds a minimal PoiInfo with the city as both name and address plus the raw coordinates;
     * there is no street-level detail.
     */
    private void showCurrent(String city, double latitude, double longitude) {
        currentPoi = new PoiInfo();
        currentPoi.setName(city);
        currentPoi.setAddress(city);
        currentPoi.setLocation(new LatLng(latitude, longitude));
        tv_current_location.setText(city);
    }

    private void returnLocation(Intent data) {
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search, or one without data, leaves this screen open so the user can pick
        // again.
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK && data != null) {
            returnLocation(data);
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register and start in onCreate; without it the shared service would keep
        // calling a destroyed activity.
        locationService.unregisterListener(listener);
        locationService.stop();
        super.onDestroy();
    }
}
