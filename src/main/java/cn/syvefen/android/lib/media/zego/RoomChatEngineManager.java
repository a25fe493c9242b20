/*
 * Fronts a real-time audio and video room engine: a lazily created singleton picks one of three
 * engine implementations by RTC channel number, wraps it in a reflective proxy, and forwards calls
 * to it. Only the init overloads choose or replace the engine. The forwarding methods first check
 * that an engine exists, usually log, and then delegate, so calls made before a successful init do
 * nothing and getters fall back to empty, null, false or zero. Every call that reaches the engine
 * passes through ChatRoomEngineProxy, which opens a trace section and turns any exception into a
 * logged default value.
 */
package cn.syvefen.android.lib.media.zego;

import android.app.Application;
import android.opengl.EGLContext;
import android.os.Trace;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.lib.media.IAudioPlayerCallBack;
import cn.syvefen.android.lib.media.SLMediaPlayerState;
import cn.syvefen.android.lib.media.volcengine.VolcEngineChatRoomEngine;
import cn.syvefen.android.lib.media.zego.beans.AudioRecordingParams;
import cn.syvefen.android.lib.media.zego.beans.PlayKTVParams;
import cn.syvefen.android.lib.media.zego.interfaces.IAudioRecordCallBack;
import cn.syvefen.android.lib.media.zego.interfaces.IChatRoomEngine;
import cn.syvefen.android.lib.media.zego.interfaces.IEffectPlayCallBack;
import cn.syvefen.android.lib.media.zego.interfaces.IEngineInitCallback;
import cn.syvefen.android.lib.media.zego.interfaces.IMediaPlayerDecryptBlock;
import cn.syvefen.android.lib.media.zego.interfaces.IMusicMediaPlayerCallBack;
import cn.syvefen.android.lib.media.zego.interfaces.IMusicPlayCallback;
import cn.syvefen.android.lib.media.zego.interfaces.IRoomCallback;
import cn.syvefen.android.lib.media.zego.interfaces.IRoomLiveStatusCallback;
import cn.syvefen.android.lib.media.zego.interfaces.IVideoStateCallBack;

import com.zego.chatroom.manager.room.ZegoLoginRoomCallback;
import com.zego.zegoavkit2.audioplayer.IZegoAudioPlayerCallback;

import io.agora.base.VideoFrame;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class RoomChatEngineManager {
    private static final String TAG = "RoomChatEngineManager";
    /**
     * Holds the proxy built by generateChatRoomEngine, never the raw engine, so every forwarded
     * call gets tracing and exception handling. It stays null until an init call succeeds in
     * building an engine, and each later init replaces it. Callbacks registered through the add
     * and set methods go to whichever engine is current at that moment, so they must be registered
     * again after a re-init.
     */
    private IChatRoomEngine iChatRoomEngine;

    /**
     * RTC通道
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RtcChannel {
        /**
         * With SOURCE retention these are plain int constants with no runtime checking; any other
         * value reaching generateChatRoomEngine only produces a log line.
         */
        int ZEGO = 0; // zego
        int AGORA = 1; // 声网
        int VOLCENGINE = 2; // 火山
    }

    /**
     * 大小流模式
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StreamType {
        /**
         * Plain int constants with no runtime checking, since the annotation is dropped after
         * compilation.
         */
        int STREAM_BIG = 0; //大流
        int STREAM_SMALL = 1;//小流
    }

    /**
     * 生成引擎
     */
    private void generateChatRoomEngine(@RtcChannel int rtcChannel) {
        // Stays null for any channel value outside the three cases, because the switch has no
        // default branch.
        IChatRoomEngine chatRoomEngine = null;
        switch (rtcChannel) {
            case RtcChannel.AGORA:
                chatRoomEngine = new AgoraChatRoomEngine();
                break;
            case RtcChannel.VOLCENGINE:
                chatRoomEngine = new VolcEngineChatRoomEngine();
                break;
            case RtcChannel.ZEGO:
                // ZEGO reuses a shared instance from getInstance, while Agora and VolcEngine get a
                // fresh object on every call. Re-initialising on ZEGO therefore wraps the same
                // engine again, whereas the other channels start from an empty engine.
                chatRoomEngine = ZegoChatRoomEngine.getInstance();
                break;
        }

        // On an unknown channel the method returns without touching iChatRoomEngine, so an engine
        // built by an earlier init stays in place and the calling init goes on with it.
        if (chatRoomEngine == null) {
            SLogKt.SLogApi.e(TAG, "chatRoomEngine==null rtcChannel=" + rtcChannel);
            return;
        }

        // Builds a dynamic proxy that implements only IChatRoomEngine, using the engine's own
        // class loader, which can see that interface because the engine implements it. Each
        // interface call then lands in ChatRoomEngineProxy.invoke.
        IChatRoomEngine engineProxy = (IChatRoomEngine) Proxy.newProxyInstance(chatRoomEngine.getClass().getClassLoader(),
                new Class[]{IChatRoomEngine.class},
                new ChatRoomEngineProxy(chatRoomEngine));
        // The field is assigned only after the proxy exists, so it never points at a half-built
        // engine.
        iChatRoomEngine = engineProxy;
    }

    /**
     * 代理类
     */
    private static class ChatRoomEngineProxy implements InvocationHandler {
        /**
         * The wrapped implementation. Each proxied call is invoked reflectively on this object.
         */
        private final IChatRoomEngine chatRoomEngine;

        public ChatRoomEngineProxy(IChatRoomEngine chatRoomEngine) {
            this.chatRoomEngine = chatRoomEngine;
        }

        /**
         * Supplies the value a proxy must return for a primitive return type, because returning
         * null there would make the proxy throw a NullPointerException. For example, a failing
         * getAudioBitrate yields 0 and a failing isLogin yields false. void methods fall through
         * to null, which the proxy accepts.
         */
        private static Object defaultValue(Class<?> type) {
            if (type == boolean.class) return false;
            if (type == int.class) return 0;
            if (type == long.class) return 0L;
            if (type == float.class) return 0f;
            if (type == double.class) return 0d;
            if (type == short.class) return (short) 0;
            if (type == byte.class) return (byte) 0;
            if (type == char.class) return '\0';
            return null;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                // Opens a section named "Chat-" plus the interface method name; for example,
                // joinRoom shows up as "Chat-enterRoom".
                Trace.beginSection("Chat-" + method.getName());
                // Exceptions thrown inside the engine arrive here wrapped by reflection and are
                // caught below. Callers of this manager therefore never see engine failures, which
                // appear only in the log.
                return method.invoke(chatRoomEngine, args);
            } catch (Throwable throwable) {
                // The full stack trace is logged because the exception goes no further.
                SLogKt.SLogApi.e(TAG, "ChatRoomEngineProxy invoke error: " + Log.getStackTraceString(throwable));
                // For engine methods with an object return type, such as getRoomId or
                // getAudioPlayerState, an exception turns into a plain null result. Primitive
                // return types get their zero value instead.
                return defaultValue(method.getReturnType());
            } finally {
                // Runs on both the normal path and the failure path, so every section opened above
                // is closed.
                Trace.endSection();
            }
        }
    }

    private static final class ChatApiManagerHolder {
        /**
         * Created the first time getInstance touches this holder class, and class initialisation
         * guarantees a single instance even across threads.
         */
        private static RoomChatEngineManager sInstance = new RoomChatEngineManager();
    }

    public static RoomChatEngineManager getInstance() {
        return RoomChatEngineManager.ChatApiManagerHolder.sInstance;
    }

    private RoomChatEngineManager() {
    }

    //添加直播间状态回调
    public void addLiveStatusCallback(IRoomLiveStatusCallback callback) {
        // The same guard repeats in each forwarding method below, so a call made before init, or
        // after an init whose channel was unknown, is silently dropped.
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "addLiveStatusCallback");
        // The callback reaches only the current engine. A later init that builds a new engine does
        // not carry it over.
        iChatRoomEngine.addRoomLiveStatusCallBack(callback);
    }

    public void uploadLog(Application application, String fromId, String toId, String chatType) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "uploadLog");
        iChatRoomEngine.uploadLog(application, fromId, toId, chatType);
    }

    //房间回调
    public void addManagerCallback(IRoomCallback callback) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "addManagerCallback");
        iChatRoomEngine.addRoomCallBack(callback);
    }

    //环境音效增强 & 声音模式类型
    public void setAudioEffectPreset(final int audioEffectPreset) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "setAudioEffectPreset, preset = " + audioEffectPreset);
        iChatRoomEngine.setAudioEffectPreset(audioEffectPreset);
    }

    //设置K歌用户角色
    public void setKTVUserRole(int role) {
        if (iChatRoomEngine == null) {
            return;
        }
        // Unlike most methods here, this one, enableKtv and playKTVEncryptAudio forward without
        // logging.
        iChatRoomEngine.setKTVUserRole(role);
    }

    //K歌模式
    public void enableKtv(boolean enable) {
        if (iChatRoomEngine == null) {
            return;
        }
        iChatRoomEngine.enableKtv(enable);
    }

    //播放K歌加密音频
    public void playKTVEncryptAudio(PlayKTVParams params) {
        if (iChatRoomEngine == null) {
            return;
        }
        iChatRoomEngine.playKTVEncryptAudio(params);
    }

    //播音乐
    public void playMusic(IMusicPlayCallback callback, String playUrl) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "playMusic_0 , url = " + playUrl);
        // The three playMusic overloads differ only in callback type and the extra argument, and
        // each goes to the engine overload with the same signature.
        iChatRoomEngine.playMusic(callback, playUrl);
    }

    //播音乐
    public void playMusic(IMusicPlayCallback callback, String playUrl, int playType) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "playMusic_1 , url = " + playUrl);
        iChatRoomEngine.playMusic(callback, playUrl, playType);
    }


    /**
     * 播放音乐，带播放器回调
     */
    public void playMusic(IMusicMediaPlayerCallBack callBack, String playUrl, boolean isPlayTogether) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "playMusic_1 , url = " + playUrl);
        // This overload logs the same "playMusic_1" tag as the two-argument-plus-type overload, so
        // the two can only be told apart by their surrounding log lines.
        iChatRoomEngine.playMusic(callBack, playUrl, isPlayTogether);
    }

    //移除音乐播放回调
    public void removeMusicCallback(IMusicPlayCallback callback) {
        if (iChatRoomEngine == null) {
            return;
        }
        iChatRoomEngine.removeMusicCallback(callback);
    }

    //音乐重复
    public void enableMusicRepeat(boolean enable) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "enableMusicRepeat, enable = " + enable);
        iChatRoomEngine.enableMusicRepeat(enable);
    }

    //恢复音乐播放
    public void resumeMusic() {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "resumeMusic");
        iChatRoomEngine.resumeMusic();
    }

    //暂停音乐
    public void pauseMusic() {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "pauseMusic");
        iChatRoomEngine.pauseMusic();
    }

    //关闭音乐播放
    public void stopMusic() {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "stopMusic");
        iChatRoomEngine.stopMusic();
    }

    //设置麦克风静音
    public void enableMic(boolean enable) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "enableMic");
        iChatRoomEngine.enableMic(enable);
    }

    /**
     * 设置扬声器或听筒
     *
     * @param enable true 打开外放，false 打开内放
     */
    public void enableSpeaker(boolean enable) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "enableSpeaker , enable = " + enable);
        // Inverts the flag for the engine: enable true becomes muteSpeaker(false), which routes
        // sound to the loudspeaker; enable false mutes the speaker in favour of the earpiece.
        iChatRoomEngine.muteSpeaker(!enable);
    }

    //音乐播放
    public void setMusicVolume(int volume) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "setMusicVolume, volume = " + volume);
        iChatRoomEngine.setMusicVolume(volume);
    }

    //设置本地音量
    public void setLocalVolume(int volume) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "setLocalVolume, volume = " + volume);
        iChatRoomEngine.setLocalVolume(volume);
    }


    /**
     *     @param volume 本地音量
     *     @param earMonitoringVolume 耳返音量
     */
    public void setLocalVolume(int volume, int earMonitoringVolume) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "setLocalVolume, volume = " + volume + " earMonitoringVolume=" + earMonitoringVolume);
        // Passes both volumes in a single engine call, unlike the one-argument overload, which
        // sets only the local volume.
        iChatRoomEngine.setLocalVolume(volume, earMonitoringVolume);
    }


    /**
     * 设置混音时的麦克风音量
     *
     * @param playbackSignalVolume:
     */
    public void setPlaybackSignalVolume(int playbackSignalVolume) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "setPlaybackSignalVolume, playbackSignalVolume = " + playbackSignalVolume);
        iChatRoomEngine.setPlaybackSignalVolume(playbackSignalVolume);
    }


    /**
     * 设置扬声器音量
     *
     * @param playoutVolume:
     * @param publishSignalVolume :
     */
    public void setVideoVolume(int playoutVolume, int publishSignalVolume) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "setVideoVolume, playoutVolume = " + playoutVolume + " publishSignalVolume=" + publishSignalVolume);
        // The two-argument setVideoVolume carries playout and publish volumes. The one-argument
        // overload further down is a separate engine call that does not touch the publish volume.
        iChatRoomEngine.setVideoVolume(playoutVolume, publishSignalVolume);
    }

    //设置音量
    public void setVolume(int volume) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "setVolume");
        iChatRoomEngine.setVolume(volume);
    }

    //播放视频
    public void playVideo(String playUrl, TextureView textureView) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "playVideo_1, url = " + playUrl);
        iChatRoomEngine.playVideo(playUrl, textureView);
    }

    //加载视频
    public void playVideo(String playUrl, SurfaceView surfaceView) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "playVideo, url = " + playUrl);
        iChatRoomEngine.playVideo(playUrl, surfaceView);
    }

    //恢复视频播放
    public void resumeVideo() {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "resumeVideo");
        iChatRoomEngine.resumeVideo();
    }

    //暂停视频播放
    public void pauseVideo() {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "pauseVideo");
        iChatRoomEngine.pauseVideo();
    }

    //静音（不影响播放进度）
    public void setVideoVolume(int volume) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "setVideoVolume, volume = " + volume);
        // Keeps playback position; only the level changes, according to the method's comment.
        iChatRoomEngine.setVideoVolume(volume);
    }


    /**
     * 设置视频渲染尺寸
     *
     * @param dimension 分辨率大小
     */
    public void setVideoDimension(SVideoDimension dimension) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "setVideoDimension");
        iChatRoomEngine.setVideoDimension(dimension);
    }

    //切换音轨
    public void selectAudioTrack(int index) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "selectAudioTrack, audioTrack = " + index);
        iChatRoomEngine.selectAudioTrack(index);
    }

    //音频播放器暂停
    public void pauseAudio() {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "pauseAudio");
        iChatRoomEngine.pauseAudio();
    }

    //音频播放器重新播放
    public void resumeAudio() {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "resumeAudio");
        iChatRoomEngine.resumeAudio();
    }

    //开启耳机耳返
    public void enableInEarMonitoring(boolean enable) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "enableInEarMonitoring, enable = " + enable);
        iChatRoomEngine.enableInEarMonitoring(enable);
    }

    /**
     * 设置音频播放器回调
     **/
    public void setAudioPlayerCallBack(IAudioPlayerCallBack iAudioPlayerCallBack) {
        if (iChatRoomEngine == null) {
            return;
        }
        iChatRoomEngine.setAudioPlayerCallBack(iAudioPlayerCallBack);
    }

    //播放音效
    @Deprecated
    public void playEffect(String path, int soundID, int loopCount, boolean isPublish, IZegoAudioPlayerCallback playerCallback) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "playEffect_0 , soundID = " + soundID + ", path " + path);
        iChatRoomEngine.playEffect(path, soundID, loopCount, isPublish, playerCallback);
    }

    //播放音效
    public void playEffect(String path, int soundID, int loopCount, boolean isPublish, IEffectPlayCallBack playCallBack) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "playEffect_1 , soundID = " + soundID + ", path " + path);
        iChatRoomEngine.playEffect(path, soundID, loopCount, isPublish, playCallBack);
    }

    //停止播放音效
    public void stopEffect(int soundID) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "stopEffect , soundID = " + soundID);
        iChatRoomEngine.stopEffect(soundID);
    }

    //设置音效大小
    public void setEffectVolume(int soundID, int volume) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "setEffectVolume, soundID = " + soundID);
        iChatRoomEngine.setEffectVolume(soundID, volume);
    }

    /**
     * 获取流id
     *
     * @param uid 用户Id
     * @return streamID
     */
    public String setup(String uid) {
        // Returns an empty string when no engine exists, but null if the engine call throws,
        // because the proxy maps an object return type to null. Callers must handle both.
        if (iChatRoomEngine == null) {
            return "";
        }
        SLogKt.SLogApi.e(TAG, "setup, userId = " + uid);
        // Behaves the same as getStreamIDForUser apart from the log line recording the user id.
        return iChatRoomEngine.getStreamIDForUser(uid);
    }

    //获取用户的流id
    public String getStreamIDForUser(String uid) {
        // Same empty-string-or-null contract as setup, without logging.
        if (iChatRoomEngine == null) {
            return "";
        }
        return iChatRoomEngine.getStreamIDForUser(uid);
    }

    //获取房间Id
    public String getRoomId() {
        // Returns null both when no engine exists and when the engine call fails.
        if (iChatRoomEngine == null) {
            return null;
        }
        // The room id is fetched first so it can be written to the log before being returned; this
        // logs on every call.
        String roomId = iChatRoomEngine.getRoomId();
        SLogKt.SLogApi.e(TAG, "getRoomId, roomId = " + roomId);
        return roomId;
    }

    //设置登录Token
    public void setLoginToken(String token) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "setLoginToken");
        iChatRoomEngine.setLoginToken(token);
    }

    //更新Token
    public void renewToken(String token) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "renewToken");
        iChatRoomEngine.renewToken(token);
    }

    /**
     * 房间登录
     *
     * @param token Token数据
     * @param roomID 房间ID
     * @param userID  用户ID
     * @param chatType 聊天模式
     */
    public void joinRoom(String token, String roomID, String userID, String chatType) {
        if (iChatRoomEngine == null) {
            return;
        }
        // The log line records the room and user ids, never the token.
        SLogKt.SLogApi.e(TAG, "joinRoom, roomId is = " + roomID + " userId = " + userID);
        // The token is passed to the engine's enterRoom unchanged.
        iChatRoomEngine.enterRoom(token, roomID, userID, chatType);
    }

    /**
     * 房间切换
     * @param token 上一个房间的Token数据
     * @param rid 房间ID
     * @param liveId 直播ID
     * @param uid 用户ID
     * @param chatType 聊天模式
     * @param callback ZEGO登录回调
     */
    public void switchRoom(String token, String rid, String liveId, String uid, String chatType, ZegoLoginRoomCallback callback) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "switchRoom, roomID = " + rid + " userId =" + uid);
        // The ZEGO-specific login callback is passed through whatever channel the current engine
        // uses.
        iChatRoomEngine.switchRoom(token, rid, liveId, uid, chatType, callback);
    }

    //退出房间
    public void exitRoom() {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "exitRoom");
        // Maps exitRoom to the engine's leaveRoom.
        iChatRoomEngine.leaveRoom();
    }

    //上麦 (发流)
    public void takeSeat(String mediaPlayUrl){
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "takeSeat , token = " + mediaPlayUrl);
        // The log labels the argument as a token, but the value written is mediaPlayUrl.
        iChatRoomEngine.takeSeat(mediaPlayUrl);
    }

    //下麦 (停流)
    public void leaveSeat(String mediaPlayUrl){
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "leaveSeat , token = " + mediaPlayUrl);
        // leaveSeat forwards to the engine's stopLive, not to a method with a matching name.
        iChatRoomEngine.stopLive(mediaPlayUrl);
    }

    //启停音频采集，相当于上下麦
    public void takeSeat(){
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "takeSeat");
        // The no-argument pair forwards to the engine's takeSeat and stopLive overloads without a
        // URL.
        iChatRoomEngine.takeSeat();
    }

    //启停音频采集，相当于上下麦
    public void leaveSeat(){
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "leaveSeat");
        iChatRoomEngine.stopLive();
    }

    //对于用于订阅远端视频流，对于音频不生效
    public void setupRemoteVideoView(String streamID, TextureView view) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "setupRemoteVideoView, uid = " + streamID);
        // The log labels streamID as uid. The TextureView and SurfaceView overloads go to matching
        // engine overloads.
        iChatRoomEngine.setupRemoteVideoView(streamID, view);
    }

    //对于用于订阅远端视频流，对于音频不生效
    public void setupRemoteVideoView(String streamID, SurfaceView view) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "setupRemoteVideoView, uid = " + streamID);
        iChatRoomEngine.setupRemoteVideoView(streamID, view);
    }

    //观众断流
    public void stopAudio() {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "stopAudio");
        iChatRoomEngine.stopAudio();
    }

    //观众断流
    public void stopVideo() {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "stopVideo");
        iChatRoomEngine.stopVideo();
    }

    //播放音频流
    public void playAudio(String url, String chatType) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "playAudio, url = " + url);
        // chatType is passed along with the URL, so the engine can play the stream according to
        // the room's mode.
        iChatRoomEngine.playAudio(url, chatType);
    }

    //播放加密音频
    public void playEncryptAudio(String url, IMediaPlayerDecryptBlock decryptBlock) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "playEncryptAudio, url = " + url);
        // The decrypt block is handed to the engine with the URL; this class never calls it.
        iChatRoomEngine.playEncryptAudio(url, decryptBlock);
    }

    //播放音频定位
    public void audioSeekTo(long l) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "audioSeekTo, l = " + l);
        // The position is forwarded unchanged; this class does no range check against
        // getAudioDuration.
        iChatRoomEngine.audioSeekTo(l);
    }

    public void setSoundCycle(int timeInMS) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "setSoundCycle, timeInMS = " + timeInMS);
        // The value is forwarded unchanged; the parameter name indicates milliseconds.
        iChatRoomEngine.setSoundCycle(timeInMS);
    }

    public void setChatType(String chatType) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "setChatType, type is = " + chatType);
        iChatRoomEngine.setChatType(chatType);
    }

    //发送消息
    public void sendMessage(byte[] data) {
        if (iChatRoomEngine == null) {
            return;
        }
        // The byte array is handed to the engine as-is, with no logging and no size check here.
        iChatRoomEngine.sendMessage(data);
    }

    public String getCurrentVideoUrl() {
        if (iChatRoomEngine == null) {
            return null;
        }
        // Null means no engine, a failed engine call, or whatever the engine itself returns.
        return iChatRoomEngine.getCurrentVideoUrl();
    }

    public boolean isPlaying() {
        if (iChatRoomEngine == null) {
            return false;
        }
        // False here covers three cases that callers cannot tell apart: no engine, an engine
        // exception turned into false by the proxy, or the engine reporting that nothing is
        // playing.
        return iChatRoomEngine.isPlaying();
    }

    public SLMediaPlayerState getAudioPlayerState() {
        if (iChatRoomEngine == null) {
            return null;
        }
        // Null without an engine and also when the engine call throws.
        return iChatRoomEngine.getAudioPlayerState();
    }

    public long getAudioCurrentPosition() {
        if (iChatRoomEngine == null) {
            return 0;
        }
        // Zero without an engine and when the engine throws, so zero does not on its own mean the
        // start of the track.
        return iChatRoomEngine.getAudioCurrentPosition();
    }

    public long getAudioDuration() {
        if (iChatRoomEngine == null) {
            return 0;
        }
        return iChatRoomEngine.getAudioDuration();
    }

    public boolean isVideoPlaying(String url) {
        if (iChatRoomEngine == null) {
            return false;
        }
        return iChatRoomEngine.isVideoPlaying(url);
    }

    public boolean isVideoPlaying() {
        if (iChatRoomEngine == null) {
            return false;
        }
        return iChatRoomEngine.isVideoPlaying();
    }

    public boolean isLogin() {
        if (iChatRoomEngine == null) {
            return false;
        }
        return iChatRoomEngine.isLogin();
    }

    public boolean isAudioPlaying() {
        if (iChatRoomEngine == null) {
            return false;
        }
        return iChatRoomEngine.isAudioPlaying();
    }

    //用于订阅远端流
    public void subscribeRemoteStream(boolean subscribe) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "subscribeRemoteStream, isSubscribe = " + subscribe);
        iChatRoomEngine.subscribeRemoteStream(subscribe);
    }

    //耳返音效
    public void enableEarAudioEffect(boolean enable) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "enableEarAudioEffect, enable = " + enable);
        iChatRoomEngine.enableEarAudioEffect(enable);
    }

    /**
     * 开启音量提示
     * @param interval
     * @param smooth
     */
    public void enableAudioVolumeIndication(int interval, int smooth) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "enableAudioVolumeIndication, interval = " + interval + " smooth = " + smooth);
        iChatRoomEngine.enableAudioVolumeIndication(interval, smooth);
    }

    //录音
    public void startAudioRecord(AudioRecordingParams audioRecordingParams) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "startAudioRecord: " + audioRecordingParams.filePath);
        // audioRecordingParams must not be null: its filePath is read for the log line before the
        // call reaches the engine, and that read is outside the proxy's exception handling.
        iChatRoomEngine.startAudioRecord(audioRecordingParams);
    }

    public void setAudioRecordCallBack(IAudioRecordCallBack iAudioRecordCallBack) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "setAudioRecordCallBack ");
        iChatRoomEngine.setAudioRecordCallBack(iAudioRecordCallBack);
    }

    public void removeAudioRecordCallBack() {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "removeAudioRecordCallBack ");
        iChatRoomEngine.removeAudioRecordCallBack();
    }

    public void stopAudioRecord() {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "stopAudioRecord");
        iChatRoomEngine.stopAudioRecord();
    }

    public void setAudioBitrate(int bitrate) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "setAudioBitrate, bitrate = " + bitrate);
        iChatRoomEngine.setAudioBitrate(bitrate);
    }

    public int getAudioBitrate() {
        if (iChatRoomEngine == null) {
            return 0;
        }
        // Zero stands for both no engine and a failed call.
        return iChatRoomEngine.getAudioBitrate();
    }

    public void enableDTX(boolean enable) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "enableDTX, enable = " + enable);
        iChatRoomEngine.enableDTX(enable);
    }

    public void enableDualStreamMode(boolean enable, RingRTCSimulcastStreamModel streamModel) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "enableDualStreamMode, enable = " + enable);
        // Only enable is logged; streamModel is forwarded without being inspected.
        iChatRoomEngine.enableDualStreamMode(enable, streamModel);
    }

    /**
     * 设置远端视频大小流类型
     */
    public void setRemoteVideoStreamType(int uid, int remoteVideoStreamType) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "setRemoteVideoStreamType, uid = " + uid);
        // uid is an int here, unlike the String ids used by the room methods.
        iChatRoomEngine.setRemoteVideoStreamType(uid, remoteVideoStreamType);
    }


    public void addVideoStateCallback(IVideoStateCallBack iVideoStateCallBack) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "addVideoStateCallback");
        iChatRoomEngine.addVideoStateCallBack(iVideoStateCallBack);
    }

    /**
     * Single-room shortcut that delegates to the multi-room overload with isMultiRoom set to
     * false.
     */
    public void init(Application application, int rtcChannel, String appId, String appSign, String chatType, String token, byte[] signKey, boolean useSelfRender) {
        SLogKt.SLogApi.e(TAG, "init start_0, rtcChannel is = " + rtcChannel);
        init(false,application,rtcChannel,appId,appSign,chatType,token,signKey,useSelfRender);
    }

    /**
     * 初始化
     * @param isMultiRoom 是否多房间多流
     */
    public void init(boolean isMultiRoom,Application application, int rtcChannel, String appId, String appSign, String chatType, String token, byte[] signKey, boolean useSelfRender) {
        SLogKt.SLogApi.e(TAG, "init start_0, rtcChannel is = " + rtcChannel+" isMultiRoom="+isMultiRoom);
        //生成引擎
        generateChatRoomEngine(rtcChannel);
        // Null only when the channel was unknown and no earlier engine existed; in that case
        // initialisation stops after the log line.
        if (iChatRoomEngine == null) {
            return;
        }
        // The engine is initialised only after the proxy is in place, so initialisation failures
        // are logged and swallowed like any other call.
        iChatRoomEngine.initEngine(isMultiRoom,application, appId, appSign, chatType, token, signKey, useSelfRender);
        SLogKt.SLogApi.e(TAG, "init end_0");
    }

    //条件初始化
    public void init(Application application, String fromId, int rtcChannel, String appId, String appKey, String chatType, String token, byte[] encryptKey, boolean useSelfRender) {
        SLogKt.SLogApi.e(TAG, "init start_1, rtcChannel is = " + rtcChannel);
        // Uses the same engine selection as the other overloads, but calls the initEngine overload
        // that takes fromId and no multi-room flag.
        generateChatRoomEngine(rtcChannel);
        if (iChatRoomEngine == null) {
            return;
        }
        iChatRoomEngine.initEngine(application, fromId, appId, appKey, chatType, token, encryptKey, useSelfRender);
        SLogKt.SLogApi.e(TAG, "init end_1");
    }

    //条件初始化
    public void init(Application application, int rtcChannel, String appId, String appKey, String chatType, String token, byte[] encryptKey, boolean useSelfRender, IEngineInitCallback initCallback) {
        SLogKt.SLogApi.e(TAG, "init start_2, rtcChannel is = " + rtcChannel);
        //生成引擎
        generateChatRoomEngine(rtcChannel);
        if (iChatRoomEngine == null) {
            return;
        }
        // The callback is set before initEngine runs, so the engine already holds it during
        // initialisation. Setting it afterwards could miss anything the engine reports while
        // initialising.
        iChatRoomEngine.setInitCallback(initCallback);
        // Always initialises in single-room mode; this overload offers no multi-room option.
        iChatRoomEngine.initEngine(false,application, appId, appKey, chatType, token, encryptKey, useSelfRender);
        SLogKt.SLogApi.e(TAG, "init end_2");
        SLogKt.SLogApi.e(TAG, "init end_2");
    }

    //启动推流
    public void startPushVideoFrame() {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "startPushVideoFrame");
        // This pair starts and stops the engine's own frame pushing; the external-source methods
        // below have a separate stop call.
        iChatRoomEngine.startPushVideoFrame();
    }

    //停止推流
    public void stopPushVideoFrame() {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "stopPushVideoFrame");
        iChatRoomEngine.stopPushVideoFrame();
    }

    //设置用户音量
    public void setVolumeForUser(String roomId,String userId,int volume){
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG,"setVolumeForUser");
        iChatRoomEngine.setVolumeForUser(roomId,userId,volume);
    }

    //设置外源视频
    public void setExternalVideoSourceType(SLExternalVideoSourceType sourceType) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "setExternalVideoSourceType");
        // The source type is set here; setExternalVideoSource takes no arguments and leaves any
        // choice to the engine.
        iChatRoomEngine.setExternalVideoSourceType(sourceType);
    }

    //设置外源视频
    public void setExternalVideoSource() {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "setExternalVideoSource");
        iChatRoomEngine.setExternalVideoSource();
    }

    //推视频流
    public void pushExternalVideoFrame(VideoFrame videoFrame) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "pushExternalVideoFrame");
        // Logs once per pushed frame, so a steady frame stream produces a matching stream of log
        // lines.
        iChatRoomEngine.pushExternalVideoFrame(videoFrame);
    }

    /**
     * 推流
     *
     * @param sharedContext egl
     * @param textureId     纹理id
     * @param width:        视频宽度
     * @param height:       视频高度
     */
    public void pushExternalVideoFrameV2(EGLContext sharedContext, int textureId, int width, int height) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "pushExternalVideoFrameV2");
        // Passes a GL texture with its EGL context and size instead of a VideoFrame. Nothing here
        // checks that width and height are positive.
        iChatRoomEngine.pushExternalVideoFrameV2(sharedContext, textureId, width, height);
    }

    //停止推流
    public void stopPushExternalVideoFrame() {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "stopPushExternalVideoFrame");
        // Ends external frame pushing; it is separate from stopPushVideoFrame above.
        iChatRoomEngine.stopPushExternalVideoFrame();
    }

    //推流鉴权
    public void enablePublishAuth(boolean push) {
        if (iChatRoomEngine == null) {
            return;
        }
        SLogKt.SLogApi.e(TAG, "enablePublishAuth, enable = " + push);
        // The flag is forwarded unchanged.
        iChatRoomEngine.enablePublishAuth(push);
    }
}
