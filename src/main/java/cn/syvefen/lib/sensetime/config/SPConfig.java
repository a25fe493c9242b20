/*
 * Holds three public string constants, one named as a file name and two as keys; being
 * compile-time constants, their text is inlined wherever they are used.
 */
package cn.syvefen.lib.sensetime.config;

public class SPConfig {

    public static final String FILE_NAME = "component_st_";

    /**
     * 上一次提示 开启录制视频超级特权
     */
    public static final String KEY_LAST_SHOW_RECORDING_VIDEO_SUPER_STAR_PRIVILEGE_TIPS = "last_show_recording_video_super_star_privilege_tips";

    /**
     * 存储机型当前不支持视频裁剪
     */
    public static final String KEY_DEVICE_SUPPORTED_CLIP_VIDEO = "device_not_supported_clip_video";
}
