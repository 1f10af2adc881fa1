/*
 * Records a location track. After start, each location fix recentres the map and is tested for
 * accuracy and speed. Each time the distance covered grows by a set number of metres, the newest
 * point is kept, the accurate points since the last mark are smoothed and drawn as a polyline, and
 * one text line with position, speed and the latest sensor readings is queued. Sensor callbacks
 * only cache the newest gyroscope, magnetic, accelerometer and gravity values for those lines. The
 * update and end buttons act only after start; ending stops location and writes the queued lines
 * to a timestamped file in a public storage folder, clearing the session only when the write
 * succeeded.
 */
package com.example.why.leadingperson.test;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.sport.running_fragment.LocationUtil;
import com.example.why.leadingperson.activity.sport.running_fragment.PathSmoothTool;
import com.example.why.leadingperson.activity.sport.running_fragment.receiver.NotificationClickReceiver;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements SensorEventListener {

    /**
     * 权限请求
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;
    /**
     * Used both for the time at the front of each record line and inside the saved file name.
     */
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Visible name of the notification channel that buildNotification creates on Android O and
     * later.
     */
    private static final CharSequence NOTIFICATION_CHANNEL_NAME = "demoNotification";

    /**
     * Map view whose lifecycle calls are forwarded from onCreate, onResume, onPause,
     * onSaveInstanceState and onDestroy.
     */
    private MapView mapView;
    /**
     * 高德地图实体类
     */
    AMap aMap;
    /**
     * 用于描绘轨迹的点
     */
    private final List<LatLng> drawPoints = new ArrayList<>();
    /**
     * 持续移动的点
     */
    private final List<LatLng> distancePoints = new ArrayList<>();
    /**
     * 划分记录的点集合
     */
    private final List<LatLng> finalDistancePoints = new ArrayList<>();
    /**
     * 轨迹集合
     */
    private List<LatLng> linePointList = new ArrayList<>();

    /**
     * Distance in metres along distancePoints at the last recorded point; checkPoint measures new
     * progress from here, and clearInfo resets it to 0.
     */
    private double tempDistance = 0;
    /**
     * Running location client; it is null before the first start and after toEndLocate, and
     * toLocate checks it so that two clients never run at once.
     */
    private AMapLocationClient aMapLocationClient;

    //记录文件目录
    private String dirPath;

    /**
     * Result of the last save: saveInfo sets it to false, and toWriteDatas sets it to true only
     * after every line is written and all streams are closed.
     */
    private boolean isSaved = false;

    /**
     * Stops buildNotification from creating the notification channel a second time on later calls.
     */
    private boolean isCreateChannel = false;

    private NotificationManager notificationManager;

    /**
     * 定位，获取行走数据
     */
    private LocationUtil locationUtil;

    /**
     * True from a successful start until the end button; the update and end buttons act only while
     * it is set, so toEndLocate always finds a client.
     */
    private boolean isStart = false;

    /**
     * 总距离
     */
    private TextView tvTotalDistance;
    /**
     * 速度
     */
    private TextView tvSpeed;

    /**
     * These three show the magnetic, gyroscope and accelerometer readings taken at the last
     * recorded point, in that order.
     */
    private TextView tvClj;
    private TextView tvTly;
    private TextView tvJsdj;
    /**
     * Latest sensor values, written by onSensorChanged and read by checkPoint; each group holds
     * the x, y and z of the last event of one sensor.
     */
    private float magX;
    private float magY;
    private float magZ;
    private float accX;
    private float accY;
    private float axxZ;
    private float rotateX;
    private float rotateY;
    private float rotateZ;
    private float gX;
    private float gY;
    private float gZ;

    SensorManager mSensorManager;

    /**
     * Threshold in metres of added distance before a point is recorded; it is public and static,
     * set by the start and update-distance buttons and read on every fix. At 0 or below, every fix
     * is recorded, because the summed distance never decreases.
     */
    public static long GRAB_DISTANCE = 11;
    /**
     * Largest accepted accuracy value; fixes above it are neither drawn nor used for the start
     * marker, but they can still count toward distance.
     */
    private final int ACCURACY = 20;

    /**
     * Update interval passed to LocationUtil.startLocate; the update-time button changes it and
     * restarts location so that it takes effect.
     */
    private long interval = 0;

    /**
     * 是否是第一次要描点
     */
    private boolean isFirstDraw = true;

    /**
     * 最小速度
     */
    private float MINIMUS_SPEED = 0.0f;
    /**
     * Options of the green start marker placed at the first accurate, moving fix of a session.
     */
    private MarkerOptions startOption;
    /**
     * End of the last drawn polyline; toDraw starts the next segment here so the segments join,
     * and the start marker sets it to the start point.
     */
    private LatLng lastPoint = null;

    /**
     * Record lines waiting to be saved, one per recorded point; toWriteDatas writes them and
     * clearInfo empties them after a successful save.
     */
    List<String> contents = new ArrayList<>();
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_main);
        mapView = findViewById(R.id.mapview);
        initView();
        // initMap needs mapView found first, because it calls mapView.onCreate and getMap on it.
        initMap(savedInstanceState);
        initSensor();
    }

    /**
     * Binds the views and wires four buttons: start reads both inputs and starts location, the two
     * update buttons change one setting during a session, and end stops location and saves.
     */
    private void initView() {
        tvTotalDistance = findViewById(R.id.tv_total_distance);
        tvSpeed = findViewById(R.id.tv_speed);

        AppCompatEditText etUpdateDistance = findViewById(R.id.et_update_distance);
        AppCompatEditText etUpdateTime = findViewById(R.id.et_update_time);
        TextView tvUpdateDsBtn = findViewById(R.id.tv_update_distance_btn);
        TextView tvUpdateTmBtn = findViewById(R.id.tv_update_time_btn);

         tvClj = findViewById(R.id.tv_clj);
         tvTly = findViewById(R.id.tv_tly);
         tvJsdj = findViewById(R.id.tv_jsdj);

        TextView tvStart = findViewById(R.id.tv_start);
        TextView tvEnd = findViewById(R.id.tv_end);
        tvUpdateDsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new distance affects only later fixes; the distance already covered and the
                // last mark are kept.
                if (isStart){
                    String strDistance = etUpdateDistance.getText().toString();
                    if (!strDistance.isEmpty()){
                        try {
                            // Input that is not a whole number leaves the previous threshold
                            // unchanged.
                            GRAB_DISTANCE = Long.parseLong(strDistance);
                        } catch (NumberFormatException e) {
                            Toast.makeText(MainActivity.this,
                                    "距离必须为整数", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(MainActivity.this,
                                "已设置距离:" + GRAB_DISTANCE, Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(MainActivity.this,
                                "更新距离不能为空", Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    Toast.makeText(MainActivity.this,
                            "请先点击开始", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
        tvUpdateTmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isStart){
                    String strTime = etUpdateTime.getText().toString();
                    if (!strTime.isEmpty()){
                        try {
                            // If parsing fails, the previous interval is kept and location is not
                            // restarted.
                            interval = Long.parseLong(strTime);
                        } catch (NumberFormatException e) {
                            Toast.makeText(MainActivity.this,
                                    "时间必须为整数", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Restarts the location client so the new interval is used; toLocate stops
                        // the current client first.
                        toLocate();
                        Toast.makeText(MainActivity.this,
                                "已设置时间:" + interval, Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(MainActivity.this,
                                "更新时间不能为空", Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    Toast.makeText(MainActivity.this,
                            "请先点击开始", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strDistance = etUpdateDistance.getText().toString();
                String strTime = etUpdateTime.getText().toString();
                // Both fields must be filled before anything is parsed; pressing start again while
                // running only shows a warning.
                if (!strDistance.isEmpty() && !strTime.isEmpty()){
                    if (!isStart){
                        try {
                            // interval is assigned before GRAB_DISTANCE is parsed, so a bad
                            // distance still leaves the new interval stored, although location is
                            // not started.
                            interval = Long.parseLong(strTime);
                            GRAB_DISTANCE = Long.parseLong(strDistance);
                        } catch (NumberFormatException e) {
                            Toast.makeText(MainActivity.this,
                                    "距离和时间必须为整数", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        toLocate();
                        Toast.makeText(MainActivity.this,
                                "计步开始", Toast.LENGTH_SHORT).show();
                        // Set only after toLocate returns, so the other buttons never see a
                        // running session without a client.
                        isStart = true;
                    } else {
                        Toast.makeText(MainActivity.this,
                                "正在计步，请先点击结束", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MainActivity.this,
                            "请输入距离和时间", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isStart){
                    // Location is stopped whether or not anything gets saved.
                    toEndLocate();
                    isStart = false;
                    // finalDistancePoints and contents grow together in checkPoint, so an empty
                    // list means there are no lines to write; in that case nothing is cleared, and
                    // the next start carries on with the old points.
                    if (finalDistancePoints.size() == 0){
                        Toast.makeText(MainActivity.this, "没有数据", Toast.LENGTH_SHORT).show();
                    } else {
                        saveInfo();
                        // On failure the session data is kept, so a later start and end writes it
                        // again together with any new lines.
                        if (isSaved) {
                            clearInfo();
                            Toast.makeText(MainActivity.this, "已存储至" +
                                    dirPath + "目录下", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MainActivity.this, "存储失败",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(MainActivity.this,
                            "请先点击开始", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 把日志记录保存至文件
     */
    private void saveInfo() {
        // Reset first, so a write that fails or is skipped is reported as a failure.
        isSaved = false;
        // Fixed subfolder of public external storage; dirPath is also shown in the success
        // message.
        dirPath = Environment.getExternalStoragePublicDirectory("android_leading_demo_logs").
                getAbsolutePath();
        File dir = new File(dirPath);
        // The name is "/record_" plus the current time in TIME_PATTERN plus ".txt", and
        // toWriteDatas appends it directly to dirPath.
        @SuppressLint("SimpleDateFormat")
        String timeStamp = "/record_" +
                new SimpleDateFormat(TIME_PATTERN, Locale.US).format(new Date()) +
                ".txt";
        // The result of mkdirs is not checked; a folder that could not be made fails the canWrite
        // test below.
        if (!dir.exists()){
            dir.mkdirs();
        }
        // If the folder cannot be written, nothing is saved and the caller reports the failure.
        if (dir.canWrite()){//判断目录是否可写
            toWriteDatas(timeStamp, contents);
        }
    }

    /**
     *
     * @param fileName 文件名，格式：/FileName.txt
     * @param datas 文件内容
     */
    private void toWriteDatas(String fileName, List<String> datas){
        // fileName must begin with a separator, because it is joined to dirPath without one.
        File file = new File(dirPath + fileName);
        FileOutputStream fos;
        OutputStreamWriter o;
        BufferedWriter bw;
        try {
            //生成记录文件
            file.createNewFile();
            // createNewFile returns false when the file already exists, but writing still goes
            // ahead and replaces the old content, since append is false.
            if (file.exists() && file.canWrite()){
                fos = new FileOutputStream(file, false);
                o = new OutputStreamWriter(fos, "UTF-8");
                bw = new BufferedWriter(o);
                // Each entry becomes one UTF-8 line ending in CR LF; an empty list gives an empty
                // file and still counts as saved.
                for (int i = 0; i < datas.size(); i++){
                    bw.write(datas.get(i) + "\r\n");
                }
                bw.close();
                o.close();
                fos.close();
                // Reached only when every write and close succeeded; any IOException skips it and
                // leaves isSaved false.
                isSaved = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取储存路径
     */
    @SuppressLint("ObsoleteSdkInt")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void testDir() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){
            File[] files = getExternalFilesDirs("mounted");
            for (File file:files){
                Log.d("dirTest", file.getAbsolutePath());
            }
        }
        Log.d("dirTest", "=====================internal storage======================");
        Log.d("dirTest", Environment.getDataDirectory().toString());
        Log.d("dirTest", getFilesDir().getAbsolutePath());
        Log.d("dirTest", getCacheDir().getAbsolutePath());
        Log.d("dirTest", getCacheDir().getPath());
        Log.d("dirTest", getDir("myFile", Context.MODE_PRIVATE).getAbsolutePath());
        Log.d("dirTest", "===========================================================");
        Log.d("dirTest", "=====================external storage======================");
        Log.d("dirTest", Environment.getExternalStorageDirectory().getAbsolutePath());
        Log.d("dirTest", Environment.getExternalStoragePublicDirectory("android_test")
                .getAbsolutePath());
        Log.d("dirTest", getExternalFilesDir("test").getAbsolutePath());
        Log.d("dirTest", getExternalCacheDir().getAbsolutePath());
        Log.d("dirTest", "===========================================================");
        Log.d("dirTest", Environment.getDownloadCacheDirectory().toString());
        Log.d("dirTest", Environment.getRootDirectory().toString());
    }

    /**
     * 初始化高德地图
     * @param savedInstanceState savedInstanceState
     */
    private void initMap(@Nullable Bundle savedInstanceState) {
        // 在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);
        // The map object is taken once, after mapView.onCreate has run.
        if (aMap == null){
            aMap = mapView.getMap();
        }
        //设置缩放比
        aMap.getUiSettings().setScaleControlsEnabled(true);
        // Starts at zoom level 16; the location callback later changes only the centre, so this
        // zoom stays until the user changes it.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        //缩放条不可见
        aMap.getUiSettings().setZoomControlsEnabled(false);
        initLocation();
    }

    /**
     * 初始化高德定位
     */
    private void initLocation() {
        // A single LocationUtil is used; toLocate starts each new client from it with the current
        // interval.
        locationUtil = new LocationUtil();
        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String timeStamp, double geoLat, double geoLng, AMapLocation aMapLocation) {
                // Every fix recentres the map, whether or not it is drawn, before checkPoint tests
                // it; the timestamp and coordinates passed as separate arguments are not used.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(
                        new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                checkPoint(aMapLocation);
            }
        });
        //注册权限.
        rPers();
    }

    /**
     * 注册权限
     */
    private void rPers() {
        String[] permissions = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Asks for both permissions together when either one is missing; the answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED){
            //以下部分是关于权限的内容
            ActivityCompat.requestPermissions(this, permissions,
                    MY_PERMISSIONS_REQUEST);
        }
    }

    /**
     * 定位方法
     */
    private void toLocate(){

        // Stops any running client first, so repeated calls from the start and update-time buttons
        // never leave two clients delivering fixes.
        if (aMapLocationClient != null){
            toEndLocate();
        }
        aMapLocationClient = this.locationUtil.startLocate(this, interval);
        // Turns on background location for the new client, with the notification from
        // buildNotification.
        aMapLocationClient.enableBackgroundLocation(2019, buildNotification());
    }

    /**
     * 终止定位服务
     */
    private void toEndLocate(){
        // Expects a running client; callers check isStart first, and setting the field to null
        // tells toLocate and onDestroy that location has stopped.
        aMapLocationClient.disableBackgroundLocation(true);
        aMapLocationClient.onDestroy();
        aMapLocationClient = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads two results in the order rPers requested them (coarse location, then storage); the
        // request code is not checked, and a refusal only shows a hint.
        if (grantResults.length > 0 && (grantResults[0] != PackageManager.PERMISSION_GRANTED ||
                grantResults[1] != PackageManager.PERMISSION_GRANTED)) {//用户不同意，向用户展示该权限作用
            Toast.makeText(this, "请同意相关权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers leaving without ever pressing start, or after the end button has
        // already stopped the client.
        if (aMapLocationClient != null) {
            aMapLocationClient.disableBackgroundLocation(true);
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }
        // 在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mapView.onResume();
        // Registers the sensor listener again, since onPause removed it.
        initSensor();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mapView.onPause();
        // The sensor listener is removed here and registered again in onResume.
        mSensorManager.unregisterListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // 在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    private void clearMarker(String tag) {
        final List<Marker> markerList = aMap.getMapScreenMarkers();
        for (int i = 0; i<markerList.size();i++){
            final Marker marker = markerList.get(i);
            final Object object = marker.getObject();
            if (object.equals(tag)){
                marker.remove();
            }
        }
    }

    /**
     * 根据传入的经纬度添加对应Marker.
     * @param latLng 经纬度
     */
    private void addIconMarker(LatLng latLng) {
        clearMarker("iconMarker");
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(120f));
        //这里添加了一个自定义的值，设置marker的类型
        aMap.addMarker(markerOptions).setObject("iconMarker");
    }

    /**
     * 筛选有用的点
     * @param aMapLocation 回调点
     */
    private void checkPoint(AMapLocation aMapLocation) {
        count++;
        // Each fix is judged by two tests: accuracy at most ACCURACY, and speed different from
        // MINIMUS_SPEED (0). Accurate moving fixes are drawn, any moving fix counts toward
        // distance, and a record is made once the distance has grown by GRAB_DISTANCE since the
        // last record.
        LatLng temp = new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude());
        float speed = aMapLocation.getSpeed();
        float accuracy = aMapLocation.getAccuracy();
        double altitude = aMapLocation.getAltitude();
        //变色打点
        if (isFirstDraw && accuracy <= ACCURACY && speed != MINIMUS_SPEED){
            startOption = new MarkerOptions();
            startOption.position(temp);
            lastPoint = temp;
            startOption.icon(BitmapDescriptorFactory.defaultMarker(120f));
            aMap.addMarker(startOption).setObject("startMarker");
            isFirstDraw = false;
        }

        //满足精度才会记录轨迹，drawPoints点集合清空 这个点集合用于描绘轨迹
        if (accuracy <= ACCURACY && speed != MINIMUS_SPEED){
            drawPoints.add(temp);
        }

        //存放速度不为最小速度的点，distancePoints在此处并不清空
        if (speed != MINIMUS_SPEED)
            distancePoints.add(temp);
        // Distance is summed again over the whole distancePoints list on each fix, so it never
        // falls within a session. For example, with tempDistance 24.0 and GRAB_DISTANCE 11, a new
        // total of 35.2 passes because 11.2 >= 11.
        double distance = calculateDistance(distancePoints);


        //最新的距离减去起算点的距离超过一定量时就会加到finalDistancePoints，
        //finalDistancePoints作为总路程的计算点集合。
        if (distance - tempDistance >= GRAB_DISTANCE){
            // A short toast appears at every recorded point.
            Toast.makeText(this, "draw", Toast.LENGTH_SHORT).show();
            //添加当前起始点，
            finalDistancePoints.add(temp);
            // Draws and then clears the accurate points gathered since the last record; if none
            // passed the accuracy test, nothing is drawn and the next segment still starts from
            // lastPoint.
            anotherDrawLine(drawPoints);
            drawPoints.clear();
            // Takes the current total rather than the old mark plus GRAB_DISTANCE, so overshoot is
            // not carried forward: after 24.0 plus 11.2, the next mark is measured from 35.2.
            tempDistance = distance;
            // The total is the distance already reached along distancePoints, so the shown total
            // in kilometres becomes, for example, 33 / 1000 = 0.03 after rounding.
            double doubleDistance = getDouble(tempDistance/1000);
            tvTotalDistance.setText("" + doubleDistance);
            // Speed is shown exactly as the fix reports it, without rounding.
            tvSpeed.setText(""+speed);
            tvClj.setText("x:" + magX+",y:"+magY+",z:"+magZ);
            tvTly.setText("x:" + rotateX+",y:"+rotateY+",z:"+rotateZ);
            tvJsdj.setText("x:" + accX+",y:"+accY+",z:"+axxZ);
            // Comma-separated fields: time, altitude, accuracy, speed, longitude, latitude, then
            // the x, y and z of the latest accelerometer, gyroscope, magnetic and gravity events.
            @SuppressLint("SimpleDateFormat")
            String strInfo =
                    new SimpleDateFormat(TIME_PATTERN, Locale.US).format(new Date())
                            + "," + altitude + "," +accuracy+","+
                            speed+","+ aMapLocation.getLongitude()+","+
                            aMapLocation.getLatitude()+",x:" + accX+",y:"+
                            accY+",z:"+axxZ + ",x:" + rotateX+",y:"+rotateY+
                            ",z:"+rotateZ + ",x:" + magX+",y:"+magY+",z:"+
                            magZ + ",x:" + gX+",y:"+gY+",z:"+gZ;
            contents.add(strInfo);
        }
    }

    /**
     * 清空需要操作的信息
     */
    private void clearInfo() {
        // Called only after a successful save; lastPoint is left as it is but is replaced when the
        // next start marker is placed, and lines and markers already drawn stay on the map.
        drawPoints.clear();
        distancePoints.clear();
        tempDistance = 0;
        finalDistancePoints.clear();
        contents.clear();
        isFirstDraw = true;
    }

    /**
     * 保留小数，四舍五入
     * @param value 保留值
     * @return 结果
     */
    private double getDouble(double value){
        // new BigDecimal(double) keeps the exact binary value, which is then rounded to two places
        // half up; for example, 0.0456 gives 0.05 and 1.2345 gives 1.23.
        BigDecimal bigDecimal = new BigDecimal(value);
        double value2 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
        return  value2;
    }
    public void anotherDrawLine(List<LatLng> points) {
        int pointNumber = points.size();
        // An empty list is skipped, so no empty polyline is added and lastPoint stays the same.
        if (pointNumber > 0) {
            List<LatLng> traceList = anotherTrackSmoothHandle(points);
            toDraw(traceList);
        }
    }

    /**
     * 画线方法
     * @param points 画线的点集合
     */
    private void toDraw(List<LatLng> points) {
        PolylineOptions polylineOptions = new PolylineOptions();
        // Keeps a running copy of every point drawn, across all segments.
        linePointList.addAll(points);
        polylineOptions.color(getResources().getColor(android.R.color.holo_blue_dark)).width(15);
        int pointNumber = points.size();
        for (int i = 0; i < pointNumber; i++) {
            // lastPoint goes in before the first point so the new segment joins the old one: with
            // lastPoint A and points B, C, the line is A, B, C.
            if (i == 0 && lastPoint != null){ //第一个点并且lastPoint不是空的
                polylineOptions.add(lastPoint);
            }
            polylineOptions.add(points.get(i));
        }
        aMap.addPolyline(polylineOptions);
        // A segment of one point leaves lastPoint unchanged, so the next segment also starts from
        // the older end.
        if (points.size() > 1) {
            lastPoint = points.get(points.size() - 1);
        }
    }

    /**
     * 另一种平滑处理
     * @param originList 所有点集合
     * @return 结果集合
     */
    private List<LatLng> anotherTrackSmoothHandle(List<LatLng> originList) {
        PathSmoothTool pathSmoothTool = new PathSmoothTool();
        //该参数越大，处理得到的轨迹越平滑，但是相应耗时也越长，可以根据项目实际需求调节
        pathSmoothTool.setIntensity(4);
        // Only this segment's points are smoothed; toDraw adds the joining lastPoint after
        // smoothing.
        return pathSmoothTool.pathOptimize(originList);
    }

    /**
     * 计算距离
     * @param pointList 计算的点集合
     * @return 从开始点到结束点的距离
     */
    private double calculateDistance(List<LatLng> pointList) {
        double distance = 0;
        // Fewer than two points give 0; otherwise the gaps between consecutive points are added up
        // in metres.
        if (pointList.size() < 2) return 0;
        for (int i = 0; i < pointList.size() - 1; i++) {
            float curDistance = AMapUtils.calculateLineDistance(
                    pointList.get(i), pointList.get(i + 1));
            //防止距离突然变大，大于30米直接不算
            if (curDistance > 30)
                continue;
            // Example: gaps of 5, 40 and 8 metres add up to 13, because the 40 is dropped whole
            // rather than capped at 30.
            distance += curDistance;
        }
        return distance;
    }


    /**
     * 搞一个通知
     * @return notification
     */
    public Notification buildNotification() {
        Notification.Builder builder = null;
        Notification notification = null;
        // From Android O a notification needs a channel; the package name serves as the channel
        // id, and the channel is created once per activity instance.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android O上对Notification进行了修改，如果想要兼容Android O上接收service的常驻通知，需要设置NotificationChannel
            if (null == notificationManager){
                notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            String channelId = getPackageName();
            if(!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);//是否开启指示灯
                notificationChannel.setLightColor(Color.BLUE); //指示灯颜色
                notificationChannel.setShowBadge(true); //是否在桌面icon右上角展示小圆点
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        builder.setSmallIcon(R.drawable.shibainu)
                .setContentTitle("demo")
                .setContentText("demo")
                .setWhen(System.currentTimeMillis());

        // Tapping the notification sends a broadcast to NotificationClickReceiver instead of
        // opening an activity.
        Intent nfIntent = new Intent(this, NotificationClickReceiver.class);

        builder.setContentIntent(PendingIntent.getBroadcast(this, 0, nfIntent, 0));
        // builder.build() exists from Jelly Bean on; older versions use getNotification.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        return notification;
    }

    private void initSensor() {
        // Registers this activity for gyroscope, magnetic field, accelerometer and gravity events
        // at the normal rate; onPause removes all four with one call.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensorManager.registerListener(this,mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                SensorManager.SENSOR_DELAY_NORMAL);
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_NORMAL);

        mSensorManager.registerListener(this,mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
        mSensorManager.registerListener(this,mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * 传感器数据回调：陀螺仪、磁场、加速度、重力
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only the newest event per sensor is kept, and checkPoint reads whatever values are
        // current when a point is recorded, so a reading can be older than the fix.
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE){
            // Gyroscope rates are converted from radians to degrees; the other sensors are stored
            // unchanged.
            rotateX = (float) Math.toDegrees(event.values[0]);
            rotateY = (float) Math.toDegrees(event.values[1]);
            rotateZ = (float) Math.toDegrees(event.values[2]);
        } else if(event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD){
            magX = event.values[0];
            magY = event.values[1];
            magZ = event.values[2];
        } else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER){
            accX = event.values[0];
            accY = event.values[1];
            axxZ = event.values[2];
        } else if (event.sensor.getType() == Sensor.TYPE_GRAVITY){
            gX = event.values[0];
            gY = event.values[1];
            gZ = event.values[2];
        }
    }

    /**
     * Accuracy changes are ignored; readings are stored as they arrive.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
