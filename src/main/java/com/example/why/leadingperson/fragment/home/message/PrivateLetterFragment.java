/*
 * Builds a list of chat conversations from the local Hyphenate chat client, then fills in each
 * peer's avatar, name and phone from the server before showing them. onCreateView sets up the
 * list, opens a loading dialog and calls getConversations, which keeps only conversations that
 * have a last message and starts getIconByPhone at index 0. That method requests one entry at a
 * time and calls itself for the next index on success, so the requests run strictly in sequence.
 * After the last entry is filled, the adapter is updated, the dialog is closed and the fragment
 * registers as a message listener, which onDestroyView removes again. Incoming messages replace
 * the latest message of the matching conversation, and the adapter is then updated on the UI
 * thread.
 */
package com.example.why.leadingperson.fragment.home.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.activity.health.OnlineConsultingActivity;
import com.example.why.leadingperson.adapter.PrivateLetterRecyclerviewAdapter;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.bean.Conversation;
import com.example.why.leadingperson.bean.UserInfo;
import com.example.why.leadingperson.utils.OnRecyclerViewItemClick;
import com.example.why.leadingperson.utils.SharedPreferencesUtil;
import com.example.why.leadingperson.utils.ToastUtils;
import com.example.why.leadingperson.view.MyRecyclerView;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 私信（在线咨询）
 */
public class PrivateLetterFragment extends Fragment implements EMMessageListener{
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;

    private View view;

    private MyOkHttp myOkHttp;

    private UserInfo userInfo;

    /**
     * One entry per chat that has a last message. Its id is the conversation key, which is sent to
     * the server as the phone and passed to OnlineConsultingActivity.
     */
    private List<Conversation> datas = new ArrayList<>();
    private PrivateLetterRecyclerviewAdapter adapter;
    private ZLoadingDialog dialog;
    /**
     * Set true when showDialog opens the dialog and false on each path that cancels it.
     */
    private boolean isDialogShow=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the MyOkHttp instance held by MyApplication; the cast fails if the host's
        // application is of another type.
        myOkHttp = ((MyApplication) getActivity().getApplication()).mMyOkhttp;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_private_letter, container, false);
        ButterKnife.bind(this, view);

        // initData must run before getConversations so the adapter exists when the lookup chain
        // finishes.
        initData();

        // The dialog has to exist before getConversations, because that method and getIconByPhone
        // call dialog.cancel().
        showDialog("加载中");

        getConversations();

        return view;
    }



    private void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter=new PrivateLetterRecyclerviewAdapter(getActivity(),datas);
        recyclerView.setAdapter(adapter);

        adapter.setOnRecyclerViewItemClick(new OnRecyclerViewItemClick() {
            @Override
            public void onItemClick(int position,boolean isLongClick) {
                Intent intent=new Intent(getActivity(), OnlineConsultingActivity.class);
                    // The conversation key goes in the "phone" extra, and the activity is started
                    // for a result with request code DATA_CHANGED.
                    intent.putExtra("phone",datas.get(position).getId());
                startActivityForResult(intent,DATA_CHANGED);
            }
        });
    }
    /**
     *
     * 获取当前用户所有会话消息
     */
    private void getConversations() {
            // Walks every conversation the chat client holds locally. Icon is set to "" as a
            // marker that getIconByPhone still has to fill it.
            for(Map.Entry<String, EMConversation> entry: EMClient.getInstance().chatManager().getAllConversations().entrySet()) {


                Conversation c = new Conversation();
                c.setIcon("");
                c.setId(entry.getKey());
                c.setEmConversation(entry.getValue().getLastMessage());

                // Conversations with no last message are left out, so every row has a message to
                // show.
                if(entry.getValue().getLastMessage()!=null) {
                    datas.add(c);

                }
            }

            // With no conversations, no server calls are made: the dialog closes, a toast says
            // there are none, and the message listener is never registered.
            if(datas.size()!=0){
                getIconByPhone(0);
            }else{
                dialog.cancel();
                isDialogShow=false;
                ToastUtils.showMessage(getActivity(),"没有会话！");
            }

    }



    /**
     *
     * 根据手机号获取用户信息
     */
    private void getIconByPhone(final int index) {
        // The conversation key is used as the phone number in the server lookup.
        String phone=datas.get(index).getId();


            Log.i("mtag",phone);
            myOkHttp.post()
                    .url("https://api.example/Home/user/get_user_head_img")
                    .addParam("key", SharedPreferencesUtil.getInstance(getActivity()).getToken())
                    .addParam("phone",phone)
                    .enqueue(new JsonResponseHandler() {
                        // A failure at any index stops the chain: later entries are not looked up,
                        // the adapter is not updated and the message listener is not registered.
                        @Override
                        public void onFailure(int statusCode, String error_msg) {
                            ToastUtils.showMessage(getActivity(), error_msg);
                            dialog.cancel();
                            isDialogShow=false;
                        }

                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            super.onSuccess(statusCode, response);
                            try {
                                int status = response.getInt("status");
                                String msg = response.getString("msg");

                                if (status == 1) {

                                    JSONObject json = response.getJSONObject("data");

                                    String imgUrl = json.getString("head_img");
                                    String name = json.getString("user_name");
                                    String phone1 = json.getString("phone");

                                    // An icon that is already set is kept. Because
                                    // getConversations sets "", the server's head_img is used on
                                    // the first pass.
                                    if(datas.get(index).getIcon().equals("")){
                                        datas.get(index).setIcon(imgUrl);
                                    }
                                    datas.get(index).setName(name);
                                    datas.get(index).setPhone(phone1);

                                    // Example: with three conversations, indexes 0 and 1 each call
                                    // the next index, and index 2 equals size-1, so it updates the
                                    // adapter and closes the dialog.
                                    if(index!=datas.size()-1){
                                        getIconByPhone(index+1);
                                    }else{
                                        adapter.setNewConversation(datas);


                                        adapter.notifyDataSetChanged();

                                        dialog.cancel();
                                        isDialogShow=false;

                                        //注册消息监听
                                        if (getView() != null) {
                                            EMClient.getInstance().chatManager().addMessageListener(PrivateLetterFragment.this);
                                        }

                                    }

                                } else {
                                    ToastUtils.showMessage(getActivity(), msg);
                                    dialog.cancel();
                                    isDialogShow=false;
                                }
                            } catch (JSONException e) {
                                ToastUtils.showMessage(getActivity(), e.getMessage());
                                dialog.cancel();
                                isDialogShow=false;
                            }

                        }
                    });


    }



    /**
     *
     * 显示进度条框
     */
    private void showDialog(String text) {
        // Builds a new dialog on every call. It cannot be cancelled by touch or back, so it stays
        // until the code cancels it.
        dialog = new ZLoadingDialog(getActivity());
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.parseColor("#F4A460"))//颜色
                .setHintText(text)
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.parseColor("#F4A460"))  // 设置字体颜色
                .setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
        isDialogShow=true;

    }





    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in getIconByPhone, so the fragment stops getting chat
        // callbacks once its view is gone.
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    /**
     * Each message is matched to a conversation by comparing its sender with the conversation id,
     * and becomes that conversation's latest message. A message from a sender with no row is
     * ignored.
     */
    @Override
    public void onMessageReceived(List<EMMessage> list) {



        ToastUtils.showMessage(getActivity(),"收到新消息");
        for(EMMessage em:list){
            for(int i=0;i<datas.size();i++){
                if(datas.get(i).getId().equals(em.getFrom())){
                    datas.get(i).setEmConversation(em);
                }
            }
        }

        // The adapter is updated through runOnUiThread, because adapter changes must run on the
        // main thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setNewConversation(datas);
            }
        });

    }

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
    public void onMessageChanged(EMMessage emMessage, Object o) {

    }


    /**
     * Request code used when opening OnlineConsultingActivity from a row.
     */
    private static final int DATA_CHANGED = 1001;
}
