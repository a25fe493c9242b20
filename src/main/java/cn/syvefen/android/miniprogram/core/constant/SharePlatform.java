package cn.syvefen.android.miniprogram.core.constant;

/** The targets of the mini program share board: outside apps and the app's own chat and square. */
public enum SharePlatform {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA,
    /** Send to a friend in the app's chat. */
    RINGER,
    /** Post to the app's square. */
    SQUARE
}
