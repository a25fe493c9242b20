/*
 * Adapter that gives every IRoomCallback method an empty body, so a listener passed to
 * addRoomCallBack overrides only the events it handles. The class is abstract although it leaves
 * nothing unimplemented, so it must be subclassed, even if only anonymously.
 */
package cn.syvefen.android.lib.media.zego.interfaces;

import cn.syvefen.android.lib.media.ResultCode;
import cn.syvefen.android.lib.media.SLMediaPlayerState;

public abstract class SimpleIRoomCallback implements IRoomCallback {
    @Override
    public void onAutoReconnectStop(int code) {

    }

    /**
     * errorCode here is this library's ResultCode, not the Zego chatroom ResultCode that
     * SimpleZegoRoomManagerCallback receives.
     */
    @Override
    public void onLoginEventOccur(int roomId, int roomState, ResultCode errorCode) {

    }

    @Override
    public void onNetWorkBad(String streamId) {

    }

    @Override
    public void onLiveUserJoin(String userId, String userName) {

    }

    @Override
    public void onLiveUserLeave(String userId, String userName) {

    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void onRecvCustomCommand( String content, String userId, String userName) {

    }

    @Override
    public void onTokenWillExpired() {

    }

    /**
     * Empty by default. A subclass that supplies login tokens overrides it.
     */
    @Override
    public void onRequestLoginToken() {

    }

    @Override
    public void onLocalVideoStateChanged(SLMediaPlayerState state) {

    }

    @Override
    public void onRemoteAudioBad() {

    }

    @Override
    public void onAudioPositionChanged(String path, long durtion) {

    }

    @Override
    public void onVideoPositionChanged(String path, long durtion) {

    }
    @Override
    public void onMessageReceived(byte[] text) {

    }

    @Override
    public void onConnectionLost() {

    }

    /**
     * The block is left uncalled, so no publish token comes back unless a subclass overrides this
     * and calls block.fetchTokenResult.
     */
    @Override
    public void onRequestPublishToken(String streamUid, IFetchTokenResultBlock block) {

    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {

    }

    @Override
    public void onLocalAudioStateChanged(SLMediaPlayerState state) {

    }

    @Override
    public void onAudioQuality(String status, int quality, short delay, short lost) {

    }
}
