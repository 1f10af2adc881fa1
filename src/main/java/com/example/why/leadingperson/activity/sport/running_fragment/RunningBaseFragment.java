/*
 * Runs the main data panel of a running session. A Handler loop ticks once a second: it counts
 * active seconds, shows the elapsed time, refreshes cadence, posts a SportStatusBaseEvent and
 * speaks a summary every 180 seconds. Steps come from the hardware step counter, measured from a
 * baseline that is reset on resume; the steps counted before each pause are added to a running
 * total. Pace, speed and stride distance arrive as EventBus string messages, and speed picks a MET
 * value that adds up calories in segments. The pause flag is shared by the buttons, the
 * SportStatusMapEvent subscriber, the timer and the sensor callback.
 */
package com.example.why.leadingperson.activity.sport.running_fragment;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.SportActivity;
import com.example.why.leadingperson.activity.sport.SportMethodActivity;
import com.example.why.leadingperson.activity.sport.StartGoActivity;
import com.example.why.leadingperson.activity.sport.events.PauseEvent;
import com.example.why.leadingperson.activity.sport.events.SportStatusBaseEvent;
import com.example.why.leadingperson.activity.sport.events.SportStatusMapEvent;
import com.example.why.leadingperson.bean.MessageEvent;
import com.example.why.leadingperson.utils.ManageReceiver;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.TTSUtils;
import com.example.why.leadingperson.view.sport.CircleOuterView;

import java.math.BigDecimal;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RunningBaseFragment extends Fragment implements SensorEventListener {
    /**
     * Assigned on every lock-button click; lockScreen reads both fields, so it only works after
     * that click path has set them.
     */
    DevicePolicyManager mDPM;
    ComponentName mAdminName;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "RunningBaseFragment";
    @BindView(R.id.ll_heart_data)
    LinearLayout llHeartData;


    private String mParam1;
    private String mParam2;
    private StartGoActivity mActivity;

    private Unbinder unbinder;
    private int currentMinute = 0;

    private View root;

    /**
     * Loaded once in initData; heart checks test lowerHeart first, then maximumHeart before
     * upperHeart, so a rate above both upper limits gets the maximumHeart message.
     */
    private int maximumHeart, upperHeart,lowerHeart;
    private boolean warningEnabled;
    private Intent intentService;
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Stores both strings in the argument Bundle so that onCreate can read them back, including
     * when the system re-creates the fragment.
     */
    public static RunningBaseFragment newInstance(String param1, String param2) {
        RunningBaseFragment fragment = new RunningBaseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a StartGoActivity or this cast throws; the reference is later used to
        // switch pages, read the user's weight and fetch the map fragment's distance.
        mActivity = (StartGoActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views must be bound before initData and initEvent, because both use bound views
        // directly.
        root = inflater.inflate(R.layout.fragment_running_base_fragemnt, container, false);
        unbinder = ButterKnife.bind(this, root);
        initData();
        initEvent();
        initSensor();
        return root;
    }

    private void initSensor() {
        SensorManager mSensorMgr = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        Sensor mStepCount = mSensorMgr.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (mStepCount != null) {
            // This fragment registers as the step-counter listener only when the sensor exists.
            // onDestroyView unregisters it.
            mSensorMgr.registerListener(this, mStepCount, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // TYPE_STEP_COUNTER reports a running total, so the first event only sets the
            // baseline. For example, baseline 1000 and a later reading 1003 give currentStep 3.
            if (isFirstIn) {
                startStep = (int) sensorEvent.values[0];
                isFirstIn = false;
            } else {
                updateStep = (int) sensorEvent.values[0];
                currentStep = updateStep - startStep;
                // Until one reading is accepted, a first difference above 5 is treated as a bad
                // baseline: the next event becomes the new baseline. After one difference of 5 or
                // less is accepted, this check is skipped for good.
                if (!isValueRight) {
                    if (currentStep > 5) {
                        isFirstIn = true;
                        return;
                    }
                    isValueRight = true;
                }
                // Steps counted while paused are not shown, and resuming resets the baseline to
                // the latest reading, so they are dropped.
                if (current_play_or_pause) {
                    // The view is null once ButterKnife has unbound it.
                    if (tvSteps != null) {
                        tvSteps.setText("" + (currentStep + totalSteps));
                    }

                }

            }
        }
    }

    public String getAveSteps() {
        return tvAveSteps.getText().toString();
    }

    public String getStepStride() {
        return tvAveStride.getText().toString();
    }

    public String getSteps() {
        return tvSteps.getText().toString();
    }

    public String getSpeed() {
        return tvSpeed.getText().toString();
    }

    public String getMyTime() {
        return tvTime.getText().toString();
    }

    /**
     * Only running seconds are counted, because TimeRunnable increments this only while not
     * paused.
     */
    public int getTimeSeconds() {
        return seconds;
    }

    public String getCalorie() {
        return tvLaluli.getText().toString();
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onDestroyView() {
        // Removes this listener from every sensor at once; the one-second loop is stopped
        // separately in onDestroy.
        super.onDestroyView();
        ((SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
    }

    /**
     * A single shared instance, so removeCallbacks can cancel any pending tick before a new one is
     * posted.
     */
    private TimeRunnable mTimeRunnable = new TimeRunnable();
    private Handler mHandler = new Handler();
    @BindView(R.id.btn_start)
    ImageView btnStart;
    @BindView(R.id.speed_tn)
    TextView speedTn;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.tv_laluli)
    TextView tvLaluli;
    @BindView(R.id.layout1)
    RelativeLayout layout1;
    @BindView(R.id.layout2)
    RelativeLayout layout2;
    @BindView(R.id.layout3)
    FrameLayout layout3;
    /**
     * True while running. The start and pause buttons flip it, and SportStatusMapEvent overwrites
     * it. It gates the seconds count, the step display, pace updates and heart warnings.
     */
    private boolean current_play_or_pause = true;
    private int seconds = 0;
    /**
     * Last received heart rate; 0 means no reading yet and leaves the heart part out of spoken
     * summaries.
     */
    private int heart = 0;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_total_distance)
    TextView tvTotalDistance = null;
    @BindView(R.id.tv_steps)
    TextView tvSteps = null;
    @BindView(R.id.tv_ave_steps)
    TextView tvAveSteps = null;
    @BindView(R.id.tv_ave_stride)
    TextView tvAveStride = null;
    @BindView(R.id.ll_section_02)
    LinearLayout llSection02 = null;
    @BindView(R.id.tv_heart)
    TextView tvHeart;
    @BindView(R.id.cov_count)
    CircleOuterView circleOuterView = null;


    private void initEvent() {
        // Removing first ensures that a second onCreateView does not start a second ticking loop.
        mHandler.removeCallbacks(mTimeRunnable);
        mHandler.postDelayed(mTimeRunnable, 1000);
        circleOuterView.setOnLongClickListener(new CircleOuterView.OnLongClickListener() {
            @Override
            public void onLongClick() {
                // A plain string event; updateUI also receives it but ignores it, since it matches
                // neither prefix.
                EventBus.getDefault().post("showExitDialog");
            }
        });
    }

    private void initData() {
        // Throws if the fragment has no context; the later calls reuse the same context.
        maximumHeart = SharedPreferencesUtil.getMaximumHeart(Objects.requireNonNull(getContext()));
        upperHeart = SharedPreferencesUtil.getUpperHeart(getContext());
        lowerHeart = SharedPreferencesUtil.getLowerHeart(getContext());
        warningEnabled = SharedPreferencesUtil.getWarning(getContext());
        // Read from static fields of other activities, so the values are whatever those screens
        // last set.
        sportType = SportActivity.type;
        sportMethod = SportMethodActivity.method;
        if (sportType == 3) {
            llSection02.setVisibility(View.GONE);
        }


        // Default weight by sex; getCalorieByStep replaces it with the activity's weight whenever
        // that is non-zero.
        if (SportActivity.sex == 1) {
            weight = 60;
        } else {
            weight = 45;
        }
        String aim;
        // Throws NumberFormatException if aimType is not numeric. Type 0 appends the kilometre
        // unit unless the aim text contains the marathon word. Type 1 appends minutes, type 2
        // appends kilocalories, and anything else appends nothing.
        int type = Integer.parseInt(SportActivity.aimType);
        if (type == 0&&!SportActivity.aim.contains("马拉松")) {
            aim = "公里";
        } else if (type == 1) {
            aim = "分钟";
        } else if (type == 2) {
            aim = "千卡";
        } else {
            aim = "";
        }
        tvLength.setText(SportActivity.aim + aim);


    }

    // MET value chosen by sport type and speed, or by method for sport type 2
    private double getMeiDeValue() {
        // Bands are half-open [low, high); for example, speed 2.4 falls in [2.2, 2.6) and returns
        // 8. Speed 0 would reach the final 18, but getCalorieByStep never calls this with speed 0.
        if (sportType == 1) {
            if (speed > 0 && speed < 0.8) {
                return 2;
            } else if (speed >= 0.8 && speed < 1.1) {
                return 2.5;
            } else if (speed >= 1.1 && speed < 1.4) {
                return 3;
            } else if (speed >= 1.4 && speed < 1.5) {
                return 3.5;
            } else if (speed >= 1.5 && speed < 1.7 || speed >= 1.7 && speed < 1.9) {
                return 4;
            } else if (speed >= 1.9 && speed < 2.1) {
                return 4.5;
            } else if (speed >= 2.1 && speed < 2.2) {
                return 7;
            } else if (speed >= 2.2 && speed < 2.6) {
                return 8;
            } else if (speed >= 2.6 && speed < 3.0) {
                return 10;
            } else if (speed >= 3.0 && speed < 3.1) {
                return 11;
            } else if (speed >= 3.1 && speed < 3.3) {
                return 11.5;
            } else if (speed >= 3.3 && speed < 3.6) {
                return 12.5;
            } else if (speed >= 3.6 && speed < 3.8) {
                return 13.5;
            } else if (speed >= 3.8 && speed < 4.0) {
                return 14;
            } else if (speed >= 4.0 && speed < 4.5) {
                return 15;
            } else if (speed >= 4.5 && speed < 4.9) {
                return 16;
            } else {
                return 18;
            }
        } else if (sportType == 2) {
            // Type 2 ignores speed entirely; method 1 gives 3, and any method not listed gives 7.
            if(sportMethod==1){
                return 3;
            }else if(sportMethod==2||sportMethod==3){
                return 5;
            }else if(sportMethod==4){
                return 6;
            }else if(sportMethod==5){
                return 8;
            }else if(sportMethod==6){
                return 10;
            }else if(sportMethod==7){
                return 12;
            }else if(sportMethod==8){
                return 7;
            }else if(sportMethod==9){
                return 7.5;
            }else if(sportMethod==10){
                return 8;
            }else if(sportMethod==11){
                return 9;
            }else {
                return 7;
            }
        } else {
            // Every other sport type uses these coarser bands; for example, speed 5.0 falls in
            // [4.4, 5.3) and gives 6.
            if (speed > 0 && speed < 4.4) {
                return 4;
            } else if (speed >= 4.4 && speed < 5.3) {
                return 6;
            } else if (speed >= 5.3 && speed < 6.2) {
                return 8;
            } else if (speed >= 6.2 && speed < 7.1) {
                return 10;
            } else if (speed >= 7.1 && speed < 8.5) {
                return 12;
            } else {
                return 16;
            }
        }
    }

    private int sportType;
    private int sportMethod;
    /**
     * Set from the third field of each RunMap message; 0 makes the MET value 0.
     */
    private double speed = 0;
    private double weight = 0;
    /**
     * A display string taken from the map fragment on each StepRange message and spoken in the
     * periodic summary.
     */
    private String totalDistance = "0.00";

    /**
     * Each tick reschedules itself for one second later, so the loop lasts as long as tvTime stays
     * bound.
     */
    private class TimeRunnable implements Runnable {
        @Override
        public void run() {
            if (current_play_or_pause) {
                seconds++;
            }
            //基础更新步频
            if (seconds % 10 == 0) {
                // Average cadence is steps divided by seconds, times 60; for example, 150 steps at
                // 60 s gives 150. While paused, seconds stays fixed, so this recomputes on every
                // tick at a multiple of 10.
                tvAveSteps.setText(""+(int)(Double.valueOf(tvSteps.getText().toString())/seconds*60));
            }
            String currentTime = null;
            // Always zero-padded to HH:MM:SS; for example, 75 s gives 00:01:15 and 3725 s gives
            // 01:02:05.
            if (seconds < 60) {
                currentTime = String.format("00:00:%02d", seconds % 60);
            } else if (seconds < 60 * 60) {
                currentTime = String.format("00:%02d:%02d", seconds / 60, seconds % 60);
            } else {
                currentTime = String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
            }
            // Every 180 s the pace text is split at the minute mark. For example, 5′30″ gives
            // minute 5, and the second part 30″ loses its last character to give 30. pace must
            // contain that mark, which its default value also has.
            if (seconds != 0 && seconds % 180 == 0) {
                String[] t = pace.split("′");
                String minute = t[0];
                String second = t[1].substring(0, t[1].length() - 1);
                String finalStr = "";
                // Under an hour, duration is spoken in whole minutes; from 3600 s on, it is spoken
                // as hours plus the remaining minutes.
                if (seconds < 3600) {
                    // The heart branches are checked in order: no reading, below lowerHeart, above
                    // maximumHeart, above upperHeart, then in range.
                    if (heart == 0) {
                        finalStr = "当前配速为" + minute + "分" + second + "秒，消耗卡路里" + tvLaluli.getText().toString() + "，运动时长" + seconds / 60 + "分钟，运动里程" + totalDistance + "公里";
                    } else if (heart < lowerHeart) {
                        finalStr = "当前配速为" + minute + "分" + second + "秒，消耗卡路里" + tvLaluli.getText().toString() + "，运动时长" + seconds / 60 + "分钟，运动里程" + totalDistance + "公里，心率" + heart + "次分钟，低于目标心率请，加速";
                    } else if (heart > maximumHeart) {
                        finalStr = "当前配速为" + minute + "分" + second + "秒，消耗卡路里" + tvLaluli.getText().toString() + "，运动时长" + seconds / 60 + "分钟，运动里程" + totalDistance + "公里，心率" + heart + "次分钟，当前心率过高，运动风险过大，请立即减速";
                    } else if (heart > upperHeart) {
                        finalStr = "当前配速为" + minute + "分" + second + "秒，消耗卡路里" + tvLaluli.getText().toString() + "，运动时长" + seconds / 60 + "分钟，运动里程" + totalDistance + "公里，心率" + heart + "次分钟，超出目标心率，请减速";
                    } else {
                        finalStr = "当前配速为" + minute + "分" + second + "秒，消耗卡路里" + tvLaluli.getText().toString() + "，运动时长" + seconds / 60 + "分钟，运动里程" + totalDistance + "公里，心率" + heart + "次分钟，达到目标心率，请保持";
                    }
                } else {
                    if (heart == 0) {
                        finalStr = "当前配速为" + minute + "分" + second + "秒，消耗卡路里" + tvLaluli.getText().toString() + "，运动时长" + seconds / 3600 + "小时" + seconds % 3600 / 60 + "分钟，运动里程" +totalDistance + "公里";
                    } else if (heart < lowerHeart) {
                        finalStr = "当前配速为" + minute + "分" + second + "秒，消耗卡路里" + tvLaluli.getText().toString() + "，运动时长" + seconds / 3600 + "小时" + seconds % 3600 / 60 + "分钟，运动里程" + totalDistance + "公里，心率" + heart + "次分钟，低于目标心率，请加速";
                    } else if (heart > maximumHeart) {
                        finalStr = "当前配速为" + minute + "分" + second + "秒，消耗卡路里" + tvLaluli.getText().toString() + "，运动时长" + seconds / 3600 + "小时" + seconds % 3600 / 60 + "分钟，运动里程" + totalDistance + "公里，心率" + heart + "次分钟，当前心率过高，运动风险过大，请立即减速";
                    } else if (heart > upperHeart) {
                        finalStr = "当前配速为" + minute + "分" + second + "秒，消耗卡路里" + tvLaluli.getText().toString() + "，运动时长" + seconds / 3600 + "小时" + seconds % 3600 / 60 + "分钟，运动里程" + totalDistance + "公里，心率" + heart + "次分钟，超出目标心率，请减速";
                    } else {
                        finalStr = "当前配速为" + minute + "分" + second + "秒，消耗卡路里" + tvLaluli.getText().toString() + "，运动时长" + seconds / 3600 + "小时" + seconds % 3600 / 60 + "分钟，运动里程" + totalDistance + "公里，心率" + heart + "次分钟，达到目标心率，请保持";
                    }
                }
                TTSUtils.getInstance().speak(finalStr);
            }
            // ButterKnife's unbind in onDestroy nulls tvTime, which ends the rescheduling here.
            if (tvTime != null) {
                tvTime.setText(currentTime);
                // Broadcasts the formatted time and the running flag every second, including while
                // paused.
                EventBus.getDefault().post(new SportStatusBaseEvent(currentTime,current_play_or_pause));
                mHandler.postDelayed(mTimeRunnable, 1000);
            }

        }
    }

    @OnClick({R.id.btn_start, R.id.btn_aim2, R.id.btn_s, R.id.btn_location,
            R.id.btn_aim,R.id.btn_speed2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start: {
                TTSUtils.getInstance().speak("运动已恢复");
                // Flipping the flag, not setting it, assumes the button is only reachable while
                // paused; layout3 is shown again for the running state.
                current_play_or_pause = !current_play_or_pause;
                layout2.setVisibility(View.GONE);
                layout1.setVisibility(View.GONE);
                layout3.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new PauseEvent(current_play_or_pause));
                // Starts a fresh baseline at the last sensor reading, so steps taken during the
                // pause are not counted.
                startStep = updateStep;
                currentStep = 0;
            }
            break;
            case R.id.btn_s: {
                TTSUtils.getInstance().speak("运动已暂停");
                current_play_or_pause = !current_play_or_pause;
                layout2.setVisibility(View.VISIBLE);
                layout1.setVisibility(View.VISIBLE);
                layout3.setVisibility(View.GONE);
                EventBus.getDefault().post(new PauseEvent(current_play_or_pause));
                // Banks the steps of the finished run segment so that the display after resuming
                // continues from this total.
                totalSteps += currentStep;
                // The speed text is cleared two seconds later; the null check covers the views
                // being unbound in the meantime.
                new Handler().postDelayed(() -> {
                    if (tvSpeed != null) {
                        tvSpeed.setText("00′00″");
                    }
                }, 2000);
            }
            break;
            case R.id.btn_location: {
                // Asks the host activity to select its page with index 1.
                mActivity.setSelect(1);
            }
            break;
            case R.id.btn_aim: {

                // Device-admin path: if the receiver is not active, the system request screen
                // opens. lockScreen then runs at once, so the screen locks only when admin was
                // already active at the moment of the click.
                mAdminName = new ComponentName(getContext(), ManageReceiver.class);
                mDPM = (DevicePolicyManager) mActivity.getSystemService(Context.DEVICE_POLICY_SERVICE);
                if (!mDPM.isAdminActive(mAdminName)) {  // 没有权限

                    showAdminManagement(mAdminName);

                }
                // 锁屏
                lockScreen();
            }
            break;
        }
    }

    /**
     * Requires mDPM and mAdminName to have been set by the lock-button handler; otherwise mDPM is
     * null here.
     */
    public void lockScreen() {
        if (mDPM.isAdminActive(mAdminName)) {
            mDPM.lockNow();
        }
    }

    /**
     * Opens the system screen that asks the user to activate ManageReceiver, with a one-line
     * explanation shown there; request code 1.
     */
    private void showAdminManagement(ComponentName mAdminName) {
        Intent it = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        it.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, mAdminName);
        it.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                "个性化运动处方医养健康平台");
        startActivityForResult(it, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views, which stops the timer's rescheduling and turns the
        // delayed speed resets into no-ops.
        if (unbinder != null) {
            unbinder.unbind();
        }

        mHandler.removeCallbacks(mTimeRunnable);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber registers twice, so the guard lets onResume run
        // repeatedly.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateStatus(SportStatusMapEvent event) {
        // Another screen sets the running state here. This mirrors the button handling, but it
        // neither speaks nor posts a PauseEvent.
        current_play_or_pause = event.isTimeContinue();
        if (current_play_or_pause) {
            layout2.setVisibility(View.GONE);
            layout1.setVisibility(View.GONE);
            layout3.setVisibility(View.VISIBLE);
            startStep = updateStep;
            currentStep = 0;
        } else {
            layout2.setVisibility(View.VISIBLE);
            layout1.setVisibility(View.VISIBLE);
            layout3.setVisibility(View.GONE);
            totalSteps += currentStep;
            new Handler().postDelayed(() -> {
                if (tvSpeed != null) {
                    tvSpeed.setText("00′00″");
                }
            }, 2000);
        }
    }

    private boolean isFirstIn = true;
    private int startStep = 0;
    private int currentStep = 0;
    private int totalSteps = 0;
    private int updateStep;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The heart rate arrives in the event's what field. The heart panel is first shown when
        // the first reading arrives.
        if (event.getMsg().equals("hrValue")) {
            llHeartData.setVisibility(View.VISIBLE);
            int hr = event.getWhat();
            tvHeart.setText(String.valueOf(hr));
            heart = event.getWhat();
            if (warningEnabled) {
                Log.d(TAG, "run: current_play_or_pause" + current_play_or_pause);
                // Immediate warnings need the warning setting on, a non-zero rate, a running
                // session and the stored play flag; unlike the periodic summary, an in-range rate
                // says nothing.
                if (heart != 0 && current_play_or_pause && SharedPreferencesUtil.getPlayEnd(Objects.requireNonNull(getContext()))) {
                    if (heart < lowerHeart) {
                        TTSUtils.getInstance().speak("低于目标心率，请加速");
                    } else if (heart > maximumHeart) {
                        TTSUtils.getInstance().speak("当前心率过高，运动风险过大，请立即减速");
                    } else if (heart > upperHeart) {
                        TTSUtils.getInstance().speak("超出目标心率，请减速");
                    }
                }
            }
        }
    }

    /**
     * Stays false until the first step difference passes the check in onSensorChanged.
     */
    private boolean isValueRight = false;

    /**
     * The default holds both marks that the three-minute summary splits on, so a summary made
     * before any RunMap message still parses.
     */
    private String pace = "0′0″";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(String msg) {
        // Expected form: RunMap_<pace>_<speed>. Pace is shown and kept only while running, but
        // speed is always updated.
        if (msg.startsWith("RunMap")) {
            String[] values = msg.split("_");
            if (current_play_or_pause) {
                tvSpeed.setText(values[1]);
                pace = values[1];
            }
            speed = Double.parseDouble(values[2]);
            // Calories are recomputed on each map update, not on each tick, so they advance only
            // as often as RunMap messages arrive.
            String tempCalories = getCalorieByStep();
            tvLaluli.setText(tempCalories);
            // Rebroadcast as a string; this subscriber also receives it but ignores it.
            EventBus.getDefault().post("RunBaseCalorie_" + tempCalories);
        }
        // Expected form: StepRange_<distance>. Stride is that value divided by the steps shown,
        // with integer division; for example, 1500 over 1000 steps gives 1. It is skipped when no
        // steps are shown, to avoid dividing by zero.
        if (msg.startsWith("StepRange")) {
            String[] values = msg.split("_");
            int currentSteps = Integer.parseInt(tvSteps.getText().toString());
            totalDistance = mActivity.getRunningMapFragment().getRealDistance();
            tvTotalDistance.setText(totalDistance);
            if (currentSteps != 0) {
                tvAveStride.setText("" + Integer.parseInt(values[1]) / currentSteps);
            }
        }
    }

    /**
     * Rounds to two decimals, half up; for example, 2.3456 becomes 2.35.
     */
    private double getDouble(double value) {
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Calorie state: the MET value of the current segment, calories banked from closed segments,
     * the current segment's value and the second at which it began.
     */
    double globalMeideValue = 0;
    double totalCalorie = 0;
    double tempCalorie = 0;
    int secondsTag = 0;

    /**
     * Calories add up in segments of constant MET value. The current segment's value is recomputed
     * from its start on every call, and it is only added to totalCalorie when the MET value
     * changes.
     */
    String getCalorieByStep() {
        if (mActivity.getWeight() != 0) {
            weight = mActivity.getWeight();
        }
        double meideValue;
        if (speed == 0) {
            meideValue = 0;
        } else {
            meideValue = getMeiDeValue();
        }
        // Uses the MET value of the segment in progress, not the new one. For example, MET 8 and
        // weight 60 give 1680; over 120 s that is 120 × 1680 / 60 × 5 / 1000 = 16.8.
        double calorie = globalMeideValue * 3.5 * weight;
        tempCalorie = (seconds - secondsTag) * calorie / 60 * 5 / 1000;
        // When the MET value changes, the segment that just ended is banked and a new one starts
        // at the current second. The first call moves off the initial 0 and banks nothing.
        if (globalMeideValue != meideValue) {
            globalMeideValue = meideValue;
            secondsTag = seconds;
            totalCalorie += tempCalorie;
            tempCalorie = 0.0;
        }
        // Banked total plus the open segment, to one decimal; for example, 16.8 plus 2.35 is shown
        // as 19.2.
        return String.format("%.1f", totalCalorie + tempCalorie);
    }

}
