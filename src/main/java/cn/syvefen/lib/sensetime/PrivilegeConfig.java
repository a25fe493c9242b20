package cn.syvefen.lib.sensetime;

/**
 * 特权配置信息
 */


public class PrivilegeConfig {

    /**
     * 视频剪切最小时间间隔
     */
    public static final long CLIP_VIDEO_MIN_TIME_TIME_MILLS = 1000;
    /**
     * 普通用户录制视频时长限制
     */
    public static final long CLIP_VIDEO_NORMAL_MAX_TIME_TIME_MILLS = 5 * 60 * 1000;
    /**
     * 长按拍照-普通用户录制视频时长限制
     */
    public static final int LONG_PRESS_NORMAL_VIDEO_MAX_TIME = 30 * 1000;
    /**
     * 长按拍照-vip用户录制视频时长限制
     */
    public static final int LONG_PRESS_VIP_VIDEO_MAX_TIME = 30 * 1000;
    /**
     * 聊天后置照片上传视频时长限制
     */
    public static final int CHAT_POST_RECORDING_VIDEO_MAX_TIME_TIME_MILLS = 5 * 60 * 1000;
    /**
     * 录制音频最大时长
     */
    public static final int RECORDING_AUDIO_MAX_TIME_SECOND = 300;
    /**
     * vip用户录制视频时长限制
     */
    public static final long CLIP_VIDEO_VIP_MAX_TIME_TIME_MILLS = 10 * 60 * 1000;
    /**
     * 后置相机-普通用户录制视频时长限制
     */
    public static final int POST_RECORDING_VIDEO_MAX_TIME_TIME_MILLS = 10 * 60 * 1000;
    /**
     * 显示提示后置相机录制视频时长几天显示一次
     */
    public static final long TIME_SHOW_TIPS_POST_RECORDING_VIDEO_PRIVILEGE = 3 * 24 * 60 * 60 * 1000L;
    /**
     * gif 时间限制
     */
    public static final int GIF_MAX_TIME = 5 * 1000;
}
