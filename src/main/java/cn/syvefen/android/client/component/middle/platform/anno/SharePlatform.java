/*
 * Int constants for share channels, numbered one to six with no gaps.
 */
package cn.syvefen.android.client.component.middle.platform.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分享渠道
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SharePlatform {
    int QQZone = 1;
    int WechatQuan = 2;
    int Sina = 3;
    int Weixin = 4;
    int QQ = 5;
    int Ringer = 6;
}
