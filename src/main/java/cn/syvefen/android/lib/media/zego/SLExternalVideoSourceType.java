package cn.syvefen.android.lib.media.zego;

public enum SLExternalVideoSourceType {
    /**
     * 默认关闭外部视频源
     */
    NONE,
    /**
     * Uses a media player as the external video source.
     */
    MEDIA_PLAYER,
    /**
     * GPU 型：系统以 Texture_2D 获取视频数据
     */
    TEXTURE_2D,
}
