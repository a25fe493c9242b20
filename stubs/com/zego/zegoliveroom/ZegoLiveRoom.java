// Stand-in for the Zego LiveRoom engine (com.zego.zegoliveroom.ZegoLiveRoom), part of the Zego SDK that no
// registry serves (its engine is native and doesn't load on the JVM): a room login completes at once with no
// remote streams, publishing and playing are accepted and nothing is sent or received.
package com.zego.zegoliveroom;

import android.app.Application;
import android.view.View;

import com.zego.zegoliveroom.callback.IZegoAVEngineCallback;
import com.zego.zegoliveroom.callback.IZegoAudioAuxDataCallback;
import com.zego.zegoliveroom.callback.IZegoCustomCommandCallback;
import com.zego.zegoliveroom.callback.IZegoLiveEventCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback2;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoAudioAuxDataConfig;
import com.zego.zegoliveroom.entity.ZegoPlayStreamParams;
import com.zego.zegoliveroom.entity.ZegoPublishStreamParams;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUser;

public class ZegoLiveRoom {

    /** What the app gives the engine at start: its application. */
    public interface SDKContext {
        Application getAppContext();
    }

    private static SDKContext mContext;
    private static String userID;
    private static String userName;

    private IZegoRoomCallback roomCallback;
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePlayerCallback2 playerCallback;
    private IZegoLiveEventCallback liveEventCallback;
    private IZegoAVEngineCallback avEngineCallback;
    private IZegoAudioAuxDataCallback audioAuxDataCallback;

    public static void setSDKContext(SDKContext context) {
        mContext = context;
    }

    /** Starts the engine for the app id and sign key; nothing native is loaded, so it always starts. */
    public boolean initSDK(long appID, byte[] signKey) {
        return true;
    }

    public boolean unInitSDK() {
        return true;
    }

    public static boolean setUser(String id, String name) {
        userID = id;
        userName = name;
        return true;
    }

    public static void setConfig(String config) {
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback2 callback) {
        playerCallback = callback;
    }

    public void setZegoLiveEventCallback(IZegoLiveEventCallback callback) {
        liveEventCallback = callback;
    }

    public void setZegoAVEngineCallback(IZegoAVEngineCallback callback) {
        avEngineCallback = callback;
    }

    public void setAlignedAudioAuxDataCallback(IZegoAudioAuxDataCallback callback) {
        audioAuxDataCallback = callback;
    }

    public void setToken(String token, String roomID) {
    }

    /**
     * Calls the callback at once, on the caller's thread and before returning, with code 0 and an
     * empty stream list, and the room id is ignored; the real engine reports the login later,
     * after the server answers, with the streams already in the room.
     */
    public boolean loginRoom(String roomID, String roomName, int role, IZegoLoginCompletionCallback callback) {
        if (callback != null) {
            callback.onLoginCompletion(0, new ZegoStreamInfo[0]);
        }
        return true;
    }

    public boolean switchRoom(String roomID, String roomName, int role, IZegoLoginCompletionCallback callback) {
        return loginRoom(roomID, roomName, role, callback);
    }

    public boolean logoutRoom(String roomID) {
        return true;
    }

    /**
     * Always returns false and never calls the callback, so no command is sent; the real engine
     * sends the content to the given members and reports the result through the callback.
     */
    public boolean sendCustomCommand(ZegoUser[] members, String content, IZegoCustomCommandCallback callback) {
        return false;
    }

    public boolean updateStreamExtraInfo(String extraInfo) {
        return true;
    }

    public boolean startPublishingWithParams(ZegoPublishStreamParams params) {
        return true;
    }

    public boolean stopPublishing() {
        return true;
    }

    public boolean stopPublishing(int channelIndex) {
        return true;
    }

    public boolean startPlayingStreamWithParams(ZegoPlayStreamParams params) {
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        return true;
    }

    public boolean updatePlayView(String streamID, View view) {
        return true;
    }

    public boolean setViewMode(int mode, String streamID) {
        return true;
    }

    public boolean setPlayVolume(int volume, String streamID) {
        return true;
    }

    public boolean setRecvBufferLevelLimit(int maxLevel, int maxTime, String streamID) {
        return true;
    }

    public boolean enableMic(boolean enable) {
        return true;
    }

    public boolean enableCamera(boolean enable) {
        return true;
    }

    public boolean enableCamera(boolean enable, int channelIndex) {
        return true;
    }

    public void setCaptureVolume(int volume) {
    }

    public void setAudioBitrate(int bitrate, int channelIndex) {
    }

    public void setAudioChannelCountByChannel(int count, int channelIndex) {
    }

    public void setLatencyModeByChannel(int mode, int channelIndex) {
    }

    public void setStreamAlignmentProperty(int alignment, int channelIndex) {
    }

    public void setPlayStreamsAlignmentProperty(int alignment) {
    }

    public boolean enableAlignedAudioAuxData(boolean enable, ZegoAudioAuxDataConfig config) {
        return true;
    }

    public void pauseModule(int moduleType) {
    }

    public void resumeModule(int moduleType) {
    }
}
