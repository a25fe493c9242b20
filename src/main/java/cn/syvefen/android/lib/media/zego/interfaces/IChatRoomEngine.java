package cn.syvefen.android.lib.media.zego.interfaces;

import android.app.Application;
import android.opengl.EGLContext;
import android.view.SurfaceView;
import android.view.TextureView;

import cn.syvefen.android.lib.media.IAudioPlayerCallBack;
import cn.syvefen.android.lib.media.SLMediaPlayerState;
import cn.syvefen.android.lib.media.zego.RingRTCSimulcastStreamModel;
import cn.syvefen.android.lib.media.zego.SLExternalVideoSourceType;
import cn.syvefen.android.lib.media.zego.SVideoDimension;
import cn.syvefen.android.lib.media.zego.beans.AudioRecordingParams;
import cn.syvefen.android.lib.media.zego.beans.PlayKTVParams;

import com.zego.chatroom.manager.room.ZegoLoginRoomCallback;
import com.zego.zegoavkit2.audioplayer.IZegoAudioPlayerCallback;

import io.agora.base.VideoFrame;

/**
 * description 交友房引擎
 */
public interface IChatRoomEngine {
    /**
     * Overload that takes a roomId; the other overload takes an isAgora flag instead of a room id.
     */
    void initEngine(Application application, String appId, String signSrc, String userId, String userName, String roomId,
                    byte[] appSign, boolean isRoomCreate);

    /**
     * isAgora chooses the backing engine; this overload has no roomId, so the room is given later
     * through enterRoom.
     */
    void initEngine(boolean isAgora, Application application, String appId, String signSrc, String userId, String userName,
                    byte[] appSign, boolean isRoomCreate);

    /**
     * 初始化回调
     *
     * @param callback
     */
    void setInitCallback(IEngineInitCallback callback);


    /**
     * 上传日志
     *
     * @param application 上下文
     * @param appId       应用id
     * @param userId      用户id
     * @param roomId      房间id
     */
    void uploadLog(Application application, String appId, String userId, String roomId);

    /**
     * 进入房间
     *
     * @param roomId   房间ID
     * @param userId   用户ID
     * @param userName 用户昵称
     * @param token    登录token
     */
    void enterRoom(String roomId, String userId, String userName, String token);

    /**
     * 上麦
     *
     * @param otherUid 用户ID
     */
    void takeSeat(String otherUid);

    /**
     * 上麦
     */
    void takeSeat();

    /**
     * 切换房间
     *
     * @param chatType     聊天类型
     * @param mRoomId      房间ID
     * @param imRoomId     IM 房间ID
     * @param userId       用户ID
     * @param userNickName 用户昵称
     * @param callBack     回调通知
     */
    void switchRoom(String chatType, String mRoomId, String imRoomId, String userId, String userNickName, ZegoLoginRoomCallback callBack);

    /**
     * 刷新token
     *
     * @param nToken
     */
    void renewToken(String nToken);

    /**
     * 离开房间
     */
    void leaveRoom();

    /**
     * 回调注册
     *
     * @param callBack
     */
    void addRoomCallBack(IRoomCallback callBack);

    /**
     * 直播状态回调注册
     *
     * @param callBack
     */
    void addRoomLiveStatusCallBack(IRoomLiveStatusCallback callBack);

    /**
     * 设置聊天类型
     *
     * @param chatType 聊天类型
     */
    void setChatType(String chatType);

    /**
     * 获取RoomId
     */
    String getRoomId();

    /**
     * 获取音频位速
     *
     * @return
     */
    int getAudioBitrate();

    /**
     * 设置音频位速
     *
     * @param bitrate
     */
    void setAudioBitrate(int bitrate);


    /**
     * 设置登录token
     *
     * @param token
     */
    void setLoginToken(String token);


    /**
     * Reports the music player started by playMusic, not the audio from playAudio or the video
     * player.
     */
    boolean isPlaying();

    void playMusic(IMusicPlayCallback callback, String url);

    void playMusic(IMusicPlayCallback callback, String url, int playerType);

    void setMusicVolume(int volume);

    void pauseMusic();

    void resumeMusic();

    void stopMusic();

    /**
     * Takes IMusicMediaPlayerCallBack, which also reports errors; removeMusicCallback accepts only
     * IMusicPlayCallback.
     */
    void playMusic(IMusicMediaPlayerCallBack callback, String url, boolean isRepeat);

    void removeMusicCallback(IMusicPlayCallback callback);


    boolean isLogin();

    /**
     * 聊天房接入语音送审组件访问权限
     */
    void enablePublishAuth(boolean authStatus);

    /**
     * 送审播放音频
     *
     * @param url
     * @param audioUniId 每次播放的唯一id
     */
    void playAudio(String url, String audioUniId);

    /**
     * 送审停止音频
     */
    void stopAudio();

    /**
     * 送审变声
     *
     * @param mode 变声模式
     */
    void setAudioEffectPreset(int mode);

    /**
     * 送审获取正在播放的媒体资源
     *
     * @return url
     */
    String getCurrentVideoUrl();

    /**
     * 送审注册音频播放回调接口
     *
     * @param callBack
     */
    void setAudioPlayerCallBack(IAudioPlayerCallBack callBack);

    /**
     * 设置远端视图
     *
     * @param streamID
     * @param renderView
     */
    void setupRemoteVideoView(String streamID, SurfaceView renderView);

    void setupRemoteVideoView(String streamID, TextureView renderView);

    /**
     * 设置视频宽高
     *
     * @param mode
     */
    void setVideoDimension(SVideoDimension mode);

    /**
     * 开始录音
     */
    void startAudioRecord(AudioRecordingParams recordingParams);

    /**
     * 停止录音
     */
    void stopAudioRecord();

    /**
     * 录音回调
     *
     * @param recordCallBack
     */
    void setAudioRecordCallBack(IAudioRecordCallBack recordCallBack);

    /**
     * 移除录音回调
     */
    void removeAudioRecordCallBack();

    /**
     * 播放音效文件
     *
     * @param filePath                 音效文件的绝对路径
     * @param resId                    音效文件的资源id
     * @param loopNum                  循环播放次数
     * @param publishAudioEffectToLive 表示播放背景音效是否以混合音效的方式发送到直播音频流里
     */
    void playEffect(String filePath, int resId, int loopNum, boolean publishAudioEffectToLive, IEffectPlayCallBack effectPlayCallBack);

    /**
     * Same as the overload above but takes the raw Zego callback; IEffectPlayCallBack implements
     * that interface, so both overloads accept it.
     */
    void playEffect(String filePath, int resId, int loopNum, boolean publishAudioEffectToLive, IZegoAudioPlayerCallback effectPlayCallBack);

    /**
     * 停止播放音效
     *
     * @param effectId
     */
    void stopEffect(int effectId);

    /**
     * 设置播放音效的音量
     *
     * @param effectId
     * @param volume
     */
    void setEffectVolume(int effectId, int volume);

    /**
     * 播放KTV加密音频
     *
     * @param params
     */
    void playKTVEncryptAudio(PlayKTVParams params);

    /**
     * 获取音频播放位置
     *
     * @return
     */
    long getAudioCurrentPosition();

    /**
     * Length of the audio started by playAudio or playEncryptAudio, paired with
     * getAudioCurrentPosition.
     */
    long getAudioDuration();

    /**
     * 拖动音频文本位置播放新位置
     */
    void audioSeekTo(long ms);

    /**
     * 设置外部视频源类型
     *
     * @param externalVideoSourceType
     */
    void setExternalVideoSourceType(SLExternalVideoSourceType externalVideoSourceType);

    /**
     * 播放加密音频
     *
     * @param filePath
     * @param iMediaPlayerDecryptBlock 解密回调
     */
    void playEncryptAudio(String filePath, IMediaPlayerDecryptBlock iMediaPlayerDecryptBlock);

    /**
     * 调整外音合成音量
     */
    void setPlaybackSignalVolume(int volume);

    /**
     * 设置是否循环
     *
     * @param enable
     */
    void enableMusicRepeat(boolean enable);


    /**
     * 扬声器静音
     */
    void muteSpeaker(boolean muted);

    /**
     * 获取播放器当前状态
     */
    SLMediaPlayerState getAudioPlayerState();

    /**
     * 设置音量
     */
    void setVolume(int volume);

    /**
     * 开关耳返音效
     */
    void enableEarAudioEffect(boolean enable);

    /**
     * 恢复音频播放
     */
    void resumeAudio();

    /**
     * 停止拉流
     *
     * @param streamId
     */
    void stopLive(String streamId);

    /**
     * 暂停音频播放
     */
    void pauseAudio();

    /**
     * 获取流id
     *
     * @param userId
     * @return
     */
    String getStreamIDForUser(String userId);

    /**
     * 设置KTV用户角色
     *
     * @param role
     */
    void setKTVUserRole(int role);

    /**
     * 开关KTV
     *
     * @param enable
     */
    void enableKtv(boolean enable);

    /**
     * 开关麦克风
     *
     * @param enable
     */
    void enableMic(boolean enable);

    /**
     * 设置音量
     *
     * @param volume
     */
    void setLocalVolume(int volume);

    /**
     * 设置主播音量
     *
     * @param volume
     * @param streamType 流类型
     */
    void setLocalVolume(int volume, int streamType);

    /**
     * 设置视频音量
     *
     * @param volume
     * @param streamType 流类型
     */
    void setVideoVolume(int volume, int streamType);

    /**
     * Overload without streamType.
     */
    void setVideoVolume(int volume);

    /**
     * 切换音轨
     *
     * @param track
     */
    void selectAudioTrack(int track);

    /**
     * 播放视频
     *
     * @param url
     * @param renderView
     */
    void playVideo(String url, SurfaceView renderView);

    void playVideo(String url, TextureView renderView);

    /**
     * Takes no type argument; the source type is the one set with setExternalVideoSourceType.
     */
    void setExternalVideoSource();

    void enableDualStreamMode(boolean enable, RingRTCSimulcastStreamModel streamModel);

    /**
     * 设置拉取的远端视频流类型（大流/小流）
     *
     * @param type
     */
    void setRemoteVideoStreamType(int type, int streamType);

    /**
     * 是否订阅远端流
     *
     * @param isPull
     */
    void subscribeRemoteStream(boolean isPull);

    /**
     * 视频状态回调
     *
     * @param callback
     */
    void addVideoStateCallBack(IVideoStateCallBack callback);

    boolean isVideoPlaying(String url);

    boolean isVideoPlaying();

    boolean isAudioPlaying();

    void enableInEarMonitoring(boolean enable);

    void pauseVideo();

    void stopVideo();

    void resumeVideo();

    /**
     * Sends raw bytes; receivers get them through IRoomCallback.onMessageReceived.
     */
    void sendMessage(byte[] recMsg);

    /**
     * Pushes a GL texture; textureId must belong to eglContext, with width and height in pixels.
     */
    void pushExternalVideoFrameV2(EGLContext eglContext, int textureId, int width, int height);

    /**
     * 自定义视频帧推流
     *
     * @param videoFrame
     */
    void pushExternalVideoFrame(VideoFrame videoFrame);

    void startPushVideoFrame();

    void stopPushVideoFrame();

    void enableDTX(boolean enable);

    void setSoundCycle(int cycle);

    /**
     * Overload with no streamId, unlike stopLive(String).
     */
    void stopLive();

    void setVolumeForUser(String roomId, String userId, int volume);

    /**
     * interval is the period between volume reports; stream chooses which stream is measured.
     */
    void enableAudioVolumeIndication(int interval, int stream);

    void stopPushExternalVideoFrame();
}
