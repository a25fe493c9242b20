/*
 * Source-retained IntDef limiting share action codes to the listed constants, so lint flags other
 * ints passed where it is applied, such as onShareItemClick. Each of the 19 constants also appears
 * in the annotation list.
 */
package cn.syvefen.android.square.share.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A new code must be added both here and in the body below; otherwise lint rejects it at annotated
 * call sites.
 */
@IntDef({
    ShareType.SHARE_TYPE_QZONE,
    ShareType.SHARE_TYPE_WECHATMOMENTS,
    ShareType.SHARE_TYPE_WEIBO,
    ShareType.SHARE_TYPE_WECHAT,
    ShareType.SHARE_TYPE_QQ,
    ShareType.SHARE_TYPE_RINGER,
    ShareType.SHARE_TYPE_MORE,
    ShareType.SHARE_TYPE_PRIVATE_CHAT,
    ShareType.SHARE_TYPE_FOLLOW,
    ShareType.SHARE_TYPE_DISLIKE,
    ShareType.SHARE_TYPE_REPORT,
    ShareType.SHARE_OFF_SITE,
    ShareType.GROUP_TYPE,
    ShareType.SHARE_COPY_LINK,
    ShareType.TRAFFIC_TYPE,
    ShareType.MOMENTS_SHARE_TYPE,
    ShareType.SHARE_TYPE_PHONE_CONTACTS,
    ShareType.SHARE_TYPE_SHUNJIAN,
    ShareType.COPY_TOKEN_LINK

})
@Retention(RetentionPolicy.SOURCE)
public @interface ShareType {
    /**
     * 分享群聊
     */
    int GROUP_TYPE = 18;
    // Values run from 1 to 19 without gaps. GROUP_TYPE is 18 although it is declared first, so
    // declaration order carries no meaning and only uniqueness counts.
    int SHARE_TYPE_QZONE = 1;
    int SHARE_TYPE_WECHATMOMENTS = 2;
    int SHARE_TYPE_WEIBO = 3;
    int SHARE_TYPE_WECHAT = 4;
    int SHARE_TYPE_QQ = 5;

    /**
     * Ringer
     */
    int SHARE_TYPE_RINGER = 6;

    /**
     * 更多
     */
    int SHARE_TYPE_MORE = 7;

    /**
     * 发送私聊
     */
    int SHARE_TYPE_PRIVATE_CHAT = 8;


    /**
     * 关注
     */
    int SHARE_TYPE_FOLLOW = 9;

    /**
     * 不喜欢
     */
    int SHARE_TYPE_DISLIKE = 10;


    /**
     * 举报
     */
    int SHARE_TYPE_REPORT = 11;

    /**
     * 分享到区外
     */
    int SHARE_OFF_SITE = 12;

    /**
     * 复制链接
     */
    int SHARE_COPY_LINK = 13;

    /**
     * 手机通讯录
     */
    int SHARE_TYPE_PHONE_CONTACTS = 14;

    /**
     * 顺鉴
     */
    int SHARE_TYPE_SHUNJIAN = 15;

    /**
     * 动态
     */
    int MOMENTS_SHARE_TYPE = 16;


    /**
     * 流量监控
     */
    int TRAFFIC_TYPE = 17;
    /**
     * 拷贝分享口令链接
     */
    int COPY_TOKEN_LINK = 19;

}
