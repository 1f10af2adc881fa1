/*
 * Shows a running route live on an AMap map and turns location fixes into distance, pace and a
 * saved track. After coarse-location permission is granted, LocationUtil starts locating with a
 * background notification, and every fix goes through the callback into checkPoint. checkPoint
 * keeps only accurate fixes taken while moving; each time about 10 m more has been covered, it
 * draws a smoothed polyline segment and refreshes distance, pace and step range, partly by posting
 * EventBus strings. Pause and continue close the current segment into the static allLines, and
 * distance covered while paused is subtracted. A handler loop samples heart rate every 5 s, and
 * ending either saves the segments to the database and opens MapPreviewActivity or offers an exit
 * dialog.
 */
package com.example.why.leadingperson.activity.sport.running_fragment;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.track.query.entity.Point;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.SportActivity;
import com.example.why.leadingperson.activity.sport.MapPreviewActivity;
import com.example.why.leadingperson.activity.sport.StartGoActivity;
import com.example.why.leadingperson.activity.sport.database.DatabaseManager;
import com.example.why.leadingperson.activity.sport.events.PauseEvent;
import com.example.why.leadingperson.activity.sport.events.SportStatusBaseEvent;
import com.example.why.leadingperson.activity.sport.events.SportStatusMapEvent;
import com.example.why.leadingperson.bean.MapPoints;
import com.example.why.leadingperson.bean.MessageEvent;
import com.example.why.leadingperson.utils.ManageReceiver;
import com.example.why.leadingperson.utils.TTSUtils;
import com.example.why.leadingperson.view.sport.CircleOuterView;
import com.google.gson.Gson;
import com.wuhenzhizao.titlebar.utils.ScreenUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The bound views are only usable between the ButterKnife bind in onCreateView and the unbind in
 * onDestroy, and several methods here touch them directly.
 */
public class RunningMapFragment extends Fragment {

    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_laluli)
    TextView tvLaluli;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.speed_tn)
    TextView speedTn;
    /**
     * Holds a long-press listener that starts the end-of-run flow in toMapPreview.
     */
    @BindView(R.id.cov_count)
    CircleOuterView circleOuterView;

    Unbinder unbinder;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.mapview)
    TextureMapView mapView;
    private static final String TAG = "RunningMapFragment";

    /**
     * Assigned once from mapView in initMap; every marker and polyline below is added through it.
     */
    private AMap aMap = null;
    private AMapLocationClient aMapLocationClient;
    private LocationUtil locationUtil;
    private AMapLocation myLocation;
    private MarkerOptions startOption, endOption, locationOption;
    /**
     * Static, so it is shared by every instance and readable from other classes; it is cleared in
     * onCreate. Each pause or continue appends the segment that just ended, and toSaveDb
     * serialises the whole list.
     */
    public static final List<List<LatLng>> allLines = new ArrayList<>();
    /**
     * Points of the segment drawn since the last pause or continue. It is replaced rather than
     * cleared, so a list already handed to allLines stays as it was.
     */
    private List<LatLng> linePointList = new ArrayList<>();
    private Notification myNotification;
    private boolean isEnd = false;
    /**
     * Accurate fixes taken while moving since the last drawn segment; the list is cleared after
     * each draw.
     */
    private final List<LatLng> drawPoints = new ArrayList<>();
    /**
     * Every accepted fix of the run. The grab distance is recomputed over the whole list on each
     * fix.
     */
    private final List<LatLng> distancePoints = new ArrayList<>();
    /**
     * Gets one point each time the grab distance is reached; realDistance is derived from its
     * length.
     */
    private final List<LatLng> finalDistancePoints = new ArrayList<>();
    /**
     * Makes sure the camera-follow thread is started only on the first location callback.
     */
    private boolean callbackIsFirstIn = true;
    /**
     * Set when a fix is less accurate than ACCURACY and reset by the next accurate fix taken while
     * moving.
     */
    private boolean gpsWeakFlag = false;
    /**
     * Static and set in onAttach; other methods use it as the host activity even where
     * getActivity() could return null.
     */
    public static StartGoActivity mActivity;

    /**
     * Fixes whose reported accuracy, in metres, is larger than this are neither drawn nor counted.
     */
    private final int ACCURACY = 100;//定位精度-100m
    private final int DISTANCE_ACCURACY = 100;//定位精度

    private final int MINIMUS_SPEED = 0;//最小速度
    /**
     * In metres. A new segment is drawn once this much new filtered distance has built up, and in
     * grab mode any single step longer than half of it (5 m) is skipped.
     */
    public static final double GRAB_DISTANCE = 10;
    /**
     * Filtered total distance at the last grab, used as the baseline for the next 10 m.
     */
    private double tempDistance = 0;
    /**
     * In kilometres, like realDistance. Ending a run below 0.05 km (50 m) shows the exit dialog
     * instead of saving.
     */
    public static final double RECORD_DISTANCE = 0.05;//记录距离的最小值

    /**
     * True while running and false while paused. It decides the line colour and whether distance,
     * pace and heart rate are updated.
     */
    private boolean current_play_or_pause = true;  //默认为连续绘制
    /**
     * End of the last drawn polyline. It is prepended to the next segment so that segments join;
     * the first moving fix sets it.
     */
    private LatLng lastPoint = null;
    /**
     * Metres covered during pauses, each pause plus GRAB_DISTANCE, subtracted from the running
     * total in checkPoint.
     */
    private double totalPauseDistances = 0;

    /**
     * Cleared by the first fix with non-zero speed, which places the start marker.
     */
    private boolean isFirstDraw = true;      //只第一次需要绘制出起点
    /**
     * Distance in kilometres, truncated to two decimals by getDouble.
     */
    private double realDistance = 0;
    private double realDistanceNew = 0;
    private String mParam1;
    private String mParam2;

    private static final String RUN_GREEN_COLOR = "#66CC00";
    private static final String RUN_WHITE_COLOR = "#FFFFFF";

    private View root;
    private Bitmap desBp;
    /**
     * Marker icon edge length in dp, converted to pixels in addIconMarker.
     */
    private int ICON_SIZE = 40;

    /**
     * Both device-admin fields are filled only when the lock button is pressed, and lockScreen
     * relies on them.
     */
    ComponentName mAdminName;   // 组件
    DevicePolicyManager mDPM;

    private int sportType;

    public RunningMapFragment() {
        // Required empty public constructor
    }

    /**
     * Holds the last pace text, so a fix with zero speed reposts the previous value instead of an
     * empty one.
     */
    private String temp_str_time = "00′00″";  //临时的速度时间，作为变量保持存在

    /**
     * The two arguments are stored in the Bundle and read back into mParam1 and mParam2 in
     * onCreate.
     */
    public static RunningMapFragment newInstance(String param1, String param2) {
        RunningMapFragment fragment = new RunningMapFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a StartGoActivity, otherwise this cast throws ClassCastException.
        mActivity = (StartGoActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // allLines is static, so it is cleared before anything else to drop segments a previous
        // fragment left behind.
        allLines.clear();
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_running_map_fragement, container, false);

        unbinder = ButterKnife.bind(this, root);

        sportType = SportActivity.type;

        // initMap also starts location through setLocationCallBack and rPer, so it must run after
        // binding has assigned mapView.
        initMap(savedInstanceState);

        // Reset so the camera-follow thread, once started, keeps looping for this view.
        isEnd = false;

        circleOuterView.setOnLongClickListener(this::toMapPreview);

        // Removing any pending post first keeps a single heart-sampling chain if the view is
        // created again.
        mHandler.removeCallbacks(heartRunnable);
        mHandler.postDelayed(heartRunnable, 0);

        return root;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getMsg().equals("hrValue")) {
            // Only stores the latest value; heartRunnable samples it into heartRates.
            heart = messageEvent.getWhat();
        }
    }

    /**
     * For example, a realDistance of 3.07 becomes "3.07 ", with a trailing space taken from the
     * pattern.
     */
    public String getRealDistance() {
        return new DecimalFormat("#,##0.00 ").format(realDistance);
    }

    public String getRealDistanceNew() {
        return new DecimalFormat("#,##0.00 ").format(realDistanceNew);
    }

    // 存储当前数据
    private void toMapPreview() {
        // Gson renders the integer list as something like "[72,80]". The substring below strips
        // the brackets to give "72,80", and an empty list gives "[]", which becomes an empty
        // string.
        String heartRateJsonStr = new Gson().toJson(heartRates);
        // Below 50 m nothing is saved and the user is asked whether to continue or quit.
        if (realDistance < RECORD_DISTANCE) {
            showExitDialog();
        } else {
            TTSUtils.getInstance().speak("运动结束");
            // 结束后,显示地图信息等
            Intent intent = new Intent(getActivity(), MapPreviewActivity.class);
            // realDistance can only grow after a fix with non-zero speed, and the first such fix
            // also created startOption.
            LatLng latLng = startOption.getPosition();
            long trackId = mActivity.getTrackId();
            // A trackId of -1 is treated as failure: the activity finishes without saving or
            // previewing.
            if (trackId == -1) {
                Toast.makeText(mActivity, "终端数据获取异常,无法保存数据", Toast.LENGTH_SHORT).show();
                mActivity.finish();
                return;
            }
            intent.putExtra("lat", latLng.latitude);
            intent.putExtra("lgt", latLng.longitude);
            // trackId and distance are sent as strings, and heart as the bracket-free comma list.
            intent.putExtra("trackId", "" + trackId);
            intent.putExtra("distance", "" + realDistance);
            intent.putExtra("heart", heartRateJsonStr.substring(1, heartRateJsonStr.length() - 1));

            // The track is written to the database before the preview activity starts.
            toSaveDb(trackId);

            getActivity().startActivity(intent);

        }
    }

    private void initMap(Bundle savedInstanceState) {
        // The drawable is decoded and scaled to 150×150 pixels into desBp.
        desBp = BitmapFactory.decodeResource(getResources(), R.drawable.shibainu);
        desBp = Bitmap.createScaledBitmap(desBp, 150, 150, true);

        mapView.onCreate(savedInstanceState); // 此方法必须重写

        // The guard means getMap and the scale-control setting are applied only once per fragment
        // instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings settings = aMap.getUiSettings();
            settings.setScaleControlsEnabled(true);
        }

        setLocationCallBack();

        // Zoom level 16; after that the follow thread only moves the centre, not the zoom.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));

        // 隐藏缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);

        // 设置定位蓝点的样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // An alpha of 0 makes the accuracy circle's stroke and its fill below fully transparent.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置圆形的填充颜色
        myLocationStyle.myLocationType(5);
        myLocationStyle.interval(2000);  // 定位间隔2s
        aMap.setMyLocationStyle(myLocationStyle);
        // 设置为true表示显示定位层并可触发定位,false表示隐藏定位层且不可触发定位,默认是false
        aMap.setMyLocationEnabled(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first requested permission is checked.
        if (grantResults.length > 0) {
            // Same start-up as the granted branch of rPer. An empty result array, as when the
            // request is cancelled, does nothing, and the request code is not checked.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)  //同意授权
            {
                aMapLocationClient = locationUtil.startLocate(getActivity(), 1);
                myNotification = ((StartGoActivity) getActivity()).buildNotification();
                aMapLocationClient.enableBackgroundLocation(2019, myNotification);
            } else {
                Toast.makeText(getContext(), "请同意定位权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Every fix is stored in myLocation and then filtered by checkPoint. rPer is called after the
     * callback is registered, so no fix can arrive before there is a handler.
     */
    private void setLocationCallBack() {
        locationUtil = new LocationUtil();
        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String s, double v, double v1, AMapLocation aMapLocation) {
                myLocation = aMapLocation;
                // Starting the thread inside the first callback ensures myLocation is non-null
                // before the thread reads it.
                if (callbackIsFirstIn) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Re-centres the camera on the latest fix every 10 s until
                                // onDestroy sets isEnd; the map is moved on the main thread.
                                while (!isEnd) {
                                    // The lambda reads myLocation when it runs on the main thread,
                                    // so the camera moves to the newest fix rather than the one
                                    // seen at post time.
                                    mHandler.post(() -> aMap.moveCamera(
                                            CameraUpdateFactory.changeLatLng(
                                                    new LatLng(myLocation.getLatitude(), myLocation.getLongitude()))
                                    ));
                                    Thread.sleep(10000);  //睡眠10s,刷新一次地图
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    // Cleared so later fixes do not start more follow threads.
                    callbackIsFirstIn = false;
                }
                // Every fix, inaccurate or stationary ones included, is passed on; checkPoint does
                // its own filtering.
                checkPoint(aMapLocation);
            }
        });
        rPer();
    }

    private void rPer() {
        // Only ACCESS_COARSE_LOCATION is checked or requested.
        String[] permissonArray = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Location start is deferred to onRequestPermissionsResult, which repeats the else
            // branch when the permission is granted.
            requestPermissions(permissonArray, 1);
        } else {
            aMapLocationClient = locationUtil.startLocate(getActivity(), 1);
            myNotification = ((StartGoActivity) getActivity()).buildNotification();
            aMapLocationClient.enableBackgroundLocation(2019, myNotification);
        }
    }

    /**
     * Replaces any earlier "iconMarker" with one at the given point. It uses
     * SportActivity.iconBitmap cropped to a circle and scaled to ICON_SIZE dp when that bitmap
     * exists and the fragment is attached, and a default marker otherwise.
     */
    private void addIconMarker(LatLng latLng1) {
        clearMarker("iconMarker");
        MarkerOptions markerOptions3 = new MarkerOptions();
        markerOptions3.position(latLng1);
        if (getActivity() != null && SportActivity.iconBitmap != null) {
            Bitmap bitmap = SportActivity.iconBitmap;
            markerOptions3.icon(
                    BitmapDescriptorFactory.fromBitmap(
                            Bitmap.createScaledBitmap(
                                    getCircleBitmap(bitmap),
                                    (int) ScreenUtils.dp2Px(mActivity, ICON_SIZE), (int) ScreenUtils.dp2Px(mActivity, ICON_SIZE), true)
                    )
            );
        } else {
            markerOptions3.icon(BitmapDescriptorFactory.defaultMarker(120));
        }
        Marker markers3 = aMap.addMarker(markerOptions3);
        // The tag set here is what clearMarker matches against.
        markers3.setObject("iconMarker");
    }

    private Bitmap getCircleBitmap(Bitmap bitmap) {
        // Only the width is used, so the output is square. A 200×300 input gives a 200×200 result
        // with a circle of radius 100 at (100,100), and the rows below 200 are dropped.
        final int size = bitmap.getWidth();
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawCircle(size / 2, size / 2, size / 2, paint);
        // SRC_IN keeps the bitmap's pixels only where the circle was drawn, which crops it to a
        // circle with anti-aliased edges.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    private void clearMarker(String tag) {
        List<Marker> temp = aMap.getMapScreenMarkers();
        for (int i = 0; i < temp.size(); i++) {
            Marker marker = temp.get(i);
            // Markers are matched by the object set when they were added, such as "startMarker" or
            // "iconMarker".
            if (marker.getObject().equals(tag)) {
                temp.get(i).remove();
            }
        }
    }

    private void checkPoint(AMapLocation location) {
        // Each fix is filtered on its reported speed and accuracy before it affects drawing or
        // distance.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        float speed = location.getSpeed();
        float accuracy = location.getAccuracy();

        //在速度不为0时才将起点图标放入（防止在原地不动时出现奇怪的情况）
        if (isFirstDraw && speed != 0) {
            // The start marker and the first lastPoint come from the first fix with non-zero
            // speed, whatever its accuracy.
            startOption = new MarkerOptions();
            startOption.position(latLng);
            lastPoint = latLng;
            startOption.icon(BitmapDescriptorFactory.defaultMarker(120));
            Marker marker = aMap.addMarker(startOption);
            marker.setObject("startMarker");
            isFirstDraw = false;
        }

        // Only fixes that are both accurate and moving are drawn, so drift while standing still or
        // with a weak signal is not drawn.
        if (accuracy <= ACCURACY && speed != 0) {//在静止时保留有速度时的(走动)记录，在gps恢复后不保留偏移路径
            gpsWeakFlag = false;
            drawPoints.add(latLng);
        } else if (accuracy > ACCURACY && !gpsWeakFlag) {
            gpsWeakFlag = true;
        }

        if (speed != 0 && accuracy <= ACCURACY)
            distancePoints.add(latLng);
        // The whole track is recomputed on every fix, skipping steps over 5 m. For steps of 3, 4
        // and 7 m this gives 7 m, because the 7 m step is skipped.
        double temp = calculateDistance(distancePoints, true);
        // Filtered distance added since the last grab; nothing happens until it reaches 10 m.
        double distance = temp - tempDistance;

        if (distance >= GRAB_DISTANCE) {
            finalDistancePoints.add(latLng);
            anotherDrawLine(drawPoints);
            drawPoints.clear();
            // Moves the baseline, so the next segment needs another 10 m of new filtered distance.
            tempDistance = temp;

            // 进入此处后执行对应的暂停或正常函数
            // 并且在这里处理所有的统计信息
            if (current_play_or_pause) {
                // The sum is unfiltered and adds one GRAB_DISTANCE. For three grab points 10 m
                // apart this gives 20 + 10 = 30 m. With no pauses realDistance becomes 0.03 km,
                // and it is truncated, not rounded.
                double sumDistanceAndDistance = calculateDistance(finalDistancePoints, false) + GRAB_DISTANCE;
                realDistance = getDouble((sumDistanceAndDistance - totalPauseDistances) / 1000);
                // Pace comes from the current fix's speed only, not from an average.
                calculateSpeed(speed);
                calculateStepRange();
            }
        }
    }

    //下面是线性5点平滑法
    private List<LatLng> linearSmooth5(List<LatLng> points) {
        // Smooths a list of five or more points; a shorter list is returned unchanged, and it is
        // the same list object. The output has the same length as the input. Inner points are the
        // plain mean of five neighbours, and the two points at each end use one-sided weights
        // (0.6, 0.4, 0.2, 0, −0.2 and 0.4, 0.3, 0.2, 0.1) that each sum to 1.
        List<LatLng> cache = new ArrayList<>();
        int size = points.size();
        if (size < 5) return points;

        double lat_a = points.get(0).latitude * 0.6 + points.get(1).latitude * 0.4
                + points.get(2).latitude * 0.2 - points.get(3).latitude * 0.0
                - points.get(4).latitude * 0.2;
        double lon_a = points.get(0).longitude * 0.6 + points.get(1).longitude * 0.4
                + points.get(2).longitude * 0.2 - points.get(3).longitude * 0.0
                - points.get(4).longitude * 0.2;
        cache.add(new LatLng(lat_a, lon_a));
        double lat_b = points.get(0).latitude * 0.4 + points.get(1).latitude * 0.3
                + points.get(2).latitude * 0.2 + points.get(3).latitude * 0.1
                - points.get(4).latitude * 0;
        double lon_b = points.get(0).longitude * 0.4 + points.get(1).longitude * 0.3
                + points.get(2).longitude * 0.2 + points.get(3).longitude * 0.1
                - points.get(4).longitude * 0;
        cache.add(new LatLng(lat_b, lon_b));
        // For seven points, i runs from 2 to 4 and adds three inner points, which with the two at
        // each end gives seven.
        for (int i = 2; i <= size - 3; i++) {
            double lat = points.get(i - 2).latitude * 0.2 + points.get(i - 1).latitude * 0.2
                    + points.get(i).latitude * 0.2 + points.get(i + 1).latitude * 0.2
                    + points.get(i + 2).latitude * 0.2;
            double lon = points.get(i - 2).longitude * 0.2 + points.get(i - 1).longitude * 0.2
                    + points.get(i).longitude * 0.2 + points.get(i + 1).longitude * 0.2
                    + points.get(i + 2).longitude * 0.2;
            cache.add(new LatLng(lat, lon));
        }
        double lat_y = points.get(size - 1).latitude * 0.4 + points.get(size - 2).latitude * 0.3
                + points.get(size - 3).latitude * 0.2 + points.get(size - 4).latitude * 0.1
                - points.get(size - 5).latitude * 0;
        double lon_y = points.get(size - 1).longitude * 0.4 + points.get(size - 2).longitude * 0.3
                + points.get(size - 3).longitude * 0.2 + points.get(size - 4).longitude * 0.1
                - points.get(size - 5).longitude * 0;
        cache.add(new LatLng(lat_y, lon_y));
        double lat_x = points.get(size - 1).latitude * 0.6 + points.get(size - 2).latitude * 0.4
                + points.get(size - 3).latitude * 0.2 - points.get(size - 4).latitude * 0
                - points.get(size - 5).latitude * 0.2;
        double lon_x = points.get(size - 1).longitude * 0.6 + points.get(size - 2).longitude * 0.4
                + points.get(size - 3).longitude * 0.2 - points.get(size - 4).longitude * 0
                - points.get(size - 5).longitude * 0.2;
        cache.add(new LatLng(lat_x, lon_x));

        return cache;
    }

    private double getDouble(double value) {
        // RoundingMode.DOWN truncates toward zero, so 0.0379 becomes 0.03. Because BigDecimal is
        // built from the exact binary double, a value such as 0.29 may come out as 0.28.
        BigDecimal bd =
                new BigDecimal(value).setScale(2, RoundingMode.DOWN);
        return bd.doubleValue();
    }

    /**
     * Adds the straight-line distances in metres between consecutive points, and returns 0 for
     * fewer than two points.
     */
    private double calculateDistance(List<LatLng> points, boolean isForGrab) {
        double distance = 0;
        if (points.size() < 2) return distance;
        for (int i = 0; i < points.size() - 1; i++) {
            LatLng latLng1 = points.get(i);
            LatLng latLng2 = points.get(i + 1);
            float[] result = new float[1];
            result[0] = AMapUtils.calculateLineDistance(latLng1, latLng2);
            // In grab mode any single step longer than 5 m is treated as a jump and left out of
            // the sum.
            if ((isForGrab && result[0] > GRAB_DISTANCE / 2)) continue;
            distance += result[0];
        }
        return distance;
    }

    private void calculateStepRange() {
        // Kilometres become hundredths of a metre, truncated by the int cast: 0.03 km gives 3000,
        // posted as "StepRange_3000".
        int i = (int) (realDistance * 1000 * 100);//公里变成百分之一米
        EventBus.getDefault().post("StepRange_" + i);
    }

    private void calculateSpeed(float speed) {
        if (speed != 0) {
            // Speed in metres per second becomes seconds per kilometre: 2.5 m/s gives 400 s, which
            // is 6 minutes 40 seconds, shown as "06′40″".
            float totalSecond = 1000 / speed;
            int totalMinute = (int) (totalSecond / 60);
            // For 31 minutes or more per kilometre (speed at or below about 0.54 m/s) nothing is
            // updated or posted.
            if (totalMinute > 30)//大于三十分钟暂时不维系速度显示(速度为0)
                return;
            int second = (int) (totalSecond % 60);
            if ((int) totalSecond < 60) {
                temp_str_time = String.format("00′%02d″", second);
            } else {
                temp_str_time = String.format("%02d′%02d″", totalMinute, second);
            }
            // tvDistance shows pace, not distance, and it is left alone while paused.
            if (current_play_or_pause) {
                tvDistance.setText(temp_str_time);
            }
        }
        // Posted for zero speed as well, carrying the last pace string and the raw speed.
        EventBus.getDefault().post("RunMap_" + temp_str_time + "_" + speed);
    }

    /**
     * Converts track-query points to LatLng and smooths them with PathSmoothTool at intensity 4.
     */
    private List<LatLng> trackSmoothHandle(List<Point> listsomePoints) {
        PathSmoothTool pathSmoothTool = new PathSmoothTool();
        pathSmoothTool.setIntensity(4);        // 路径平滑强度

        List<LatLng> points = new ArrayList<>();

        for (Point p : listsomePoints) {
            points.add(new LatLng(p.getLat(), p.getLng()));
        }

        points = pathSmoothTool.pathOptimize(points);           // 路径优化接口

        return points;
    }

    /**
     * Same smoothing as trackSmoothHandle, applied directly to LatLng points.
     */
    private List<LatLng> anotherTrackSmoothHandle(List<LatLng> points) {
        PathSmoothTool pathSmoothTool = new PathSmoothTool();
        pathSmoothTool.setIntensity(4);        // 路径平滑强度
        points = pathSmoothTool.pathOptimize(points);           // 路径优化接口
        return points;
    }

    // 使用抽稀的路径绘制线条
    public void anotherDrawLine(List<LatLng> points) {

        // An empty list draws nothing and leaves lastPoint unchanged.
        if (points.size() > 0) {
            toDraw(anotherTrackSmoothHandle(points));
        }
    }

    private void toDraw(List<LatLng> points) {
        PolylineOptions polylineOptions = new PolylineOptions();
        // Points are recorded in the current segment even when the fragment is detached and
        // nothing is drawn.
        linePointList.addAll(points);
        if (getActivity() != null) {
            // Running segments are solid green and paused segments are dotted white, both 15 wide.
            if (current_play_or_pause) {
                polylineOptions.color(Color.parseColor(RUN_GREEN_COLOR)).width(15);
            } else {
                polylineOptions.color(Color.parseColor(RUN_WHITE_COLOR)).width(15);
                polylineOptions.setDottedLine(true);
            }

            int points_size = points.size();
            for (int i = 0; i < points_size; i++) {
                // Joins this segment to the previous one. With lastPoint A and points [B, C] the
                // polyline is A, B, C, and lastPoint then becomes C.
                if (i == 0 && lastPoint != null) {
                    polylineOptions.add(lastPoint);
                }
                polylineOptions.add(points.get(i));
            }
            aMap.addPolyline(polylineOptions);
            // A one-point segment is drawn from lastPoint but does not move it.
            if (points.size() > 1)
                lastPoint = points.get(points.size() - 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // The guard avoids a double registration when onResume runs again. Unregistering happens
        // only in onDestroy, so events still arrive while the fragment is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Stops the camera-follow loop, though only after its current 10 s sleep.
        isEnd = true;
        mHandler.removeCallbacks(heartRunnable);

        if (unbinder != null) unbinder.unbind();

        if (aMapLocationClient != null) {
            // Background location is stopped before the client is destroyed and dropped.
            aMapLocationClient.disableBackgroundLocation(true);
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }

        // This matches the registration in onResume.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateStatus(SportStatusBaseEvent event) {
        // Elapsed time comes from the event; this fragment does not count it.
        tvTime.setText(event.getTime());
    }

    /**
     * EventBus delivers every posted String to all three String subscribers here, and each one
     * checks its own prefix.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toShowPreviewDialog(String event) {
        if (event.startsWith("showExitDialog")) {
            toMapPreview();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toFinish(String event) {
        if (event.startsWith("run_finish")) {
            // Finishes the host activity without saving.
            getActivity().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(PauseEvent event) {
        // Also reached through SportStatusMapEvent-driven flows elsewhere, so dealPause and
        // dealContinue must be safe to run from events as well as clicks.
        boolean running = event.isRunning();
        if (running)
            dealContinue();
        else
            dealPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(String event) {
        if (event.startsWith("RunBaseCalorie_")) {
            // "RunBaseCalorie_12.5" shows "12.5"; only the second field is used.
            String[] eventArr = event.split("_");
            tvLaluli.setText(eventArr[1]);
        }
    }

    /**
     * Only four of the listed ids have cases; clicks on the others do nothing.
     */
    @OnClick({R.id.btn_start, R.id.btn_s, R.id.btn_location, R.id.tv_time, R.id.btn_aim, R.id.tv_continue, R.id.tv_end, R.id.tv_distance, R.id.tv_laluli})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_location:
                mActivity.setSelect(0);
                break;
            case R.id.btn_s:
                // 暂停，再次点击进行恢复
                TTSUtils.getInstance().speak("运动已暂停");
                dealPause();
                // Posted after dealPause, so the event carries the new false state; btn_start
                // below carries true.
                EventBus.getDefault().post(new SportStatusMapEvent(tvTime.getText().toString(), current_play_or_pause));

                break;
            case R.id.btn_start://点击恢复
                TTSUtils.getInstance().speak("运动已恢复");
                dealContinue();
                EventBus.getDefault().post(new SportStatusMapEvent(tvTime.getText().toString(), current_play_or_pause));
                break;
            case R.id.btn_aim:  //锁屏
                mAdminName = new ComponentName(getContext(), ManageReceiver.class);
                mDPM = (DevicePolicyManager) mActivity.getSystemService(Context.DEVICE_POLICY_SERVICE);
                // If admin rights are not active, the request screen is launched, and the
                // lockScreen call that follows locks only when rights are already active.
                if (!mDPM.isAdminActive(mAdminName)) {
                    showAdminManagement(mAdminName);
                }

                lockScreen();

                break;
            default:
                break;
        }
    }

    /**
     * Needs mDPM and mAdminName, which only the lock button sets.
     */
    public void lockScreen() {
        if (mDPM.isAdminActive(mAdminName)) {
            mDPM.lockNow();
        }
    }

    private void showAdminManagement(ComponentName mAdminName) {
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, mAdminName);
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "activity device");
        // Request code 1; the result is not handled here.
        startActivityForResult(intent, 1);
    }

    // 处理收到的事件的辅助函数
    private void dealPause() {
        // Switches the layout to its paused state and closes the current segment into allLines.
        // Later segments drawn white and dotted go into the new list.
        root.findViewById(R.id.layout3).setVisibility(View.GONE);
        root.findViewById(R.id.layout1).setVisibility(View.VISIBLE);
        root.findViewById(R.id.layout2).setVisibility(View.VISIBLE);

        current_play_or_pause = false;
        allLines.add(linePointList);
        linePointList = new ArrayList<>();
        // After 2 s the pace text is reset. The null check covers views cleared by unbinding in
        // the meantime.
        new Handler().postDelayed(() -> {
            if (tvDistance != null) tvDistance.setText("00′00″");
        }, 2000);
    }

    // 恢复前面的状态,开始绘制
    private void dealContinue() {
        // Closes the paused segment. Its length plus GRAB_DISTANCE is added to the paused total,
        // so a 40 m pause adds 50 m, which is later subtracted from realDistance.
        root.findViewById(R.id.layout1).setVisibility(View.GONE);
        root.findViewById(R.id.layout3).setVisibility(View.VISIBLE);
        root.findViewById(R.id.layout2).setVisibility(View.GONE);
        current_play_or_pause = true;
        // Because both pause and continue append, allLines alternates between running and paused
        // segments.
        allLines.add(linePointList);
        totalPauseDistances = totalPauseDistances + calculateDistance(linePointList, false) + GRAB_DISTANCE;
        linePointList = new ArrayList<>();
    }

    /**
     * A bottom dialog, full screen width, a quarter of the screen high, at 0.9 opacity, that a
     * touch outside cannot cancel.
     */
    private void showExitDialog() {
        final Dialog mDialog = new Dialog(getActivity(), R.style.my_dialog);
        LinearLayout item = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_to_exit, null);
        TextView tip = (TextView) item.findViewById(R.id.tv_tip);
        TextView tv_continue = (TextView) item.findViewById(R.id.tv_continue);
        TextView tv_end = (TextView) item.findViewById(R.id.tv_end);

        tv_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // Ending from here finishes the activity without saving anything.
        tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TTSUtils.getInstance().speak("运动结束");
                mDialog.dismiss();
                getActivity().finish();
            }
        });

        mDialog.setContentView(item);
        Window mDialogWindow = mDialog.getWindow();
        mDialogWindow.setGravity(Gravity.BOTTOM);
        mDialogWindow.setWindowAnimations(R.style.dialog_shopping_anim_style);
        WindowManager.LayoutParams lp = mDialogWindow.getAttributes();
        lp.width = getActivity().getResources().getDisplayMetrics().widthPixels;
        lp.height = getActivity().getResources().getDisplayMetrics().heightPixels / 4;
        lp.alpha = 0.9f;
        mDialogWindow.setAttributes(lp);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    private int heart;  // 最近收到的心率值

    /**
     * Writes each segment as "lat-lng," pairs followed by "~". Segments [(1,2)] and [(3,4)] become
     * "1.0-2.0,~3.0-4.0,~", stored under the track id through DatabaseManager's dao.
     */
    private void toSaveDb(long id) {
        StringBuffer sb = new StringBuffer();
        for (List<LatLng> lines : allLines) {
            for (LatLng ll : lines) {
                sb.append(ll.latitude + "-" + ll.longitude + ",");
            }
            sb.append("~");
        }
        String pointsStr = sb.toString();
        MapPoints mapPoints = new MapPoints(id, pointsStr);
        DatabaseManager.getInstance().getDao().insert(mapPoints);
    }

    /**
     * Created on the thread that constructs the fragment, normally the main thread; heartRunnable
     * and the camera-move posts run there.
     */
    Handler mHandler = new Handler();
    /**
     * Heart-rate samples taken every 5 s while running; toMapPreview serialises them.
     */
    private List<Integer> heartRates = new ArrayList<>();

    // 每隔5s记录一次最新的值
    Runnable heartRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips 0 (no reading received yet) and skips paused time, so 10 minutes of running
            // yield at most 120 samples.
            if (heart != 0 && current_play_or_pause) {
                heartRates.add(heart);
            }
            // Reposts itself every 5 s until onDestroy removes it.
            mHandler.postDelayed(this, 1000 * 5);
        }
    };

}
