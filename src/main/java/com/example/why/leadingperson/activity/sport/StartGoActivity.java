/*
 * Runs a sport session screen that registers this device with the AMap track service and reads
 * back the recorded route. On create it asks the server for a terminal id and body weight, then
 * builds an AMapTrackClient and requests a new track; the returned track id feeds the start and
 * stop calls, whose lifecycle callbacks set isServiceRunning and isGatherRunning. Under the
 * FALCON_TRACK plan a background thread polls every five seconds and pages the last day's points
 * into totalPoints, with isUnLoadedAll marking whether a query is outstanding. The screen hosts a
 * map fragment and a base fragment in one container and shows one at a time. On destroy it stops
 * gathering, which in turn stops track upload.
 */
package com.example.why.leadingperson.activity.sport;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.OnTrackLifecycleListener;
import com.amap.api.track.TrackParam;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.entity.Track;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackRequest;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.DistanceResponse;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.LatestPointResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.ParamErrorResponse;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.amap.api.track.query.model.QueryTrackRequest;
import com.amap.api.track.query.model.QueryTrackResponse;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.sport.database.DatabaseManager;
import com.example.why.leadingperson.activity.sport.running_fragment.RunningBaseFragment;
import com.example.why.leadingperson.activity.sport.running_fragment.RunningMapFragment;
import com.example.why.leadingperson.activity.sport.running_fragment.TrackPlan;
import com.example.why.leadingperson.activity.sport.running_fragment.receiver.NotificationClickReceiver;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.MapPoints;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myokhttp.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StartGoActivity extends BaseActivity implements OnTrackListener {

    /**
     * Shared HTTP client taken from the application in onCreate; getGDZD needs it, so the
     * assignment must come before that call.
     */
    private MyOkHttp myOkHttp;
    /**
     * 终端唯一code，必须保证唯一性
     */
    private long gdzd = -1;
    /**
     * service ID
     */
    final long serviceId = 50577;
    /**
     * Track service 是否正在运行
     */
    private boolean isServiceRunning = false;
    /**
     * Gather service 是否正在运行
     */
    private boolean isGatherRunning = false;

    /**
     * Server-assigned track id, -1 until onAddTrackCallback succeeds; getTracks, myStartTrack and
     * myStopTrack all send it, and getTrackId exposes it to other classes.
     */
    long trackId = -1;

    /**
     * Created only in Track_management, after the terminal request succeeds, so it stays null if
     * that request fails or returns another status.
     */
    private AMapTrackClient aMapTrackClient;

    // 地图Fragment，基类Fragment
    private RunningBaseFragment runningBaseFragment = null;
    private RunningMapFragment runningMapFragment = null;

    public long getTrackId() {
        return trackId;
    }

    /**
     * 绑定监听，监听猎鹰服务是否启动、采集是否开启、上报是否开启
     */
    private OnTrackLifecycleListener onTrackLifecycleListener = new OnTrackLifecycleListener() {

        // Bind results are ignored; the running flags are changed only by the start and stop
        // callbacks below.
        @Override
        public void onBindServiceCallback(int status, String msg) {

        }

        @Override
        public void onStartGatherCallback(int status, String msg) {
            // Only these two codes mark gathering as running, and the poller in myFalconPlan
            // queries only while this flag is true.
            if (status == 2010 || status == 2009) {
                // 采集已开启
                isGatherRunning = true;
            } else if (status == 1014) {
                // This case only shows a toast; isGatherRunning stays false, so polling does not
                // begin.
                Toast.makeText(StartGoActivity.this, "GPS信号弱", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onStartTrackCallback(int status, String msg) {
            // startGather is called only from here, so gathering is requested only after the
            // upload service reports a successful start.
            if (status == 2005 || status == 2006) {
                // 成功启动
                aMapTrackClient.startGather(this);
                isServiceRunning = true;
            } else if (status == 2007) {
                // 已经启动
                isServiceRunning = true;
            } else {
                // Any other status leaves isServiceRunning unchanged and shows the status code
                // with the service message.
                Toast.makeText(StartGoActivity.this,
                        status + " : " + "轨迹上报服务服务启动异常，" + msg, Toast.LENGTH_SHORT).show();
            }
        }

        // 停止采集后，停止轨迹上报
        @Override
        public void onStopGatherCallback(int status, String msg) {
            // Runs whatever status the stop reports, so stopping gather always chains into
            // stopping upload.
            myStopTrack();
            isGatherRunning = false;
        }

        // 停止轨迹上报成功后，更新运行状态
        @Override
        public void onStopTrackCallback(int status, String msg) {
            // The flags reset only on this success code; any other status leaves them as they
            // were.
            if (status == 2014) {
                // 成功停止
                isServiceRunning = false;
                isGatherRunning = false;
            }
        }
    };

    /**
     * Throws instead of returning null when called before onCreate set the fragment, or after
     * recreation when no fragment tagged "map" was found.
     */
    public RunningMapFragment getRunningMapFragment() {
        if (runningMapFragment == null) {
            throw new RuntimeException("map fragment is null");
        }
        return runningMapFragment;
    }
    private TrackParam trackParam;
    //存储历史轨迹点
    private final List<Point> currentPoints = new ArrayList<>();
    //是否为第一次未满一页的查询
    private boolean firstInFlag = true;


    /**
     * Same rule as getRunningMapFragment, for the fragment tagged "base".
     */
    public RunningBaseFragment getRunningBaseFragment() {
        if (runningBaseFragment == null) {
            throw new RuntimeException("base fragment is null");
        }
        return runningBaseFragment;
    }

    /**
     * Fixed to LOCATION_TRACK, so the switch in onAddTrackCallback takes its default branch and
     * myFalconPlan is not reached with this value.
     */
    private final TrackPlan MY_TRACK_PLAN = TrackPlan.LOCATION_TRACK;

    /**
     * Notification Manager
     */
    private NotificationManager notificationManager = null;
    /**
     * 是否创建了 channel
     */
    boolean isCreateChannel = false;
    /**
     * Body weight from the server; stays 0 when the server sends the string "null". Other classes
     * read it through getWeight.
     */
    private double weight = 0;

    public double getWeight() {
        return weight;
    }

    /**
     * Every point loaded so far: full pages stay, while the latest short page is swapped out on
     * each refresh with the help of currentPoints.
     */
    private List<Point> totalPoints = new ArrayList<>();
    /**
     * 1-based page index sent by getTracks; it advances only after a full page.
     */
    private int currentPage = 1;
    /**
     * Page size; a reply with exactly this many points counts as full and makes the next page load
     * at once.
     */
    private int items = 100;
    /**
     * True when no track query is outstanding: the poller sets it false after calling getTracks,
     * and onQueryTrackCallback sets it true again on a short or empty reply.
     */
    private boolean isUnLoadedAll=true;
    /**
     * 获取Notification
     */
    public Notification buildNotification() {

        // On API 26 and up the builder needs a channel; older versions use the channel-less
        // constructor.
        Notification.Builder builder = null;
        Notification notification = null;
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            String channelId = getPackageName();
            // Guarded so createNotificationChannel runs at most once per activity instance; the
            // channel id is the package name.
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                //开启指示灯
                notificationChannel.enableLights(true);
                //指示灯颜色
                notificationChannel.setLightColor(Color.BLUE);
                // 桌面launcher消息角标
                notificationChannel.setShowBadge(true);
                
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }

        builder.setSmallIcon(R.mipmap.aboutus_icon)
                .setContentTitle("脉脉答")
                .setContentText("脉脉答，您的运动小助手")
                .setWhen(System.currentTimeMillis());


        // Tapping the notification sends a broadcast to NotificationClickReceiver instead of
        // opening an activity.
        Intent resultIntent = new Intent(this, NotificationClickReceiver.class);
        PendingIntent resultPendingIntent = PendingIntent.getBroadcast(this, 0, resultIntent, 0);
        builder.setContentIntent(resultPendingIntent);

        // build() exists from API 16; older versions fall back to getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        return notification;
    }

    /**
     * Notification Channel 名称
     */
    private static final String NOTIFICATION_CHANNEL_NAME = "运动信息";
    /**
     * Turns sport mode on in preferences (onDestroy turns it off again), starts the terminal
     * request and sets up the two fragments.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_go);
        ButterKnife.bind(this);
        SharedPreferencesUtil.saveSport(this, true);
        getIntent();
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;

        // Starts the async chain: terminal request, then track client, then addTrack, then
        // onAddTrackCallback.
        getGDZD();

        // On first launch both fragments are created; after recreation the fragment manager has
        // already restored them, so they are found by the tags set in initFragment.
        if (savedInstanceState == null) {
            initFragment();
        } else {
            runningMapFragment = (RunningMapFragment) getSupportFragmentManager().findFragmentByTag("map");
            runningBaseFragment = (RunningBaseFragment) getSupportFragmentManager().findFragmentByTag("base");
        }
        // Shows the base fragment and hides the map fragment.
        setSelect(0);
    }

    /**
     * Posts the saved token. On status 1 it stores gdzd and weight and builds the track client;
     * any other status shows nothing, and tracking does not start.
     */
    private void getGDZD() {
        myOkHttp.post()
                .url("https://sport.example/home/exercise/getTerminal")
                .addParam("key", SharedPreferencesUtil.getInstance(this).getToken())
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        ToastUtils.showMessage(StartGoActivity.this, error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {

                        try {
                            if (response.getInt("status") == 1) {
                                JSONObject result = response.getJSONObject("result");
                                gdzd = result.getLong("gdzd");
                                // With the string "null", getDouble would throw, so that case
                                // keeps the current weight.
                                if (!"null".equals(result.getString("weight"))) {
                                    weight = result.getDouble("weight");
                                }
                                Track_management();
                            }
                        } catch (JSONException e) {
                            // Covers missing keys or non-numeric values in the reply; the track
                            // client is then not created.
                            ToastUtils.showMessage(StartGoActivity.this, e.getMessage());
                        }
                    }
                });
    }

    /**
     * 测试数据库
     */
    private void showDbDatas() {
        // Logs the second-to-last stored point, so the table needs at least two rows or get throws
        // IndexOutOfBoundsException.
        List<MapPoints> mapPointsList = DatabaseManager.getInstance().getDao().loadAll();
        LogUtils.d(mapPointsList.get(mapPointsList.size() - 2).toString());
    }

    /**
     * Adds both fragments to the same container in one transaction, tagged "map" and "base" for
     * the lookup in onCreate after recreation.
     */
    private void initFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        runningMapFragment = new RunningMapFragment();
        transaction.add(R.id.rl_running_home, runningMapFragment, "map");
        runningBaseFragment = new RunningBaseFragment();
        transaction.add(R.id.rl_running_home, runningBaseFragment, "base");
        transaction.commit();
    }

    /**
     * Only queues hide operations on the caller's transaction; the caller commits it.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (runningBaseFragment != null) {
            transaction.hide(runningBaseFragment);
        }
        if (runningMapFragment != null) {
            transaction.hide(runningMapFragment);
        }
    }

    /**
     * Hides both fragments and shows the one for tabIndex, 0 for base and 1 for map. For any other
     * index nothing is committed, so the queued hides are dropped as well.
     */
    public void setSelect(int tabIndex) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_fragment_enter, R.anim.anim_fragment_exit);
        hideFragment(transaction);
        switch (tabIndex) {
            case 0:
                // Creates the fragment here only if it was never added or restored.
                if (runningBaseFragment == null) {
                    runningBaseFragment = new RunningBaseFragment();
                    transaction.add(R.id.rl_running_home, runningBaseFragment);
                } else {
                    transaction.show(runningBaseFragment);
                }
                transaction.commit();
                break;
            case 1:
                if (runningMapFragment == null) {
                    runningMapFragment = new RunningMapFragment();
                    transaction.add(R.id.rl_running_home, runningMapFragment);
                } else {
                    transaction.show(runningMapFragment);
                }
                transaction.commit();
                break;
        }
    }
    /**
     * An empty body means the back key does not finish this activity.
     */
    @Override
    public void onBackPressed() {

    }
    /**
     * 查询轨迹
     */
    private void getTracks() {
        // Asks for the last 24 hours (86400000 ms) up to now for this terminal and track, one page
        // of items at currentPage; the reply arrives in onQueryTrackCallback.
        QueryTrackRequest request= new QueryTrackRequest(serviceId,gdzd,trackId,System.currentTimeMillis()-86400000,
                System.currentTimeMillis(),1,0,0,0,0,5000,1,currentPage,items);
        aMapTrackClient.queryTerminalTrack(request,StartGoActivity.this);
    }

    /**
     * 轨迹管理
     */
    private void Track_management() {
        // Configures a new client, then asks the service to create a track; the result comes back
        // in onAddTrackCallback, which sets trackId.
        aMapTrackClient = new AMapTrackClient(getApplicationContext());
        aMapTrackClient.setInterval(1, 5);
        aMapTrackClient.setCacheSize(20);
        aMapTrackClient.setLocationMode(1);
        AddTrackRequest addTrackRequest = new AddTrackRequest(serviceId, gdzd);
        aMapTrackClient.addTrack(addTrackRequest, StartGoActivity.this);
    }

    /**
     * 开始上报轨迹
     */
    private void myStartTrack() {
        // A fresh TrackParam carries gdzd and trackId, so this must run after onAddTrackCallback
        // has set trackId; the result goes to onStartTrackCallback.
        trackParam = new TrackParam(serviceId, gdzd);
        trackParam.setTrackId(trackId);
        aMapTrackClient.startTrack(trackParam, onTrackLifecycleListener);
    }

    /**
     * 停止上报
     * <p>
     * 如果要再次开启，调用 {@link #myStartTrack} 即可
     */
    private void myStopTrack() {
        // Uses the same parameters as myStartTrack; the result goes to onStopTrackCallback.
        trackParam = new TrackParam(serviceId, gdzd);
        trackParam.setTrackId(trackId);
        aMapTrackClient.stopTrack(trackParam, onTrackLifecycleListener);
    }

    /**
     * 停止采集
     * <p>
     * 如果要再次开启，调用 {@link #myStartTrack} 即可
     */
    private void myStopGather() {
        // Stopping gather fires onStopGatherCallback, which then stops upload, so this one call
        // ends both.
        aMapTrackClient.stopGather(onTrackLifecycleListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 终端信息未获取成功时轨迹客户端尚未创建
        if (aMapTrackClient != null) {
            myStopGather();
        }

        // Pairs with saveSport(true) in onCreate.
        SharedPreferencesUtil.saveSport(this,false);
    }

    @Override
    public void onDistanceCallback(DistanceResponse distanceResponse) {

    }
    @Override
    public void onLatestPointCallback(LatestPointResponse latestPointResponse) {

    }
    @Override
    public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {

    }
    /**
     * Handles one page of the terminal query and uses only the first track's points. Example with
     * 100-point pages: page 1 returns 100, so totalPoints holds 100, currentPage becomes 2 and
     * page 2 is asked for at once; page 2 returns 37, giving 137; a later poll of page 2 returning
     * 52 removes those 37 and adds the 52, giving 152.
     */
    @Override
    public void onQueryTrackCallback(QueryTrackResponse queryTrackResponse) {

        final List<Track> tracks = queryTrackResponse.getTracks();
        // An empty reply, or one whose first track is null, only lets the poller send its next
        // query.
        if (tracks.size()>0&&tracks.get(0)!=null){
            ArrayList<Point>points = tracks.get(0).getPoints();
            // After a full page the next page is asked for directly and isUnLoadedAll stays false,
            // so the poller stays out until the chain reaches a short page.
            if (points.size()==items){
                 // A full page replaces the partial one it completes, which is then kept for good.
                 totalPoints.removeAll(currentPoints);
                 currentPoints.clear();
                 totalPoints.addAll(points);
                LogUtils.w(currentPage+"页::满100条啦，length:"+totalPoints.size());
                currentPage++;
                getTracks();
            }else {


                // Lets the poller ask for this same page again on its next tick.
                isUnLoadedAll = true;
                // On the first short page currentPoints is loaded with the incoming batch before
                // the removal below, so that removal targets only this batch, which is not yet in
                // totalPoints.
                if (firstInFlag){
                    currentPoints.clear();
                    currentPoints.addAll(points);
                    firstInFlag = false;
                }
                //移除上次查询到的点，再加入本次查询结果
                totalPoints.removeAll(currentPoints);
                totalPoints.addAll(points);
                LogUtils.w(currentPage+"页::未满100条，当前："+totalPoints.size()+"条");

                // Kept so the next refresh of this page can swap these points out.
                currentPoints.clear();
                currentPoints.addAll(points);
            }
        }else{
            LogUtils.w("有空数据");
            isUnLoadedAll = true;
        }


    }
    @Override
    public void onParamErrorCallback(ParamErrorResponse paramErrorResponse) {

    }

    @Override
    public void onQueryTerminalCallback(QueryTerminalResponse queryTerminalResponse) {
        
        
    }

    @Override
    public void onCreateTerminalCallback(AddTerminalResponse addTerminalResponse) {

    }

    /**
     * On success it stores the new track id and dispatches on MY_TRACK_PLAN; on failure trackId
     * stays as it was and nothing is uploaded.
     */
    @Override
    public void onAddTrackCallback(AddTrackResponse addTrackResponse) {
        if (addTrackResponse.isSuccess()) {
            // 获取轨迹 id
            trackId = addTrackResponse.getTrid();
            switch (MY_TRACK_PLAN) {
                case FALCON_TRACK:
                    myFalconPlan();
                    break;
                default:
                    break;
            }
        } else {
            // 新建轨迹失败，无法上报
            Toast.makeText(this, "网络请求失败，" + addTrackResponse.getErrorMsg(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts upload, then runs a thread whose loop has no exit: every 5 seconds, once gathering
     * runs and no query is outstanding, it calls getTracks and marks a query as outstanding.
     */
    private void myFalconPlan() {
        myStartTrack();
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {

                        Thread.sleep(5000);
                        if (isGatherRunning && isUnLoadedAll) {
                            LogUtils.w("线程重新加载");
                            getTracks();
                            isUnLoadedAll = false;

                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    private void myLocationPlan() {

    }
}
