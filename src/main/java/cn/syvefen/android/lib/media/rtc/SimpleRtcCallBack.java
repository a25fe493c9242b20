/*
 * Abstract adapter that overrides every IRtcCallback method with an empty body, so a subclass
 * implements only the events it cares about and the rest are ignored when RingRtcEngine forwards
 * them.
 */
package cn.syvefen.android.lib.media.rtc;

import cn.syvefen.android.lib.media.zego.interfaces.IFetchTokenResultBlock;

public abstract class SimpleRtcCallBack implements IRtcCallback {
    @Override
    public void onAudioQuality(String userId, int videoFramesPerSec, short delay, short quality) {

    }

    @Override
    public void onConnectionLost() {

    }

    @Override
    public void onError(int error) {

    }

    @Override
    public void onGetSoundLevel(String stream, String userID, float soundLevel) {

    }

    @Override
    public void onLiveUserJoin(String streamId, String userId) {

    }

    @Override
    public void onLiveUserLeave(String streamId, String userId) {

    }

    @Override
    public void onLiveUserUnusual(String stream, String state) {

    }

    /**
     * theme carries a RingRtcLoginEvent code, and ringRetCode the code and message built by
     * RingRtcEngine.
     */
    @Override
    public void onLoginEventOccur(int theme, RtcResultCode ringRetCode) {

    }

    @Override
    public void onMessageReceived(byte[] clientMsg) {

    }

    @Override
    public void onNetWorkBad(String userId) {

    }

    @Override
    public void onRejoinChannelSuccess(String channel, String userId) {

    }

    @Override
    public void onRemoteAudioBad() {

    }

    @Override
    public void onRequestLoginToken() {

    }

    /**
     * The default ignores both arguments, including the result block the manager passed through.
     */
    @Override
    public void onRequestPublishToken(String streamID, IFetchTokenResultBlock resultBlock) {

    }

    @Override
    public void onTokenWillExpired() {

    }
}
