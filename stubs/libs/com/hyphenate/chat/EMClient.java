/*
 * Stand-in for the Hyphenate (EaseMob) IM SDK's EMClient (com.hyphenate.chat), a cloud IM service
 * that gets a plain in-memory stand-in here. Accounts, the logged-in user, conversations and groups
 * live in this process, starting from what the IM cloud holds for the stub backend's seed
 * (-Dstub.seed: its users' accounts and the chat groups of its broadcasts on air), so every account signed in here shares one store: a message sent to
 * another account lands in that account's conversation, and reaches the listeners registered while
 * that account was signed in. Asynchronous calls answer on one background thread, as the real SDK
 * answers on its own threads.
 */
package com.hyphenate.chat;

import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Pattern;

public class EMClient {

    // Codes the real SDK's EMError gives for cases the app does not test by name.
    static final int USER_NOT_LOGIN = 201;
    static final int FILE_NOT_FOUND = 400;
    static final int GROUP_INVALID_ID = 600;
    static final int GROUP_ALREADY_JOINED = 601;
    static final int GROUP_NOT_JOINED = 602;
    static final int GROUP_PERMISSION_DENIED = 603;
    static final int GROUP_MEMBERS_FULL = 604;

    // Guards all IM state: accounts, the current user, conversations and groups.
    static final Object LOCK = new Object();

    // User names as the IM service accepts them: letters, digits, '_', '-' and '.'.
    private static final Pattern USER_NAME = Pattern.compile("[A-Za-z0-9_.\\-]{1,64}");

    private static EMClient instance;

    private final Map<String, String> passwords = new HashMap<>();
    private String currentUser;
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "EMClient");
            t.setDaemon(true);
            return t;
        }
    });

    private EMClient() {
        seed(new File(System.getProperty("stub.seed", "stubs/server/seed.json")));
    }

    /**
     * An account for each seeded user (user name and password: the phone, as the app's login and
     * registration use them), and for each seeded broadcast on air its public chat group, named by its
     * room and owned by its broadcaster, as the broadcaster's push screen makes it.
     */
    private void seed(File file) {
        if (!file.isFile()) {
            return;
        }
        try {
            JSONObject seed = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            Map<Integer, String> phones = new HashMap<>();
            JSONArray users = seed.getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                String phone = users.getJSONObject(i).getString("phone");
                phones.put(users.getJSONObject(i).getInt("user_id"), phone);
                passwords.put(phone, phone);
            }
            for (String[] kind : new String[][]{{"other_lives", "status"}, {"live_logs", "live_status"}}) {
                JSONArray lives = seed.getJSONArray(kind[0]);
                for (int i = 0; i < lives.length(); i++) {
                    JSONObject live = lives.getJSONObject(i);
                    if (live.optInt(kind[1]) == 1 && live.has("room")) {
                        groupManager.seed(live.getString("room"), phones.get(live.getInt("user_id")));
                    }
                }
            }
        } catch (IOException | JSONException e) {
            throw new RuntimeException("bad seed file " + file, e);
        }
    }

    /**
     * Needs no init call first, unlike the real SDK, where getInstance().init(context, options)
     * must run before use; the first call here reads the seed file, so a malformed seed makes
     * getInstance throw.
     */
    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    /**
     * Registers an account. Runs synchronously, as in the real SDK (callers use their own thread).
     */
    public void createAccount(String username, String pwd) throws HyphenateException {
        if (username == null || !USER_NAME.matcher(username).matches()) {
            throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, "illegal user name: " + username);
        }
        if (pwd == null || pwd.isEmpty()) {
            throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, "password is empty");
        }
        synchronized (LOCK) {
            if (passwords.containsKey(username)) {
                throw new HyphenateException(EMError.USER_ALREADY_EXIST, "user already exist: " + username);
            }
            passwords.put(username, pwd);
        }
    }

    /**
     * Signs in on the background thread and reports there. Signing in while another account is
     * signed in switches to the new one.
     */
    public void login(final String id, final String password, final EMCallBack callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                int code = 0;
                String error = null;
                synchronized (LOCK) {
                    if (id == null || id.isEmpty()) {
                        code = EMError.INVALID_USER_NAME;
                        error = "user name is empty";
                    } else if (password == null || password.isEmpty()) {
                        code = EMError.INVALID_PASSWORD;
                        error = "password is empty";
                    } else if (!passwords.containsKey(id)) {
                        code = EMError.USER_NOT_FOUND;
                        error = "user not found: " + id;
                    } else if (!passwords.get(id).equals(password)) {
                        code = EMError.USER_AUTHENTICATION_FAILED;
                        error = "wrong password for " + id;
                    } else {
                        currentUser = id;
                    }
                }
                report(callback, code, error);
            }
        });
    }

    /**
     * Calls onSuccess when code is 0, else onError. An exception thrown by the app's callback is
     * logged, so that the background thread goes on serving.
     */
    static void report(EMCallBack callback, int code, String error) {
        if (callback == null) {
            return;
        }
        try {
            if (code == 0) {
                callback.onSuccess();
            } else {
                callback.onError(code, error);
            }
        } catch (RuntimeException e) {
            Log.e("EMClient", "EMCallBack threw", e);
        }
    }

    /**
     * Whether a listener registered while owner was signed in (null: before anyone signed in)
     * hears about events for account.
     */
    boolean reaches(String owner, String account) {
        return owner != null ? owner.equals(account) : account.equals(currentUser());
    }

    String currentUser() {
        synchronized (LOCK) {
            return currentUser;
        }
    }

    boolean accountExists(String username) {
        synchronized (LOCK) {
            return passwords.containsKey(username);
        }
    }

    void runInBackground(Runnable task) {
        worker.execute(task);
    }

    /**
     * A listener and the account that was signed in when it was registered.
     */
    static final class Registration<L> {
        final String owner;
        final L listener;

        Registration(String owner, L listener) {
            this.owner = owner;
            this.listener = listener;
        }
    }
}
