/*
 * Times a run and measures how far the runner went on a map screen. A one-second Handler tick
 * counts elapsed seconds and asks the shared location service for a new fix every fifth second.
 * Each fix that arrives while running adds its straight-line distance from the previous fix to the
 * meter total. showStats turns meters and seconds into pace and calories. The click handler flips
 * the running flag, restarts or stops the tick and swaps the button layouts. onDestroy stops the
 * tick and detaches the listener from the application-wide service.
 */
package com.example.why.leadingperson.activity.sport;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapView;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.service.LocationService;
import com.example.why.leadingperson.utils.ManageReceiver;

import java.util.Locale;

/**
 * 定位跑步：地图上跑步，按定位点累计里程，显示用时、配速 (tv_speed) 和消耗卡路里 (tv_laluli)。
 * layout1 开始/继续，layout3 暂停，layout2 结束；btn_aim 锁屏，btn_location 重新定位
 */
public class locationRunActivity extends BaseActivity {
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_laluli)
    TextView tvLaluli;
    @BindView(R.id.mapview)
    MapView mapview;

    private static final double WEIGHT = 60; // 体重 kg，卡路里 = 体重 × 公里 × 1.036

    private LocationService locationService;
    /**
     * Created during construction on the main thread, so tick runs there and may update views
     * directly.
     */
    private final Handler handler = new Handler();
    /**
     * Gates both the tick (it stops reposting itself) and distance accumulation in the listener.
     */
    private boolean running = false;
    private int seconds = 0;
    private double meters = 0;
    /**
     * Previous accepted fix; null means the next fix only becomes the baseline and adds no
     * distance.
     */
    private Location last;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick that still fires after running turns false ends the chain here.
            if (!running) return;
            seconds++;
            // Example: seconds = 3725 gives 3725 / 3600 = 1, 3725 % 3600 / 60 = 2, 3725 % 60 = 5,
            // shown as 01:02:05.
            tvTime.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60));
            if (seconds % 5 == 0) locationService.start(); // 每 5 秒取一次位置
            // Reposting itself keeps a one-second chain alive until removeCallbacks or the running
            // check ends it.
            handler.postDelayed(this, 1000);
        }
    };

    private final BDAbstractLocationListener listener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only null results and server errors are skipped; every other location type is used
            // as reported.
            if (location == null || location.getLocType() == BDLocation.TypeServerError) return;
            // Wrapping the coordinates in an android Location lets distanceTo return the gap in
            // meters.
            Location now = new Location("baidu");
            now.setLatitude(location.getLatitude());
            now.setLongitude(location.getLongitude());
            // Distance is added only while running and only when there is a baseline, so the first
            // fix after start or pause adds nothing.
            if (running && last != null) meters += last.distanceTo(now);
            last = now;
            // Stats refresh on every fix, including while paused, when seconds stays fixed.
            showStats();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_run);
        ButterKnife.bind(this);
        // The service belongs to the application and outlives this screen, so the listener must be
        // unregistered in onDestroy.
        locationService = ((MyApplication) getApplication()).locationService;
        locationService.registerListener(listener);
        // Gets an early fix before the run starts; with running false it only sets last.
        locationService.start();
        // Initial state: only layout1 (start) is visible.
        showButtons(false, false);
        showStats();
    }

    private void showStats() {
        double km = meters / 1000;
        // Example: 600 s over 2000 m gives km = 2 and pace = 300 s/km, shown as 05′00″. With no
        // distance, pace is 0 and shows 00′00″.
        int pace = km > 0 ? (int) (seconds / km) : 0; // 每公里用时（秒）
        tvSpeed.setText(String.format(Locale.CHINA, "%02d′%02d″", pace / 60, pace % 60));
        // Example: 60 × 2 km × 1.036 = 124.32, shown as 124.3.
        tvLaluli.setText(String.format(Locale.CHINA, "%.1f", WEIGHT * km * 1.036));
    }

    /** 跑步中只显示暂停 (layout3)；未开始只显示开始 (layout1)；暂停后显示继续和结束 */
    private void showButtons(boolean run, boolean paused) {
        // The three states used are (false,false) start only, (true,false) pause only, and
        // (false,true) continue plus end.
        findViewById(R.id.layout1).setVisibility(run ? View.GONE : View.VISIBLE);
        findViewById(R.id.layout2).setVisibility(paused ? View.VISIBLE : View.GONE);
        findViewById(R.id.layout3).setVisibility(run ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.img_back, R.id.linearLayout3, R.id.btn_start, R.id.layout1, R.id.btn_stop, R.id.layout2,
            R.id.btn_s, R.id.layout3, R.id.btn_location, R.id.btn_aim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_start:
            case R.id.layout1:
                running = true;
                showButtons(true, false);
                locationService.start();
                // Removing any pending tick first stops a second tap from starting a second chain
                // that would count time twice.
                handler.removeCallbacks(tick);
                handler.postDelayed(tick, 1000);
                break;
            case R.id.btn_s:
            case R.id.layout3:
                running = false;
                // Dropping the baseline means the distance covered while paused is never added
                // when the run resumes.
                last = null;
                handler.removeCallbacks(tick);
                showButtons(false, true);
                break;
            case R.id.btn_stop:
            case R.id.layout2:
                // finish leads to onDestroy, which does the timer and listener cleanup.
                finish();
                break;
            case R.id.btn_location:
                locationService.start();
                break;
            case R.id.btn_aim:
                ComponentName admin = new ComponentName(this, ManageReceiver.class);
                DevicePolicyManager dpm = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
                // lockNow locks the screen only when this app is an active device admin. Otherwise
                // the system prompt to grant admin opens, and the user must tap again after
                // granting.
                if (dpm.isAdminActive(admin)) {
                    dpm.lockNow();
                } else {
                    Intent it = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                    it.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, admin);
                    startActivity(it);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared before removing callbacks so that no tick still running can repost itself.
        running = false;
        handler.removeCallbacks(tick);
        locationService.unregisterListener(listener);
        locationService.stop();
    }
}
