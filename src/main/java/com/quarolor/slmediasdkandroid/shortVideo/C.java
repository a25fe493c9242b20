/*
 * Holds fixed defaults for the short-video pipeline. These cover render modes and camera preview,
 * capture and output sizes, each in 720x1280 and 1080x1920 variants. They also give frame rate,
 * bitrate presets, GOP, audio encoding parameters, encoder and player type codes, and makeup style
 * names. Two annotations limit arguments to the makeup names and to three of the player codes.
 */
package com.quarolor.slmediasdkandroid.shortVideo;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 短视频Demo 中，默认的配置文件，选用了一些默认的参数，业务层请根据相应的业务场景进行参考设置
 */

public class C {

    public static final int RENDER_MODE_FAST_IMAGE_SURFACE_VIEW = 2;
    public static final int RENDER_MODE_FAST_IMAGE_TEXTURE_VIEW = 3;

    /**
     * Each size pair is 9:16 portrait; the _H suffix marks the 1080x1920 variant of the 720x1280
     * default.
     */
    public static final int CAMERA_PREVIEW_WIDTH = 720;
    public static final int CAMERA_PREVIEW_HEIGHT = 1280;
    public static final int CAMERA_PREVIEW_WIDTH_H = 1080;
    public static final int CAMERA_PREVIEW_HEIGHT_H = 1920;
    /**
     * 拍摄相机是否是镜像
     */
    public static final int CAMERA_PREVIEW_MODE = 1;

    public static final int CAPTURE_PICTURE_WIDTH = 1080;
    public static final int CAPTURE_PICTURE_HEIGHT = 1920;

    public static final int VIDEO_WIDTH = 720;
    public static final int VIDEO_HEIGHT = 1280;
    public static final int VIDEO_WIDTH_H = 1080;
    public static final int VIDEO_HEIGHT_H = 1920;

    public static final int VIDEO_FPS = 25;
    public static final int VIDEO_BITRATE_800 = 800;
    public static final int VIDEO_BITRATE_600 = 600;
    public static final int VIDEO_BITRATE_1000 = 1000;
    public static final int VIDEO_BITRATE_3000 = 3000;
    public static final int VIDEO_BITRATE_4500 = 4500;
    public static final int VIDEO_BITRATE_6000 = 6000;
    /**
     * 编码的GOP
     */
    public static final int VIDEO_GOP = 2;

    /**
     * 音频编码采样率
     * 常用值：
     * 16000
     * 32000
     * 44100
     * 48000
     */
    public static final int AUDIO_SAMPLE = 44100;

    /**
     * Largest bitrate preset here; it shares the _H suffix of the 1080x1920 size constants.
     */
    public static final int VIDEO_BITRATE_14028_H = 14028;

    /**
     * 音频编码码率
     * 常用值：
     * 32，48，64，96，128
     */
    public static final int AUDIO_BITRATE = 64;

    /**
     * 音频编码声道数
     * 默认只能设置为1或2
     */
    public static final int AUDIO_CHANNEL = 2;

    /**
     * 音频编码采样精度
     * 默认支持8,16bit或者自定义
     */
    public static final int AUDIO_SAMPLE_BIT = 16;

    /**
     * 音频编码器选择
     */
    public static final int MEDIA_AUDIO_ENCODER_FDK_AAC = 10;
    /**
     * The audio encoder codes 10 and 11 do not overlap the video encoder codes 0 to 2 below.
     */
    public static final int MEDIA_AUDIO_ENCODER_MEDIACODEC = 11;

    /**
     * 视频编码的编码器选择
     * API编码效率高，软编兼容性好
     */
    public static final int MEDIA_VIDEO_ENCODER_X264 = 0;
    public static final int MEDIA_VIDEO_ENCODER_SURFACE_ENCODER = 1;
    public static final int MEDIA_VIDEO_ENCODER_MEDIA_CODEC = 2;

    /**
     * 播放器类型：PLAYER_NONE, PLAYER_VIDEO, PLAYER_PICTURE, PLAYER_BOTH
     */
    public static final int PLAYER_NONE = -1;
    public static final int PLAYER_VIDEO = 0;
    public static final int PLAYER_PICTURE = 1;
    public static final int PLAYER_BOTH = 2;

    public static final int VIDEO_RESOLUTION = 0;

    public static final float ENCODER_RATIO = 1.0f;

    /**
     * With SOURCE retention the annotation exists only for compile-time checks, limiting annotated
     * strings to the seven MAKEUP_ values below.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({MAKEUP_NONE, MAKEUP_FENJU, MAKEUP_GEXING, MAKEUP_LUOZHUANG, MAKEUP_QIZHI, MAKEUP_YUANQI, MAKEUP_TIANMEI,})
    public @interface MAKEUP_TYPE {
    }

    public static final String MAKEUP_NONE = "NONE";
    public static final String MAKEUP_FENJU = "FENJU";
    public static final String MAKEUP_GEXING = "GEXING";
    public static final String MAKEUP_LUOZHUANG = "LUOZHUANG";
    public static final String MAKEUP_QIZHI = "QIZHI";
    public static final String MAKEUP_YUANQI = "YUANQI";
    public static final String MAKEUP_TIANMEI = "TIANMEI";

    /**
     * CLASS retention keeps the annotation in the class file but not at runtime; it limits
     * annotated ints to the player codes 0, 1 and 2.
     */
    @Retention(RetentionPolicy.CLASS)
    @IntDef({PLAYER_VIDEO, PLAYER_PICTURE, PLAYER_BOTH})
    public @interface PLAYER_TYPE {
    }


}
