package com.quarolor.slmediasdkandroid.shortVideo.player;

import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.interfaces.OnUpdateListener;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillMode;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillModeCustomItem;

import java.io.FileDescriptor;

/**
 * Playback contract. seekTo, getDurationMs and getCurrentPosition work in milliseconds. isStarted,
 * isPlaying and isPaused are separate queries. The interface does not say whether calls before a
 * data source is set are valid; MediaPlayer's behavior after release() is described there.
 */
public interface IEffectPlayer {
    /**
     * 继续播放
     */
    void resume();

    /**
     * 循环播放
     */
    void setLoop(boolean isLoop);

    /**
     * 释放资源
     */
    void release();

    /**
     * 跳转到指定时间
     *
     * @param msec
     * @param accurate 是否精准跳转
     */
    void seekTo(long msec, boolean accurate);


    /**
     * 设置视频资源路径
     *
     * @param path
     */
    void setDataSource(String path);

    /**
     * 设置mp3的路径，开始时间，结束时间
     * @param path
     * @param startMS
     * @param endMS
     */
    void setMp3Source(String path,long startMS,long endMS);


    /**
     * Descriptor variant of setDataSource(String), for sources opened by the caller.
     */
    void setDataSource(FileDescriptor fd);

    /**
     * 设置视频资源路径
     *
     *
     * @param paths
     */
    void setDataSource(String[] paths);

    /**
     * 设置视频采样选项
     *
     * @param mode 采样选项
     */
    void setFillMode(FillMode mode);
    /**
     * 设置自定义视频显示的裁剪区域
     * FillMode.Custom 有效
     *
     * @param customItem
     */
    void setFillModeCustomItem(FillModeCustomItem customItem);

    /**
     * 设置滤镜效果
     *
     * @param filter
     */
    void setFilter(GlFilter filter);

    /**
     * 获取当前播放音量
     *
     * @return 当前音量大小
     */
    float getVolume();

    /**
     * 获取音视频总时长
     *
     * @return 音视频总时长
     */
    long getDurationMs();

    /**
     * 播放指定倍速
     *
     * @param speed
     */
    void setSpeed(float speed);

    /**
     * 使能播放声音
     *
     * @param enable true 开启声音 false 关闭声音
     */
    void enableAudio(boolean enable);

    /**
     * 设置视频模板
     *
     * @param str
     */
    void setVideoTemplate(String str);

    /**
     * 获取当前播放进度
     *
     * @return 当前播放位置
     */
    long getCurrentPosition();

    /**
     * 设置更新监听
     *
     * @param onUpdateListener
     */
    void setOnUpdateListener(OnUpdateListener onUpdateListener);

    /**
     * 是否在播放
     *
     * @return true 播放中
     */
    boolean isPlaying();

    /**
     * 播放器是否start了
     *
     * @return
     */
    boolean isStarted();

    /**
     * 是否暂停了
     *
     * @return
     */
    boolean isPaused();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 开启播放
     */
    void start();

    /**
     * 停止播放
     */
    void stop();

    /**
     * 设置音量大小
     *
     * @param volume 声音大小
     */
    void setVolume(float volume);
}
