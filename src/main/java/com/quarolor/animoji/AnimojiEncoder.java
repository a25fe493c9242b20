/*
 * Records rendered frames and audio through a muxer that writes to either a path or a file
 * descriptor. starRecoding lazily builds the muxer with a video encoder and an audio encoder, and
 * hands the video encoder the current EGL context. frameAvailableSoon forwards textures only while
 * recording. stopRecording stops the muxer and clears the init flag, so the next start builds
 * everything again. When both encoders report stopped, the listener receives the path, or the
 * descriptor if no path was given. The volatile flags are shared with the encoder listener
 * callbacks.
 */
package com.quarolor.animoji;

import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.os.Build;
import android.text.TextUtils;

import com.quarolor.encoder.MediaAudioEncoder;
import com.quarolor.encoder.MediaEncoder;
import com.quarolor.encoder.MediaMuxerWrapper;
import com.quarolor.encoder.MediaVideoEncoder;
import com.quarolor.entity.EncoderParam;

import java.io.FileDescriptor;
import logging.Logger2;


public class AnimojiEncoder {
    public static final int RECORD_START_SUCCESS = 0;
    public static final int RECORD_START_FAILED = 1;
    public static final int RECORD_STOP_SUCCESS = 0;
    public static final int RECORD_STOP_FAILED = 1;
    public static final int RECORD_RECORDING = 2;
    private FileDescriptor fileDescriptor;
    private String path;
    private OnRecordListener onRecordListener;

    private MediaMuxerWrapper wrapper;

    private MediaVideoEncoder videoEncoder;

    private volatile boolean isRecording;

    private volatile boolean isInit;

    private EncoderParam param;

    private volatile boolean isAudioStopped;
    private volatile boolean isVideoStopped;

    private static final int DEFAULT_VIDEO_SIZE = 540;

    @TargetApi(Build.VERSION_CODES.O)
    public AnimojiEncoder(FileDescriptor fileDescriptor, EncoderParam param, OnRecordListener onRecordListener) {
        if (fileDescriptor == null) {
            throw new IllegalArgumentException("fileDescriptor must not be null!");
        }
        if (param == null) {
            throw new IllegalArgumentException("AnimojiEncoderParam must not be null!");
        }
        this.fileDescriptor = fileDescriptor;
        this.onRecordListener = onRecordListener;
        this.param = param;
    }

    /**
     * init prefers a non-empty path over the descriptor.
     */
    public AnimojiEncoder(String path, EncoderParam param, OnRecordListener onRecordListener) {
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("path must not be null or empty!");
        }
        if (param == null) {
            throw new IllegalArgumentException("AnimojiEncoderParam must not be null!");
        }
        this.path = path;
        this.onRecordListener = onRecordListener;
        this.param = param;
    }

    public String getOutputPath() {
        return "";
    }

    private void init(){
        if(isInit){
            return;
        }
        try {
            if (!TextUtils.isEmpty(path)) {

                wrapper = new MediaMuxerWrapper(path);

            } else {

                wrapper = new MediaMuxerWrapper(fileDescriptor);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Both flags are reset so the stop callback waits for both encoders of this session.
        isAudioStopped = false;
        isVideoStopped = false;

        // The video encoder is sized from param.width and param.height.
        videoEncoder = new MediaVideoEncoder(wrapper, new MediaEncoder.MediaEncoderListener() {
            @Override
            public void onPrepared(MediaEncoder encoder) {
                Logger2.d("AnimojiEncoder onPrepared");
            }

            @Override
            public void onStopped(MediaEncoder encoder) {
                isVideoStopped = true;
                callStopCallback();
            }
        },param.width,param.height);

        // The audio encoder instance is not kept; only its stop callback reaches this class.
        new MediaAudioEncoder(wrapper, new MediaEncoder.MediaEncoderListener() {
            @Override
            public void onPrepared(MediaEncoder encoder) {

            }

            @Override
            public void onStopped(MediaEncoder encoder) {
                isAudioStopped = true;
                callStopCallback();
            }
        });
        try {
            wrapper.prepare();
        } catch (Exception e) {
            // This returns with wrapper set but isInit still false, so starRecoding reports a
            // failure.
            e.printStackTrace();
            return;
        }

        // init must run on a thread with a current EGL context, which the video encoder shares.
        // Without one, init returns and the encoder is left uninitialized.
        if(EGL14.eglGetCurrentContext() != EGL14.EGL_NO_CONTEXT){
            videoEncoder.setEglContext(EGL14.eglGetCurrentContext());

        }else{
            return;
        }
        isInit = true;
    }

    protected void frameAvailableSoon(final int texId,final float[] texMatrix,final float[] mvpMatrix){
        // Frames are dropped while not recording.
        if (isRecording  && videoEncoder != null) {
            videoEncoder.frameAvailableSoon(texId,texMatrix,mvpMatrix);
        }
    }

    protected void onDestroy() {
        // stopRecording does nothing if no recording is running. Init is still cleared here, and
        // the wrapper reference is dropped.
        stopRecording();
        isInit =false;
        if (wrapper != null) {
            wrapper = null;
        }
    }


    protected void starRecoding() {
        // A second start is reported as a failure and leaves the running recording untouched.
        if (isRecording) {
            if(onRecordListener!=null){
                onRecordListener.onStartRecordFailed("录制已经开始，不要重复调用");
            }
            return;
        }
        if(!isInit){
            init();
        }

        // Both checks are needed because init can leave wrapper non-null after a failed prepare or
        // a missing EGL context.
        if (wrapper != null && isInit) {
            wrapper.startRecording();
            isRecording = true;
            if(onRecordListener!=null){
                onRecordListener.onStartRecord();
            }
        }else {
            if(onRecordListener!=null){
                onRecordListener.onStartRecordFailed("初始化失败");
            }
        }
    }

    protected void stopRecording() {
        if(!isRecording){
            return;
        }
        // The flag is cleared first, so frameAvailableSoon stops forwarding before the muxer
        // stops.
        isRecording = false;
        if (wrapper != null) {
            wrapper.stopRecording();
        }
        // The next starRecoding therefore creates a new muxer and new encoders.
        isInit =false;
    }

    private void callStopCallback(){
        // Each encoder's onStopped calls this; the listener fires only on the second call, and
        // resetting the flags limits it to once per session.
        if (isAudioStopped && isVideoStopped) {
            if (onRecordListener != null) {
                // An empty path means the descriptor constructor was used.
                if(TextUtils.isEmpty(path)){
                    onRecordListener.onStopWithFdPathReturn(fileDescriptor);
                }else{
                    onRecordListener.onStopWithStringPathReturn(path);
                }
            }
            isAudioStopped =false;
            isVideoStopped = false;
        }
    }

    public boolean isRecording() {
        return isRecording;
    }


    public interface OnRecordListener {
        void onStartRecord();

        void onStartRecordFailed(String error);

        //包含文件描述的回调
        void onStopWithFdPathReturn(FileDescriptor fileDescriptor);

        //包含文件路径的回调
        void onStopWithStringPathReturn(String path);
    }

}
