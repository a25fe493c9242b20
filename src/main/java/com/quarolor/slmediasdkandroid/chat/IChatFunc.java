package com.quarolor.slmediasdkandroid.chat;

import android.view.TextureView;

import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;

/**
 * 语音连麦
 */
public interface IChatFunc {

    /**
     * 变声接口
     */
    void changeVoice(int voiceChangeType);

    /**
     * 关闭拍摄
     */
    void disableVideo();

    /**
     * 开关麦克风
     */
    void enableLocalAudio(boolean enable);

    /**
     * 打开拍摄
     */
    void enableVideo();
    /**
     * enterChat 语音连麦
     * voiceChangeType 变声
     * channelName 频道
     * chatCall 复写的回调
     * enableVideo 是否开始视频
     * token 用户token
     * 此方法会开启声网的引擎，使用时慎重
     */
    TextureView enterChat( SLMediaVideoView view, int voiceChangeType, String channelName,
                           AgoraChat.IChatCall chatCall, boolean enableVideo, String token);

    /**
     * Leaves the channel, releases the engine and destroys the recorder. The recorder cannot be
     * reused for another enterChat afterwards.
     */
    void exitChat();

    void muteLocalAudioStream(boolean mute);

    /**
     * userId is the engine uid written as a decimal string.
     */
    void setVolumeForUser(String userId, int volume);
}
