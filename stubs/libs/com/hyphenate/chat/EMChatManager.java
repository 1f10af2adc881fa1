/*
 * Stand-in for the Hyphenate (EaseMob) IM SDK's EMChatManager (com.hyphenate.chat), a cloud IM
 * service that gets a plain in-memory stand-in here. Keeps each account's conversations, keyed by
 * peer (or group id), and delivers sent messages to the receivers' conversations and listeners.
 */
package com.hyphenate.chat;

import android.util.Log;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps every account's conversations only in memory, so nothing survives the process, unlike the
 * real SDK's conversations, which persist in a local database; one client here also serves every
 * account that signs in.
 */
public class EMChatManager {

    private final EMClient client;
    // account -> (peer or group id -> conversation), in order of creation
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private final List<EMClient.Registration<EMMessageListener>> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /**
     * The listener hears about messages sent to the account signed in now (or, if none is, to
     * whichever account is signed in when a message arrives).
     */
    public void addMessageListener(EMMessageListener listener) {
        if (listener == null) {
            return;
        }
        for (EMClient.Registration<EMMessageListener> r : listeners) {
            if (r.listener == listener) {
                return;
            }
        }
        listeners.add(new EMClient.Registration<>(client.currentUser(), listener));
    }

    public void removeMessageListener(EMMessageListener listener) {
        for (EMClient.Registration<EMMessageListener> r : listeners) {
            if (r.listener == listener) {
                listeners.remove(r);
            }
        }
    }

    /**
     * Reloads the signed-in account's conversations: each keeps only its newest message in
     * memory until loadMoreMsgFromDB asks for more.
     */
    public void loadAllConversations() {
        synchronized (EMClient.LOCK) {
            for (EMConversation conversation : conversationsOf(client.currentUser()).values()) {
                conversation.keepLatestInMemory();
            }
        }
    }

    public Map<String, EMConversation> getAllConversations() {
        synchronized (EMClient.LOCK) {
            return new LinkedHashMap<>(conversationsOf(client.currentUser()));
        }
    }

    /**
     * Unread messages in all of the signed-in account's conversations.
     */
    public int getUnreadMessageCount() {
        synchronized (EMClient.LOCK) {
            int count = 0;
            for (EMConversation conversation : conversationsOf(client.currentUser()).values()) {
                count += conversation.unreadCount();
            }
            return count;
        }
    }

    /**
     * The signed-in account's conversation with id (a user name or group id), or null when
     * nobody is signed in, or when it does not exist and createIfNotExists is false. Conversations
     * are keyed by id alone, so type may be null.
     */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                          boolean createIfNotExists) {
        synchronized (EMClient.LOCK) {
            String account = client.currentUser();
            if (account == null) {
                return null;
            }
            EMConversation conversation = conversationsOf(account).get(id);
            if (conversation == null && createIfNotExists) {
                conversation = conversation(account, id);
            }
            return conversation;
        }
    }

    /**
     * Stores the message in the sender's conversation at once, then delivers it on the background
     * thread and reports to the message's status callback there.
     */
    public void sendMessage(final EMMessage message) {
        final String from = message.getFrom();
        synchronized (EMClient.LOCK) {
            String account = client.currentUser();
            if (account == null || !account.equals(from)) {
                client.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        EMClient.report(message.getMessageStatusCallback(), EMClient.USER_NOT_LOGIN,
                                "not signed in as " + from);
                    }
                });
                return;
            }
            conversation(from, message.getTo()).append(message);
        }
        client.runInBackground(new Runnable() {
            @Override
            public void run() {
                deliver(message);
            }
        });
    }

    private void deliver(EMMessage message) {
        String from = message.getFrom();
        String to = message.getTo();
        List<String> receivers = new ArrayList<>();
        List<EMMessage> copies = new ArrayList<>();
        int code = 0;
        String error = null;
        synchronized (EMClient.LOCK) {
            if (message.getBody() instanceof EMImageMessageBody
                    && !((EMImageMessageBody) message.getBody()).getFile().isFile()) {
                code = EMClient.FILE_NOT_FOUND;
                error = "file not found: " + ((EMImageMessageBody) message.getBody()).getFile();
            } else if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                List<String> members = client.groupManager().membersOf(to);
                if (members == null) {
                    code = EMClient.GROUP_INVALID_ID;
                    error = "no group " + to;
                } else if (!members.contains(from)) {
                    code = EMClient.GROUP_NOT_JOINED;
                    error = from + " is not a member of group " + to;
                } else {
                    for (String member : members) {
                        if (!member.equals(from)) {
                            receivers.add(member);
                        }
                    }
                }
            } else if (to != null && !to.equals(from) && client.accountExists(to)) {
                // A message to a name with no account is accepted and goes nowhere.
                receivers.add(to);
            }
            for (String receiver : receivers) {
                EMMessage copy = message.receivedCopy();
                String peer = message.getChatType() == EMMessage.ChatType.GroupChat ? to : from;
                conversation(receiver, peer).append(copy);
                copies.add(copy);
            }
        }
        EMClient.report(message.getMessageStatusCallback(), code, error);
        for (int i = 0; i < receivers.size(); i++) {
            List<EMMessage> received = Collections.singletonList(copies.get(i));
            for (EMClient.Registration<EMMessageListener> r : listeners) {
                if (client.reaches(r.owner, receivers.get(i))) {
                    try {
                        r.listener.onMessageReceived(new ArrayList<>(received));
                    } catch (RuntimeException e) {
                        Log.e("EMClient", "EMMessageListener threw", e);
                    }
                }
            }
        }
    }

    private Map<String, EMConversation> conversationsOf(String account) {
        if (account == null) {
            return Collections.emptyMap();
        }
        Map<String, EMConversation> map = conversations.get(account);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(account, map);
        }
        return map;
    }

    private EMConversation conversation(String account, String id) {
        Map<String, EMConversation> map = conversationsOf(account);
        EMConversation conversation = map.get(id);
        if (conversation == null) {
            conversation = new EMConversation();
            map.put(id, conversation);
        }
        return conversation;
    }
}
