/*
 * Shares a web link or a bitmap to the chosen platform through the UMeng social SDK. Both methods
 * build the media object, attach a new ShareListener tied to the activity and start the
 * ShareAction. The listener turns the result into a short toast for success, failure or cancel.
 */
package com.example.why.leadingperson.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享：分享网页链接或图片到 QQ、QQ空间、微信、朋友圈、新浪微博，结果用提示告诉用户
 */
public class ShareUtils {

    /**
     * 分享网页链接
     *
     * @param webUrl      链接
     * @param title       标题
     * @param description 描述
     * @param imageUrl    缩略图地址
     * @param imageID     没有缩略图地址时使用的本地图片
     * @param platform    分享平台
     */
    public static void shareWeb(final Activity activity, String webUrl, String title, String description,
                                String imageUrl, int imageID, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(webUrl);
        web.setTitle(title);
        web.setDescription(description);
        // A null or empty thumbnail URL falls back to the local drawable resource imageID.
        if (TextUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(activity, imageID));
        } else {
            web.setThumb(new UMImage(activity, imageUrl));
        }
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new ShareListener(activity))
                .share();
    }

    /**
     * 分享图片（运动轨迹截图）
     */
    public static void shareImg(final Activity activity, Bitmap bitmap, SHARE_MEDIA platform) {
        UMImage image = new UMImage(activity, bitmap);
        // The same bitmap also serves as its own thumbnail.
        image.setThumb(new UMImage(activity, bitmap));
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(image)
                .setCallback(new ShareListener(activity))
                .share();
    }

    /**
     * Holds the activity only to show toasts; onStart is empty, so nothing is shown when sharing
     * begins.
     */
    private static class ShareListener implements UMShareListener {
        private final Activity activity;

        ShareListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showMessage(activity, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A null throwable gives the bare failure text; otherwise its message follows after a
            // colon.
            ToastUtils.showMessage(activity, "分享失败" + (t == null ? "" : "：" + t.getMessage()));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showMessage(activity, "分享已取消");
        }
    }
}
