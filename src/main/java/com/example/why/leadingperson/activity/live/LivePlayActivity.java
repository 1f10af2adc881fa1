/*
 * Plays a live stream from the url extra in a TXLivePlayer and runs a group chat beside it through
 * EMClient. onCreate shows a loading dialog, builds the player and views, and starts playback.
 * Then, on a background thread, it finds and joins the group named after room, sends a join
 * notice, listens for that group's messages and polls its member count. onPlayEvent hides or shows
 * the loading dialog or opens the exit dialog. The groupId found in the background is shared with
 * the UI thread, which sends no chat until it is set, and onDestroy sets destroyed to end the poll
 * and leaves the group.
 */
package com.example.why.leadingperson.activity.live;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.view.TCInputTextMsgDialog;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.GlideTransform.ImageUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupInfo;
import com.hyphenate.chat.EMGroupReadAck;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.qiujuer.genius.kit.handler.Run;
import net.qiujuer.genius.kit.handler.runable.Action;

/**
 * Becomes its own play listener once startPlay runs, and receives typed chat from
 * TCInputTextMsgDialog through onTextSend.
 */
public class LivePlayActivity extends BaseActivity implements ITXLivePlayListener, TCInputTextMsgDialog.OnTextSendListener {
    private TXLivePlayer mLivePlayer = null;
    private int mPlayType = 1;
    private boolean mIsPlaying;
    private boolean mHWDecode = false;
    private int mCurrentRenderMode;
    private int mCurrentRenderRotation;
    private TXLivePlayConfig mPlayConfig;
    private AlertDialog alertDialog;
    private String url;
    @BindView(R.id.video_view)
    TXCloudVideoView mPlayerView;
    /**
     * Highest member count seen by the poll thread, kept as a running maximum: counts of 5, 8 and
     * 6 leave it at 8.
     */
    private int lTotalMemberCount = 0;
    /**
     * Member count from the latest poll; this is the value shown as the viewer count.
     */
    private int lMemberCount = 0;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_online_count)
    TextView tv_online_count;
    @BindView(R.id.tv_msg)
    RecyclerView tv_msg;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.btn_like)
    ImageView btn_like;
    private TCInputTextMsgDialog mInputTextMsgDialog;
    private String room;
    private ZLoadingDialog dialog;
    private boolean isDialogShow = false;//弹窗是否显示;
    private BaseQuickAdapter<List<String>, BaseViewHolder> msg_adapter;
    private EMMessageListener messageListener;
    private String head_img;
    /**
     * Empty until initEMMes finds the matching group. It is written on a background thread and
     * read on the UI thread, and sending chat waits until it is non-empty.
     */
    private String groupId;
    private String TAG = "tag";
    private EMGroup group;
    private boolean sign = false;//是否点赞
    private int count = 0;
    /**
     * volatile so the poll thread sees the write made by onDestroy on the UI thread and leaves its
     * loop.
     */
    private volatile boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_play);
        ButterKnife.bind(this);
        // Built before showDialog, because showDialog configures and shows this instance.
        dialog = new ZLoadingDialog(this);

        url = getIntent().getStringExtra("url");
        room = getIntent().getStringExtra("room");
        head_img = getIntent().getStringExtra("head_img");
        showDialog("...");
        // mLivePlayer is always null on a fresh create, so the player is always built here; the
        // empty listener set here is replaced by this activity in startPlay.
        if (mLivePlayer == null) {
            mLivePlayer = new TXLivePlayer(this);
            mLivePlayer.setPlayListener(new ITXLivePlayListener() {
                @Override
                public void onPlayEvent(int event, Bundle param) {

                }

                @Override
                public void onNetStatus(Bundle status) {

                }
            });
        }
        // Must exist before startPlay, which hands it to the player.
        mPlayConfig = new TXLivePlayConfig();
        // Order matters: initview creates msg_adapter and the input dialog, and the chat listener
        // set up by initEMMes writes into them.
        initview();
        startPlay();
        initEMMes();

    }

    private void initview() {
        // The avatar URL is the fixed host prefix followed by the head_img extra, and the name
        // label shows the logged-in user's name taken from the application object.
        ImageUtil.loadCirclePic(getApplicationContext(), "http://media.example" + head_img, iv_cover);
        tv_user_name.setText(((MyApplication) getApplication()).userInfo.getUser_name());
        tv_online_count.setText("0人观看");
        mInputTextMsgDialog = new TCInputTextMsgDialog(this, R.style.InputDialog);
        mInputTextMsgDialog.setmOnTextSendListener(this);

        // The input dialog reports its switch state here, and the message list is shown or hidden
        // to match it.
        mInputTextMsgDialog.setCallback(new TCInputTextMsgDialog.call() {
            @Override
            public void onChange(boolean on) {
                if (on) {
                    tv_msg.setVisibility(View.VISIBLE);
                } else {
                    tv_msg.setVisibility(View.GONE);
                }
            }
        });

        // Each item is a three-string list of sender, time and text. convert reads indices 0 to 2,
        // so every list added must have three entries.
        msg_adapter = new BaseQuickAdapter<List<String>, BaseViewHolder>(R.layout.item_msg) {

            @Override
            protected void convert(BaseViewHolder helper, List<String> item) {
                helper.setText(R.id.tv_1, item.get(0));
                helper.setText(R.id.tv_2, item.get(1));
                helper.setText(R.id.tv_3, item.get(2));
            }
        };
        msg_adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        tv_msg.setLayoutManager(new LinearLayoutManager(this));
        tv_msg.setAdapter(msg_adapter);

    }

    private void initEMMes() {
        // The group lookup, join and membership polling are network calls, so they run off the UI
        // thread.
        Run.onBackground(new Action() {
            @Override
            public void call() {
                try {
                    List<EMGroupInfo> emGroups;
                    // Fetches up to 1000 public groups in one page; groups beyond that page are
                    // never searched.
                    EMCursorResult<EMGroupInfo> result = EMClient.getInstance().groupManager().getPublicGroupsFromServer(1000, null);
                    groupId = "";
                    //获取此次获取到的群组列表
                    emGroups = result.getData();
                    for (EMGroupInfo group : emGroups) {
                        // A group matches only if its name is exactly 10 characters and equals
                        // room. Because the length is checked first, substring(0, 10) is the whole
                        // name. For room "abcdefghij", a group named "abcdefghij" matches and one
                        // named "abcdefghijk" is skipped.
                        if (group.getGroupName().length() != 10) {
                            continue;
                        }
                        if (group.getGroupName().substring(0, 10).equals(room)) {
                            groupId = group.getGroupId();
                        }
                        if (!groupId.equals("")) {
                            // A failed join is only printed, and the loop goes on with the next
                            // group.
                            try {
                                EMClient.getInstance().groupManager().joinGroup(groupId);
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }

                // Announces the join with the user's name; this runs whether or not a group was
                // found.
                sendMessage(((MyApplication) getApplication()).userInfo.getUser_name() + "加入房间");

                // The listener is kept in messageListener so onDestroy can remove the same
                // instance.
                EMClient.getInstance().chatManager().addMessageListener(
                        messageListener = new EMMessageListener() {

                            @Override
                            public void onMessageReceived(List<EMMessage> messages) {
                                //收到消息
                                for (EMMessage message : messages) {
                                    // Messages from other conversations are dropped, so only this
                                    // room's group chat reaches the list.
                                    if (!message.conversationId().equals(groupId)) {
                                        continue;
                                    }
                                    //获取消息内容
                                    EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                                    //获取用户名
                                    final String userid = message.getFrom();
                                    //获取发送时间
                                    final String time = TimeUtils.date2String(new Date(message.getMsgTime()), new SimpleDateFormat("HH:mm:ss"));
                                    //获取发送内容
                                    final String msg = txtBody.getMessage();
                                    // The owner check uses the locally cached group; when it is
                                    // null, no message counts as coming from the owner.
                                    final EMGroup roomGroup = EMClient.getInstance().groupManager().getGroup(groupId);
                                    final boolean fromOwner = roomGroup != null && userid.equals(roomGroup.getOwner());
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Adapter changes run on the UI thread, and the list
                                            // then scrolls to the newly added last row.
                                            msg_adapter.addData(Arrays.asList(userid, time, msg));
                                            tv_msg.scrollToPosition(msg_adapter.getData().size() - 1);
                                            // Only a message from the group owner that contains
                                            // both phrases starts the close; the same text from
                                            // any other member is just shown.
                                            if (fromOwner && msg.contains("主播") && msg.contains("关闭直播间")) {
                                                // A one-element array lets the anonymous Runnable
                                                // decrement a value captured from the enclosing
                                                // scope, which Java requires to be effectively
                                                // final.
                                                final int[] count_S = {3};
                                                // The countdown sleeps, so it runs on its own thread
                                                // rather than blocking the UI thread.
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            ToastUtils.showMessage(LivePlayActivity.this, "主播已退出,房间即将关闭...");
                                                            Thread.sleep(1000);
                                                            // Starting from 3, this shows 3, 2 and 1 one second
                                                            // apart. With the first one-second pause, finish
                                                            // runs about four seconds after the close message
                                                            // arrives.
                                                            while ((count_S[0] != 0)) {
                                                                ToastUtils.showMessage(LivePlayActivity.this, "房间" + count_S[0] + "秒后关闭");
                                                                count_S[0] = count_S[0] - 1;
                                                                Thread.sleep(1000);
                                                            }
                                                            finish();
                                                        } catch (InterruptedException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }).start();
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onCmdMessageReceived(List<EMMessage> messages) {
                                //收到透传消息
                            }

                            @Override
                            public void onMessageRead(List<EMMessage> messages) {
                                //收到已读回执
                            }

                            @Override
                            public void onMessageDelivered(List<EMMessage> message) {
                                //收到已送达回执
                            }

                            @Override
                            public void onMessageRecalled(List<EMMessage> messages) {
                                //消息被撤回
                            }

                            @Override
                            public void onMessageChanged(EMMessage message, Object change) {
                                //消息状态变动
                            }

                            @Override
                            public void onGroupMessageRead(List<EMGroupReadAck> list) {

                            }

                            @Override
                            public void onReadAckForGroupMessageUpdated() {

                            }
                        });

                // Until destroyed is set, this thread refreshes the member count from the server
                // every 2 seconds, and it does nothing on a pass while groupId is still empty.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        EMGroup groupFromServer = null;
                        while (!destroyed) {
                            if (groupId != null && !groupId.equals("")) {
                                try {
                                    // The sleep comes before the fetch, so the first count appears
                                    // about 2 seconds after polling starts.
                                    Thread.sleep(2000);
                                    groupFromServer = EMClient.getInstance().groupManager().getGroupFromServer(groupId);

                                    lMemberCount = groupFromServer.getMemberCount();
                                    lTotalMemberCount = lTotalMemberCount > lMemberCount ? lTotalMemberCount : lMemberCount;
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // This is posted even when the fetch threw, in which case the
                                // previous count is shown again.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_online_count.setText(String.format("%d人观看", lMemberCount));
                                    }
                                });

                            }
                        }
                    }
                }).start();

            }
        });

    }

    @OnClick({R.id.iv_setting, R.id.iv_close})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Close goes through onBackPressed, so it stops playback and leaves the group the
                // same way the back key does.
                onBackPressed();
                break;
            case R.id.iv_setting:
                // Settings opens a panel anchored at the top of the screen with two seek bars; its
                // view is drawn at 70% opacity.
                ViewHolder holder = new ViewHolder(R.layout.settinglayout);
                View holderView = holder.getInflatedView();
                holderView.setAlpha((float) 0.7);
                DialogPlus dialog = DialogPlus.newDialog(this)
                        .setContentHolder(holder)
                        .setCancelable(true)
                        .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setGravity(Gravity.TOP)
                        .create();
                dialog.show();

                final SeekBar pb1 = (SeekBar) holderView.findViewById(R.id.pb1);
                final SeekBar pb2 = (SeekBar) holderView.findViewById(R.id.pb2);
                final TextView tv_progress_1 = (TextView) holderView.findViewById(R.id.tv_progress_1);
                final TextView tv_progress_2 = (TextView) holderView.findViewById(R.id.tv_progress_2);
                final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                //音量最大值
                final int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
                //当前音量
                final int current = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
                final long current_progress = current;
                final long max_progress = max;
                // Integer division truncates: a current volume of 5 out of a max of 15 gives 500 /
                // 15 = 33, shown as 33%.
                final int progress = (int) (current_progress * 100 / max_progress);


                // pb2 follows the system stream's own scale, and its label is tv_progress_1.
                pb2.setMax(max);
                pb2.setProgress(current);
                tv_progress_1.setText(progress + "%");
                pb2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        int temp1 = i * 100 / max;
                        tv_progress_1.setText(temp1 + "%");
                        // Moving back to the starting value only updates the label. Any other
                        // value is rescaled from the system scale to the music scale: with a
                        // system max of 7 and a music max of 15, position 3 sets the music volume
                        // to 3 * 15 / 7 = 6.
                        if (i == current) {
                            return;
                        }
                        //调节音乐音量，并播放提示音
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / max, AudioManager.FLAG_PLAY_SOUND);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                // pb1 only writes its position as a percent into tv_progress_2 and changes no
                // setting.
                pb1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        tv_progress_2.setText(i + "%");
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                break;
        }
    }

    /**
     * 发送消息
     */
    private void sendMessage(String msg) {
        //创建一条文本消息，发往当前群聊
        EMMessage message = EMMessage.createTxtSendMessage(msg, groupId);
        // Marking the message as group chat makes groupId act as a group receiver.
        message.setChatType(EMMessage.ChatType.GroupChat);
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
        // The callback only logs the outcome, so a failed send is never shown to the user.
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

    private boolean startPlay() {
        // Attaching the view and this listener replaces the empty listener set in onCreate, so
        // player events reach onPlayEvent.
        mLivePlayer.setPlayerView(mPlayerView);     // 关联 View
        mLivePlayer.setPlayListener(this);          // 设置事件通知

        // Hardware decoding is off, and rotation and render mode are their int field defaults.
        mLivePlayer.enableHardwareDecode(mHWDecode);
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);
        mLivePlayer.setRenderMode(mCurrentRenderMode);

        // An empty header map is passed, so no extra request headers are added.
        HashMap<String, String> headers = new HashMap<>();
        mPlayConfig.setHeaders(headers);
        mLivePlayer.setConfig(mPlayConfig);         // 记住 mPlayConfig 配置

        // A non-zero return means the stream did not start; a toast is shown and false is
        // returned.
        if (mLivePlayer.startPlay(this.url, mPlayType) != 0) {
            ToastUtils.showMessage(LivePlayActivity.this, "false");
            return false;
        }

        Log.w("video render", "timetrack start play");

        return true;
    }


    private void stopPlay() {
        // Dismisses the dialog only if showDialog has run at least once.
        if (dialog != null && isDialogShow == true) {
            dialog.dismiss();
        }

        if (mLivePlayer != null) {
            mLivePlayer.stopRecord();
            // The listener is cleared before stopping, so later player events no longer reach
            // onPlayEvent.
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
        }
        mIsPlaying = false;
    }

    /**
     * Shown when playback ends or the network drops. It cannot be cancelled, so the only way out
     * is the button, which stops playback and closes the screen.
     */
    private void CreateExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LivePlayActivity.this);
        builder.setTitle("提示");
        builder.setIcon(R.drawable.ic_tuichu);
        builder.setMessage("直播已结束，欢迎下次关注");
        builder.setPositiveButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                stopPlay();
                finish();
            }
        });
        alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Stops playback first, then leaves the chat group on a background thread because that
        // call goes to the server.
        stopPlay();
        Run.onBackground(new Action() {
            @Override
            public void call() {
                try {
                    EMClient.getInstance().groupManager().leaveGroup(groupId);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        });

        finish();
        super.onBackPressed();
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        // The codes are matched as literals: start and first-frame events hide the loading dialog,
        // end and disconnect events open the exit dialog, and the loading event shows the dialog
        // again.
        if (event == 2004) {
            // 开始播放
            dialog.dismiss();

        } else if (event == -2301 || event == 2006) {
            // 网络断开或播放结束
            CreateExitDialog();
        } else if (event == 2007) {
            // 加载中
            showDialog("...");
        } else if (event == 2003) {
            // 收到首帧
            dialog.dismiss();
        }
    }

    @Override
    public void onNetStatus(Bundle status) {

    }

    /**
     * Each call reconfigures the same ZLoadingDialog before showing it, so repeated loading events
     * reuse one dialog.
     */
    private void showDialog(String hint) {
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(hint)
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .show();
        // stopPlay reads this flag to decide whether to dismiss.
        isDialogShow = true;


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the poll thread's loop at its next check.
        destroyed = true;
        // Removing the listener, sending the exit notice and leaving the group run on a background
        // thread because they go to the server. The listener is removed first, so no incoming
        // message is added after this point.
        Run.onBackground(new Action() {
            @Override
            public void call() {
                try {
                    EMClient.getInstance().chatManager().removeMessageListener(messageListener);
                    sendMessage(((MyApplication) getApplication()).userInfo.getUser_name() + "退出房间");
                    EMClient.getInstance().groupManager().leaveGroup(groupId);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        });
        // Release order: the player is stopped and dropped, then the video view is destroyed, then
        // the config is dropped.
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true); // true 代表清除最后一帧画面
            mLivePlayer = null;
        }
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
            mPlayerView = null;
        }
        mPlayConfig = null;


    }

    /**
     * Opens the chat input or toggles the like state, depending on the view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_message_input:
                showInputMsgDialog();
                break;
            case R.id.btn_like:
                tragger_like();
                break;
        }
    }

    //点赞
    private void tragger_like() {
        // Each press flips sign. Only the switch to liked sends a chat notice; un-liking just
        // restores the icon.
        sign = !sign;
        if (sign) {
            btn_like.setBackground(getResources().getDrawable(R.drawable.ic_hongxin));
            sendMessage(((MyApplication) getApplication()).userInfo.getUser_name() + "给主播点赞");
        } else {
            btn_like.setBackground(getResources().getDrawable(R.drawable.icon_like));
        }
    }

    /**
     * 显示输入框
     */
    private void showInputMsgDialog() {

        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();
        // Widens the dialog to the full display width and asks for the soft keyboard to show when
        // it opens.
        lp.width = display.getWidth(); //设置宽度
        mInputTextMsgDialog.getWindow().setAttributes(lp);
        mInputTextMsgDialog.setCancelable(true);


        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputTextMsgDialog.show();
    }

    @Override
    public void onTextSend(String msg, boolean tanmuOpen) {

        // The danmu switch sent from the dialog also sets whether the message list is visible.
        tv_msg.setVisibility(tanmuOpen == true ? View.VISIBLE : View.GONE);
        // Chat is sent only after initEMMes has found the group. Before that the user sees a wait
        // notice and the text is dropped.
        if (groupId != null && !groupId.equals("")) {
            // The user's own message is added to the list with the current time before it is sent.
            msg_adapter.addData(Arrays.asList(((MyApplication) getApplication()).userInfo.getUser_name(), com.example.why.leadingperson.utils.TimeUtils.getCurrentTime("HH:mm:ss"), msg));
            tv_msg.scrollToPosition(msg_adapter.getData().size() - 1);
            sendMessage(msg);
        } else {
            ToastUtils.showMessage(this, "聊天加载中，请稍等...");
        }

    }
}
