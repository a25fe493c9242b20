/*
 * Callbacks from a timeline view for moves of the trim handles and the play position, for the
 * start and end of a drag, and for a change of the selected duration.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode.clip;

public interface SLTimelineViewListener {
    /**
     * 左边距开始位置
     */
    void onLeftProgressChanged(int index, float progress);

    /**
     * 右边距开始位置
     */
    void onRightProgressChanged(int index, float progress);

    /**
     * 播放进度
     */
    void onPlayProgressChanged( float progress);

    /**
     * 拖动状态回调
     */
    void onDraggingStateChanged(boolean start);

    void onDurationChanged(int duration, int type, long seekTimeStamp, boolean onSeek);
}
