/*
 * Compresses one image with Luban asynchronously and reports the result through the caller's
 * OnCompressListener.
 */
package com.example.why.leadingperson.utils;

import android.content.Context;
import android.text.TextUtils;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 图片压缩
 */
public class Utils {

    /**
     * 用 Luban 压缩一张图片（小于 200K 的不压缩），结果交给 listener
     */
    public static void CompressImg(Context context, String path, OnCompressListener listener) {
        // ignoreBy(200) leaves files of 200 KB or less uncompressed, and the filter skips a null
        // or empty path.
        Luban.with(context)
                .load(path)
                .ignoreBy(200)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !TextUtils.isEmpty(path);
                    }
                })
                .setCompressListener(listener)
                .launch();
    }
}
