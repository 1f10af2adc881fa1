/*
 * Shared constants and a loading-dialog helper. Each showLoadding call builds and shows a new
 * centred dialog and records it in a static list. Later, dismissLoadding closes and removes every
 * recorded dialog, so overlapping show calls leave no dialog open.
 */
package com.example.why.leadingperson.base;

import android.app.Activity;

import com.coder.zzq.smartshow.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class Statics {

    public static final String TPYE_TITLE = "title";
    public static final String TPYE_INTNET = "intent_tpye";

    public static final String APPID = "YOUR_WECHAT_APP_ID";

    public static int PICK_IMAGE_CODE = 0x123;

    /**
     * These three advice texts cover daily food intake above, below and at the target amount.
     */
    public static final String CMP_DAYU = "      食物摄入总量超标，长此以往多余的能量会以脂肪的形式驻存起来而导致肥胖，而肥胖又是导致高血压、糖尿病等慢性疾病“元凶”，为了您的健康，每天的食物摄入总量不宜过量。";
    public static final String CMP_XIAOYU = "      食物总量摄入不足，身体会处于负平衡状态，长期摄入不足，会出现身体消瘦、免疫力下降等状况，所以您需要保证每天食物摄入总量充足。";
    public static final String CMP_DENGYU = "       做到很棒！！！";

    private static LoadingDialog mLoadingDialog;
    private static List<LoadingDialog> mLoadingDialogList = new ArrayList<>();

    public static void showLoadding(Activity activity) {
        mLoadingDialog = new LoadingDialog().middle().withMsg(true).message("提交中...");
        mLoadingDialog.showInActivity(activity);
        mLoadingDialogList.add(mLoadingDialog);
    }

    public static void dismissLoadding() {
        // Drains the list from the front until it is empty. For example, after two show calls,
        // both dialogs are dismissed in the order they were shown.
        while (mLoadingDialogList.size() > 0) {
            mLoadingDialogList.get(0).dismiss();
            mLoadingDialogList.remove(0);
        }
    }

}
