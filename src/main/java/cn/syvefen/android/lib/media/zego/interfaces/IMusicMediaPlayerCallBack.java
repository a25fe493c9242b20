/*
 * Music playback listener with the same events as IMusicPlayCallback, plus onPlayError with a type
 * and an error code.
 */
package cn.syvefen.android.lib.media.zego.interfaces;

public interface IMusicMediaPlayerCallBack {
    /**
     * 播放开始
     */
    void onPlayStart();

    /**
     * 播放恢复
     */
    void onPlayResumed();

    /**
     * 播放暂停
     */
    void onPlayPaused();


    /**
     * 播放结束
     */
    void onPlayEnd();


    /**
     * 播放错误
     */
    void onPlayError(int type, int error);

}
