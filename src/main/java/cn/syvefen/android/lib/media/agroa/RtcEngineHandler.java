package cn.syvefen.android.lib.media.agroa;

import io.agora.rtc2.IRtcEngineEventHandler;

/**
 *agroa回调接口
 */
public abstract class RtcEngineHandler {

    /**
     * This abstract callback and the three after it are the only ones a subclass must implement.
     */
    public abstract void onJoinChannelSuccess(String channel, int uid, int elapsed);

    public abstract void onUserOffline(int uid, int reason);

    public abstract void onUserJoined(int uid, int elapsed);

    public abstract void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    /**
     * The default does nothing with the stats object; override it to read call statistics when
     * leaving the channel.
     */
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {

    }

    /**
     * 错误信息
     *
     * @param err
     */
    public void onError(int err) {

    }

    public void onEffectPlayFinished() {

    }

    public void onMusicPlayEnd() {
    }

    public void onTokenPrivilegeWillExpire(String token) {
    }

    /**
     * SDK和Agora Server的网络链接状态回调接口
     *
     * @param state
     */
    public void onConnectionStateChanged(int state) {
    }

    /**
     * 远端视频流状态回调
     */
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }


    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
    }

    /**
     * 音频质量主动通知回调
     */
    public void onAudioQuality(int uid, int quality, short delay, short lost) {

    }

    /**
     * 网络质量通话前通知质量给用户
     *
     * @param quality
     */
    public void onLastMileQuality(int quality) {
    }

    /**
     * 通话中网络质量回调
     */
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {

    }

    /**
     * 远端音频质量变差
     */
    public void onRemoteAudioBad() {
    }

    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

    }

    /**
     * The good, bad and terrible network callbacks each receive the raw quality int; this class
     * does not decide which one fires.
     */
    public void onNetWorkGood(int quality) {

    }

    public void onNetWorkBad(int quality) {

    }

    public void onNetWorkTerrible(int quality) {

    }

    public void onRemoteAudioGood() {

    }

    public void onLocalAudioStats(IRtcEngineEventHandler.LocalAudioStats stats) {

    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {

    }

    public void onConnectionLost() {

    }

    public void onAudioRouteChanged(int routing) {

    }

    /**
     * Receives the raw payload bytes of a data-stream message along with the sender uid and stream
     * id; nothing is decoded here.
     */
    public void onStreamMessage(int uid, int streamId, byte[] data) {

    }

    public void onAudioMixingStateChanged(int state, int errorCode) {

    }


}
