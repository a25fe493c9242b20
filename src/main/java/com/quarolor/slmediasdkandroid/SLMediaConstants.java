/*
 * Shared integer and string constants for recording events, error and warning codes, status keys,
 * resolutions, render modes and filter types, plus a version array; the class holds no logic.
 */
package com.quarolor.slmediasdkandroid;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SLMediaConstants {
    /**
     * Zero means success; the recording error codes below are all negative, while events and
     * warnings are positive.
     */
    public static final int ERROR_RESULT_OK = 0;

    // 录制事件
    public static final int RECORD_EVT_OPEN_CAMERA_SUCC = 1003;
    public static final int RECORD_EVT_RECORD_BEGIN = 1002;
    public static final int RECORD_EVT_RECORD_VIDEO_PROGRESS = 1004;
    public static final int RECORD_EVT_RECORD_VIEW_FIRST_DRAW = 1005;

    // 录制时事件键值
    public static final String EVT_TIME = "EVT_TIME";
    public static final String EVT_DESCRIPTION = "EVT_DESCRIPTION";
    public static final String EVT_RECORD_PROGRESS = "EVT_RECORD_PROGRESS";

    // 录制异常码
    public static final int RECORD_ERR_OPEN_CAMERA_FAIL = -1301;
    public static final int RECORD_ERR_OPEN_MIC_FAIL = -1302;
    public static final int RECORD_ERR_VIDEO_ENCODE_FAIL = -1303;
    public static final int RECORD_ERR_AUDIO_ENCODE_FAIL = -1304;
    public static final int RECORD_ERR_UNSUPPORTED_RESOLUTION = -1305;
    public static final int RECORD_ERR_UNSUPPORTED_SAMPLERATE = -1306;
    /**
     * The encoder-open codes jump from -1306 to -1310, so the error range is not contiguous.
     */
    public static final int RECORD_ERR_OPEN_VIDEO_ENCODER_FAILED = -1310;
    public static final int RECORD_ERR_OPEN_AUDIO_ENCODER_FAILED = -1311;

    // 运行状态参数
    public static final String RECORD_STATUS_VIDEO_WIDTH = "VIDEO_WIDTH";
    public static final String RECORD_STATUS_VIDEO_HEIGHT = "VIDEO_HEIGHT";
    public static final String RECORD_STATUS_AUDIO_BITRATE = "AUDIO_BITRATE";
    public static final String RECORD_STATUS_VIDEO_BITRATE = "VIDEO_BITRATE";
    public static final String RECORD_STATUS_VIDEO_FPS = "VIDEO_FPS";
    public static final String RECORD_STATUS_CPU_USAGE = "CPU_USAGE";

    // 录制警告码
    public static final int RECORD_WARNING_HW_ACCELERATION_FAIL = 1103;
    /**
     * Warnings use positive 11xx codes, kept apart from the 10xx events and the negative errors.
     */
    public static final int RECORD_WARNING_PERFORMANCE_NOT_ENOUGH = 1104;

    //推流事件：推文件
    public static final int PUSH_TYPE_FILE = 1;

    // 分辨率
    public static final int VIDEO_RESOLUTION_TYPE_360_640   = 0;
    public static final int VIDEO_RESOLUTION_TYPE_540_960   = 1;
    public static final int VIDEO_RESOLUTION_TYPE_720_1280  = 2;
    public static final int VIDEO_RESOLUTION_TYPE_640_360   = 3;
    public static final int VIDEO_RESOLUTION_TYPE_960_540   = 4;
    public static final int VIDEO_RESOLUTION_TYPE_1280_720  = 5;
    public static final int VIDEO_RESOLUTION_TYPE_1920_1080 = 6;
    public static final int VIDEO_RESOLUTION_TYPE_1080_1920 = 7;
    public static final int VIDEO_RESOLUTION_TYPE_1080_1440 = 8;
    public static final int VIDEO_RESOLUTION_TYPE_720_960 = 9;
    public static final int VIDEO_RESOLUTION_TYPE_480_640 = 10;
    public static final int VIDEO_RESOLUTION_TYPE_720_720 = 11;

    //如果不解析配置文件的情况下可以填写0，否则按照配置文件推荐解析
    public static final int VIDEO_ENCODER_MODE_PRESERVE_AR = 0;
    //开发者可以自行设置码率
    public static final int VIDEO_ENCODER_MODE_CUSTOM_AR = 1;

    public static final int RENDER_MODE_FILL_STRETCH      = 0;  // 四角方形填充的方式将图像缩放并填充满View幕
    public static final int RENDER_MODE_FILL_PRESERVE_AR_FILL = 1;  // 显示整个图像,等比例放大
    public static final int RENDER_MODE_FILL_PRESERVE_AR = 2;  // 显示整个图像,等比例放大
    public static final int RENDER_MODE_FILL_PRESERVE_AR_TOP = 3;  // 以上中对齐渲染


    public static final int RENDER_ROTATION_PORTRAIT = 0;
    public static final int RENDER_ROTATION_LANDSCAPE = 1;

    /**
     * Angle codes are indices 0 to 3 in the order listed.
     */
    public static final int VIDEO_ANGLE_HOME_RIGHT = 0;
    public static final int VIDEO_ANGLE_HOME_DOWN = 1;
    public static final int VIDEO_ANGLE_HOME_LEFT = 2;
    public static final int VIDEO_ANGLE_HOME_UP = 3;

    // Camera Re renderer mode
    public static final int CAMERA_RE_RENDERER_SUCCESS = 2001;

    //切镜头支持的功能
    @IntDef({FuncMode.CAMERA, FuncMode.CALL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FuncMode {
       // Through the source-retained IntDef, lint limits ints annotated FuncMode to CAMERA or
       // CALL; nothing checks this at runtime.
       int CAMERA = 0;
       int CALL = 1;
    }

    //视频源类型
    public static final int SL_VIDEO_SOURCE_TYPE_VIDEOFILE = 2;
    public static final int SL_VIDEO_SOURCE_TYPE_CAMERA = 0;

    //滤镜类型
    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterType{
        /**
         * 原始效果，无滤镜
         * */
        int SOURCE = 0;

        /**
         * 使用第三方美颜图像数据
         */
        int FaceUnity = 1;

        /**
         * 图像数据支持水印
         */
        int WaterMark = 2;

        /**
         * 作为数据回调使用
          */
        int CUSTOM_FILTER = 3;

        /**
         * 用来传递目标图像数据一起参与计算
         */
        int TRANSFER = 4;

        /**
         * 滤镜渲染，预览和推流都支持渲染滤镜
         */
        int SLREFILTER = 5;

        /**
         * 美颜
         */
        int ENHANCE = 6;

        /**
         * 加载图像资源
         */
        int IMAGERESOURCE = 7;
    }

    /**
     * Four int components 1, 2, 5, 0; final fixes only the array reference, so its elements stay
     * writable.
     */
    public static final int[] sdkVersion = new int[]{1,2,5,0};
}
