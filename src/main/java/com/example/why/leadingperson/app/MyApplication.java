package com.example.why.leadingperson.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.example.why.leadingperson.activity.sport.database.ReleaseOpenHelper;
import com.example.why.leadingperson.bean.DaoMaster;
import com.example.why.leadingperson.bean.DaoSession;
import com.example.why.leadingperson.bean.UserInfo;
import com.example.why.leadingperson.service.LocationService;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.tsy.sdk.myokhttp.MyOkHttp;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.param.RxHttp;

/**
 * 全局：网络请求、登录用户、定位、数据库和打开的页面
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    //最近一次定位的城市和经纬度
    public static String City = "";
    public static double Latitude;
    public static double Longitude;

    public MyOkHttp mMyOkhttp;
    public UserInfo userInfo;
    public LocationService locationService;
    //最近一次定位结果，定位成功前城市为空
    public BDLocation location = new BDLocation();
    //支付结果页用来区分健康服务和课程的订单
    public boolean isHeahth;
    public boolean isHeahthTO;

    private DaoSession daoSession;
    private List<Activity> activityList = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        mMyOkhttp = new MyOkHttp(okHttpClient);
        //RxHttp 的请求都带上登录用户的 key
        RxHttp.setOnParamAssembly(param -> param.add("key", SharedPreferencesUtil.getInstance(this).getToken()));
        locationService = new LocationService(getApplicationContext());
        locationService.registerListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation != null && (bdLocation.getLocType() == BDLocation.TypeGpsLocation
                        || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation
                        || bdLocation.getLocType() == BDLocation.TypeOffLineLocation)) {
                    City = bdLocation.getCity();
                    Latitude = bdLocation.getLatitude();
                    Longitude = bdLocation.getLongitude();
                }
            }
        });
        daoSession = new DaoMaster(new ReleaseOpenHelper(this, "leadingperson.db").getWritableDb()).newSession();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public DaoSession getDaoInstant() {
        return daoSession;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    //退出登录：关闭所有页面
    public void exit() {
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
