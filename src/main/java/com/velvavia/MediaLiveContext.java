/*
 * Drives a native recorder that writes an MP4, either to a file path or to a MediaStore video
 * entry. Callers first set stream parameters, rotation, color space and the shared EGL context,
 * then call InitMediaContext. On a background thread that sets up output, muxer, video encoder and
 * audio encoder in that order and starts the native library, reporting the first failure or the
 * final start through the message handler. Frames then go through writeVideoFrame and
 * writeAudioFrame, each dropped unless its stream was configured. close waits for that thread,
 * closes the native library, removes the scratch entry, remuxes when rotation is nonzero and
 * releases the file descriptors.
 */
package com.velvavia;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import cn.syvefen.anymedialib.Utility;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class MediaLiveContext {

    /**
     * Guards initMediaLib so a second InitMediaContext call on the same instance reuses the native
     * library instead of initialising it again.
     */
    private volatile boolean isInit = false;
    public static final String logTag = "MediaLiveContext";

    private int mFd;
    private int mFdTmp;
    private Context mContext;
    /**
     * mWriteUri is the final destination. mTmpUri is a scratch entry whose descriptor goes to
     * native code as the second fd and is deleted in close. mRotationUri receives the native
     * output when rotation is nonzero, and close remuxes it into mWriteUri.
     */
    private Uri mWriteUri;
    private Uri mTmpUri;
    private Uri mRotationUri;
    private ContentResolver mContentResolver;

    /**
     * These descriptors stay open while native code writes through their raw fds and are closed
     * only at the end of close.
     */
    private ParcelFileDescriptor mSrcPfd;
    private ParcelFileDescriptor mDstPfd;
    private ParcelFileDescriptor mTmpPfd;

    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    private int mVideoBitrate = 0;

    private int mVideoEncodeFPS = 25;
    private int mVideoEncodeGOP = 2;
    private int mVideoEncodeType;
    private boolean mHasVideo = false;

    private boolean mHasAudio = false;
    /**
     * Defaults that setAudioParams overwrites; mAudioEncodeType stays ML_AENCODER_None unless the
     * hardware flag is passed.
     */
    private int mAudioSamplerate = 44100;
    private int mAudioSampleBits = 16;
    private int mAudioBitrate = 128000;
    private int mAudioChannels = 2;
    private int mAudioEncodeType;

    private int mVideoColorSpace = 0;

    /**
     * Copied into the video codec parameters at init; 0 unless setVideoRenderSharedEGLContext was
     * called first.
     */
    private long mSharedEGLContext = 0;
    private float mPushRate = 1.0f;

    private String mWritePath;
    private int mRotation;

    private MediaLiveMessageHandler mMsgHandler;

    private volatile boolean mStarted = false;

    private Thread mInitThread;

    private IMediaLibAudioTrackHandler mAudioTrackHandler = null;

    /**
     * Forwards to the registered handler, with the arguments reordered so the size comes first;
     * returns 0 samples when no handler is registered.
     */
    private int fetchAudioTrackPCM(byte[] buffer, int offset, int track_size, long timestamp) {
        if (null != mAudioTrackHandler) {
            return mAudioTrackHandler.fetchAudioTrackPCM(track_size, buffer, offset, timestamp);
        }
        else {
            return 0;
        }
    }

    /**
     * Inserts a new MediaStore video row named from the local time pattern, an underscore, the
     * current epoch milliseconds and ".mp4", so two entries made in the same second still get
     * different names.
     */
    private Uri getUri() {
        ContentResolver resolver = mContext.getContentResolver();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss_");

        Date date = new Date(System.currentTimeMillis());

        String name = simpleDateFormat.format(date);

        String filename = name + String.valueOf(System.currentTimeMillis()) + ".mp4";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, filename);
        values.put(MediaStore.Video.Media.DESCRIPTION, filename);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");

        Uri url = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        return url;
    }

    /**
     * Messages are silently dropped when no handler was given.
     */
    private void onMsgCallback(int msg, int ext1) {
        if (mMsgHandler != null) {
            mMsgHandler.onMessageCallback(msg, ext1);
        }
    }

    public static final int ML_SOURCE_TYPE_CAMERA       = 0;

    public static final int ML_OUTPUT_FILE              = 0x01;
    public static final int ML_OUTPUT_FILE_MAP          = 0x02;

    public static final int ML_CONTAINER_MP4            = 0;

    public static final int ML_VENCODER_None            = 0x01;
    public static final int ML_VENCODER_X264            = 0x02;
    public static final int ML_VENCODER_SURFACE_MEDIACODEC = 0x03;
    public static final int ML_VENCODER_MEDIACODEC      = 0x04;

    public static final int ML_AENCODER_None            = 0x10;
    public static final int ML_AENCODER_FDK_AAC         = 0x11;

    public static final int ML_ACODEC_AAC_LC            = 0x01;
    public static final int ML_ACODEC_AAC_HE            = 0x02;
    public static final int ML_ACODEC_AAC_HEv2          = 0x03;
    public static final int ML_ACODEC_MP1_LAYER1        = 0x04;
    public static final int ML_ACODEC_MP1_LAYER2        = 0x05;

    public static final int ML_VIDEO_I420_DATA          = 0x00;
    public static final int ML_VIDEO_RGB24_DATA         = 0x01;
    public static final int ML_VIDEO_BGRA32_DATA        = 0x02;
    public static final int ML_VIDEO_NV12_DATA          = 0x03;
    public static final int ML_VIDEO_H264_DATA          = 0x04;
    public static final int ML_VIDEO_NV21_DATA          = 0x05;
    public static final int ML_VIDEO_OPENGL_TEXTURE_ID  = 0x06;

    public static final int ML_AUDIO_PCM_DATA           = 0x0A;
    public static final int ML_AUDIO_AAC_DATA           = 0x0B;

    public static final int ML_VCODEC_H264              = 0x06;
    public static final int ML_VCODEC_X264              = 0x07;

    /**
     * Keys 0 to 4 are statistics indices, and ML_STATISTIC_KEY_COUNT is their count, 5.
     */
    public static final int ML_CONTAINER_MUX_VIDEO_BITRATE   = 0x00;
    public static final int ML_CONTAINER_MUX_AUDIO_BITRATE   = 0x01;
    public static final int ML_CONTAINER_MUX_VIDEO_FPS       = 0x02;
    public static final int ML_PUSH_VIDEO_CACHE_COUNT        = 0x03;
    public static final int ML_PUSH_AUDIO_CACHE_COUNT        = 0x04;
    public static final int ML_STATISTIC_KEY_COUNT           = 0x05;

    private native void initMediaLib();
    private native void closeMediaLib();
    private native void startMediaLib();
    private native int  setupFileOutput(String writePath);
    private native int  setupFileOutputEx(int fd, int fdtmp);
    private native int  setupMuxer(int containerType, int muxType);
    private native int  setupVideoEncoder(int encodeType, MLVCodecPara VCodecPara);
    private native int  setupAudioEncoder(int encodeType, MLACodecPara ACodecPara);
    private native void nativeWriteVideoFrame(byte[] buffer, int videoFormat, int height, long width, long timestamp);
    private native void writeAudioFrame(byte[] buffer, int audioFormat, int nSamples, long timestamp);

    /**
     * MediaStore mode: mWritePath stays null, so init opens descriptors through setupFileOutput().
     * Both streams stay off until their parameter setters succeed.
     */
    public MediaLiveContext(Context context , Uri writeUri, MediaLiveMessageHandler handler) {
        mVideoWidth = 0;
        mVideoHeight = 0;
        mVideoBitrate = 0;

        mWritePath = null;

        mContext = context;
        mWriteUri = writeUri;
        mMsgHandler = handler;

        mHasVideo = false;
        mHasAudio = false;
        mVideoEncodeType = ML_VENCODER_None;
        mAudioEncodeType = ML_AENCODER_None;
        mContentResolver = context.getContentResolver();
    }

    /**
     * Path mode: no Context or resolver is kept, so init hands the path to native code, and close
     * remuxes the rotation in place on that path.
     */
    @Deprecated
    public  MediaLiveContext(String writePath, MediaLiveMessageHandler handler) {
        mVideoWidth = 0;
        mVideoHeight = 0;
        mVideoBitrate = 0;

        mWritePath = writePath;
        mWriteUri = null;
        mMsgHandler = handler;

        mHasVideo = false;
        mHasAudio = false;
        mVideoEncodeType = ML_VENCODER_None;
        mAudioEncodeType = ML_AENCODER_None;
        mContentResolver = null;
    }

    /**
     * Returns at once; the outcome arrives only through the message handler. Any output_type other
     * than the two file types skips output setup and leaves result at 0.
     */
    public void InitMediaContext(int output_type , int containerType) {
        mInitThread = new Thread(() -> {
            if (!isInit) {
                initMediaLib();
                isInit = true;
            }
            fetchAudioTrackPCM(null, 0, 0, 0);

            int result = 0;
            if (output_type == ML_OUTPUT_FILE || output_type == ML_OUTPUT_FILE_MAP) {
                if (mWritePath != null) {
                    // A set path takes priority over the MediaStore URI.
                    result = setupFileOutput(mWritePath);
                } else {
                    result = setupFileOutput();
                }
            }

            if (result < 0) {
                onMsgCallback(MediaLiveMessage.ML_SETUP_OUTPUT_FAILED, 0);
                return;
            }

            // A failure here stops init before any encoder is created.
            result = setupMuxer(containerType, 1);
            if (result < 0) {
                onMsgCallback(MediaLiveMessage.ML_SETUP_CONTAINER_FAILED, 0);
                return;
            }

            //视频
            if (mHasVideo) {
                // The frame rate is expressed as fps/1, so fps 30 gives fpsNum 30 and fpsDen 1.
                MLVCodecPara vPara = new MLVCodecPara(ML_VCODEC_H264,
                        mVideoWidth, mVideoHeight, mVideoBitrate);
                vPara.fpsDen = 1;
                vPara.fpsNum = mVideoEncodeFPS;
                vPara.gop = mVideoEncodeGOP;
                vPara.sharedEGLContext = mSharedEGLContext;

                // Only the X264 encoder changes the codec type; every other encoder type keeps
                // ML_VCODEC_H264.
                if (mVideoEncodeType == ML_VENCODER_X264) {
                    vPara.codecType = ML_VCODEC_X264;
                }
                vPara.colorsp = mVideoColorSpace;
                result = setupVideoEncoder(mVideoEncodeType, vPara);
                if (result < 0) {
                    onMsgCallback(MediaLiveMessage.ML_SETUP_CODEC_FAILED, mVideoEncodeType);
                    return;
                }
            }

            //音频
            if (mHasAudio) {
                // Audio is always set up as AAC-LC using the values accepted by setAudioParams.
                MLACodecPara aPara = new MLACodecPara(ML_ACODEC_AAC_LC,
                        mAudioChannels, mAudioSamplerate, mAudioSampleBits, mAudioBitrate, 0);
                result = setupAudioEncoder(mAudioEncodeType, aPara);
                if (result < 0) {
                    onMsgCallback(MediaLiveMessage.ML_SETUP_CODEC_FAILED, mAudioEncodeType);
                    return;
                }
            }

            // Reached only when every configured step returned a non-negative result;
            // ML_SYNC_STICK then tells the handler recording has started.
            startMediaLib();

            mStarted = true;
            onMsgCallback(MediaLiveMessage.ML_SYNC_STICK, 0);
        }, "init thread");

        try {
            mInitThread.start();
        } catch (IllegalStateException e) {
            Log.d(logTag, "start init thread failed:" + e.getMessage());
        }
    }

    public void registerAudioTrackHandler(IMediaLibAudioTrackHandler handler) {
        mAudioTrackHandler = handler;
    }

    /**
     * Opens the primary fd (the rotation entry when rotating, otherwise mWriteUri) and the scratch
     * fd. Any exception is only printed, so a failed open leaves that fd at -1, the method returns
     * -1, and init reports ML_SETUP_OUTPUT_FAILED.
     */
    private int setupFileOutput() {
        int fd = -1;
        int fdtmp = -1;
        mTmpUri = getUri();
        try {
            if (mRotation != 0) {
                mRotationUri = getUri();
                mSrcPfd = mContentResolver.openFileDescriptor(mRotationUri, "rw");
                Objects.requireNonNull(mSrcPfd);
                fd = mSrcPfd.getFd();
            }else {
                mDstPfd = mContentResolver.openFileDescriptor(mWriteUri, "rw");
                Objects.requireNonNull(mDstPfd);
                fd = mDstPfd.getFd();
            }
            mTmpPfd = mContentResolver.openFileDescriptor(mTmpUri, "rw");
            Objects.requireNonNull(mTmpPfd);
            fdtmp = mTmpPfd.getFd();
        } catch (Exception e) {
            e.printStackTrace();

        }

        int result = -1;
        // Native output setup runs only when both descriptors were obtained.
        if (fd >= 0 && fdtmp >= 0) {
            result = setupFileOutputEx(fd, fdtmp);
        }

        return result;
    }

    /**
     * Rejects bad values without touching state. The bitrate must exceed 100000, so 100000 returns
     * false and 100001 is accepted. Call it before InitMediaContext, because the init thread reads
     * these fields.
     */
    public boolean setVideoEncodeParams(int width, int height, int bitrate,
                                          int fps, int gop, int encodeType) {
        boolean result = false;
        if (width <= 0 || height <= 0 || bitrate <= 100000 || fps <= 0 || gop <= 0) {
            return result;
        }

        mHasVideo = true;
        mVideoWidth = width;
        mVideoHeight = height;
        mVideoBitrate = bitrate;
        mVideoEncodeFPS = fps;
        mVideoEncodeGOP = gop;
        mVideoEncodeType = encodeType;
        result = true;

        return result;
    }

    /**
     * Accepts only 1 or 2 channels, a bitrate of at least 24000, a sample rate of 22050, 44100 or
     * 48000, and 8 or 16 bits; anything else returns false and changes nothing.
     */
    public boolean setAudioParams(int channels, int sampleRate,
                                  int sampleBit, int bitrate, boolean isHardwareEncode) {
        boolean result = false;
        if (channels < 1 || channels > 2 || bitrate < 24000
                || (sampleRate != 22050 && sampleRate != 44100 && sampleRate != 48000)
                || (sampleBit != 8 && sampleBit != 16)) {
            return result;
        }

        mHasAudio = true;
        mAudioChannels = channels;
        mAudioSamplerate = sampleRate;
        mAudioSampleBits = sampleBit;
        mAudioBitrate = bitrate;

        // Without this flag the encoder type stays ML_AENCODER_None, and writeAudioFrame then tags
        // buffers as AAC data.
        if (isHardwareEncode) {
            mAudioEncodeType = ML_AENCODER_FDK_AAC;
        }

        result = true;

        return result;
    }

    public void setVideoColorSpace(int colorspc) {
        mVideoColorSpace = colorspc;
    }

    /**
     * Must be set before InitMediaContext, since setupFileOutput reads it to choose the primary
     * output and close reads it again to decide on remuxing.
     */
    public void setRotation(int rotation) {
        mRotation = rotation;
    }

    /**
     * Joining first keeps closeMediaLib from running while the init thread is still setting up
     * native state. Remuxing happens before the descriptors are closed.
     */
    public void close() {
        try {
            if (mInitThread != null) {
                mInitThread.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        closeMediaLib();

        // Null in path mode, where no scratch entry is created.
        if (null != mTmpUri) {
            mContext.getContentResolver().delete(mTmpUri, null, null);
        }
        if (mRotation != 0) {
            Utility utility = new Utility();
            if (mWritePath != null) {
                utility.mp4Remuxer(mWritePath, mRotation);
            } else {
                // After copying the rotation entry into mWriteUri with the rotation applied, the
                // intermediate entry is deleted.
                utility.mp4Remuxer(mContext, mRotationUri, mWriteUri, mRotation);
                mContext.getContentResolver().delete(mRotationUri, null, null);
            }
        }
        if (null != mTmpPfd) {
            try {
                mTmpPfd.close();
                mTmpPfd = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (null != mSrcPfd) {
            try {
                mSrcPfd.close();
                mSrcPfd = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (null != mDstPfd) {
            try {
                mDstPfd.close();
                mDstPfd = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ignored unless setAudioParams succeeded. With an audio encoder the buffer is passed as PCM
     * to be encoded; without one it is passed as AAC data.
     */
    public void writeAudioFrame(byte[] buffer, int nSamples, long timestamp) {
        if (mHasAudio) {
            if (mAudioEncodeType != ML_AENCODER_None)
                writeAudioFrame(buffer, ML_AUDIO_PCM_DATA, nSamples, timestamp);
            else
                writeAudioFrame(buffer,ML_AUDIO_AAC_DATA, nSamples, timestamp);
        }
    }

    /**
     * Ignored unless setVideoEncodeParams succeeded; videoFormat is one of the ML_VIDEO_* values.
     */
    public void writeVideoFrame(byte[] buffer, int videoFormat, int width, long height, long timestamp) {
        if (mHasVideo) {
            nativeWriteVideoFrame(buffer, videoFormat, width, height, timestamp);
        }
    }

    /**
     * Only takes effect if called before InitMediaContext, because the value is copied into the
     * codec parameters there.
     */
    public void setVideoRenderSharedEGLContext(long sharedEGLContext) {
        this.mSharedEGLContext = sharedEGLContext;
    }
}
