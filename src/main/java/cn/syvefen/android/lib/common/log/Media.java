package cn.syvefen.android.lib.common.log;

/**
 * Media kinds used to tag logs. IMAGE also covers music stories with images.
 */
public enum Media {
    /**
     * 图片或音乐故事
     */
    IMAGE,
    /**
     * 声音
     */
    AUDIO,
    /**
     * 视频
     */
    VIDEO,
    /**
     * 音乐故事
     */
    MUSIC_STORY,
    /**
     * 头像
     */
    HEAD,
    /**
     * 文本
     */
    TEXT,
    /**
     * 聊天背景图
     */
    CHAT,
    /**
     * 未知
     */
    NONE,
    /**
     * 动态话题活动
     */
    ACTV_LOTT,
    /**
     * 文件
     */
    FILE,
    /**
     * 图片和视频混合
     */
    IMG_VDO_MIX,
    /**
     * 崩溃日志
     */
    LOG,
    /**
     * 警告
     */
    WARN,
    /**
     * 铃铛banner
     */
    RINGBANNER,
    /**
     * 广告
     */
    AD,
    /**
     * 声音碎片
     */
    VOICE_PARTY,
}
