/*
 * Shows the result of a workout: the route as colored polylines with start and end markers on an
 * AMap map, summary figures, and a heart-rate line chart, and lets the user share a screenshot.
 * The "isFromRunCenter" intent extra chooses where the data comes from. When it is false, the
 * activity has just been opened from the running screen. It reads the stored track from the local
 * database by trackId, splits it into segments, and joins neighbouring segments. It then flattens
 * them into two strings, the coordinate string sbPoints and the segment index string indexes,
 * uploads them, and draws. When it is true, both strings arrive inside a JSON record extra and are
 * drawn directly. In both cases, drawing parses sbPoints and indexes into the parallel lists
 * netLines and colors. Every parsed point also goes into arrayList, which sets the camera bounds
 * for display and for the share screenshot.
 */
package com.example.why.leadingperson.activity.sport;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.SportActivity;
import com.example.why.leadingperson.activity.bean.sport.SportInfoBean;
import com.example.why.leadingperson.activity.sport.database.DatabaseManager;
import com.example.why.leadingperson.activity.sport.running_fragment.RunningBaseFragment;
import com.example.why.leadingperson.activity.sport.running_fragment.RunningMapFragment;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.MapPoints;
import com.example.why.leadingperson.utils.ShareUtils;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.TimeUtils;
import com.example.why.leadingperson.utils.ToastUtils;
import com.example.why.leadingperson.view.CircleImageView;
import com.example.why.leadingperson.view.MyMarkerView;
import com.example.why.leadingperson.view.PullUpDragLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myokhttp.util.LogUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wuhenzhizao.titlebar.utils.ScreenUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MapPreviewActivity extends BaseActivity {
    private static final String TAG = "MapPreviewActivity";
    @BindView(R.id.tv_title) TextView tvTitle = null;
    @BindView(R.id.mapview) MapView mapView = null;
    @BindView(R.id.tool_bar) FrameLayout flToolBar = null;
    @BindView(R.id.tv_distance) TextView tvDistance = null;
    @BindView(R.id.tv_time) TextView tvTime = null;
    @BindView(R.id.tv_speed) TextView tvSpeed = null;
    @BindView(R.id.tv_show_time) TextView tvShowTime = null;
    @BindView(R.id.tv_calorie) TextView tvCalorie = null;
    @BindView(R.id.tv_steps) TextView tvSteps = null;
    @BindView(R.id.tv_ave_steps) TextView tvAveSteps = null;
    @BindView(R.id.tv_ave_stride) TextView tvAveStride = null;
    @BindView(R.id.iv_logo) ImageView ivLogo = null;
    @BindView(R.id.tv_nickname) TextView tvNickName = null;
    @BindView(R.id.iv_icon) CircleImageView ivIcon = null;
    @BindView(R.id.pull_up_drag_layout) PullUpDragLayout pullUpDragLayout = null;
    /**
     * Read from the intent in onCreate. True means the figures and track come from a serialized
     * record. False means they come from the running fragment and the local database.
     */
    private boolean isFromRunCenter = false; // 是否从运动记录跳转
    @BindView(R.id.fl_content) FrameLayout flContent = null;


    /**
     * Filled by getAllLines and again by getNetLines on the live path, so a point can be added
     * twice; a repeated point does not change the bounds built from this list.
     */
    private List<LatLng> arrayList = new ArrayList<>(); // 存放所有点坐标 暂时用于绘制地图范围
    private AMap aMap = null;

    /**
     * One inner list per stored segment, in stored order, including empty ones. Only the live path
     * fills it.
     */
    private List<List<LatLng>> allLines = new ArrayList<>();
    private String distance = null;
    /**
     * Running offset of each segment's first point in the flattened sbPoints. It is a field that
     * is never reset, so uploadDatas expects to run once per activity.
     */
    int currentPointSize = 0;
    /**
     * Segments alternate between these two colors by their position in allLines: even positions
     * are green and odd ones are white.
     */
    private final static String RUN_GREEN_COLOR = "#66CC00";
    private final static String RUN_WHITE_COLOR = "#FFFFFF";

    /**
     * Only set on the live path. It supplies the elapsed time, calories, steps, cadence and stride
     * shown by setData.
     */
    private RunningBaseFragment  mRunBaseFragment;

    private PopupWindow popupWindow;
    private ProgressDialog progressDialog;

    /**
     * Back closes the screen. Share shows a non-cancelable progress dialog and fits the camera to
     * every route point with 100 px padding on each side. It then waits, and the screenshot
     * callback hides the dialog.
     */
    @OnClick({R.id.img_back,R.id.img_share})
    void myClick(View v){
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_share:
                showProgressDialog("提示", "请稍等...");
                LatLngBounds.Builder builder = LatLngBounds.builder();
                for (LatLng point : arrayList) {
                    builder.include(point);
                }
                LatLngBounds bounds = builder.build();
                aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 100, 100, 100,
                        100));
                Handler handler = new Handler();
                // Waits 2 s so that the camera animation can finish before the screenshot is
                // requested. The screenshot callback opens the share window once temBitmap is
                // filled, and then moves the camera back to the same framing used by toDrawLine.
                handler.postDelayed(()-> {

                    captureScreen();
                },2000);


                break;
        }
    }


    /**
     * The "sportRefresh" string is posted on the default EventBus after the normal back handling,
     * so listeners reload when this screen is left.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post("sportRefresh");
    }

    /**
     * 选择框，显示正在加载
     */
    public void showProgressDialog(String title, String msg) {
        // The first call creates the dialog as indeterminate and not cancelable. Later calls
        // change the title and message only while it is showing. If it was dismissed before, it
        // reappears with its previous text.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, title, msg, true,
                    false);
        } else if (progressDialog.isShowing()) {
            progressDialog.setTitle(title);
            progressDialog.setMessage(msg);
        }
        progressDialog.show();
    }

    /**
     * 选择框，隐藏正在加载
     */
    public void hideProgressDialog() {

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    //将第二张图片绘制到第一张图片的底部居中位置
    public Bitmap mergeBitmap(Bitmap firstBitmap, Bitmap secondBitmap) {

        // Returns a new ARGB_8888 bitmap the size of firstBitmap. A null firstBitmap gives null,
        // and secondBitmap must not be null.
        if (firstBitmap == null) {
            return null;
        }

        int w = firstBitmap.getWidth();
        int h = firstBitmap.getHeight();
        int ww = secondBitmap.getWidth();
        int wh = secondBitmap.getHeight();

        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(newBitmap);

        canvas.drawBitmap(firstBitmap, 0, 0, null);

        // Centers the overlay horizontally and puts its bottom edge 6 dp above the bottom. For
        // example, w=1080 and ww=200 give x=440.
        canvas.drawBitmap(secondBitmap, (w - ww) / 2, h - wh - ScreenUtils.dp2Px(this, 6), null);

        return newBitmap;
    }

    /**
     * 将两张图片上下拼接，第二张按第一张的宽度缩放
     */
    public static Bitmap newBitmap(Bitmap map1, Bitmap map2) {
        // The result is map1 stacked above map2 and always as wide as map1. If map2 has a
        // different width, its height is scaled to keep the aspect ratio. For example, map2 at
        // 800x400 under a 1080-wide map1 becomes 1080x540, and the result is map1's height plus
        // 540 tall.
        int width1 = map1.getWidth();
        Bitmap map;
        if (map2.getWidth() != width1) {
            // Integer arithmetic: multiplies before dividing, then truncates any fraction of a
            // pixel.
            int height1 = map2.getHeight() * width1 / map2.getWidth();
            map = Bitmap.createBitmap(width1, map1.getHeight() + height1, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(map);
            map2 = resizeBitmap(map2, width1, height1);
            canvas.drawBitmap(map1, 0, 0, null);
            canvas.drawBitmap(map2, 0, map1.getHeight(), null);
        } else {
            map = Bitmap
                    .createBitmap(width1, map1.getHeight() + map2.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(map);
            canvas.drawBitmap(map1, 0, 0, null);
            canvas.drawBitmap(map2, 0, map1.getHeight(), null);
        }
        return map;
    }

    /**
     * 对图片按照指定的大小进行缩放
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The scale factors are computed in float so that they are not truncated. For example,
        // 800x400 to 1080x540 gives 1.35 on both axes. Passing true to createBitmap filters the
        // scaled pixels.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
    /**
     * The latest composed share image. Every share target method reads it. It is filled only in
     * the screenshot callback, which opens the share window afterwards.
     */
    Bitmap temBitmap;

    /**
     * 截取地图，并与下方的内容区域拼接成分享图片
     */
    private void captureScreen() {
        // The screenshot arrives asynchronously. Only the single-argument callback is handled. It
        // appends the drawing cache of the content area below the map to produce the shared image,
        // then opens the share window and restores the camera framing used by toDrawLine.
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap1) {

                // Caching is enabled and built explicitly so that getDrawingCache returns a bitmap
                // of the content panel. newBitmap then draws it into a new bitmap under the map
                // shot.
                flContent.setDrawingCacheEnabled(true);
                flContent.buildDrawingCache();
                temBitmap = flContent.getDrawingCache();
                temBitmap = newBitmap(bitmap1, temBitmap);
                hideProgressDialog();
                showShareWindow();
                // The bounds are rebuilt from arrayList and use the same paddings as toDrawLine:
                // left 100, right 100, top 150, bottom 1000.
                LatLngBounds.Builder builder = LatLngBounds.builder();
                for (LatLng point : arrayList) {
                    builder.include(point);
                }
                aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), 100,
                        100, 150, 1000));
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {

            }

        });

    }

    /**
     * Each share option first dismisses the popup, which restores full window alpha through the
     * dismiss listener, and then shares temBitmap. Cancel only dismisses.
     */
    private void showShareWindow() {

        View view = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        LinearLayout ll_sina = view.findViewById(R.id.ll_sina);
        ll_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                sina();
            }
        });
        LinearLayout ll_wei_pengyou = view.findViewById(R.id.ll_wei_pengyou);
        ll_wei_pengyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                weixinCircle();
            }
        });
        LinearLayout ll_weixin = view.findViewById(R.id.ll_weixin);
        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                weiXin();
            }
        });
        LinearLayout ll_qq = view.findViewById(R.id.ll_qq);
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                qq();
            }
        });
        LinearLayout ll_qzone = view.findViewById(R.id.ll_qzone);
        ll_qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                qzone();
            }
        });
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Full width and content height. Outside touches and focus let a tap outside or Back close
        // it. With clipping disabled, the popup may reach the screen edge.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // The popup is shown at the bottom of the window that holds mapView, and the window is
        // then dimmed to 0.3. onDismiss sets it back to 1.
        popupWindow.showAtLocation(mapView, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.3f);
    }

    /**
     * Each of these five methods sends the same temBitmap to one SHARE_MEDIA target and differs
     * only in that constant.
     */
    public void sina() {

        ShareUtils.shareImg(this, temBitmap, SHARE_MEDIA.SINA);
    }

    public void weixinCircle() {
        ShareUtils.shareImg(this, temBitmap, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public void weiXin() {
        ShareUtils.shareImg(this, temBitmap, SHARE_MEDIA.WEIXIN);
    }

    public void qq() {
        ShareUtils.shareImg(this, temBitmap, SHARE_MEDIA.QQ);
    }

    public void qzone() {
        ShareUtils.shareImg(this, temBitmap, SHARE_MEDIA.QZONE);
    }

    /**
     * Sets the alpha of the whole activity window. FLAG_DIM_BEHIND is added on every call and is
     * never cleared here.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;//0.0-1.0
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Passes results on to UMShareAPI so that a share started from this screen can finish after
     * the target app returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_preview);
        ButterKnife.bind(this);
        // The HTTP client comes from the application object and must be set before initData, which
        // reaches doUpload on the live path.
        myOkHttp = ((MyApplication)getApplication()).mMyOkhttp;

        //传入绘制地图需要的数据 或者运动中心需要的数据
        Intent intent = getIntent();
        // Live path: distance is a kilometre string, heart is a comma-separated list, and second
        // is parsed from the fragment's elapsed-time text.
        isFromRunCenter = intent.getBooleanExtra("isFromRunCenter", false);
        if (!isFromRunCenter) {
            mRunBaseFragment = RunningMapFragment.mActivity.getRunningBaseFragment();
            lat = intent.getDoubleExtra("lat",0);
            lgt = intent.getDoubleExtra("lgt",0);
            distance = intent.getStringExtra("distance"); // 距离
            trackId = intent.getStringExtra("trackId"); // id
            heart = intent.getStringExtra("heart"); // 心率
            second = (int) TimeUtils.getSecond(mRunBaseFragment.getMyTime());
            Log.d(TAG, "onCreate: heart: "  + heart);

        } else {
            // Record path: the JSON "data" extra supplies the segment index string directly.
            // Coordinates are joined with ":" and empty entries are skipped, so
            // ["30.1,120.2","30.2,120.3",""] becomes "30.1,120.2:30.2,120.3" once the trailing
            // colon is removed.
            sbPoints = new StringBuffer();
            SportInfoBean.SportInfo sportInfo = JSON.parseObject(intent.getStringExtra("data"),
                    SportInfoBean.SportInfo.class);
            heart = sportInfo.getHeart();
            Log.d(TAG, "onCreate: heart1: " + heart);
            indexes = new StringBuffer(sportInfo.getLines());
            List<String> coors = sportInfo.getCoors();

            // Each coordinate entry is "lat,lng"; the first one sets lat and lgt.
            String[] split = coors.get(0).split(",");
            lat = Double.parseDouble(split[0]);
            lgt = Double.parseDouble(split[1]);
            for (String temp : coors) {
                if (!temp.isEmpty()) {
                    sbPoints.append(temp + ":");
                }
            }
            //删除拼接点的最后一个冒号
            sbPoints.deleteCharAt(sbPoints.length()-1);
            setCenterData(sportInfo);

        }

        // second must be set before getData, because it caps the number of heart samples.
        // setCenterData sets it on the record path, and the line above sets it on the live path.
        // An empty heart string hides the whole heart panel.
        if (heart.equals("")) {
            llHeart.setVisibility(View.GONE);

        } else {
            // 设置折线图数据
            LineData d = getData(lineChart,heart);
            setupChart(lineChart, d);
        }
        // Runs last, after views are bound and the path-specific data is ready.
        initData(savedInstanceState);
    }



    private void initData(Bundle savedInstanceState) {
        // The avatar and nickname come from static fields of SportActivity and are shown only when
        // they are set.
        if (SportActivity.iconBitmap != null){
            ivIcon.setImageBitmap(SportActivity.iconBitmap);
        }
        if (SportActivity.userName != null) {
            tvNickName.setVisibility(View.VISIBLE);
            tvNickName.setText(SportActivity.userName);
        }
        initMap(savedInstanceState);
        // The order matters. setData fills the text views that doUpload later reads. dealHead must
        // rewrite the segments before uploadDatas flattens them. uploadDatas builds the sbPoints
        // and indexes that toDrawLine parses.
        if (!isFromRunCenter) { // 判断是否从运动界面进入
            setData();
            getAllLines(); // 获取所有坐标点
            dealHead(); // 拖尾处理
            uploadDatas(); // 处理完后需要上传数据
            toDrawLine(); // 根据点坐标将线绘制到地图中
        } else {
            toDrawLine(); // 直接绘制即可
        }
    }

    /**
     * 将点坐标按照绘制正常线段的规则进行拆分成数组
     */
    private void getAllLines() {
        // Uses the first row that matches trackId. The stored string separates segments with "~",
        // points with ",", and latitude from longitude with "-". For example,
        // "30.1-120.2,30.2-120.3~30.3-120.4" gives one segment of two points and one of one point.
        List<MapPoints> mapPointsList = DatabaseManager.getInstance().getDao().queryRaw(
                "where _id = ?", trackId);
        LogUtils.d(mapPointsList.toString());
        String points = mapPointsList.get(0).getPoints();
        String[] pointsArray = points.split("~");

        for (String temp : pointsArray) {
            List<LatLng> smallList = new ArrayList<>();
            String[] datas = temp.split(",");
            for (String item : datas) {
                if (item.isEmpty()) {
                    continue;
                } else {
                    String[] locations = item.split("-");
                    double lat = Double.parseDouble(locations[0]);
                    double lgt = Double.parseDouble(locations[1]);
                    LatLng latLng = new LatLng(lat, lgt);
                    smallList.add(latLng); // 提取出正在绘制的数组
                    arrayList.add(latLng); // 提取所有点坐标，用于绘制范围
                }
            }
            // Empty segments are still added, so a segment's position (and therefore its color
            // parity) matches its position in the stored string.
            allLines.add(smallList);
        }
    }

    // 初始化地图
    private void initMap(Bundle savedInstanceState) {
        // MapView needs onCreate with the saved state before its map is used. The AMap instance is
        // cached, so the scale bar is only set up the first time, while zoom buttons are hidden on
        // every call.
        mapView.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setScaleControlsEnabled(true); // 设置比例尺
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);// 设置是否展示地图的放大缩小组件
    }

    private void uploadDatas() {
        sbPoints = new StringBuffer();
        indexes = new StringBuffer();
        // Flattens allLines into "lat,lng:lat,lng" and records "startOffset,color" for each
        // non-empty segment. For example, sizes 3, 0 and 2 give offsets 0 and 3, both green,
        // because the empty segment is skipped but still counts for parity.
        for (int i = 0; i < allLines.size(); i++) {
            if (allLines.get(i).size() == 0) {
                continue;
            }
            for (LatLng l : allLines.get(i)) {
                sbPoints.append(l.latitude + "," + l.longitude + ":");
            }
            String color = i%2 == 0 ? RUN_GREEN_COLOR : RUN_WHITE_COLOR;
            indexes.append(currentPointSize + "," + color + ":");
            currentPointSize += allLines.get(i).size();
        }
        // At least one segment must hold a point, because removing the trailing separator needs a
        // non-empty buffer.
        sbPoints.deleteCharAt(sbPoints.length() - 1); // 删除最后一个分隔符
        indexes.deleteCharAt(indexes.length() - 1);
        doUpload();
    }

    // 从记录中点击进入，控制相似的UI操作
    private void setCenterData(SportInfoBean.SportInfo sportInfo) {
        // A type of "1" means running, "2" means walking, and any other value means cycling.
        // Cycling relabels the speed field and hides the pace panel.
        if (sportInfo.getType().equals("1")) {
            tvTitle.setText("跑步");
            previewLl.setVisibility(View.VISIBLE);
        } else if (sportInfo.getType().equals("2")){
            tvTitle.setText("徒步");
            previewLl.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("骑行");
            speedName.setText("平均速度");
            previewLl.setVisibility(View.INVISIBLE);
        }

        // The pattern groups thousands, always shows two decimals, and ends with a space. For
        // example, "1234.5" is shown as "1,234.50 公里".
        DecimalFormat format = new DecimalFormat("#,##0.00 ");
        tvDistance.setText(format.format(Double.parseDouble(sportInfo.getDistance())) + "公里");
        tvTime.setText(sportInfo.getAdd_time());
        tvSpeed.setText(sportInfo.getSpeed());
        tvShowTime.setText(sportInfo.getWhen_time());
        second = (int) TimeUtils.getSecond(sportInfo.getWhen_time());
        Log.d(TAG, "setCenterData: getSecond" + second / 5);
        tvCalorie.setText(sportInfo.getExpend());
        tvSteps.setText(sportInfo.getStep_num());
        tvAveSteps.setText(sportInfo.getStep_frequency());
        tvAveStride.setText(sportInfo.getStride());
    }

    // 设置从运动界面进入的数据
    private void setData() {
        // Running and walking show pace per kilometre, and any other type shows km/h. The figures
        // are read from the running fragment.
        if (SportActivity.type == 1) {
            tvTitle.setText("跑步");
            previewLl.setVisibility(View.VISIBLE);
            tvSpeed.setText(getAveSpeed());
        } else if (SportActivity.type == 2){
            tvTitle.setText("徒步");
            previewLl.setVisibility(View.VISIBLE);
            tvSpeed.setText(getAveSpeed());
        } else {
            tvTitle.setText("骑行");
            speedName.setText("平均速度");
            previewLl.setVisibility(View.INVISIBLE);
            tvSpeed.setText(getSpeed());
        }
        // The record time shown is the moment this screen opens, formatted as a local timestamp.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = simpleDateFormat.format(new Date());
        DecimalFormat format = new DecimalFormat("#,##0.00 ");
        tvDistance.setText(format.format(Double.parseDouble(distance)) + "公里");
        tvTime.setText(date);
        tvShowTime.setText(mRunBaseFragment.getMyTime());
        tvCalorie.setText(mRunBaseFragment.getCalorie());
        tvSteps.setText(mRunBaseFragment.getSteps());
        tvAveSteps.setText(mRunBaseFragment.getAveSteps());
        tvAveStride.setText(mRunBaseFragment.getStepStride());

        // Posted after the figures are filled, so EventBus listeners learn that the run has ended.
        EventBus.getDefault().post("run_finish");
    }

    /**
     * 获取平均配速
     */
    private String getAveSpeed() {
        // Pace is the number of seconds per kilometre, 1000 / (metres / seconds), truncated to an
        // int. For example, 2.5 km in 900 s gives 1000 / 2.777 = 360 s, shown as "06′00″". A value
        // under a minute, such as 45, gives "00′45″".
        int totalSecond = mRunBaseFragment.getTimeSeconds();
        double distance1 = Double.parseDouble(distance) * 1000;
        // 算出每公里花费的秒数
        int aveSecond = (int) (1000 / (distance1 / totalSecond));
        // 如果小于1分钟
        if (aveSecond < 60) {
            return String.format("00′%02d″", aveSecond % 60);
        } else {
            return String.format("%02d′%02d″", aveSecond / 60, aveSecond % 60);
        }
    }

    /**
     * 获取平均速度
     */
    private String getSpeed() {
        int totalSecond = mRunBaseFragment.getTimeSeconds();
        double distance1 = Double.parseDouble(distance) * 1000;
        // Metres per second times 3.6 gives km/h. For example, 10 km in 1800 s gives 5.555 × 3.6 =
        // 20, shown as "20.00 km/h".
        double speed = distance1 / totalSecond * 3.6;
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00 ");
        return decimalFormat.format(speed) + "km/h";
    }

    /**
     * 以POST方式上传运动记录
     */
    private void doUpload() {
        // Calories, duration, speed and step figures are read back from the text views, so setData
        // must already have filled them. The coordinate and index strings use the formats built by
        // uploadDatas.
        myOkHttp.post()
                .url("https://api.sport.example/home/exercise/addExerciseLog")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .addParam("type", String.valueOf(SportActivity.type))
                .addParam("distance", distance)
                .addParam("expend", tvCalorie.getText().toString())
                .addParam("when_time", tvShowTime.getText().toString())
                .addParam("speed", tvSpeed.getText().toString())
                .addParam("track_id", trackId)
                .addParam("heart", heart)
                .addParam("coors", sbPoints.toString())
                .addParam("lines", indexes.toString())
                .addParam("step_num", tvSteps.getText().toString())
                .addParam("step_frequency", tvAveSteps.getText().toString())
                .addParam("stride", tvAveStride.getText().toString())
                .enqueue(new JsonResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtils.showMessage(MapPreviewActivity.this, error_msg);

            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    // Any status other than 1 shows the server's "msg". A success is only logged,
                    // and the screen does not change.
                    if (response.getInt("status") != 1) {
                        ToastUtils.showMessage(MapPreviewActivity.this, response.getString("msg"));
                    }
                    LogUtils.d(response.toString());
                } catch (JSONException e) {

                    ToastUtils.showMessage(MapPreviewActivity.this, e.getMessage());
                }
            }
        });
    }


    private void toDrawLine() {
        // Must come first, because both markers and the polylines read netLines. netLines and
        // colors only grow, so drawing twice would duplicate the lines.
        getNetLines(); // 将坐标点点拆分成数组准备绘制

        drawStartMark(); // 绘制开始点
        toDrawNormalLine(); // 绘制最后的颜色数据
        // The camera fits every parsed point with padding left 100, right 100, top 150 and bottom
        // 1000 px. The share flow restores the same framing.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : arrayList) {
            Log.d(TAG, "toDrawLine: " + point.latitude);
            builder.include(point);
        }
        LatLngBounds bounds = builder.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 100, 100, 150,
                1000));

    }


    private void startAnim() {
        // Needs at least 10 points in the first segment. points is a subList view, so the set call
        // below writes into allLines itself.
        List<LatLng> points = allLines.get(0).subList(0, 10);
        LatLngBounds bounds = new LatLngBounds(points.get(0),points.get(points.size() -2));

        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,50));

        SmoothMoveMarker smoothMarker = new SmoothMoveMarker(aMap);
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.worker));
        // 设置滑动的图标
        LatLng drivePoint = points.get(0);  // 某个点
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
        // The point nearest drivePoint is replaced by drivePoint, and the marker moves from that
        // index to the end of the ten points.
        points.set(pair.first, drivePoint);//把离该点最近点换成该点

        List<LatLng> subList = points.subList(pair.first, points.size());//截取剩下的点
        // 设置滑块移动的路径点
        smoothMarker.setPoints(subList);//设置平滑移动的轨迹list
        smoothMarker.setTotalDuration(40);//设置平滑移动的总时间
        // 开始移动
        smoothMarker.startSmoothMove();
    }

    /**
     * 一次性绘制不优化的线段
     */
    private void toDrawNormalLine() {
        // Draws one 15-wide polyline per netLines entry, colored by the matching colors entry.
        // Color.parseColor needs a "#RRGGBB" style string such as the two constants.
        for (int i = 0; i < netLines.size(); i++) {
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.color(Color.parseColor(colors.get(i)))
                    .width(15);
            for (int j = 0; j < netLines.get(i).size(); j++) {
                polylineOptions.add(netLines.get(i).get(j));
            }
            aMap.addPolyline(polylineOptions);
        }
        drawEndMark();
    }

    /**
     * Parallel lists: colors.get(i) is the color string for netLines.get(i).
     */
    private List<List<LatLng>> netLines = new ArrayList<>();
    private List<String> colors = new ArrayList<>();
    /**
     * Integers separated by commas, one sample per 5 seconds. An empty string means there are no
     * readings.
     */
    private String heart; // 各个心率值
    /**
     * Duration in seconds. It limits how many heart samples getData plots.
     */
    private int second; // 表示运动的秒数

    @BindView(R.id.chart) LineChart lineChart;

    /**
     * 获取所有网络点坐标根据索引拆分，然后记录每条线段的索引进行绘制
     */
    private void getNetLines() {
        // Each indexes entry is "startOffset,color". Each sbPoints entry is "lat,lng", and every
        // parsed point is also added to arrayList for the camera bounds.
        List<String> indexesList = Arrays.asList(indexes.toString().split(":"));
        List<LatLng> latLngs = new ArrayList<>();
        String[] split = sbPoints.toString().split(":");
        for (int i = 0; i < split.length; i++) {
            String[] anotherSplit = split[i].split(",");
            LatLng point = new LatLng(Double.parseDouble(anotherSplit[0]), Double.parseDouble(anotherSplit[1]));
            latLngs.add(point);
            arrayList.add(point); // 为每个点添加绘制范围
        }
        // A single index entry makes the whole route one line, in that entry's color.
        if (indexesList.size() == 1) {
            netLines.add(latLngs);
            colors.add(indexesList.get(0).split(",")[1]);
        } else {
            int start;
            int end = 0;
            String color1 = "";
            String color2 = "";
            // Consecutive offsets define the range from one start up to the next start, colored by
            // the first entry. For example, "0,#66CC00:3,#FFFFFF" with 5 points gives points 0 to
            // 2 in green, and the tail below gives points 3 to 4 in white.
            for (int j = 0; j < indexesList.size()-1; j++) {
                String[] indesSplit1 = indexesList.get(j).split(",");
                String[] indexSplit2 = indexesList.get(j+1).split(",");
                start = Integer.parseInt(indesSplit1[0]);
                end = Integer.parseInt(indexSplit2[0]);
                color1 = indesSplit1[1];
                color2 = indexSplit2[1];
                List<LatLng> list = latLngs.subList(start, end);
                netLines.add(list);
                colors.add(color1);
            }
            // The last segment runs from the final offset to the end, using the last entry's
            // color. The lists are views of latLngs.
            netLines.add(latLngs.subList(end, latLngs.size()));
            colors.add(color2);

        }

    }


    /**
     * 顺序实现绘制动画
     */
    private void startDrawAnim() {
        // animatorList must be filled before this runs. The 1000 ms duration applies to each child
        // animator, and they play one after another. When the set ends, the end marker is added.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animatorList);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(1000);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                drawEndMark();
            }
        });
        animatorSet.start();

    }


    /**
     * 绘制终点标记
     */
    private void drawEndMark() {
        MarkerOptions options = new MarkerOptions();
        // Uses the last point of the last segment, so that segment must be non-empty. The marker
        // is tagged with the object "endMarker". Its icon is scaled to 100x100 px.
        List<LatLng> list = netLines.get(netLines.size() - 1);
        options.position(list.get(list.size() - 1));
        options.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(BitmapFactory
                .decodeResource(getResources(),
                R.mipmap.default_common_route_endpoint_normal), 100, 100, true)));
        Marker marker =  aMap.addMarker(options);
        marker.setObject("endMarker");
    }

    /**
     * 绘制开始标记
     */
    private void drawStartMark() {
        MarkerOptions options = new MarkerOptions();
        // Uses the first point of the first segment and is tagged with the object "startMarker".
        options.position(netLines.get(0).get(0));
        options.icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(BitmapFactory
                .decodeResource(getResources(),
                R.mipmap.default_common_route_startpoint_normal), 100, 100, true)));
        Marker marker =  aMap.addMarker(options);
        marker.setObject("startMarker");

    }

    /**
     * 拖尾处理：把上一段的最后一个点加到下一段的开头，使线段相连
     */
    private void dealHead() {

        // Prepends each segment's last point to the next segment so that neighbouring polylines
        // meet. [A,B],[],[C] becomes [A,B],[B],[B,C], because the formerly empty segment gains B
        // before the loop reaches it. arrayList is not changed.
        for (int j = 0; j < allLines.size()-1; j++) {

            if (allLines.get(j).size() == 0) {
                continue;
            }
            LatLng latLng = allLines.get(j).get(allLines.get(j).size() -1);
            allLines.get(j+1).add(0,latLng);
        }
    }

    private double lat;
    private double lgt;
    private MyOkHttp myOkHttp;

    private String trackId; // 请求历史记录轨迹 id

    // 存储所有点坐标的字节缓冲区
    private StringBuffer sbPoints;

    /**
     * The animators that startDrawAnim plays in sequence.
     */
    private List<Animator> animatorList; // 动画集合
    /**
     * Format "startOffset,color:startOffset,color", with offsets into the points of sbPoints.
     */
    private StringBuffer indexes; // 记录颜色分段焦点

    @BindView(R.id.tv_max) TextView tvMax; // 最大心率
    @BindView(R.id.tv_average) TextView tvAverage; // 平均心率
    @BindView(R.id.scroll_view) NestedScrollView scrollView;
    @BindView(R.id.preview_ll) LinearLayout previewLl;
    @BindView(R.id.speed_name) TextView speedName; // 速度的文字描述
    @BindView(R.id.ll_heart) LinearLayout llHeart;
    @BindView(R.id.img) ImageView imageView;

    /**
     * Touch and drag are on and scaling is off. The left axis is fixed from 0 to 220 with 5
     * labels, the right axis and legend are hidden, and MyMarkerView shows the highlighted entry.
     */
    private void setupChart(LineChart chart, LineData data) {
        chart.setBackgroundColor(Color.WHITE);
        // no description text
        chart.getDescription().setEnabled(false);
        // enable touch gestures
        chart.setTouchEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setData(data);

        MyMarkerView markerView = new MyMarkerView(MapPreviewActivity.this, R.layout.custom_marker_view);
        markerView.setChartView(chart);
        chart.setMarker(markerView);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(true);
        chart.animateX(500);
        XAxis xAxis = chart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        YAxis leftAxis = chart.getAxisLeft();
        chart.getAxisRight().setEnabled(false);
        leftAxis.setLabelCount(5);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setAxisMaximum(220f);
        leftAxis.setAxisMinimum(0f);

        chart.getLegend().setEnabled(false);
    }

    // 传入心率数值，每5秒一个值
    private LineData getData(LineChart chart, String s) {
        // Each entry has x in seconds (0, 5, 10, …), y equal to the heart value, and as its data
        // the elapsed minutes rounded to one decimal. onCreate only calls this with a non-empty
        // string.
        ArrayList<Entry> values = new ArrayList<>();
        if (!s.equals("")) {
            List<Integer> temp = new ArrayList<>();
            List<String> lis = Arrays.asList(s.split(","));
            Log.d(TAG, "getData: lis" + lis.size());
            // Keeps at most second/5+1 samples. For example, second=62 keeps 13 samples, covering
            // 0 to 60 s.
            if (lis.size() > second/5 + 1) {
                lis = lis.subList(0, second/5 + 1);
            }
            Log.d(TAG, "getData: lislis" + lis.size());
            int count = 0;
            for (String s1 : lis) {
                values.add(new Entry(count, Integer.parseInt(s1), div(count,60, 1)));
                temp.add(Integer.parseInt(s1)); // 添加到新集合，用于计算
                count += 5;
            }
            // The input is non-empty, so the list is too. The average is truncated when shown, so
            // "120,130,125" shows a maximum of 130 and an average of 125.
            int max = Collections.max(temp);
            double avg = temp.stream().mapToInt(Integer::intValue).average().getAsDouble();
            tvAverage.setText((int) avg + "");
            tvMax.setText(max + "");
        } else {

            tvAverage.setText("暂无");
            tvMax.setText("暂无");

        }

        // 改变x显示的值
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // The cast applies before the division, so x=32.5 becomes 32/5 = entry 6, and the
                // label shows that entry's minutes, 0.5.
                return values.get((int) value / 5).getData() + "";
            }
        });

        // Drawn as a filled cubic curve with no circles or value labels. The line and the
        // highlight share the colorLine color.
        LineDataSet set1 = new LineDataSet(values, "心率");
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setCubicIntensity(0.2f);
        set1.setDrawFilled(true);
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setLineWidth(1.8f);
        set1.setCircleRadius(2.5f);
        set1.setCircleColor(getColor(R.color.white));
        set1.setHighLightColor(getColor(R.color.colorLine));
        set1.setColor(getColor(R.color.colorLine));
        set1.setFillColor(getColor(R.color.colorLine));
        set1.setFillAlpha(100);
        set1.setDrawHorizontalHighlightIndicator(false);

        return new LineData(set1);
    }

    /**
     * 逐帧绘制线段的动画监听
     */
    private class MyAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

        /**
         * Keeps the polyline from the previous frame so that each update replaces it instead of
         * stacking copies.
         */
        private Polyline polyline = null;
        private int color;
        private boolean isDash;
        private int index;

        /**
         * color is a resource id resolved on each update, and index chooses the segment in
         * allLines.
         */
        public MyAnimatorListener(int color, boolean isDash, int index) {
            this.color = color;
            this.isDash = isDash;
            this.index = index;  // 这个index对应的是allLines的索引
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (polyline != null) {
                polyline.remove();
            }
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.color(getResources().getColor(color)).width(15);
            polylineOptions.setDottedLine(isDash);
            // The animated value must be an int no larger than the segment size. It is the count
            // of leading points drawn in this frame.
            int value = (int) animation.getAnimatedValue(); // 获取需要绘制的点数组数量
            List<LatLng> latLngList = allLines.get(index).subList(0, value);
            for (int j = 0; j < latLngList.size(); j++) {
                polylineOptions.add(latLngList.get(j));
            }
            polyline = aMap.addPolyline(polylineOptions); // 在绘制后再次重新保存绘制的父类引用
        }
    }

    /**
     * The AMap MapView must receive each of these lifecycle calls from the host activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    private static int getMax(List<Integer> inputList) {
        // A linear scan that starts from the first element, so the list must be non-empty. [3,9,4]
        // gives 9.
        int maxValue = inputList.get(0);
        for (int i = 1; i < inputList.size(); i++) {
            if (inputList.get(i) > maxValue) {
                maxValue = inputList.get(i);
            }
        }
        return maxValue;
    }

    public static double div(double v1, double v2, int scale) {
        // Double.toString passes the decimal text to BigDecimal, so the division uses the decimal
        // value and rounds half up at the given scale. div(25,60,1) gives 0.4, and div(45,60,1)
        // gives 0.8.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
