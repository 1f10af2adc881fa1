package com.example.why.leadingperson.base;

import android.support.v4.app.Fragment;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 主页各标签页的基类：在前台时监听环信消息，有未读消息时通过 onMessageUpdate 通知子类
 */
public class BaseFragment extends Fragment implements EMMessageListener {

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(this);
        refreshUnread();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    private void refreshUnread() {
        int num = EMClient.getInstance().chatManager().getUnreadMessageCount();
        if (num > 0) {
            onMessageUpdate(num);
        }
    }

    /**
     * 未读消息数变化（大于 0）
     */
    protected void onMessageUpdate(int num) {
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshUnread();
                }
            });
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }
}
