/*
 * Stand-in for the Hyphenate (EaseMob) IM SDK's EMGroupChangeListener (com.hyphenate), a cloud IM
 * service that gets a plain in-memory stand-in here. onAutoAcceptInvitationFromGroup is called,
 * from the client's background thread, when a group is created with the listener's account among
 * its invited members (invitations are accepted automatically).
 */
package com.hyphenate;

/**
 * Only this callback; the real listener declares many more.
 */
public interface EMGroupChangeListener {

    void onAutoAcceptInvitationFromGroup(String groupId, String inviter, String inviteMessage);
}
