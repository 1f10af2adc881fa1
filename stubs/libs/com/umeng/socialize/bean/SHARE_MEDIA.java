/*
 * Stand-in for the Umeng Share SDK's SHARE_MEDIA (com.umeng.socialize.bean), a share service that
 * gets a plain stand-in here. The platforms the app shares to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    SINA,
    WEIXIN,
    WEIXIN_CIRCLE
}
