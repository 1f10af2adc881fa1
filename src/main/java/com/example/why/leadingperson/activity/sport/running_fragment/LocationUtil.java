/*
 * Starts continuous AMap location updates and passes each successful fix to one stored callback.
 * startLocate builds a client on the application context, sets the interval and starts it. Each
 * fix with error code 0 goes to the callback together with the current wall-clock time in
 * milliseconds as a string. The callback field is read on every fix, so it can be set after
 * starting; fixes that arrive while it is null are dropped. Stopping and destroying the returned
 * client is left to the caller.
 */
package com.example.why.leadingperson.activity.sport.running_fragment;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 运动中的连续定位（高德定位）：每次定位成功把时间戳、纬度、经度和定位结果交给回调
 */
public class LocationUtil {

    public interface ILocationCallBack {
        void callBack(String timeStamp, double geoLat, double geoLng, AMapLocation aMapLocation);
    }

    private ILocationCallBack callBack;

    public void setLocationCallBack(ILocationCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 开始连续定位
     *
     * @param interval 定位间隔（秒）
     * @return 已启动的定位客户端，调用方负责后台定位和销毁
     */
    public AMapLocationClient startLocate(Context context, long interval) {
        // The application context keeps the client from holding on to the calling activity.
        AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Seconds to milliseconds; for example, 2 becomes 2000.
        option.setInterval(interval * 1000);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Failed fixes (non-zero error code) are dropped silently, with no error path to
                // the caller.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0 && callBack != null) {
                    callBack.callBack(String.valueOf(System.currentTimeMillis()),
                            aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation);
                }
            }
        });
        client.startLocation();
        return client;
    }
}
