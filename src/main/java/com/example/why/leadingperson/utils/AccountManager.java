/*
 * Keeps the current Account in one static field, seeded from SPHelper.getAccount() when the class
 * is first initialised; setAccount only replaces that in-memory field, and hasLogin needs a
 * non-null account with a non-empty result.
 */
package com.example.why.leadingperson.utils;

import com.google.common.base.Strings;

/**
 * 全局的登录接口和对象
 */
public class AccountManager {

    private static Account sAccount = SPHelper.getAccount();

    public static Account getAccount() {
        return sAccount;
    }

    public static void setAccount(Account account) {
        sAccount = account;
    }

    public static boolean hasLogin() {
        return sAccount != null && !Strings.isNullOrEmpty(sAccount.getResult());
    }

}
