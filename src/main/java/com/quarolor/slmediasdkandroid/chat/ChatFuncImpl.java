/*
 * Implements the chat operations on top of the SAaoraInstance singleton and an SLMediaRecorder.
 * enterChat starts the camera preview when video is wanted, builds and initializes a new AgoraChat
 * and returns its remote TextureView; exitChat leaves the channel, shuts the engine's worker
 * thread and destroys the recorder. The toggles between them post their engine work onto the
 * stored view's thread and recheck there that the engine still exists, while camera preview
 * changes happen at once on the calling thread.
 */
package com.quarolor.slmediasdkandroid.chat;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

import cn.syvefen.android.lib.media.agroa.SAaoraInstance;

import com.quarolor.slmediasdkandroid.SLMediaRecorder;
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;

import io.agora.rtc2.ChannelMediaOptions;
import logging.Logger2;


public class ChatFuncImpl implements IChatFunc {

    private Context context;
    private SLMediaRecorder recorder;
    private AgoraChat agoraChat;
    /**
     * Set in the constructor and replaced by enterChat; while it is null the toggles and the
     * volume call do nothing.
     */
    private SLMediaVideoView view;

    public ChatFuncImpl(Context context,SLMediaRecorder mediaRecorder, SLMediaVideoView view){
        this.context = context;
        this.recorder = mediaRecorder;
        this.view = view;
    }

    @Override
    public void changeVoice(int voiceChangeType) {
        SAaoraInstance.getInstance().changeVoice(voiceChangeType);
    }

    @Override
    public void disableVideo() {
        // The options update is posted but the preview stops at once, so the camera may stop
        // before the posted update runs.
        if (view != null && recorder != null) {
            view.post(()->{
                if (SAaoraInstance.getInstance().rtcEngine() == null) {
                    return;
                }
                ChannelMediaOptions options = SAaoraInstance.getInstance().getOptions();
                options.autoSubscribeVideo = options.publishCustomVideoTrack = false;
                SAaoraInstance.getInstance().updateOption(options);
            });
            recorder.stopCameraPreview(true);
        }
    }

    @Override
    public void enableLocalAudio(boolean enable) {
        if (view != null && recorder != null) {
            view.post(()->{
                if (SAaoraInstance.getInstance().rtcEngine() == null) {
                    return;
                }
                // The current options are reapplied unchanged before local audio capture is
                // switched.
                ChannelMediaOptions options = SAaoraInstance.getInstance().getOptions();
                SAaoraInstance.getInstance().updateOption(options);
                SAaoraInstance.getInstance().rtcEngine().enableLocalAudio(enable);

            });
        }
    }

    @Override
    public void enableVideo() {
        if (view != null && recorder != null) {
            view.post(()->{
                if (SAaoraInstance.getInstance().rtcEngine() == null) {
                    return;
                }
                ChannelMediaOptions options = SAaoraInstance.getInstance().getOptions();
                // Subscribing to remote video and publishing the custom track are both turned back
                // on, while the preview restarts on the calling thread.
                options.autoSubscribeVideo = options.publishCustomVideoTrack = true;
                SAaoraInstance.getInstance().updateOption(options);

            });
            recorder.startCameraPreview(view);
            // agoraChat is assigned only in enterChat, so before entering a chat only the preview starts.
            if (agoraChat != null) {
                // setCaptureVideo returns early after its first run on a given AgoraChat, so
                // calling enableVideo again adds no second frame callback.
                agoraChat.setCaptureVideo();
            }
        }
    }

    /**
     * Returns null without touching the engine when there is no recorder. Each call builds a fresh
     * AgoraChat that replaces the stored one, and the listener is set only after init, so engine
     * events raised during init are not forwarded. Being synchronized keeps enterChat and exitChat
     * from interleaving on this instance.
     */
    @Override
    public synchronized TextureView enterChat(SLMediaVideoView view, int voiceChangeType, String channelName,
                                 AgoraChat.IChatCall chatCall, boolean enableVideo, String token) {
        SLMediaRecorder mediaRecorder = this.recorder;
        if (mediaRecorder == null) {
            return null;
        }
        if (enableVideo)
            mediaRecorder.startCameraPreview(view);
        this.view = view;
        agoraChat = new AgoraChat(context);
        agoraChat.init(this.recorder,voiceChangeType,channelName, enableVideo, token);
        agoraChat.setIChatCall(chatCall);
        return agoraChat.agoraTextureView;
    }

    /**
     * 离开声网频道
     */
    @Override
    public synchronized void exitChat() {
        // The channel is left and the worker thread shut even when there is no recorder; the
        // recorder teardown below runs only when one exists.
        SAaoraInstance.getInstance().leaveChannel(null);
        SAaoraInstance.getInstance().deInitWorkerThread();
        SLMediaRecorder mediaRecorder = this.recorder;
        if (mediaRecorder == null) {
            return;
        }
        mediaRecorder.stopCameraPreview(true);
        mediaRecorder.setRecordListener(null);
        if (agoraChat != null) {
            // unInit runs before destroy, whose callback only logs completion.
            agoraChat.unInit();
        }
        mediaRecorder.destroy(() -> {
            Logger2.log( "destroy success~");
        });
    }

    @Override
    public void muteLocalAudioStream(boolean mute) {
        if (view != null && recorder != null) {
            view.post(()->{
                if (SAaoraInstance.getInstance().rtcEngine() == null) {
                    return;
                }
                SAaoraInstance.getInstance().rtcEngine().muteLocalAudioStream(mute);
            });
        }
    }

    /**
     * 设置连麦成员音量
     */
    @Override
    public void setVolumeForUser(String userId, int volume) {
        if (view != null && recorder != null) {
            view.post(()->{
                if (SAaoraInstance.getInstance().rtcEngine() == null) {
                    return;
                }
                // userId must be a decimal integer; otherwise Integer.parseInt throws
                // NumberFormatException when the posted runnable runs on the view's thread.
                SAaoraInstance.getInstance().rtcEngine().adjustUserPlaybackSignalVolume(Integer.parseInt(userId), volume);
            });
        }
    }
}
