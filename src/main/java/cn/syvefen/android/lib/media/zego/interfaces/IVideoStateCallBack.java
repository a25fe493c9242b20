/*
 * Listener called when a stream's first remote video frame is decoded.
 */
package cn.syvefen.android.lib.media.zego.interfaces;

public interface IVideoStateCallBack {
    /**
     * 首个视频被解码时回调
     *
     * @param streamId
     */
    void onFirstRemoteVideoDecoded(String streamId);
}
