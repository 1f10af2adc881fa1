/*
 * Group-change listener for the Hyphenate SDK whose only overridden callback, for auto-accepted
 * group invitations, does nothing.
 */
package com.example.why.leadingperson.listener;

import com.hyphenate.EMGroupChangeListener;

/**
 * 环信群组变化监听，默认什么都不做，使用时只覆写关心的回调
 */
public class EMListener implements EMGroupChangeListener {

    @Override
    public void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage) {
    }
}
