/*
 * Music playback listener for start, resume, pause and end, with no error event.
 */
package cn.syvefen.android.lib.media.zego.interfaces;

public interface IMusicPlayCallback {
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
}
