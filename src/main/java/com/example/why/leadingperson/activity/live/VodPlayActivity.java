/*
 * Plays one on-demand video whose URL comes in the "url" intent extra, using a TXVodPlayer that
 * renders into a TXCloudVideoView. onCreate configures and starts the player. onPlayEvent feeds
 * progress events into the seek bar and time labels, shows or hides a loading dialog, and stops
 * playback on some event codes. Dragging the seek bar sets mStartSeek so that progress events do
 * not move the thumb under the user. The nested TXPhoneStateListener pauses the player during
 * calls and counts activity resumes and stops to judge whether the app is in the background.
 */
package com.example.why.leadingperson.activity.live;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.ToastUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class VodPlayActivity extends BaseActivity implements ITXVodPlayListener
{

    @BindView(R.id.video_view)
    TXCloudVideoView mPlayerView;

    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tv_current_time)
    TextView tv_current_time;
    @BindView(R.id.tv_count_time)
    TextView tv_count_time;
    /**
     * Created in onCreate and set to null in onDestroy; every later use checks for null first.
     */
    private TXVodPlayer mLivePlayer = null;
    private boolean mHWDecode = false;
    private String url;

    private ZLoadingDialog dialog;
    private boolean isDialogShow = false;


    /**
     * Holds the result of startPlayRtmp and becomes false when a stopping event arrives; onResume
     * resumes the player only while it is true.
     */
    private boolean mVideoPlay;
    private boolean mVideoPause = false;

    private TXPhoneStateListener mPhoneListener = null;
    /**
     * Left at its default of false, so startPlayRtmp sets the cache folder to null.
     */
    private boolean                          mEnableCache;
    /**
     * While true, progress events are ignored so the bar stays where the user drags it. It is
     * cleared 500 ms after the drag ends.
     */
    private boolean                          mStartSeek;
    /**
     * These two values go to the player unchanged, which is 0 because nothing here assigns them.
     */
    private int                              mCurrentRenderMode;
    private int                              mCurrentRenderRotation;

    private TXVodPlayConfig mPlayConfig;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_play);
        ButterKnife.bind(this);
        url=getIntent().getStringExtra("url");
        mVideoPlay = false;

        mPlayConfig = new TXVodPlayConfig();


        // The player must exist before the phone listener is built, because the listener captures
        // it.
        if (mLivePlayer == null) {
            mLivePlayer = new TXVodPlayer(this);
        }

        // The listener holds the player only through a weak reference. It stays registered for
        // call-state and activity lifecycle callbacks until onDestroy calls stopListen.
        mPhoneListener = new TXPhoneStateListener(this, mLivePlayer);
        mPhoneListener.startListen();

        mVideoPlay = startPlayRtmp();


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress is in milliseconds, so 75500 gives 75 seconds and shows as 01:15.
                tv_current_time.setText(String.format("%02d:%02d",progress/1000/60,progress/1000%60));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                mStartSeek = true;


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mLivePlayer != null) {
                    // The bar works in milliseconds and seek takes seconds, so a progress of 90000
                    // seeks to 90.0.
                    mLivePlayer.seek(seekBar.getProgress() / 1000.0F);
                }

                // Progress events stay ignored for half a second after the seek, so that an event
                // reported before the seek does not move the thumb back.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mStartSeek = false;
                    }
                }, 500);
            }
        });



    }

    public String getInnerSDCardPath() {
        // Root folder for the cache, used only when mEnableCache is on.
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * 启动播放
     */
    private boolean startPlayRtmp() {


        //初始化播放器
        mLivePlayer.setPlayerView(mPlayerView);
        // Player events come back to onPlayEvent and onNetStatus on this activity.
        mLivePlayer.setVodListener(this);

        mLivePlayer.enableHardwareDecode(mHWDecode);
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);


        //设置cache的路径
        if (mEnableCache)
        {
            // The cache goes under "/txcache" at the external storage root, and holds at most one
            // item.
            mPlayConfig.setCacheFolderPath(getInnerSDCardPath()+"/txcache");
            mPlayConfig.setMaxCacheItems(1);
        }
        else
        {
            mPlayConfig.setCacheFolderPath(null);
        }
        HashMap<String, String> headers = new HashMap<>();
        // Sets how often progress events arrive, and these events are what move the seek bar in
        // onPlayEvent.
        mPlayConfig.setProgressInterval(200);
        mPlayConfig.setHeaders(headers);

        mLivePlayer.setConfig(mPlayConfig);

        // With auto play on, playback begins as soon as startPlay has loaded the URL, with no
        // separate resume call.
        mLivePlayer.setAutoPlay(true);//自动播放

        int result;
        result = mLivePlayer.startPlay(url);

        // A non-zero result means the start failed. The method then returns false, so mVideoPlay
        // stays false and onResume never resumes the player.
        if (result != 0) {
            ToastUtils.showMessage(this,"false");
            return false;
        } else {
            Log.w("video render", "timetrack start play");
        }

        return true;
    }

    /**
     * 停止播放
     */
    private void stopPlayRtmp() {

        // Hides any loading dialog before playback stops.
        if (dialog != null)
            dialog.dismiss();

        if (mLivePlayer != null) {
            // The listener is detached first, so no more events reach onPlayEvent while the player
            // stops.
            mLivePlayer.setVodListener(null);
            //true代表清除最后一帧画面
            mLivePlayer.stopPlay(true);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLivePlayer != null) {
            // The player is stopped and released here even if onBackPressed already stopped it.
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
        mPlayConfig = null;
        // Removes the telephony and lifecycle registrations, which would otherwise keep calling
        // this listener.
        mPhoneListener.stopListen();

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mLivePlayer != null) {
            // Pausing here and in onStop is undone only by onResume, and only while mVideoPlay is
            // true and mVideoPause is false.
            mLivePlayer.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The player is resumed only if playback started and no stopping event has arrived since.
        if (mVideoPlay) {
            if (!mVideoPause) {
                if (mLivePlayer != null)
                    mLivePlayer.resume();
            }
        }


    }
    @Override
    public void onBackPressed() {

        // Stops playback and closes the dialog before the activity finishes.
        stopPlayRtmp();
        super.onBackPressed();
    }






    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {

        if (event == 2013 || event == 2014) {
            if (dialog != null)
                dialog.dismiss();
        }
        // Playback has started: the loading dialog is hidden, and the player is paused again if
        // the app counts as being in the background, since auto play would otherwise keep it
        // running.
        if (event == 2004) {//开始播放
            if (dialog != null)
                dialog.dismiss();
            if (mPhoneListener.isInBackground())
                mLivePlayer.pause();
        }
        else if (event == 2005) {//播放进度
            // While the user is dragging, progress events are dropped so setProgress does not
            // overwrite the thumb position.
            if (mStartSeek)
                return;
            // All three values are in milliseconds, which matches the seek bar. For example, a
            // duration of 185000 shows as 03:05 and becomes the bar's maximum.
            int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
            int duration = param.getInt("EVT_PLAY_DURATION_MS");
            int playable = param.getInt("EVT_PLAYABLE_DURATION_MS");
            if (seekBar != null) {
                seekBar.setProgress(progress);
                seekBar.setSecondaryProgress(playable);
            }

            if (tv_current_time != null)
                tv_current_time.setText(String.format("%02d:%02d",progress/1000/60,progress/1000%60));

            if (tv_count_time != null)
                tv_count_time.setText(String.format("%02d:%02d",duration/1000/60,duration/1000%60));

            if (seekBar != null) {
                seekBar.setMax(duration);
            }
            // Progress events return here, so they never reach the error toast at the end.
            return;

        } else if (event == -2301 || event == 2006 || event == -2303) {
            // These codes stop playback and clear both flags, so a later onResume does not resume
            // the player.
            stopPlayRtmp();
            mVideoPlay = false;
            mVideoPause = false;

        }
        else if (event == 2007)//加载中
        {
            // Loading: showDialog keeps the new dialog in the dialog field, so a later start or
            // resume event can dismiss it.
            showDialog("...");
        }
        else if (event == 2003)
        {
            if (dialog != null)
                dialog.dismiss();

            if (mPhoneListener.isInBackground())
                mLivePlayer.pause();
        }
        else if (event == -2305)
        {stopPlayRtmp();}
        else if (event == 2103){
            showDialog("...");
        }else if (event == 2011){
            return;
        }
        // Every negative event code, including the ones handled above, also shows the player's
        // message text.
        if (event < 0) {
            Toast.makeText(getApplicationContext(), param.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
        }



    }

    private void showDialog(String message) {

        // Each call builds a new dialog and replaces the one held in the field.
        dialog = new ZLoadingDialog(VodPlayActivity.this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(message)
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .show();

        isDialogShow = true;

    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {

    }

    /**
     * Pauses the player when the phone rings or a call is answered, and resumes it when the line
     * goes idle. It also tracks app-wide activity resumes minus stops, and a count below zero
     * counts as background.
     */
    static class TXPhoneStateListener extends PhoneStateListener implements Application.ActivityLifecycleCallbacks {

        Context mContext;
        /**
         * Held weakly so this long-lived listener does not keep the player alive after the
         * activity releases it.
         */
        WeakReference<TXVodPlayer> mPlayer;
        int activityCount = 0;

        public TXPhoneStateListener(Context context, TXVodPlayer player) {
            mPlayer = new WeakReference<TXVodPlayer>(player);
            // Keeps only the application context, so the listener does not hold on to the
            // activity.
            this.mContext = context.getApplicationContext();

        }

        public void startListen() {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
            // Registered on the application, so it sees the lifecycle of every activity and not
            // just this one.
            MyApplication.getInstance().registerActivityLifecycleCallbacks(this);

        }

        public void stopListen() {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(this, PhoneStateListener.LISTEN_NONE);
            MyApplication.getInstance().unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            TXVodPlayer player = mPlayer.get();

            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: //空闲状态

                    // Resumes after a call only while the app is not counted as being in the
                    // background.
                    if (player != null && activityCount >= 0) {
                        player.resume();
                    }

                    break;
                case TelephonyManager.CALL_STATE_RINGING: //响铃状态
                    if (player != null) {
                        player.pause();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: { //接听状态
                    if (player != null) {
                        player.pause();
                    }
                }
                break;
            }

        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Every resumed activity in the app adds one, and every stopped one removes one.
            activityCount++;

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        boolean isInBackground() {
            // The count starts at 0 when the listener registers in onCreate. Resuming this
            // activity makes it 1 and stopping it makes it 0 again, so it goes negative only when
            // more activities stop than resume after that point.
            return activityCount < 0;
        }


    }
}
