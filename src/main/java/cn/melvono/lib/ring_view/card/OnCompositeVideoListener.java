package cn.melvono.lib.ring_view.card;

/**
 * 视频合成
 *
 */
public interface OnCompositeVideoListener {

    /**
     * 合成视频的路径回调
     */
    void onCompositeVideo(String path);

    /**
     * 合成失败
     */
    void onCompositeVideoFail();

    /**
     * 合成进度
     */
    void onCompositeVideoProgress(double progress);
}
