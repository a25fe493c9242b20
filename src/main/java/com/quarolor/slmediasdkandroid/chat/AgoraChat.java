/*
 * Wraps the shared SAaoraInstance engine for one chat session: it joins a channel, relays engine
 * callbacks to an IChatCall listener, shows remote video in its own TextureView, and feeds frames
 * from an ISLMediaRecorder into the engine as an external video track. The constructor creates the
 * view and resets the matrix; init then registers the engine handler, joins the channel and, with
 * video on, calls setCaptureVideo. setCaptureVideo registers a frame callback whose onDrawFrame
 * wraps each GL texture into a VideoFrame through a lazily built TextureBufferHelper, which unInit
 * disposes. Listener calls are null-checked each time, so setIChatCall may come after init.
 */
package com.quarolor.slmediasdkandroid.chat;

import android.content.Context;
import android.opengl.EGLContext;
import android.opengl.Matrix;
import android.view.TextureView;

import cn.syvefen.android.lib.media.agroa.RtcEngineHandler;
import cn.syvefen.android.lib.media.agroa.SAaoraInstance;
import cn.syvefen.media.entity.DetectInfo;

import com.quarolor.slmediasdkandroid.R;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaRecorder;

import io.agora.base.TextureBufferHelper;
import io.agora.base.VideoFrame;
import io.agora.base.internal.video.EglBase14;
import io.agora.base.internal.video.RendererCommon;
import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.video.VideoCanvas;

import project.android.fastimage.output.interfaces.FpsCallback;

/**
 * 声网实例封装
 */
public class AgoraChat {

    /**
     * Values handed to IChatCall.onConnectionStateChanged; init maps the engine's own state codes
     * onto these two.
     */
    public static final int CONNECTION_STATE_RECONNECTING = 0;
    public static final int CONNECTION_STATE_CONNECTED = 1;
    public interface IChatCall {
        void onLastMileQuality(int quality);

        void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats audioStats);

        void onUserJoined(int uid, int elapsed);

        void onNetworkQuality(int uid, int txQuality, int rxQuality);

        void onConnectionStateChanged(int state);

        void onUserOffline(int uid, int reason);
        //网络一般
        void onNetWorkBad(int uid);
        //网络很差
        void onNetWorkTerrible(int uid);
        //远端音频差 音频卡顿
        void onRemoteAudioBad();

        /**
         * fps改变时调用
         *
         * @param fps       当前回调fps
         * @param targetFps 一个固定的评估标准
         */
        void onFpsChange(double fps, double targetFps);

        /**
         * 若检测到人脸状态改变，则会调用此回调
         *
         * @param status 当前状态
         */
        void onDetectFace(int status);

        /**
         * 人脸检测出的笑脸等级
         *
         * @param level 笑脸等级
         */
        void onFaceSmile(int level);

        /**
         * 人脸检测出的人脸区域
         */
        void onFaceRect(int left, int top, int right, int bottom);

        void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

        void onExtraAIDetectInfo(DetectInfo detectInfo);
    }
    private Context context;
    /**
     * Created by the engine in the constructor; remote users' video is bound to it in
     * onUserJoined, and enterChat returns it to callers.
     */
    public TextureView agoraTextureView;
    private ISLMediaRecorder recorder;
    /**
     * Read on every engine and recorder callback, each of which checks it for null, so events
     * arriving before setIChatCall are dropped.
     */
    private IChatCall iChatCall;

    public AgoraChat(Context context){
        agoraTextureView = RtcEngine.CreateTextureView(context);
        this.context = context;
        // Resetting to identity means each wrapped texture is passed to the engine with no
        // transform.
        Matrix.setIdentityM(matrix, 0);
    }

    public void init(ISLMediaRecorder recorder, int voiceChangeType, String channelName,
                     boolean enableVideo, String token ) {
        this.recorder = recorder;
        // The app id comes from the agora_app_id string resource; the worker thread is set up
        // first because the following lines fetch its event handler and engine.
        SAaoraInstance.getInstance().initWorkerThread(context,voiceChangeType,context.getString(R.string.agora_app_id),token);
        SAaoraInstance.getInstance().getEventHandler().addEventHandler(new RtcEngineHandler() {


            @Override
            public void onConnectionStateChanged(int state) {
                super.onConnectionStateChanged(state);
                if (iChatCall != null) {
                    // Only engine states 3 and 4 are forwarded; any other state never reaches the
                    // listener.
                    switch (state) {
                        case 3: // connected
                            iChatCall.onConnectionStateChanged(CONNECTION_STATE_CONNECTED);
                            break;
                        case 4: // reconnecting
                            iChatCall.onConnectionStateChanged(CONNECTION_STATE_RECONNECTING);
                            break;
                    }
                }

            }

            @Override
            public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
                if (iChatCall != null) {
                    iChatCall.onFirstRemoteVideoDecoded(uid,width,height,elapsed);
                }
            }

            @Override
            public void onLastMileQuality(int quality) {
                super.onLastMileQuality(quality);
                if (iChatCall != null) {
                    iChatCall.onLastMileQuality(quality);
                }
            }

            @Override
            public void onNetWorkBad(int uid) {
                super.onNetWorkBad(uid);
                if (iChatCall != null) {
                    iChatCall.onNetWorkBad(uid);
                }
            }

            @Override
            public void onNetWorkTerrible(int uid) {
                super.onNetWorkTerrible(uid);
                if (iChatCall != null) {
                    iChatCall.onNetWorkTerrible(uid);
                }

            }

            @Override
            public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
                super.onNetworkQuality(uid, txQuality, rxQuality);
                if (iChatCall != null) {
                    iChatCall.onNetworkQuality(uid, txQuality, rxQuality);
                }
            }


            @Override
            public void onRemoteAudioBad() {
                super.onRemoteAudioBad();
                if(iChatCall != null){
                    iChatCall.onRemoteAudioBad();
                }
            }

            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

            }


            @Override
            public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
                super.onRemoteAudioStats(stats);
                if (iChatCall != null) {
                    iChatCall.onRemoteAudioStats(stats);
                }
            }

            @Override
            public void onUserJoined(int uid, int elapsed) {
                if(iChatCall != null){
                    iChatCall.onUserJoined(uid, elapsed);
                }
                // The binding is posted to the view's thread and rechecks the engine, which may be
                // gone by the time it runs. Every joined user is set up on this one view, with
                // render mode 1 and that user's uid.
                agoraTextureView.post(() -> {
                    RtcEngine rtcEngine = SAaoraInstance.getInstance().rtcEngine();
                    if (rtcEngine == null) return;
                    rtcEngine.setupRemoteVideo(
                            new VideoCanvas(agoraTextureView, 1, uid));
                });
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                if(iChatCall != null){
                    iChatCall.onUserOffline(uid, reason);
                }
            }


        });
        // Video is enabled and the broadcaster role set before joining, whatever enableVideo is;
        // enableVideo only changes the channel options afterwards.
        SAaoraInstance.getInstance().rtcEngine().enableVideo();
        SAaoraInstance.getInstance().rtcEngine().setClientRole(io.agora.rtc2.Constants.CLIENT_ROLE_BROADCASTER);
        SAaoraInstance.getInstance().joinChannel(channelName,null, "TYPE_COMMUNICATION" );
        ChannelMediaOptions options = SAaoraInstance.getInstance().getOptions();
        // Subscribing to remote video and publishing the custom track both follow enableVideo, and
        // the updated options are applied to the channel just joined.
        if (enableVideo) {
            options.autoSubscribeVideo = options.publishCustomVideoTrack = true;
        } else {
            options.autoSubscribeVideo =  options.publishCustomVideoTrack = false;
        }
        SAaoraInstance.getInstance().updateOption(options);

        if (enableVideo) {
            setCaptureVideo();
        }
    }

    /**
     * 给声网赋值相机画面
     */
    private boolean captureVideoed;
    /**
     * Returns at once after one full run, so repeated calls do not register a second frame
     * callback. It relies on init having set the recorder; the flag is set only after openStream
     * and setFuncMode have been called.
     */
    void setCaptureVideo(){
        if (captureVideoed) {
            return;
        }

        recorder.captureVideoFrame(new FpsCallback() {
            @Override
            public int onDrawFrame(final EGLContext context, final int texture, int width, int height, final int stMattrix24) {
                // Frames are dropped while the instance is not pushing a stream; every path
                // returns 0.
                if (!SAaoraInstance.getInstance().isPushSteam()) {
                    return 0;
                }
                // A different native handle means the helper was built on another EGL context, so
                // it is disposed and rebuilt below. mEglHandler starts at -1, so the first frame
                // only records the handle.
                if (context.getNativeHandle()!= mEglHandler) {
                    if (textureBufferHelper != null) {
                        textureBufferHelper.dispose();
                        textureBufferHelper = null;
                    }
                    mEglHandler = context.getNativeHandle();
                }
                if (textureBufferHelper == null) {
                    // The helper is created on the recorder's current EGL context, and the texture
                    // id handed to onDrawFrame is wrapped on the helper's thread.
                    textureBufferHelper = TextureBufferHelper.create("STProcess", new EglBase14.Context(context));
                }
                // invoke runs the wrap on the helper's thread and returns its result: an RGB
                // texture buffer of the frame's size using the shared identity matrix.
                VideoFrame.Buffer buffer =  textureBufferHelper.invoke(() ->
                        textureBufferHelper.wrapTextureBuffer(width, height, VideoFrame.TextureBuffer.Type.RGB, texture, RendererCommon.convertMatrixToAndroidGraphicsMatrix(matrix))
                );
                // Rotation is 0 and the timestamp is System.nanoTime() taken when the frame is
                // pushed.
                VideoFrame videoFrame = new VideoFrame(buffer, 0, System.nanoTime());
                SAaoraInstance.getInstance().rtcEngine().pushExternalVideoFrame(videoFrame);
               return  0;
            }

            @Override
            public void onFpsChange(double fps, double targetFps) {
                if (iChatCall == null) {
                    return;
                }
                iChatCall.onFpsChange(fps, targetFps);
            }

            @Override
            public void onDetectFace(int status) {
                super.onDetectFace(status);
                if (iChatCall == null) {
                    return;
                }
                iChatCall.onDetectFace(status);
            }

            @Override
            public void onFaceSmile(int level) {
                super.onFaceSmile(level);
                if (iChatCall == null) {
                    return;
                }
                iChatCall.onFaceSmile(level);
            }

            @Override
            public void onFaceRect(int left, int top, int right, int bottom) {
                super.onFaceRect(left, top, right, bottom);
                if (iChatCall == null) {
                    return;
                }
                iChatCall.onFaceRect(left, top, right, bottom);
            }


            @Override
            public void onExtraAIDetectInfo(DetectInfo detectInfo) {
                super.onExtraAIDetectInfo(detectInfo);
                if (iChatCall == null) {
                    return;
                }
                iChatCall.onExtraAIDetectInfo(detectInfo);
            }
       });
        // The stream is opened and the mode set only after the frame callback is registered.
        recorder.openStream(true);
        recorder.setFuncMode(1);
        captureVideoed = true;
    }
    public void setIChatCall(IChatCall iChatCall){
        this.iChatCall = iChatCall;
    }

    /**
     * Built on the first pushed frame and replaced whenever the EGL context changes; both the
     * frame callback and unInit touch it.
     */
    TextureBufferHelper textureBufferHelper;
    /**
     * Native handle of the EGL context the current helper was built on; -1 means none seen yet.
     */
    private long mEglHandler = -1;
    /**
     * Static, so one identity matrix is shared by every instance and every frame.
     */
    private final static float[] matrix = new float[16];
    /**
     * Disposes the frame helper. Any exception, including the one raised when no frame was ever
     * pushed and the helper is still null, is caught and printed, so the caller's teardown carries
     * on.
     */
    public void unInit(){
        try {
            textureBufferHelper.dispose();
            textureBufferHelper = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
