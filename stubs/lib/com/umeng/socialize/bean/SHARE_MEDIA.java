/*
 * Plain stand-in for Umeng share: the platforms the app offers in its share panel.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
