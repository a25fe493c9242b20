/*
 * Presents the room engine to the app as a singleton facade with no state of its own: every method
 * other than getInstance and addRtcCallback hands its arguments straight to the
 * RoomChatEngineManager singleton. Those methods cover channels, seats, microphone and speaker,
 * music and effects, video, messaging, tokens and log upload. Events travel back through
 * addRtcCallback, which wraps an IRtcCallback in a room listener and a live-status listener. Those
 * listeners reshape arguments where the two interfaces differ, such as ResultCode to RtcResultCode
 * and int user ids to strings.
 */
package cn.syvefen.android.lib.media.rtc;

import android.app.Application;
import android.opengl.EGLContext;
import android.view.TextureView;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import cn.syvefen.android.lib.media.ResultCode;
import cn.syvefen.android.lib.media.SLMediaPlayerState;
import cn.syvefen.android.lib.media.zego.RingRTCSimulcastStreamModel;
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager;
import cn.syvefen.android.lib.media.zego.SVideoDimension;
import cn.syvefen.android.lib.media.zego.interfaces.IEffectPlayCallBack;
import cn.syvefen.android.lib.media.zego.interfaces.IFetchTokenResultBlock;
import cn.syvefen.android.lib.media.zego.interfaces.IMusicPlayCallback;
import cn.syvefen.android.lib.media.zego.interfaces.IRoomCallback;
import cn.syvefen.android.lib.media.zego.interfaces.IRoomLiveStatusCallback;

import com.zego.chatroom.manager.room.FetchTokenResultBlock;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RingRtcEngine {
    @Retention(value = RetentionPolicy.SOURCE)
    @StringDef(value = {Type.TYPE_COMMUNICATION, Type.TYPE_BROADCAST})
    public @interface Type {
        String TYPE_COMMUNICATION = "TYPE_COMMUNICATION";
        String TYPE_BROADCAST = "TYPE_BROADCAST";
    }

    /**
     * Integer ids for the underlying provider passed to init, with values 0, 1 and 2, again
     * checked only by lint.
     */
    @Retention(value = RetentionPolicy.SOURCE)
    @IntDef(value = {RtcChannel.ZEGO, RtcChannel.AGORA, RtcChannel.VOLCENGINE})
    public @interface RtcChannel {
        int ZEGO = 0;
        int AGORA = 1;
        int VOLCENGINE = 2;
    }

    /**
     * Returns the one instance created by the RtcHandler holder, so every caller shares the same
     * facade.
     */
    public static RingRtcEngine getInstance() {
        return RtcHandler.sInstance;
    }

    /**
     * Registers two new listeners on the manager per call and offers no way to remove them, so
     * calling it again with the same callback adds another pair. A null callback still registers
     * both listeners, whose null checks then drop every event.
     */
    public void addRtcCallback(IRtcCallback callback) {
        RoomChatEngineManager.getInstance().addManagerCallback(new IRoomCallback() {
            // Overrides with empty bodies, such as media position changes, local audio and video
            // state, custom commands and auto-reconnect stop, are not relayed to IRtcCallback.
            @Override
            public void onAudioPositionChanged(String url, long position) {

            }

            // The four arguments are forwarded positionally, so IRtcCallback's userId, quality,
            // videoFramesPerSec and frameSize receive this method's streamId, videoFramesPerSec,
            // delay and quality.
            @Override
            public void onAudioQuality(String streamId, int videoFramesPerSec, short delay, short quality) {
                if (callback != null)
                    callback.onAudioQuality(streamId, videoFramesPerSec, delay, quality);
            }

            @Override
            public void onAutoReconnectStop(int stopReason) {

            }

            @Override
            public void onConnectionLost() {
                if (callback != null)
                    callback.onConnectionLost();
            }

            @Override
            public void onError(int errorCode) {
                if (callback != null)
                    callback.onError(errorCode);
            }

            // The room's streamId arrives in IRtcCallback's roomId parameter.
            @Override
            public void onLiveUserJoin(String streamId, String userId) {
                if (callback != null)
                    callback.onLiveUserJoin(streamId, userId);
            }

            @Override
            public void onLiveUserLeave(String streamId, String userId) {
                if (callback != null)
                    callback.onLiveUserLeave(streamId, userId);
            }

            @Override
            public void onLocalAudioStateChanged(SLMediaPlayerState state) {

            }

            @Override
            public void onLocalVideoStateChanged(SLMediaPlayerState state) {

            }

            // Copies code and message from the room ResultCode into a new RtcResultCode; theme
            // passes through as the login event and retCode is dropped.
            @Override
            public void onLoginEventOccur(int theme, int retCode, ResultCode ringRetCode) {
                if (callback != null) {
                    RtcResultCode code = new RtcResultCode(ringRetCode.getCode(), ringRetCode.getMsg());
                    callback.onLoginEventOccur(theme, code);
                }
            }

            @Override
            public void onMessageReceived(byte[] clientMsg) {
                if (callback != null)
                    callback.onMessageReceived(clientMsg);
            }

            @Override
            public void onNetWorkBad(String userId) {
                if (callback != null)
                    callback.onNetWorkBad(userId);
            }

            @Override
            public void onRecvCustomCommand(String userID, String userName, String content) {

            }

            // The int user id becomes a string, for example 1024 becomes "1024"; timeout is not
            // forwarded.
            @Override
            public void onRejoinChannelSuccess(String streamId, int userId, int timeout) {
                if (callback != null)
                    callback.onRejoinChannelSuccess(streamId, String.valueOf(userId));
            }

            @Override
            public void onRemoteAudioBad() {
                if (callback != null)
                    callback.onRemoteAudioBad();
            }

            @Override
            public void onRequestLoginToken() {
                if (callback != null)
                    callback.onRequestLoginToken();
            }

            // The manager's result block is passed through as is, so the app receives the same
            // object the manager supplied.
            @Override
            public void onRequestPublishToken(String streamID, IFetchTokenResultBlock resultBlock) {
                if (callback != null)
                    callback.onRequestPublishToken(streamID, resultBlock);
            }

            @Override
            public void onTokenWillExpired() {
                if (callback != null)
                    callback.onTokenWillExpired();
            }

            @Override
            public void onVideoPositionChanged(String url, long position) {

            }
        });
        // The live-status listener relays only sound levels; token fetches, extra info, reconnect
        // stops and status changes end here.
        RoomChatEngineManager.getInstance().addLiveStatusCallback(new IRoomLiveStatusCallback() {
            @Override
            public void fetchPublishToken(FetchTokenResultBlock resultBlock) {

            }

            @Override
            public void onExtraInfoUpdate(String roomId, String streamId, String streamExtraInfo) {

            }

            // stream and userID land in IRtcCallback's userId and streamId parameters, in that
            // order.
            @Override
            public void onGetSoundLevel(String stream, String userID, float soundLevel) {
                if (callback != null)
                    callback.onGetSoundLevel(stream, userID, soundLevel);
            }

            @Override
            public void onLiveReconnectStop(String streamId, String userId, int reason) {

            }

            @Override
            public void onLiveStatusChange(String streamId, String userId, ResultCode state) {

            }
        });
    }

    public void enableAudioVolumeIndication(int timeInMs, int smooth) {
        RoomChatEngineManager.getInstance().enableAudioVolumeIndication(timeInMs, smooth);
    }

    public void enableDualStreamMode(boolean enabled, RingRTCSimulcastStreamModel ringRTCSimulcastStreamModel) {
        RoomChatEngineManager.getInstance().enableDualStreamMode(enabled, ringRTCSimulcastStreamModel);
    }

    public void enableMic(boolean enabled) {
        RoomChatEngineManager.getInstance().enableMic(enabled);
    }

    public void enablePublishAuth(boolean enable) {
        RoomChatEngineManager.getInstance().enablePublishAuth(enable);
    }

    public void enableSpeaker(boolean enabled) {
        RoomChatEngineManager.getInstance().enableSpeaker(enabled);
    }

    /**
     * The manager's init takes type before channel, the reverse of this method's order;
     * setChatType then records the same type separately after init returns.
     */
    public void init(Application application, @RtcChannel int channel, @Type String type,
                     String appkey, String appSign, String userId, String userName,
                     byte[] extra, boolean enableCallback) {
        RoomChatEngineManager.getInstance().init(application, type, channel, appkey, appSign, userId, userName, extra, enableCallback);
        RoomChatEngineManager.getInstance().setChatType(type);
    }

    /**
     * Only the address and user id are caller-supplied; the second and fourth joinRoom arguments
     * are fixed empty strings.
     */
    public void joinChannel(String address, String userId) {
        RoomChatEngineManager.getInstance().joinRoom(address, "", userId, "");
    }

    /**
     * Exits the room joined by joinChannel.
     */
    public void leaveChannel() {
        RoomChatEngineManager.getInstance().exitRoom();
    }

    public void leaveSeat() {
        RoomChatEngineManager.getInstance().leaveSeat();
    }

    public void pauseAudioMixing() {
        RoomChatEngineManager.getInstance().pauseMusic();
    }

    public void pauseVideo() {
        RoomChatEngineManager.getInstance().pauseVideo();
    }

    /**
     * Starts music mixing from a file path; pauseAudioMixing, resumeAudioMixing, stopAudioMixing
     * and seAudioMixingVolume map to the manager's pauseMusic, resumeMusic, stopMusic and
     * setVolume.
     */
    public void playAudioMixing(IMusicPlayCallback musicPlayCallback, String path) {
        RoomChatEngineManager.getInstance().playMusic(musicPlayCallback, path);
    }

    public void playEffect(String path, int soundId, int loopCount, boolean publish, IEffectPlayCallBack effectPlayCallBack) {
        RoomChatEngineManager.getInstance().playEffect(path, soundId, loopCount, publish, effectPlayCallBack);
    }

    /**
     * Same manager call as setupRemoteVideoView, so the two methods have the same effect.
     */
    public void playVideo(String streamId, TextureView textureView) {
        RoomChatEngineManager.getInstance().setupRemoteVideoView(streamId, textureView);
    }

    /**
     * Forwards the EGL context, size and rotation unchanged to the manager's V2 frame push.
     */
    public void pushExternalVideoFrame(EGLContext eglContext, int width, int heght, int rotation) {
        RoomChatEngineManager.getInstance().pushExternalVideoFrameV2(eglContext, width, heght, rotation);
    }

    public void renewToken(String token) {
        RoomChatEngineManager.getInstance().renewToken(token);
    }

    public void resumeAudioMixing() {
        RoomChatEngineManager.getInstance().resumeMusic();
    }

    public void resumeVideo() {
        RoomChatEngineManager.getInstance().resumeVideo();
    }

    public void seAudioMixingVolume(int volume) {
        RoomChatEngineManager.getInstance().setVolume(volume);
    }

    public void sendMessage(byte[] buffer) {
        RoomChatEngineManager.getInstance().sendMessage(buffer);
    }

    public void setEffectVolume(int soundId, int volume) {
        RoomChatEngineManager.getInstance().setEffectVolume(soundId, volume);
    }

    public void setLoginToken(String token) {
        RoomChatEngineManager.getInstance().setLoginToken(token);
    }

    public void setSoundCycle(int cycle) {
        RoomChatEngineManager.getInstance().setSoundCycle(cycle);
    }

    public void setVideoDimension(SVideoDimension videoDimension) {
        RoomChatEngineManager.getInstance().setVideoDimension(videoDimension);
    }

    public void setVolumeForUser(String userID, String streamID, int volume) {
        RoomChatEngineManager.getInstance().setVolumeForUser(userID, streamID, volume);
    }

    public void setupRemoteVideoView(String stream, TextureView textureView) {
        RoomChatEngineManager.getInstance().setupRemoteVideoView(stream, textureView);
    }

    public void stopAudioMixing() {
        RoomChatEngineManager.getInstance().stopMusic();
    }

    public void stopEffect(int effectID) {
        RoomChatEngineManager.getInstance().stopEffect(effectID);
    }

    public void stopPushExternalVideoFrame() {
        RoomChatEngineManager.getInstance().stopPushExternalVideoFrame();
    }

    public void subscribeRemoteStream(boolean enable) {
        RoomChatEngineManager.getInstance().subscribeRemoteStream(enable);
    }

    public void takeSeat() {
        RoomChatEngineManager.getInstance().takeSeat();
    }

    public void uploadLog(Application ctx,String organization, String appAuthKey, String userID) {
        RoomChatEngineManager.getInstance().uploadLog(ctx,organization,appAuthKey,userID);
    }

    /**
     * Lazy holder: the JVM creates sInstance when RtcHandler is first initialized, on the first
     * getInstance call, and class initialization makes that creation happen once even across
     * threads.
     */
    private static final class RtcHandler {
        private static RingRtcEngine sInstance = new RingRtcEngine();
    }

    /**
     * Private so getInstance is the only way to obtain the engine.
     */
    private RingRtcEngine() {

    }

    /**
     * Overload that names the user leaving the seat, unlike leaveSeat() without arguments.
     */
    public void leaveSeat(String userId) {
        RoomChatEngineManager.getInstance().leaveSeat(userId);
    }


    /**
     * Overload of takeSeat that passes a user id to the manager.
     */
    public void takeSeat(String userId) {
        RoomChatEngineManager.getInstance().takeSeat(userId);
    }
}
