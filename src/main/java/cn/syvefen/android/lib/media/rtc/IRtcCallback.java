/*
 * Listener contract for room engine events: audio quality, connection loss, errors, sound levels,
 * user arrivals and departures, login and rejoin state, raw messages and token requests.
 * RingRtcEngine.addRtcCallback forwards events to an implementation, and SimpleRtcCallBack
 * supplies empty defaults.
 */
package cn.syvefen.android.lib.media.rtc;

import cn.syvefen.android.lib.media.zego.interfaces.IFetchTokenResultBlock;

public interface IRtcCallback {

    /**
     * 音频质量回调
     */
    void onAudioQuality(String userId, int quality, short videoFramesPerSec, short frameSize);

    /**
     * 连接断开时回调
     */
    void onConnectionLost();

    /**
     * Engine错误信息的回调
     */
    void onError(int error);

    /**
     * Fed by the live-status listener; its first argument receives that listener's stream value.
     */
    void onGetSoundLevel(String userId, String streamId, float soundLevel);

    void onLiveUserJoin(String roomId, String userId);

    void onLiveUserLeave(String roomId, String userId);

    void onLiveUserUnusual(String userId, String streamId);

    /**
     * 登录事件回调
     */
    void onLoginEventOccur(@RingRtcLoginEvent int eventCode, RtcResultCode ringRetCode);

    /**
     * Receives the room's raw byte payload unchanged.
     */
    void onMessageReceived(byte[] message);

    /**
     * 对方网络不稳定
     */
    void onNetWorkBad(String userId);

    /**
     * 重连成功
     */
    void onRejoinChannelSuccess(String channel, String userId);

    /**
     * 对方音频不稳定
     */
    void onRemoteAudioBad();

    /**
     * 请求登录口令
     */
    void onRequestLoginToken();

    /**
     * 请求推流口令
     */
    void onRequestPublishToken(String streamId, IFetchTokenResultBlock block);

    /**
     * Token 即将过期, 需重新获取
     */
    void onTokenWillExpired();
}
