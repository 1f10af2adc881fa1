/*
 * Runs the broadcaster's live-stream screen: it pushes camera video to the RTMP url passed in the
 * intent, hosts a chat group for viewers, and reports the end of the session to the server.
 * onCreate calls initWiget, which reads the intent extras and builds the views, then initMesGroup,
 * which creates the chat group on a background thread, then initData, which builds the pusher and
 * requests permissions; only a full grant leads to startPublishRtmp. Incoming group text messages
 * and the broadcaster's own messages all go into msg_adapter on the UI thread. A polling thread
 * refreshes the viewer count every two seconds until onDestroy sets memberPollStopped. Leaving
 * goes through CreateExitDialog, which stops the push, calls stopLive to notify the server and
 * shows the summary fragment; onDestroy then destroys the group and releases the pusher and the
 * phone listener.
 */
package com.example.why.leadingperson.activity.live;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.view.TCBeautyHelper;
import com.example.why.leadingperson.activity.view.TCInputTextMsgDialog;
import com.example.why.leadingperson.adapter.TCChatMsgListAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.TCChatEntity;
import com.example.why.leadingperson.bean.TCSimpleUserInfo;
import com.example.why.leadingperson.fragment.DetailDialogFragment;
import com.example.why.leadingperson.listener.EMListener;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.TCUtils;
import com.example.why.leadingperson.utils.ToastUtils;
import com.example.why.leadingperson.view.TCAudioControl;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.disposables.Disposable;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the pusher's event listener (onPushEvent, onNetStatus) and as the chat input
 * dialog's send listener (onTextSend), so the SDK and the dialog call back into this activity
 * directly.
 */
public class LivePushActivity extends BaseActivity implements ITXLivePushListener,TCInputTextMsgDialog.OnTextSendListener {
    private static final String PETAG = "PETAG";
    //结束直播的对话框（DetailDialogFragment）清除此标记
    public static boolean sign;
    /**
     * Built in the field initializer from this activity; the request itself is made in initData,
     * and its subscription is kept in permissionDisposable so onDestroy can dispose it and the
     * grant callback cannot start publishing or call finish on a destroyed activity.
     */
    private final RxPermissions rxPermissions = new RxPermissions(this);
    private Disposable permissionDisposable;
    /**
     * Written on the main thread in onDestroy and read by the polling thread's loop; volatile
     * makes that write visible to the loop so it stops.
     */
    private volatile boolean memberPollStopped = false;
    @BindView(R.id.video_view)
    TXCloudVideoView mCaptureView;
    @BindView(R.id.flash_btn)
    Button mFlashView;
    protected boolean mPasuing = false;
    private boolean mFrontCamera = true;
    /**
     * Beauty, whitening and ruddy levels (5, 3, 2) are passed together to setBeautyFilter in
     * startPublishRtmp.
     */
    private int mBeautyLevel = 5;
    private int mWhiteningLevel = 3;
    private int mRuddyLevel = 2;
    private boolean mFlashOn = false;
    /**
     * True while the loading dialog from dialog_show is up; the back key and showCloseDialog check
     * it so the exit dialog cannot reopen while stopLive is running.
     */
    private boolean isDialogShow = false;
    /**
     * Set true by startPublishRtmp and false by stopPublishRtmp; the back key offers the exit
     * dialog only while it is true.
     */
    private boolean isLive;
    /**
     * Peak viewer count for the summary: the polling thread keeps the larger of it and the polled
     * count, and auto-accepted invitations and handleMemberJoinMsg also increase it.
     */
    private int lTotalMemberCount = 0;
    private long startTime;
    private PhoneStateListener mPhoneListener = null;
    private String url;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    private ZLoadingDialog dialog;
    private MyOkHttp myOkHttp;
    /**
     * A nonzero value makes stopLive call the record-file endpoint; 0, the default when the extra
     * is missing, selects the end-live endpoint.
     */
    private int log_id;
    private int live_id;
    private int user_id;
    private int sex_id;
    private String head_img,title,introduce,room;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_online_count)
    TextView tv_online_count;
    /**
     * Latest member count fetched from the server by the polling thread; this is the number shown
     * in tv_online_count.
     */
    private int   lMemberCount;
    protected long lHeartCount = 0;
    /**
     * onResume resumes the pusher and BGM only while this is true; stopPublishRtmp clears it.
     */
    private boolean mVideoPublish;
    /**
     * Each item is a three-element list of sender, time and text, bound by position to tv_1, tv_2
     * and tv_3.
     */
    private BaseQuickAdapter<List<String>, BaseViewHolder> msg_adapter;
    @BindView(R.id.tv_msg)
    RecyclerView tv_msg;
    /**
     * Assigned on a background thread once group creation succeeds and null until then; onTextSend
     * and onDestroy test it before using the group.
     */
    private EMGroup group;
    /**
     * Kept so that onDestroy can remove this exact listener from the chat manager.
     */
    private EMMessageListener messageListener;
    private AlertDialog alertDialog;
    private ListView mListViewMsg;
    /****************聊天****************/
    private ArrayList<TCChatEntity> mArrayListChatEntity = new ArrayList<>();
    private TCChatMsgListAdapter mChatMsgListAdapter;
    private TCInputTextMsgDialog mInputTextMsgDialog;
    private LinearLayout mAudioPluginLayout;
    /**BGM控制*/
    private TCAudioControl mAudioCtrl;
    private TCBeautyHelper mBeautyHepler;
    private TXLivePushConfig mLivePushConfig;
    private TXLivePusher mLivePusher;
    private String TAG ="tag";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start of the session; showDetailDialog subtracts it from the current time to get the
        // broadcast duration.
        startTime = System.currentTimeMillis();
        setContentView(R.layout.activity_live_push);
        ButterKnife.bind(this);
        // Keeps the screen on so the device does not sleep while broadcasting.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Order matters: initWiget fills room, introduce and head_img from the intent, and the
        // next two calls read them.
        initWiget();
        initMesGroup();
        initData();
    }
    /***
     * 初始化 聊天室，监听成员增减
     */
    private void initMesGroup() {
        // Public group that anyone can join without approval, capped at 20000 members.
        EMGroupOptions option = new EMGroupOptions();
        option.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
        option.maxUsers = 20000;
        // Group creation and the server lookups below block and throw HyphenateException, so they
        // run off the main thread.
        Run.onBackground(new Action() {
            String groupId;
            @Override
            public void call() {
                try {
                    // Group name is the room extra, description the introduce extra, with no
                    // initial members and an empty reason.
                    group = EMClient.getInstance().groupManager().createGroup(String.valueOf(room), introduce, new String[]{}, "", option);
                    // Stored in the Action's own field so the polling thread started below can
                    // query this group by id.
                    groupId=group.getGroupId();
                    // Each invitation that is accepted automatically adds one to the peak viewer
                    // count.
                    EMClient.getInstance().groupManager().addGroupChangeListener(new EMListener(){
                        @Override
                        public void onAutoAcceptInvitationFromGroup(String s, String s1, String s2) {
                            super.onAutoAcceptInvitationFromGroup(s, s1, s2);
                            lTotalMemberCount++;
                        }
                    });
                    // The listener is assigned to messageListener in the same expression so that
                    // onDestroy can remove it later.
                    EMClient.getInstance().chatManager().addMessageListener(messageListener=new EMMessageListener() {
                        @Override
                        public void onMessageReceived(List<EMMessage> list) {
                            for (EMMessage msg : list) {
                                EMTextMessageBody body = (EMTextMessageBody) msg.getBody();
                                //获得发送方
                                String from=msg.getFrom();
                                // Formats the server timestamp of the message as local HH:mm:ss; a
                                // message sent at 14:05:09 shows as "14:05:09".
                                String time = TimeUtils.date2String(new Date(msg.getMsgTime()), new SimpleDateFormat("HH:mm:ss"));
                                //获得发送内容
                                String str = body.getMessage();
                                // The adapter and RecyclerView are changed only on the UI thread,
                                // so each message is posted there.
                                LivePushActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        msg_adapter.addData(Arrays.asList(from,time,str));
                                        // Scrolls to the last item so the newest message stays
                                        // visible.
                                        tv_msg.scrollToPosition(msg_adapter.getData().size() - 1);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onCmdMessageReceived(List<EMMessage> list) {

                        }

                        @Override
                        public void onMessageChanged(EMMessage emMessage, Object o) {

                        }

                        @Override
                        public void onMessageDelivered(List<EMMessage> list) {

                        }

                        @Override
                        public void onMessageRead(List<EMMessage> list) {

                        }

                        @Override
                        public void onMessageRecalled(List<EMMessage> list) {

                        }
                    });
                    // Polling thread: it sleeps two seconds, fetches the member count from the
                    // server and keeps the peak, for example a total of 5 with a poll of 3 stays
                    // 5, while a poll of 8 raises it to 8.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The flag is checked only between rounds, so one more round can run
                            // after onDestroy has set it.
                            while (!memberPollStopped){
                                if (group==null){

                                }else{
                                    try {
                                        Thread.sleep(2000);
                                        lMemberCount=EMClient.getInstance().groupManager().getGroupFromServer(groupId).getMemberCount();
                                        lTotalMemberCount=lTotalMemberCount>lMemberCount?lTotalMemberCount:lMemberCount;
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (HyphenateException e) {
                                        e.printStackTrace();
                                    }
                                    // Posted even if the fetch threw, in which case the previously
                                    // fetched count is shown again.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Renders the count followed by the viewer suffix, for
                                            // example 12 becomes "12人观看".
                                            tv_online_count.setText(String.format("%d人观看",lMemberCount));
                                        }
                                    });
                                }
                            }
                        }
                    }).start();
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void initData() {
        //获取头像昵称，显示在头部，
        ImageUtil.loadCirclePic(getApplicationContext(),"http://live-api.example"+this.head_img,iv_cover);
        tv_user_name.setText(((MyApplication)getApplication()).userInfo.getUser_name());
        tv_online_count.setText("0人观看");
        // The pusher is created before the phone listener and beauty helper because both of them
        // take it as a constructor argument.
        mLivePusher = new TXLivePusher(this);
        mPhoneListener = new TXPhoneStateListener(mLivePusher);
        TelephonyManager tm = (TelephonyManager) this.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Watching call state lets TXPhoneStateListener pause the push during calls; onDestroy
        // unregisters it with LISTEN_NONE.
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        mBeautyHepler = new TCBeautyHelper(mLivePusher);
        mLivePushConfig = new TXLivePushConfig();
        // RxPermissions emits a single true only when all six permissions are granted, so camera,
        // audio and storage must all be allowed before publishing starts.
        permissionDisposable = rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        startPublishRtmp();
                    } else {
                        ToastUtils.showMessage(this,"权限获取失败！");
                        // Any refusal closes the screen; nothing is pushed without the full set of
                        // permissions.
                        finish();
                    }
                });
    }
    private void initWiget() {
        // The loading dialog is built here so that stopLive can later show it through dialog_show.
        Dialog_Init("加载中...");
        mListViewMsg = (ListView) findViewById(R.id.im_msg_listview);
        myOkHttp=((MyApplication)getApplication()).mMyOkhttp;
        // Missing int extras default to 0; a missing url or room stays null.
        url=getIntent().getStringExtra("url");
        log_id=getIntent().getIntExtra("log_id",0);
        live_id=getIntent().getIntExtra("live_id",0);
        user_id=getIntent().getIntExtra("user_id",0);
        sex_id=getIntent().getIntExtra("sex_id",0);
        head_img=getIntent().getStringExtra("head_img");
        introduce = getIntent().getStringExtra("introduce");
        title = getIntent().getStringExtra("title");
        room = getIntent().getStringExtra("room");
        //聊天输入框
        mInputTextMsgDialog = new TCInputTextMsgDialog(this, R.style.InputDialog);
        mInputTextMsgDialog.setmOnTextSendListener(this);
        // The chat list is shown or hidden together with the input dialog.
        mInputTextMsgDialog.setCallback(new TCInputTextMsgDialog.call() {
            @Override
            public void onChange(boolean visibility) {
                if (visibility){
                    tv_msg.setVisibility(View.VISIBLE);
                }else{
                    tv_msg.setVisibility(View.GONE);
                }
            }
        });
        //聊天和礼物列表
        mChatMsgListAdapter = new TCChatMsgListAdapter(this, mListViewMsg, mArrayListChatEntity);
        //美声布局
        mAudioCtrl = (TCAudioControl) findViewById(R.id.layoutAudioControlContainer);
        mAudioPluginLayout = (LinearLayout)findViewById(R.id.audio_plugin);
        mAudioCtrl.setPluginLayout(mAudioPluginLayout);
        // convert reads positions 0, 1 and 2, so every list added to this adapter must hold at
        // least three strings.
        msg_adapter=new BaseQuickAdapter<List<String>, BaseViewHolder>(R.layout.item_msg) {
            @Override
            protected void convert(BaseViewHolder helper, List<String> item) {
                helper.setText(R.id.tv_1,item.get(0));
                helper.setText(R.id.tv_2,item.get(1));
                helper.setText(R.id.tv_3,item.get(2));
            }
        };
        msg_adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        tv_msg.setLayoutManager(new LinearLayoutManager(this));
        tv_msg.setAdapter(msg_adapter);
    }
    /**
     * Requires group to be non-null, since its id addresses the message; onTextSend and onDestroy
     * both check this before calling.
     */
    private void sendMessage(String msg) {
        //如果消息类型为群聊，设置chattype，默认是单聊
        EMMessage message=EMMessage.createTxtSendMessage(msg,group.getGroupId());
        if("group".equals("group")){
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
        // Delivery results are only logged; a failure does not reach the user.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "send message on success");
            }
            @Override
            public void onError(int code, String error) {
                Log.e(TAG, "send message on error " + code + " - " + error);
            }
            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }
    /**
     * Registers a listener with the same append-and-scroll behaviour as the one in initMesGroup,
     * but this listener is not kept in a field.
     */
    private void onReciveMsg() {
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> list) {
                for (EMMessage msg : list) {
                    EMTextMessageBody body = (EMTextMessageBody) msg.getBody();
                    //获得发送方
                    String from=msg.getFrom();
                    String time = TimeUtils.date2String(new Date(msg.getMsgTime()),new SimpleDateFormat("HH:mm:ss"));
                    //获得发送内容
                    String str = body.getMessage();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            msg_adapter.addData(Arrays.asList(from,time,str));
                            tv_msg.scrollToPosition(msg_adapter.getData().size() - 1);
                        }
                    });

                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> list) {

            }

            @Override
            public void onMessageChanged(EMMessage emMessage, Object o) {

            }

            @Override
            public void onMessageDelivered(List<EMMessage> list) {

            }

            @Override
            public void onMessageRead(List<EMMessage> list) {

            }

            @Override
            public void onMessageRecalled(List<EMMessage> list) {

            }
        });
    }
    /**
     * The whole configuration is built and applied with setConfig before the preview and the push
     * start. It is called from the permission callback and returns true.
     */
    private boolean startPublishRtmp() {
        mAudioCtrl.setPusher(mLivePusher);
        mBeautyHepler.getParams();
            mLivePushConfig.setCustomModeType(0);
            mLivePusher.setPushListener(this);
        // These lines set what the pusher uses while paused, which happens during phone calls
        // through TXPhoneStateListener.
        mLivePushConfig.setPauseImg( 300,5);
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.pause_publish);
            mLivePushConfig.setPauseImg(bitmap);
            mLivePushConfig.setPauseFlag(3);
        // Uses mFrontCamera and the three beauty levels from the fields, 5, 3 and 2.
        mLivePushConfig.setFrontCamera(mFrontCamera);
        mLivePushConfig.setBeautyFilter(mBeautyLevel,mWhiteningLevel,mRuddyLevel);
        mLivePusher.setConfig(mLivePushConfig);

        mLivePusher.startCameraPreview(mCaptureView);
        // Pushes to the url passed in the intent by the previous screen.
        mLivePusher.startPusher(url);
        isLive=true;
        return true;
    }
    /**
     * Called from the exit dialog, from fatal push events and again from onDestroy, so it may run
     * more than once for the same pusher.
     */
    private void stopPublishRtmp() {
        mVideoPublish = false;
        mLivePusher.stopBGM();
        mLivePusher.stopCameraPreview(true);
        mLivePusher.stopScreenCapture();
        // The listener is detached before stopPusher so no further onPushEvent calls reach this
        // activity during teardown.
        mLivePusher.setPushListener(null);
        mLivePusher.stopPusher();
        mCaptureView.setVisibility(View.GONE);
        if (mLivePushConfig != null) {
            mLivePushConfig.setPauseImg(null);
        }
        isLive=false;
    }
    /**
     * Unlike the back key, the close icon opens the exit dialog without checking isLive or the
     * loading dialog.
     */
    @OnClick(R.id.iv_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                CreateExitDialog();
                break;
        }
    }
    /**
     * Opens the exit dialog only while live and while no loading dialog is up.
     */
    private void showCloseDialog() {
        if (!isDialogShow&&isLive) {
            CreateExitDialog();
        }
    }
    /**
     * Confirming stops the push, starts the server-side end through stopLive, then shows the
     * summary; cancelling leaves the broadcast running.
     */
    private void CreateExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setIcon(R.drawable.ic_tuichu);
        builder.setMessage("当前正在直播，是否退出直播？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                    stopPublishRtmp();
                    stopLive();
                    showDetailDialog();
            }
        }).setNegativeButton("取消", null);
        alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Every negative event is shown as a toast with its EVT_MSG; the listed codes also stop
     * publishing.
     */
    @Override
    public void onPushEvent(int event, Bundle param) {
        Log.d(PETAG,"receive event: " + event + ", " + param.getString("EVT_MSG"));
        if (event < 0) {
            Toast.makeText(getApplicationContext(), param.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
            if ( event == -1301 || event == -1302 ) {
                stopPublishRtmp();
            }
        }
        if (event == -1307 || event == -1313) {
            stopPublishRtmp();
        } else if (event == 1103) {
            // For event 1103 hardware acceleration is switched off (0) and the config reapplied,
            // so the push continues with the new setting.
            Toast.makeText(getApplicationContext(), param.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
            mLivePushConfig.setHardwareAcceleration(0);
            mLivePusher.setConfig(mLivePushConfig);
        } else if (event == -1309) {
            stopPublishRtmp();
        } else if( event == -1308){
            stopPublishRtmp();
        } else if (event == 1005) {
            // Events 1005, 1006 and 1101 are only logged, with the new resolution and bitrate
            // taken from EVT_PARAM2 and EVT_PARAM1.
            Log.d(PETAG, "change resolution to " + param.getInt("EVT_PARAM2") + ", bitrate to" + param.getInt("EVT_PARAM1"));
        }  else if (event == 1006) {
            Log.d(PETAG, "change bitrate to" + param.getInt("EVT_PARAM1"));
        } else if (event == 1101) {
            Log.d(PETAG, "PUSH_WARNING_NET_BUSY");
        }
    }
    @Override
    public void onNetStatus(Bundle bundle) {
        bundle.getInt("VIDEO_WIDTH", 0);
    }
    /**
     * While live with no loading dialog up, the back key opens the exit dialog and is consumed;
     * otherwise default handling applies, which goes through onDestroy's teardown.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !isDialogShow&&isLive) {
            CreateExitDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    /**
     * Shows the blocking loading dialog, then on a new thread waits three seconds before posting
     * to the server with the saved token as key.
     */
    private void stopLive() {
        dialog_show();
        // Picks the endpoint: a nonzero log_id reports the record file by log_id, otherwise the
        // live session is ended by live_id.
        if (log_id!=0){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(3000);
                        myOkHttp.post()
                                .url("https://live-api.example/Home/live/getRecordFile")
                                .addParam("key", SharedPreferencesUtil.getInstance(LivePushActivity.this).getToken())
                                .addParam("log_id",String.valueOf(log_id))
                                .enqueue(new JsonResponseHandler() {
                                    @Override
                                    public void onFailure(int statusCode, String error_msg) {
                                        dialog_dismiss();
                                        ToastUtils.showMessage(LivePushActivity.this,error_msg);
                                    }
                                    @Override
                                    public void onSuccess(int statusCode, JSONObject response) {
                                        super.onSuccess(statusCode, response);
                                        try {
                                            int status=response.getInt("status");
                                            String msg=response.getString("msg");
                                            // Only status 1 closes this screen; any other status
                                            // keeps it open and shows the server's msg.
                                            if (status==1){
                                                dialog_dismiss();
                                                finish();
                                            } else {
                                                dialog_dismiss();
                                                ToastUtils.showMessage(LivePushActivity.this,msg);
                                            }
                                        } catch (JSONException e) {
                                            dialog_dismiss();
                                            ToastUtils.showMessage(LivePushActivity.this,e.getMessage());
                                        }
                                    }
                                });
                    } catch (InterruptedException e) {
                        dialog_dismiss();
                        ToastUtils.showMessage(LivePushActivity.this,e.getMessage());
                    }
                }
            }).start();
        }else{
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(3000);
                        myOkHttp.post()
                                .url("https://live-api.example/Home/live/other_end_live")
                                .addParam("key", SharedPreferencesUtil.getInstance(LivePushActivity.this).getToken())
                                .addParam("live_id",String.valueOf(live_id))
                                .enqueue(new JsonResponseHandler() {
                                    @Override
                                    public void onFailure(int statusCode, String error_msg) {
                                        dialog_dismiss();
                                        ToastUtils.showMessage(LivePushActivity.this,error_msg);
                                    }
                                    @Override
                                    public void onSuccess(int statusCode, JSONObject response) {
                                        super.onSuccess(statusCode, response);
                                        try {
                                            int status=response.getInt("status");
                                            String msg=response.getString("msg");
                                            if (status==1){
                                                dialog_dismiss();
                                                // Success on this path also closes the two setup
                                                // screens through their static instance fields,
                                                // which must be non-null at that point.
                                                LiveTypeSelectActivity.instance.finish();
                                                SetLiveCoverAndTitleActivity.instance.finish();
                                                finish();
                                            } else {
                                                dialog_dismiss();
                                                ToastUtils.showMessage(LivePushActivity.this,msg);
                                            }
                                        } catch (JSONException e) {
                                            dialog_dismiss();
                                            ToastUtils.showMessage(LivePushActivity.this,e.getMessage());
                                        }
                                    }
                                });
                    } catch (InterruptedException e) {
                        dialog_dismiss();
                        ToastUtils.showMessage(LivePushActivity.this,e.getMessage());
                    }
                }
            }).start();
            // On this path the audio control is released immediately, while the server request is
            // still pending.
            stopPublish();
        }
    }
    /**
     * Releases the BGM control and nulls it; the null check in the btn_audio_ctrl case of onClick
     * relies on this.
     */
    protected void stopPublish() {
        if (mAudioCtrl != null) {
            mAudioCtrl.unInit();
            mAudioCtrl.setPusher(null);
            mAudioCtrl = null;
        }
    }
    /**
     * Not cancelable by touch or back, so the user cannot leave it while stopLive waits for the
     * server.
     */
    private void Dialog_Init(String hint) {
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(hint)
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .create();
    }
    private void dialog_show() {
        dialog.show();
        isDialogShow = true;
    }
    /**
     * Cancels only if shown, and clears the flag even when cancel throws so the exit dialog can
     * open again.
     */
    private void dialog_dismiss() {
        if (isDialogShow == true) {
            try {
                dialog.cancel();
                isDialogShow = false;
            } catch (Exception e) {
                isDialogShow = false;
            }
        }
    }
    /**
     * Dispatches the control buttons by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.beauty_btn:
                if (mBeautyHepler.isAdded()) {
                    mBeautyHepler.dismiss();
                } else {
                    mBeautyHepler.show(getFragmentManager(), "");
                }
                break;
            case R.id.flash_btn:
                // The flash state flips only if the pusher reports success; otherwise an error
                // toast is shown and the icon stays unchanged.
                if (mLivePusher != null && mLivePusher.turnOnFlashLight(!mFlashOn)) {
                    mFlashOn = !mFlashOn;
                    mFlashView.setBackgroundDrawable(mFlashOn ? getResources().getDrawable(R.drawable.icon_flash_pressed)
                            : getResources().getDrawable(R.drawable.icon_flash));
                } else {
                    Toast.makeText(getApplicationContext(), "打开闪光灯失败", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.switch_cam:
                if (mLivePusher != null)
                    mLivePusher.switchCamera();
                break;
            case R.id.btn_close:
                CreateExitDialog();
                break;
            case R.id.btn_message_input:
                showInputMsgDialog();
                break;

            case R.id.btn_audio_ctrl:
                if (mAudioCtrl != null) {
                    mAudioCtrl.setVisibility(mAudioCtrl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                break;
            case R.id.btn_audio_close:
                // These three cases use mAudioCtrl without a null check, so they must not run
                // after stopPublish has released it.
                mAudioCtrl.stopBGM();
                mAudioPluginLayout.setVisibility(View.GONE);
                mAudioCtrl.setVisibility(View.GONE);
                break;
            case R.id.btn_audio_effect:
                mAudioCtrl.setVisibility(mAudioCtrl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btn_close_fragment:
                mAudioCtrl.setVisibility(mAudioCtrl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
    }
    /***
     * 聊天输入框
     */
    private void showInputMsgDialog() {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();

        lp.width = display.getWidth(); //设置宽度
        mInputTextMsgDialog.getWindow().setAttributes(lp);
        mInputTextMsgDialog.setCancelable(true);
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputTextMsgDialog.show();
    }
    /**
     * “结束直播”对话框。
     */
    public void showDetailDialog() {
        Bundle args = new Bundle();
        args.putString("time", TCUtils.formattedTime((System.currentTimeMillis() - startTime) / 1000));
        args.putString("heartCount", String.format(Locale.CHINA, "%d", lHeartCount));
        args.putString("totalMemberCount", String.format(Locale.CHINA, "%d", lTotalMemberCount));
        args.putString("log", String.valueOf(log_id));
        final DetailDialogFragment fragment = new DetailDialogFragment();
        fragment.setArguments(args);
        fragment.setCancelable(false);
        // The fragment is created just above and has not been added yet, so the show branch is
        // taken.
        if (fragment.isAdded()) {
            fragment.dismiss();
        } else {
            fragment.show(getFragmentManager(), "");
        }
    }
    /**
     * Restarts the capture view; the push and BGM resume only while mVideoPublish is true.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mCaptureView != null) {
            mCaptureView.onResume();
        }
        if (mVideoPublish && mLivePusher != null){
            mLivePusher.resumePusher();
            mLivePusher.resumeBGM();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onDestroy() {
        // The polling thread is stopped and the permission subscription disposed before anything
        // else is torn down.
        super.onDestroy();
        memberPollStopped = true;
        if (permissionDisposable != null) {
            permissionDisposable.dispose();
        }
        // The goodbye message is sent before the group is destroyed so that members still receive
        // it; this runs in the background because both calls block.
        Run.onBackground(new Action() {
            @Override
            public void call() {
                // 聊天室尚未创建成功时无需通知和销毁
                if (group == null) {
                    return;
                }
                try {
                    sendMessage("主播："+((MyApplication)getApplication()).userInfo.getUser_name()+"关闭直播间");
                    EMClient.getInstance().groupManager().destroyGroup(group.getGroupId());
                    EMClient.getInstance().chatManager().removeMessageListener(messageListener);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        });
        // Runs regardless of the exit dialog, so leaving by any path stops the pusher.
        stopPublishRtmp();
        if (mCaptureView != null) {
            mCaptureView.onDestroy();
        }
        TelephonyManager tm = (TelephonyManager) this.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Unregisters the call listener registered in initData.
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);

    }
    /**
     * Static, and holds the pusher through a WeakReference so that the listener registered with
     * TelephonyManager does not keep the pusher alive; after collection each state is ignored.
     */
    static class TXPhoneStateListener extends PhoneStateListener{
        WeakReference<TXLivePusher> mPusher;
        public TXPhoneStateListener(TXLivePusher pusher){
            mPusher = new WeakReference<TXLivePusher>(pusher);
        }
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXLivePusher pusher = mPusher.get();
            // Ringing and off-hook both pause the push, and idle resumes it, so a declined or
            // finished call restarts streaming.
            switch (state) {
                //电话等待接听
                case TelephonyManager.CALL_STATE_RINGING:
                    if (pusher != null) pusher.pausePusher();
                    break;
                //电话接听
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (pusher != null) pusher.pausePusher();
                    break;
                //电话挂机
                case TelephonyManager.CALL_STATE_IDLE:
                    if (pusher != null) pusher.resumePusher();
                    break;
            }
        }
    }
    /******************聊天****************************/
    private void showLoadingChart() {
        DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.live_msg))
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btn_send:
                                TextView textView=(TextView) view.getRootView().findViewById(R.id.et_msg);
                                textView.setText("");
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create()
                .show();
    }
    /**
     * 当有新成员加入时，界面上增加一条消息来显示
     *
     * @param user 成员信息
     */
    public void handleMemberJoinMsg(final TCSimpleUserInfo user) {
        lTotalMemberCount++;
        lMemberCount++;
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("通知");
        if (TextUtils.isEmpty(user.nickname))
            entity.setContext(user.userid + "加入直播");
        else
            entity.setContext(user.nickname + "加入直播");
        entity.setType(1);
        notifyMsg(entity);
    }
    /**
     * 通知消息
     */
    private void notifyMsg(final TCChatEntity entity) {
        LivePushActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mArrayListChatEntity.size() > 1000) {
                    while (mArrayListChatEntity.size() > 900) {
                        mArrayListChatEntity.remove(0);
                    }
                }
                mArrayListChatEntity.add(entity);
                mChatMsgListAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Shows or hides the chat list according to the barrage switch, then refuses to send until the
     * group exists; otherwise it echoes the message locally with the user's name and the current
     * HH:mm:ss before sending it to the group.
     */
    @Override
    public void onTextSend(String msg,boolean tanmuOpen) {
        tv_msg.setVisibility(tanmuOpen?View.VISIBLE:View.GONE);
        if (group==null){
            ToastUtils.showMessage(this,"聊天加载中，请稍等...");
            return;
        }
        msg_adapter.addData(Arrays.asList(((MyApplication)getApplication()).userInfo.getUser_name(), com.example.why.leadingperson.utils.TimeUtils.getCurrentTime("HH:mm:ss"),msg));
        tv_msg.scrollToPosition(msg_adapter.getData().size() - 1);
        sendMessage(msg);
    }
}
