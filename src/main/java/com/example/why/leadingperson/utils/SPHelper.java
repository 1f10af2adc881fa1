/*
 * Keeps one token string in the private "mmd" preferences file. init must run before any other
 * method, because every other method reads the static field that init sets. saveAccount writes the
 * token, getAccount builds an Account from it, and clearAll empties the file.
 */
package com.example.why.leadingperson.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

public class SPHelper {
    private static SharedPreferences sSharedPreferences;
    private static final String spName = "mmd";
    private static final String key_token = "key_token";


    public static void init(@NonNull Context context) {
        sSharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * 保存账户
     */
    public static boolean saveAccount(@NonNull Account account) {
        // commit writes synchronously and returns whether it succeeded; the value from getResult
        // is what getAccount later reads back.
        return sSharedPreferences.edit()
                .putString(key_token, account.getResult())
                .commit();
    }

    /**
     * 获取账户
     */
    public static Account getAccount() {
        // A missing key gives null, so callers receive null instead of an Account.
        String token = sSharedPreferences.getString(key_token, null);
        if (token == null) {
            return null;
        }
        return new Account(token);
    }

    /**
     * 清除所有保存的内容
     */
    public static void clearAll() {
        sSharedPreferences.edit().clear().apply();
    }
}
