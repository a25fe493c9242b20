package cn.syvefen.android.client.component.middle.platform.anno;

/**
 * 分享信息item类型
 */
public enum SHARE_TYPE {
    /**
     * 直接分享信息
     */
    SHAREAPP,

    /**
     * 动态信息分享
     */
    SHAREPOST,

    /**
     * 测试结果分享
     */
    SHAREMEASUREHTML,

    /**
     * 合拍结果分享
     */
    HEPAI,

    /**
     * 仇恨值分享
     */
    CHOUHEN,

    /**
     * 动态详情分享页面
     */
    POSTHTML,

    /**
     * 参与标签
     */
    TAGBANNER,

    /**
     * 官方标签
     */
    OFFICIAL_TAG,

    /**
     * APP H5内容页分享
     */
    POST_IN_APP,
}
