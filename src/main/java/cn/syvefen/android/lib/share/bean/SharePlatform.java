/*
 * Lists the targets that the configuration map, sharing and login switches dispatch on.
 */
package cn.syvefen.android.lib.share.bean;

public enum SharePlatform {
    QQ,QZONE,WEIXIN,WEIXIN_CIRCLE,SINA
}
