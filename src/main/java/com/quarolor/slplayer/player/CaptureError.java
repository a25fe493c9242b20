/*
 * Int result codes for grabbing a frame and encoding it as JPEG. Zero means success and every
 * failure is negative; -1, -8 and -9 are not assigned here.
 */
package com.quarolor.slplayer.player;

/**
 * Holds only constants, which callers compare by value. Changing a number changes the meaning of
 * any stored or returned code.
 */
public class CaptureError {
    /**************************捕捉错误码********************************/
    public static final int Err_CaptureErrNone = 0;
    /* 打开文件的地址错误，参数错误 */
    public static final int Err_CaptureErrInvalidUrl = -2;
    /* 没有视频流 */
    public static final int Err_CaptureErrNoVideoStream = -3;
    /* 没有视频编码器 */
    public static final int Err_CaptureErrNoVideoEncoder = -4;
    /* 打开编码器失败 */
    public static final int Err_CaptureErrOpenVideoEncoderFailed = -5;
    /* 设置过滤失败 */
    public static final int Err_CaptureErrFilterSetFailed = -6;
    /* 抓取图像，过滤出来图像的格式不对 */
    public static final int Err_CaptureErrVideoDataErr = -7;
    /* 找不到数据 */
    public static final int Err_CaptureErrNoVideoData = -10;
    /* 打开视频封装库失败 */
    public static final int Err_CaptureErrOpenJpgFailed = -11;
    /* 创建视频流失败 */
    public static final int Err_CaptureErrCreateStreamFailed = -12;
    /* 没有找到Jpg编码器 */
    public static final int Err_CaptureErrNOJpgEncoder = -13;
    /* 申请空间失败 */
    public static final int Err_CaptureErrAllocBufferFailed = -14;
    /* 初始化转换器失败 */
    public static final int Err_CaptureErrInitSWSFailed = -15;
    /* 编码jpg失败 */
    public static final int Err_CaptureErrEncoderJpgFailed = -16;

}
