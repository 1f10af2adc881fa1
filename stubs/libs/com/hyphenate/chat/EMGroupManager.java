/*
 * Stand-in for the Hyphenate (EaseMob) IM SDK's EMGroupManager (com.hyphenate.chat), a cloud IM
 * service that gets a plain in-memory stand-in here. Groups live in memory: seeded or created by a
 * signed-in owner, joined and left by other accounts, listed when public, destroyed by the owner. The
 * "FromServer" calls run synchronously, as in the real SDK (callers use their own thread).
 */
package com.hyphenate.chat;

import android.util.Log;

import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class EMGroupManager {

    /**
     * Only EMGroupStylePublicOpenJoin exists, unlike the real SDK's four styles; a group created
     * with a null option or a null style is therefore private, and joinGroup refuses every account
     * for it.
     */
    public enum EMGroupStyle {
        EMGroupStylePublicOpenJoin
    }

    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());

    private final EMClient client;
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final List<EMClient.Registration<EMGroupChangeListener>> listeners = new CopyOnWriteArrayList<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    private static final class Group {
        final String id;
        final String name;
        final String owner;
        final boolean isPublic;
        final int maxUsers;
        final Set<String> members = new LinkedHashSet<>();

        Group(String id, String name, String owner, boolean isPublic, int maxUsers) {
            this.id = id;
            this.name = name;
            this.owner = owner;
            this.isPublic = isPublic;
            this.maxUsers = maxUsers;
        }

        EMGroup snapshot() {
            return new EMGroup(id, owner, members.size());
        }
    }

    /**
     * The signed-in account owns the new group. Each name in allMembers that has an account joins
     * at once (invitations are accepted automatically) and its group change listeners hear of it.
     */
    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason,
                               EMGroupOptions option) throws HyphenateException {
        final String owner = signedIn();
        final String groupId = String.valueOf(NEXT_ID.incrementAndGet());
        final List<String> invited = new ArrayList<>();
        EMGroup created;
        synchronized (EMClient.LOCK) {
            boolean isPublic = option != null && option.style == EMGroupStyle.EMGroupStylePublicOpenJoin;
            int maxUsers = option != null ? option.maxUsers : 200;
            Group group = new Group(groupId, groupName, owner, isPublic, maxUsers);
            group.members.add(owner);
            if (allMembers != null) {
                for (String member : allMembers) {
                    if (member != null && client.accountExists(member) && group.members.size() < maxUsers
                            && group.members.add(member)) {
                        invited.add(member);
                    }
                }
            }
            groups.put(groupId, group);
            created = group.snapshot();
        }
        if (!invited.isEmpty()) {
            final String inviteMessage = reason;
            client.runInBackground(new Runnable() {
                @Override
                public void run() {
                    for (String member : invited) {
                        for (EMClient.Registration<EMGroupChangeListener> r : listeners) {
                            if (client.reaches(r.owner, member)) {
                                try {
                                    r.listener.onAutoAcceptInvitationFromGroup(groupId, owner, inviteMessage);
                                } catch (RuntimeException e) {
                                    Log.e("EMClient", "EMGroupChangeListener threw", e);
                                }
                            }
                        }
                    }
                }
            });
        }
        return created;
    }

    /**
     * A public group that is in the IM service before the app runs, as its owner's createGroup made it.
     */
    void seed(String groupName, String owner) {
        synchronized (EMClient.LOCK) {
            Group group = new Group(String.valueOf(NEXT_ID.incrementAndGet()), groupName, owner, true, 20000);
            group.members.add(owner);
            groups.put(group.id, group);
        }
    }

    /**
     * Only the owner may destroy a group.
     */
    public void destroyGroup(String groupId) throws HyphenateException {
        String account = signedIn();
        synchronized (EMClient.LOCK) {
            Group group = find(groupId);
            if (!group.owner.equals(account)) {
                throw new HyphenateException(EMClient.GROUP_PERMISSION_DENIED,
                        account + " does not own group " + groupId);
            }
            // Members' listeners hear nothing, unlike the real SDK's onGroupDestroyed, and
            // conversations kept for the group stay; a later send to it fails in deliver with
            // GROUP_INVALID_ID.
            groups.remove(groupId);
        }
    }

    /**
     * Joins a public group.
     */
    public void joinGroup(String groupId) throws HyphenateException {
        String account = signedIn();
        synchronized (EMClient.LOCK) {
            Group group = find(groupId);
            if (group.members.contains(account)) {
                throw new HyphenateException(EMClient.GROUP_ALREADY_JOINED,
                        account + " is already a member of group " + groupId);
            }
            if (!group.isPublic) {
                throw new HyphenateException(EMClient.GROUP_PERMISSION_DENIED,
                        "group " + groupId + " is not open to join");
            }
            if (group.members.size() >= group.maxUsers) {
                throw new HyphenateException(EMClient.GROUP_MEMBERS_FULL, "group " + groupId + " is full");
            }
            group.members.add(account);
        }
    }

    /**
     * Leaves a group; the owner cannot leave (it destroys the group instead).
     */
    public void leaveGroup(String groupId) throws HyphenateException {
        String account = signedIn();
        synchronized (EMClient.LOCK) {
            Group group = find(groupId);
            if (!group.members.contains(account)) {
                throw new HyphenateException(EMClient.GROUP_NOT_JOINED,
                        account + " is not a member of group " + groupId);
            }
            if (group.owner.equals(account)) {
                throw new HyphenateException(EMClient.GROUP_PERMISSION_DENIED,
                        "the owner cannot leave group " + groupId);
            }
            group.members.remove(account);
        }
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        signedIn();
        synchronized (EMClient.LOCK) {
            return find(groupId).snapshot();
        }
    }

    /**
     * The group as this device knows it, without asking the server; null for an unknown group.
     */
    public EMGroup getGroup(String groupId) {
        // Unlike the real SDK's local cache, this returns any group in the shared store, even one
        // the signed-in account never joined or fetched, and needs no sign-in.
        synchronized (EMClient.LOCK) {
            Group group = groups.get(groupId);
            return group == null ? null : group.snapshot();
        }
    }

    /**
     * Public groups in order of creation, pageSize at a time; cursor is the position to start at
     * (null for the first page).
     */
    public EMCursorResult<EMGroupInfo> getPublicGroupsFromServer(int pageSize, String cursor)
            throws HyphenateException {
        signedIn();
        int start = 0;
        // The cursor here is a decimal start index, not an opaque server token: "2" skips the
        // first two public groups, a negative value counts as 0, and a pageSize of zero or less
        // gives an empty page.
        if (cursor != null && !cursor.isEmpty()) {
            try {
                start = Math.max(0, Integer.parseInt(cursor));
            } catch (NumberFormatException e) {
                throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, "bad cursor: " + cursor);
            }
        }
        List<EMGroupInfo> page = new ArrayList<>();
        synchronized (EMClient.LOCK) {
            int index = 0;
            for (Group group : groups.values()) {
                if (!group.isPublic) {
                    continue;
                }
                if (index >= start && page.size() < pageSize) {
                    page.add(new EMGroupInfo(group.id, group.name));
                }
                index++;
            }
        }
        return new EMCursorResult<>(page);
    }

    /**
     * The listener hears about groups joined by the account signed in now (or, if none is, by
     * whichever account is signed in at the time).
     */
    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (listener != null) {
            listeners.add(new EMClient.Registration<>(client.currentUser(), listener));
        }
    }

    /**
     * The members of a group, owner first, or null when there is no such group.
     */
    List<String> membersOf(String groupId) {
        synchronized (EMClient.LOCK) {
            Group group = groups.get(groupId);
            return group == null ? null : new ArrayList<>(group.members);
        }
    }

    private Group find(String groupId) throws HyphenateException {
        Group group = groups.get(groupId);
        if (group == null) {
            throw new HyphenateException(EMClient.GROUP_INVALID_ID, "no group " + groupId);
        }
        return group;
    }

    private String signedIn() throws HyphenateException {
        String account = client.currentUser();
        if (account == null) {
            throw new HyphenateException(EMClient.USER_NOT_LOGIN, "not signed in");
        }
        return account;
    }
}
