package cn.syvefen.android.lib.media.zego.interfaces;

import com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback;
import com.zego.zegoavkit2.ZegoMediaPlayerFileReader;

/************************************************
 * <p>
 * 兼容zego音乐播放器
 ************************************************/

public interface IZegoMediaPlayer {

    /**
     * 设置播放器类型
     *
     * @param type 播放器类型
     */
    void setPlayerType(int type);


    /**
     * 设置播放事件回调
     *
     * @param callback
     */
    void setEventWithIndexCallback(IZegoMediaPlayerWithIndexCallback callback);

    /**
     * 读取播放资源
     *
     * @param fileReader
     */
    void setMediaPlayerFileReader(ZegoMediaPlayerFileReader fileReader);

    /**
     * 设置播放进度回调间隔
     *
     * @param interval
     */
    boolean setProcessInterval(long interval);

    /**
     * 播放音乐
     *
     * @param url 音乐地址
     */
    void startPlay(String url);

    /**
     * 停止播放
     */
    void stopPlay();

    /**
     * 设置音量
     *
     * @param volume
     */
    void setPlayVolume(int volume);

    /**
     * 设置音量
     *
     * @param volume
     */
    void setPublishVolume(int volume);

    /**
     * 跳转播放位置
     *
     * @param position 播放位置
     */
    void seekTo(long position);


    /**
     * @return 文件总时长
     */
    long getDuration();

}
