/*
 * Stand-in for the Hyphenate (EaseMob) IM SDK's EMGroup (com.hyphenate.chat), a cloud IM service
 * that gets a plain in-memory stand-in here. A snapshot of a group as the in-memory server holds
 * it when the group was created or fetched.
 */
package com.hyphenate.chat;

/**
 * Unlike the real class, it has no getGroupName or getMembers.
 */
public class EMGroup {

    private final String groupId;
    private final String owner;
    private final int memberCount;

    EMGroup(String groupId, String owner, int memberCount) {
        this.groupId = groupId;
        this.owner = owner;
        this.memberCount = memberCount;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getOwner() {
        return owner;
    }

    public int getMemberCount() {
        return memberCount;
    }
}
