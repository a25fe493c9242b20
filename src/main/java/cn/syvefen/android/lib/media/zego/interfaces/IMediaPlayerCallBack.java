/*
 * Player lifecycle listener for load, start, pause, resume, stop, end, errors, buffering, seek,
 * progress and snapshots.
 */
package cn.syvefen.android.lib.media.zego.interfaces;

import android.graphics.Bitmap;

/**
 * Mirrors the callbacks of SimpleIZegoMediaPlayerCallback, but it has no playerIndex argument and
 * no onReadEOF. A listener therefore cannot tell which player raised an event.
 */
public interface IMediaPlayerCallBack {
    /**
     * 准备完成
     */
    void onLoadComplete();

    /**
     * 播放开始
     */
    void onPlayStart();

    /**
     * 播放暂停
     */
    void onPlayPause();

    /**
     * 播放停止
     */
    void onPlayStop();

    /**
     * 播放错误
     */
    void onPlayError(int errorCode);

    /**
     * 播放进度回调
     */
    void onProcessInterval(long timestamp);

    /**
     * 播放结束
     */
    void onPlayEnd();

    /**
     * 视频流开始
     */
    void onVideoBegin();

    /**
     * 音频开始
     */
    void onAudioBegin();

    /**
     * 缓冲开始
     */
    void onBufferBegin();

    /**
     * 缓冲结束
     */
    void onBufferEnd();

    /**
     * 播放恢复
     */
    void onPlayResume();

    /**
     * 时间跳转
     */
    void onSeekComplete(int errorCode, long timestamp);

    /**
     * 快照
     */
    void onSnapshot(Bitmap bitmap);

}
