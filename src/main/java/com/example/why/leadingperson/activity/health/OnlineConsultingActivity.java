/*
 * Runs a one-to-one chat screen with a peer whose chat account is passed in as the "phone" extra.
 * onCreate reads the extras, checks a local Chat row for that peer to start a countdown to the
 * consultation's end, and then fetches the peer's avatar and name. On success that chains into
 * fetching the signed-in user's profile, which in turn registers this activity as the SDK message
 * listener and loads the conversation history into the adapter. Text and image sends go through
 * EMClient and add a bubble only in the send-success callback. Incoming messages from the same
 * peer are appended by onMessageReceived, and the listener is removed in onDestroy.
 */
package com.example.why.leadingperson.activity.health;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.adapter.MessageRecyclerViewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.Chat;
import com.example.why.leadingperson.bean.ChatDao;
import com.example.why.leadingperson.bean.MessageInfo;
import com.example.why.leadingperson.bean.UserInfo;
import com.example.why.leadingperson.utils.PopUtil;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroupReadAck;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * info：在线问诊聊天界面
 */

public class OnlineConsultingActivity extends BaseActivity implements EMMessageListener {


    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_report)
    TextView tv_report;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    /**
     * id, price, identity_id and accepter_id come from the launching intent and are only passed on
     * unchanged when the continue button opens SubmitOnlineOrderActivity.
     */
    private int id;
    private double price;
    private int identity_id;

    /**
     * Created fresh on every call to showPhotoSelectWindow; the camera, album and cancel handlers
     * all dismiss whichever instance this field holds.
     */
    private PopupWindow popupWindow;
    private String phone;//对方环信账号
    private String from_icon;//对方头像
    private String userName;//对方姓名
    /**
     * Stays null until getUserInfo succeeds; its head image is the icon for every message this
     * user sends, both in history and in new bubbles.
     */
    private UserInfo u;//用户信息
    private MessageRecyclerViewAdapter adapter;
    /**
     * The same list instance is handed to the adapter, which appends to it through setNewMessage.
     */
    private List<MessageInfo> messages = new ArrayList<>();
    private AlertDialog alertDialog;//警告框
    private MyOkHttp myOkHttp;
    /**
     * Assigned in initConversation and used by onMessageReceived to mark incoming messages as
     * read.
     */
    private EMConversation mConversation;

    private int accepter_id;
    /**
     * Set to true by queryDataBaseByPhone when a local Chat row exists for the peer, otherwise
     * false.
     */
    private boolean isBuy=false;
    /**
     * Either the literal "forever" or a "yyyy-MM-dd HH:mm:ss" time that drives the countdown in
     * the title.
     */
    private String endTime;//到期时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_consulting);
        ButterKnife.bind(this);
        // Reuses the HTTP client held by the application object rather than building one per
        // screen.
        myOkHttp = ((MyApplication) getApplication()).mMyOkhttp;
        initHint(et_content, "描述问题向TA咨询", 14);
        phone = getIntent().getStringExtra("phone");
        id = getIntent().getIntExtra("id", 0);
        accepter_id = getIntent().getIntExtra("accepter_id", 0);
        price = getIntent().getDoubleExtra("price", 0);
        identity_id = getIntent().getIntExtra("identity_id", 0);
        // Must run after phone is read, because the database lookup is keyed by it.
        queryDataBaseByPhone();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        // The adapter is set up before getIconByPhone starts, since the network chain ends in
        // initConversation, which writes to it.
        adapter = new MessageRecyclerViewAdapter(this, messages);
        recyclerView.setAdapter(adapter);
        getIconByPhone();
    }

    /**
     * Looks up the purchase record for the current peer and, if it has a finite end time, drives
     * the title text and the input controls from a per-second countdown.
     */
    private void queryDataBaseByPhone() {
        ChatDao chatDao = ((MyApplication) getApplication()).getDaoInstant().getChatDao();
        // unique() returns the single matching row or null, so a missing row means no purchase
        // record and no countdown.
        Chat table = chatDao.queryBuilder().where(ChatDao.Properties.UserPhone.eq(phone)).unique();
        if (table == null) {
            isBuy = false;
        } else {
            isBuy = true;
            endTime = table.getEndTime();
            // An end time of "forever" skips the timer, so the title keeps its layout text and the
            // input row stays visible.
            if (!endTime.equals("forever")) {
                Date str_date = new Date(System.currentTimeMillis());
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date end_date = null;
                try {
                    end_date = formatter.parse(endTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Remaining milliseconds until the end time; for example, an end time 90 minutes
                // ahead gives 5,400,000 ms. If the end time has already passed, the value is zero
                // or negative and CountDownTimer goes straight to onFinish.
                long l = end_date.getTime() - str_date.getTime();
                // Ticks once per second, so the title is rewritten roughly every second until the
                // end time.
                new CountDownTimer(l, 1000) {
                    @Override
                    public void onTick(long l) {
                        // Whole hours are counted from the remaining milliseconds and the rest is
                        // formatted in GMT as mm:ss so no zone offset is added. For example,
                        // 3,725,000 ms shows as 01:02:05 and 25 hours as 25:00:00.
                        final SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                        final String time = String.format("%02d:", l / 3600000) + formatter.format(new Date(l));
                        tvTitle.setText("咨询将在" + time + "后结束,请及时咨询");
                    }
                    @Override
                    public void onFinish() {
                        // When time runs out, the title bar and the edit row are hidden and the
                        // continue button is shown, so the user can only buy another session from
                        // here.
                        tvTitle.setText("咨询已结束");
                        llTitle.setVisibility(View.GONE);
                        llEdit.setVisibility(View.GONE);
                        btnContinue.setVisibility(View.VISIBLE);
                    }
                }.start();
            }
        }
    }


    /**
     * Fetches the signed-in user's profile with the stored token and, on status 1, finishes
     * setting up the chat. It is reached only from getIconByPhone's success path.
     */
    private void getUserInfo() {
        String token = SharedPreferencesUtil.getInstance(this).getToken();//用户身份
        myOkHttp.post().url("https://api.example/Home/user/get_info")
                .addParam("key", token)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            if (status == 1) {
                                // This local shadows the field; the field is only replaced once
                                // every key has been read, so a missing key leaves the previous
                                // value in place.
                                UserInfo u = new UserInfo();
                                JSONObject data = response.getJSONObject("data");
                                u.setUser_id(data.getInt("user_id"));
                                u.setUser_name(data.getString("user_name"));
                                u.setHead_img(data.getString("head_img"));
                                u.setSex_id(data.getInt("sex_id"));
                                u.setYear(data.getString("year"));
                                u.setCs(data.getString("cs"));
                                u.setIntroduce(data.getString("introduce"));
                                u.setIdentity(data.getInt("identity"));
                                OnlineConsultingActivity.this.u = u;
                                // The listener is registered only at this point, after u is set,
                                // because the receive and history code reads the peer icon and u's
                                // head image. If either request fails, no listener is added and no
                                // history is shown.
                                EMClient.getInstance().chatManager().addMessageListener(OnlineConsultingActivity.this);
                                // Loads history after registration, so messages arriving during
                                // loading go through onMessageReceived.
                                initConversation();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {

                    }
                });
    }


    /**
     * 根据手机号获取头像和用户名
     */
    private void getIconByPhone() {
        // First step of the setup chain: it posts the token and the peer phone and, on status 1,
        // stores the peer's avatar and name, then calls getUserInfo. A failure or any other status
        // stops the chain silently.
        String token = SharedPreferencesUtil.getInstance(this).getToken();//用户身份
        myOkHttp.post().url("https://api.example/Home/user/get_user_head_img")
                .addParam("key", token).addParam("phone", phone)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            if (status == 1) {
                                JSONObject jsonObject = response.getJSONObject("data");
                                String head_img = jsonObject.getString("head_img");
                                String user_name = jsonObject.getString("user_name");
                                // This local shadows the phone field, which keeps the value from
                                // the intent.
                                String phone = jsonObject.getString("phone");
                                from_icon = head_img;
                                userName = user_name;
                                // The name view is filled from the server reply, not from any
                                // intent extra.
                                tv_userName.setText(userName);
                                getUserInfo();
                            }
                        } catch (JSONException e) {

                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {

                    }
                });
    }


    /**
     * 设置edittext hint的字体大小
     */
    private void initHint(EditText targetEditText, String hint, int fontSize) {
        SpannableString ss = new SpannableString(hint);//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(fontSize, true);//设置字体大小 true表示单位是dip
        // The span covers index 0 to the full length, so every character of the hint gets the
        // given size.
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//附加字体属性
        // Wrapping the span in a SpannedString lets the sized hint be set while the edit text
        // keeps its normal text size.
        targetEditText.setHint(new SpannedString(ss));
    }

    /**
     * Opens the chat with the peer, tops up the in-memory history to at most 20 messages from the
     * local database, and converts each message into a MessageInfo for the adapter.
     */
    private void initConversation() {
        // 获取会话,将当前我收到的所有消息都标记为已读
        mConversation = EMClient.getInstance().chatManager().getConversation(phone, null, true);
        // Marking everything read here clears the unread count for this peer as soon as the
        // history is shown.
        mConversation.markAllMessagesAsRead();
        // 内存中的消息不足20条时从数据库补充加载
        int count = mConversation.getAllMessages().size();
        // Loads only when the database holds more than memory and fewer than 20 are loaded. For
        // example, with 5 in memory and 50 stored, 15 older messages are loaded before the first
        // message's id, giving 20.
        if (count < mConversation.getAllMsgCount() && count < 20) {
            String msgId = mConversation.getAllMessages().get(0).getMsgId();
            mConversation.loadMoreMsgFromDB(msgId, 20 - count);
        }
        if (mConversation.getAllMessages().size() > 0) {
            for (final EMMessage message : mConversation.getAllMessages()) {
                final MessageInfo info = new MessageInfo();
                // Direction picks the avatar: sent messages use the user's own head image,
                // received ones use the peer icon fetched earlier.
                info.setIcon(message.direct() == EMMessage.Direct.SEND ? u.getHead_img() : from_icon);
                if (message.getType() == EMMessage.Type.IMAGE) {
                    EMImageMessageBody imgBody = (EMImageMessageBody) message.getBody();
                    // Message kinds map to codes read by the adapter: images are 2002 with the
                    // thumbnail URL as content, text is 2001, and voice is 2003 with no content
                    // set.
                    info.setMsg_type(2002);
                    info.setContent(imgBody.getThumbnailUrl());
                    Log.i("MMMMM", imgBody.getThumbnailUrl());
                } else if (message.getType() == EMMessage.Type.TXT) {
                    EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
                    info.setMsg_type(2001);
                    info.setContent(txtBody.getMessage());
                } else if (message.getType() == EMMessage.Type.VOICE) {
                    EMVoiceMessageBody voiceBody = (EMVoiceMessageBody) message.getBody();
                    info.setMsg_type(2003);
                }
                // Type 1 marks a bubble sent by this user and type 2 one received from the peer,
                // matching the values used by the send and receive paths.
                info.setType(message.direct() == EMMessage.Direct.SEND ? 1 : 2);
                // Adapter changes are posted to the UI thread because this method runs from the
                // HTTP response callback; runOnUiThread runs the task at once if already on that
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setNewMessage(info);
                    }
                });
            }
            // Queued after all the add tasks, so the scroll lands on the last history item.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                }
            });
        }
    }

    @OnClick({R.id.btn_continue,R.id.rl_top, R.id.iv_photo, R.id.tv_send, R.id.tv_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Passes the same four intent extras on to the order screen so a new session can be
            // bought for the same consultant.
            case R.id.btn_continue://继续购买咨询
                Intent intent=new Intent(this,SubmitOnlineOrderActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("identity_id",identity_id);
                intent.putExtra("accepter_id",accepter_id);
                intent.putExtra("price",price);
                startActivity(intent);
                break;
            case R.id.rl_top:
                finish();
                break;
            case R.id.iv_photo://发送图片
                showPhotoSelectWindow();
                break;
            case R.id.tv_report://投诉
                CreateExitDialog();
                break;
            case R.id.tv_send://发送文本
                // An empty input is ignored; no message is created.
                if (et_content.getText().length() != 0) {
                    // The recipient is the peer account from the intent extra.
                    EMMessage message = EMMessage.createTxtSendMessage(et_content.getText().toString(), phone);
                    //设置消息发送回调
                    message.setMessageStatusCallback(new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            // The SDK calls back off the main thread, so the toast and the view
                            // changes are posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showMessage(OnlineConsultingActivity.this, "已送达");
                                    MessageInfo info = new MessageInfo();
                                    info.setIcon(u.getHead_img());
                                    info.setType(1);
                                    info.setMsg_type(2001);
                                    info.setContent(et_content.getText().toString());
                                    adapter.setNewMessage(info);
                                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                                    et_content.setText("");
                                }
                            });
                        }

                        // On a send error nothing is shown and the typed text stays in the box.
                        @Override
                        public void onError(int i, String s) {
                        }

                        @Override
                        public void onProgress(int i, String s) {
                        }
                    });
                    EMClient.getInstance().chatManager().sendMessage(message);
                }

                break;
        }
    }


    /**
     * Shows a confirmation dialog for the complaint line; confirming places the call directly with
     * ACTION_CALL, which needs the CALL_PHONE permission.
     */
    private void CreateExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否拨打举报电话13000000000？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intentPhone = new Intent(Intent.ACTION_CALL);
                String phoneNo = "13000000000";
                intentPhone.setData(Uri.parse("tel:" + phoneNo));
                startActivity(intentPhone);
            }
        });
        // A null listener just closes the dialog.
        builder.setNegativeButton("取消", null);
        alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * 环信返回的接口信息
     */
    @Override
    public void onMessageReceived(List<EMMessage> list) {
        // Every received batch is walked, but only messages from the current peer become bubbles;
        // the scroll is posted for each message in the list either way.
        for (final EMMessage message : list) {
            // 设置消息为已读
            Log.i("ChatDemo", "收到新消息:" + message);
            if (message.getFrom().equals(phone)) {
                // Marks the message read right away, so messages seen on this screen don't add to
                // the unread count.
                mConversation.markMessageAsRead(message.getMsgId());
                final MessageInfo info = new MessageInfo();
                info.setIcon(from_icon);
                // Received bubbles always use type 2 and the peer icon, as in the history path.
                info.setType(2);
                if (message.getType() == EMMessage.Type.IMAGE) {
                    EMImageMessageBody img = (EMImageMessageBody) message.getBody();
                    info.setMsg_type(2002);
                    info.setContent(img.getThumbnailUrl());
                } else if (message.getType() == EMMessage.Type.TXT) {
                    EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                    info.setMsg_type(2001);
                    info.setContent(body.getMessage());
                } else if (message.getType() == EMMessage.Type.VOICE) {

                }
                // The SDK delivers messages off the main thread, so the adapter update is posted
                // to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setNewMessage(info);
                    }
                });
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in getUserInfo so the SDK stops calling into a destroyed
        // screen.
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    /**
     * The remaining listener callbacks are required by EMMessageListener and do nothing here, so
     * recalls, read receipts and changes are not shown.
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
    }

    @Override
    public void onMessageRead(List<EMMessage> list) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {
    }

    @Override
    public void onGroupMessageRead(List<EMGroupReadAck> list) {
    }

    @Override
    public void onReadAckForGroupMessageUpdated() {
    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {
    }

    /**
     * Activity window callback overridden with an empty body.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }


    /**
     * Builds and shows a bottom popup with camera, album and cancel actions. Picking an image
     * sends it as an image message to the peer, and a bubble with the local file path is added on
     * success.
     */
    private void showPhotoSelectWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_create_sport_photo_select, null);
        TextView photograph = view.findViewById(R.id.tv_photoGraph);
        photograph.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Album.camera returns the captured file's path as a String through onResult.
                Album.camera(OnlineConsultingActivity.this)
                        .image()
                        .onResult(new Action<String>() {
                            @Override
                            public void onAction(@NonNull final String result) {
                                final EMMessage message = EMMessage.createImageSendMessage(result,false,phone);
                                // On success the bubble shows the local file path, whereas history
                                // bubbles use the server thumbnail URL.
                                message.setMessageStatusCallback(new EMCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        ToastUtils.showMessage(OnlineConsultingActivity.this,"已送达");
                                        final MessageInfo info = new MessageInfo();
                                        info.setIcon(u.getHead_img());
                                        info.setMsg_type(2002);
                                        info.setType(1);
                                        info.setContent(result);
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                adapter.setNewMessage(info);
                                                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                    }

                                    @Override
                                    public void onProgress(int i, String s) {
                                    }
                                });
                                EMClient.getInstance().chatManager().sendMessage(message);
                                // The popup is closed as soon as the send is queued, not when it
                                // completes.
                                popupWindow.dismiss();
                            }
                        })
                        .onCancel(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String result) {
                                popupWindow.dismiss();
                            }
                        })
                        .start();
            }
        });
        TextView album = view.findViewById(R.id.tv_select_from_album);
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 相册单选。
                Album.image(OnlineConsultingActivity.this)
                        .singleChoice()
                        .onResult(new Action<ArrayList<AlbumFile>>() {
                            @Override
                            public void onAction(@NonNull ArrayList<AlbumFile> result) {
                                // singleChoice lets the picker return only one file, so the first
                                // entry is the picked image.
                                final AlbumFile f = result.get(0);
                                // The path of the chosen album file is what gets uploaded and
                                // later shown in the sent bubble.
                                final EMMessage message = EMMessage.createImageSendMessage(f.getPath(),false,phone);
                                message.setMessageStatusCallback(new EMCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        ToastUtils.showMessage(OnlineConsultingActivity.this,"已送达");
                                        final MessageInfo info = new MessageInfo();
                                        info.setIcon(u.getHead_img());
                                        info.setMsg_type(2002);
                                        info.setType(1);
                                        info.setContent(f.getPath());
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                adapter.setNewMessage(info);
                                                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                    }

                                    @Override
                                    public void onProgress(int i, String s) {
                                    }
                                });
                                EMClient.getInstance().chatManager().sendMessage(message);
                                popupWindow.dismiss();
                            }
                        })
                        .onCancel(new Action<String>() {
                            @Override
                            public void onAction(@NonNull String result) {
                                popupWindow.dismiss();
                            }
                        })
                        .start();
            }
        });
        TextView cancel = view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing also triggers the dismiss listener below, which restores the window
                // alpha.
                popupWindow.dismiss();
            }
        });
        //设置SelectPicPopupWindow的View
        popupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        //设置SelectPicPopupWindow弹出窗体可点击
        popupWindow.setOutsideTouchable(true);
        // Focusable and outside-touchable with a non-null background lets a touch outside or the
        // back key close the popup.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置SelectPicPopupWindow弹出窗体动画效果
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.anim_type_select);
        // Every dismiss path, including outside touches, passes through here, so the window always
        // returns to full opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        // Anchored at the bottom of the root layout and lifted by the navigation bar height so the
        // sheet sits above the system buttons.
        popupWindow.showAtLocation(ll_content, Gravity.BOTTOM, 0, PopUtil.getNavigationBarHeight(this));
        // Dims the activity to 30 percent opacity while the popup is open; the dismiss listener
        // sets it back to 1.0.
        backgroundAlpha(0.3f);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not a single view. Callers pass 0.3 to
        // dim and 1.0 to restore.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
        // FLAG_DIM_BEHIND is added on each call and is not cleared here, so it stays set once the
        // popup has been shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

}
