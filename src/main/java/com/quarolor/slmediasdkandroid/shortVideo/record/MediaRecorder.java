/*
 * Records rendered video and captured PCM audio into a MediaLiveContext, which writes to a file
 * path or a content Uri. Depending on the video encoder setting, frames arrive either as GL
 * texture ids (encoder 1) or as YUV buffers read back from the GL context (encoders 0 and 2), and
 * audio arrives as PCM, time-stretched by Sonic when the record speed is not 1. Callers construct
 * it, optionally set crop points, call bindSourceGraphManager with a writer, then startWrite; the
 * writer must be bound first because starting opens its audio input. Message type 1 from the
 * context attaches the audio target, and the first PCM frame fixes the shared start timestamp and
 * attaches the video target. stopWrite closes the context and drops the writer, so the next
 * recording needs a fresh bind.
 */
package com.quarolor.slmediasdkandroid.shortVideo.record;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.net.Uri;
import android.os.Build;

import com.velvavia.IMediaLibAudioTrackHandler;
import com.velvavia.MediaLiveContext;
import com.velvavia.MediaLiveMessageHandler;
import com.quarolor.slmediasdkandroid.graph.IAvWriter;
import com.quarolor.slmediasdkandroid.media.SLRecordAudioPCMTransfer;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;
import com.quarolor.slmediasdkandroid.utils.Sonic;

import java.io.IOException;

import project.android.fastimage.output.FITextureOutputRender;
import project.android.fastimage.output.FIYUVOutputRender;
import project.android.fastimage.output.interfaces.GLTextureInputRenderer;
import project.android.fastimage.output.interfaces.IFastImageVideoTarget;
import project.android.fastimage.output.interfaces.TDFastImageAudioEncodeTarget;

import project.android.fastimage.FilterContext;

/**
 * Each implemented callback is one input path (texture frames, YUV frames, PCM frames, context
 * messages, audio-track requests), and all of them feed the single mediaContext built by
 * startWriteImpl.
 */
public class MediaRecorder implements FITextureOutputRender.TextureOutListener, MediaLiveMessageHandler, SLRecordAudioPCMTransfer.PCMOutputHandler, FIYUVOutputRender.ImageOutputHandler, IMediaLibAudioTrackHandler {

    /**
     * Each call site in this class checks for a null listener first, so leaving it unset silently
     * drops these events.
     */
    public interface SLRecordVideoWriterListener {
        public abstract void onOpenAudioInputFailed();
        public abstract void onOpenEncoderFailed(int errorCode);
        public abstract void onSyncStick(int time);
        public abstract void onVideoRecordProcess(int time);
        public abstract void onEncodeVideoFrameTooSlow();
        public abstract void onRtmpConnectSuccess();
        public abstract void onRtmpConnectFailed();
        public abstract void onRtmpDisconnected();
        public abstract void onRtmpDropFrames();
    };

    private static final String TAG = MediaRecorder.class.getCanonicalName();

    private FilterContext glContextObject;
    private RecordParams recordParams;
    /**
     * initTextureRenderer creates textureOut for encoder 1 and mYUVReader for encoders 0 or 2;
     * other encoder values get neither.
     */
    private FITextureOutputRender textureOut;
    private FIYUVOutputRender mYUVReader;
    private TDFastImageAudioEncodeTarget mAudioTarget;
    private IAvWriter avWriter;
    /**
     * Set by bindSourceGraphManager, but handed to the writer only when the first PCM frame
     * arrives.
     */
    private GLTextureInputRenderer videoTarget;

    /**
     * Defaults hold until startWriteImpl copies the audio params; together they give the byte rate
     * used for sped-up audio timestamps.
     */
    private int audioSample = 44100;
    private int audioChannel = 2;
    private int audioSampleBit = 16;

    private MediaLiveContext mediaContext;
    private SLRecordVideoWriterListener listener;

    /**
     * Texture frames and default-mode YUV frames are dropped while this is false, and
     * startWriteImpl returns early once it is true.
     */
    private boolean startWrite;
    /**
     * Holds x, y and the far edges; the size scale in bindSourceGraphManager is point[2] -
     * point[0], so the default spans the full frame.
     */
    private float[] encoderPoint = {0.0f, 0.0f, 1.0f, 1.0f};

    /**
     * A value of 0 means no zero point yet; the first PCM, bitmap or texture callback to see 0
     * stores its own timestamp.
     */
    private volatile long startPts;
    /**
     * -1 marks that no texture frame has been kept yet for the speed-up frame skipping.
     */
    private volatile long lastPts;
    /**
     * Total bytes of speed-adjusted audio written since start; it alone drives the audio timestamp
     * when the speed is not 1.
     */
    private long audioLength;
    private float recordSpeed;
    private Sonic sonic;


    public MediaRecorder(FilterContext glContextObject, RecordParams recordParams) {
        this.glContextObject = glContextObject;
        this.recordParams = recordParams;

        startPts = 0;
        lastPts = -1;
        audioLength = 0;
        // The speed is read only here, so later changes to recordParams do not affect this
        // instance.
        recordSpeed = recordParams.getRecordSpeed();
        initTextureRenderer(recordParams.getVideoEncoder());
    }

    private void initTextureRenderer(int type) {
        if (type == 1) {
            textureOut = new FITextureOutputRender(this.glContextObject);
            textureOut.setTextureOutListener(this);
        } else if (type == 0 || type == 2){
            mYUVReader = new FIYUVOutputRender(this.glContextObject, this);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private boolean isMediaCodecColorFormatSupported(int colorValue) {
        MediaCodec mc = null;
        try {
            mc = MediaCodec.createEncoderByType("video/avc");
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        MediaCodecInfo.CodecCapabilities cc = mc.getCodecInfo().getCapabilitiesForType("video/avc");
        mc.release();
        for(int i=0; i< cc.colorFormats.length; i++) {
            new StringBuilder().append("support color format:").append(cc.colorFormats[i]);
            if(colorValue == cc.colorFormats[i]) {
                return true;
            }
        }

        return false;
    }

    private void startWriteImpl(Context context, Uri uri, String outPath, int rotation) {
        if (startWrite == true) {
            return;
        }

        // Relies on avWriter set by bindSourceGraphManager; if audio input fails to open, no
        // context is created and startWrite stays false.
        if (!avWriter.openAudioInput()) {
            if (this.listener != null) {
                this.listener.onOpenAudioInputFailed();
            }
            return;
        }

        // Maps the configured encoder to the context's encode type: 0 to 2, 1 to 3, 2 to 4, and
        // any other value keeps 1.
        int encodeType = 1;
        switch (recordParams.getVideoEncoder()) {
            case 0:
                encodeType = 2;
                break;
            case 1:
                encodeType = 3;
                break;
            case 2:
                encodeType = 4;
                break;
            default:
                break;
        }
        // A non-null outPath selects the deprecated file-path form; otherwise the Context and Uri
        // are used.
        if (null != outPath) {
            mediaContext = new MediaLiveContext(outPath, this);
        } else {
            mediaContext = new MediaLiveContext(context, uri, this);
        }

        mediaContext.registerAudioTrackHandler(this);

        // The configured bitrate is multiplied by 1000, so 2000 becomes 2000000.
        mediaContext.setVideoEncodeParams(recordParams.getVideoParams().getWidth(), recordParams.getVideoParams().getHeight(), recordParams.getVideoParams().getBitrate() * 1000, recordParams.getVideoParams().getFps(), recordParams.getVideoParams().getGop(), encodeType);
        mediaContext.setRotation(rotation);

        if (encodeType == 3) {
            // Encode type 3 is fed texture ids from textureOut, so it is given the native handle
            // of the GL context that owns those textures.
            mediaContext.setVideoRenderSharedEGLContext(this.glContextObject.getEglCore().getEglContext().getNativeHandle());
        }

        if (recordParams.getVideoEncoder() == 1 || recordParams.getVideoEncoder() == 2) {
            //使用硬件编码器
            if (recordParams.getVideoEncoder() != 1) {
                // Candidates are tried in order and the first one the encoder lists wins;
                // formatColorSpace is the parallel table of YUV reader formats, giving 1 for the
                // planar entry and 0 for the others.
                int[] supportColorFormats = new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar, 0x7f000100};
                int[] formatColorSpace = new int[]{0, 1, 0};
                int i = 0;
                for (i = 0; i < supportColorFormats.length; i++) {
                    if (isMediaCodecColorFormatSupported(supportColorFormats[i])) {
                        if (mYUVReader != null) {
                            mYUVReader.setFormat(formatColorSpace[i]);
                        }
                        mediaContext.setVideoColorSpace(supportColorFormats[i]);
                        break;
                    }
                }
                // No candidate matched, so the context is left uninitialised and startWrite stays
                // false.
                if (i == supportColorFormats.length) {
                    return;
                }
            } else {
                mediaContext.setVideoColorSpace(0x7f000789); //使用surface input
            }

        } else if (recordParams.getVideoEncoder() == 0) {
            mediaContext.setVideoColorSpace(3);
        }

        // Only the texture encoder keeps its configured audio encoder; the others are forced to
        // 10, which makes audioAACRaw true.
        if (recordParams.getVideoEncoder() != 1) {
            recordParams.setAudioEncoder(10);
        }
        boolean audioAACRaw = recordParams.getAudioEncoder() == 10;
        mediaContext.setAudioParams(recordParams.getAudioParams().getChannel(), recordParams.getAudioParams().getSample(), recordParams.getAudioParams().getSampleBit(), recordParams.getAudioParams().getBitrate() * 1000, audioAACRaw);
        this.audioSample = recordParams.getAudioParams().getSample();
        this.audioChannel = recordParams.getAudioParams().getChannel();
        this.audioSampleBit = recordParams.getAudioParams().getSampleBit();

        // A fresh Sonic is made for each start; at speed 1 it stays null, and onPCMFrame never
        // touches it under the same speed test.
        sonic = null;
        if (recordSpeed != 1.0) {
            sonic = new Sonic(audioSample, audioChannel);
            sonic.setSpeed(recordSpeed);
        }
        // Initialised only after every encode parameter is set, and only then is startWrite set.
        mediaContext.InitMediaContext(2, 0);
        startWrite = true;
    }

    /**
     * Configures the chosen renderer and stores the writer, and must run before startWrite. It
     * resets the YUV format to 0, which startWriteImpl may then override for encoder 2. A null
     * writer leaves everything unchanged.
     */
    public void bindSourceGraphManager(IAvWriter writer) {
        if (writer == null) {
            return;
        }
        // stopWrite destroys mYUVReader, so a bind after a stop rebuilds it; textureOut is never
        // destroyed and is not rebuilt.
        if (mYUVReader == null && recordParams.getVideoEncoder() != 1) {
            initTextureRenderer(recordParams.getVideoEncoder());
        }
        int rotation = 0;
        // Home orientations 1 and 2 swap to rotations 2 and 1, orientations 0 and 3 map to
        // themselves, and any other value leaves rotation 0.
        switch (recordParams.getHomeOrientation()) {
            case 0:
                rotation = 0;
                break;
            case 1:
                rotation = 2;
                break;
            case 2:
                rotation = 1;
                break;
            case 3:
                rotation = 3;
                break;
        }

        float[] point = encoderPoint;
        float x = point[0];
        float y = point[1];
        float width = point[2];
        float height = point[3];

        // Only in encoder mode 1, and only when the output aspect differs from the target ratio by
        // 0.01 or more, is the size recomputed; the new size is written back into recordParams and
        // stays there for later binds.
        if (recordParams.getEncoderMode() == 1) {
            float recordRatio = (float)recordParams.getVideoParams().getWidth() / recordParams.getVideoParams().getHeight();
            if (Math.abs(recordRatio - recordParams.getRatio()) >= 0.01f) {
                // Addition binds tighter than the shifts, so this rounds up to a multiple of 16:
                // 720 with span 0.75 gives 540, plus 15 is 555, and 555 >> 4 << 4 is 544.
                int tmpWidth = (int)(recordParams.getVideoParams().getWidth() * (width - x)) + 15 >> 4 << 4;
                int tmpHeight = (int)(recordParams.getVideoParams().getHeight() * (height - y)) + 15 >> 4 << 4;
                recordParams.getVideoParams().setWidth(tmpWidth);
                recordParams.getVideoParams().setHeight(tmpHeight);
            }
        }
        // Encoders 0 and 2 are configured the same way here, and only when mYUVReader exists;
        // otherwise videoTarget keeps its previous value.
        if (recordParams.getVideoEncoder() == 1) {
            textureOut.setRenderType(0);
            textureOut.setRenderSize(recordParams.getVideoParams().getWidth(), recordParams.getVideoParams().getHeight());
            textureOut.rotateClockwise90Degrees(rotation);
            textureOut.setCropRect(x, y, width, height);
            videoTarget = textureOut;
        } else if (recordParams.getVideoEncoder() == 0 && mYUVReader != null){
            mYUVReader.setRenderType(2);
            mYUVReader.setRenderSize(recordParams.getVideoParams().getWidth(), recordParams.getVideoParams().getHeight());
            mYUVReader.rotateClockwise90Degrees(rotation);
            mYUVReader.setFormat(0);
            mYUVReader.setCropRect(x, y, width, height);
            videoTarget = mYUVReader;
        } else if (recordParams.getVideoEncoder() == 2 && mYUVReader != null) {
            mYUVReader.setRenderType(2);
            mYUVReader.setRenderSize(recordParams.getVideoParams().getWidth(), recordParams.getVideoParams().getHeight());
            mYUVReader.rotateClockwise90Degrees(rotation);
            mYUVReader.setFormat(0);
            mYUVReader.setCropRect(x, y, width, height);
            videoTarget = mYUVReader;
        }

        // The audio target exists only if the audio encoder is already 10 at bind time, before
        // startWriteImpl forces that value.
        if(recordParams.getAudioEncoder() == 10) {
            mAudioTarget = new SLRecordAudioPCMTransfer(this);
        }
        // Stored without attaching anything: audio is attached on message type 1 and video on the
        // first PCM frame.
        avWriter = writer;
    }

    /**
     * Detaches both targets but keeps avWriter and the context; releasing them is left to
     * stopWrite.
     */
    public void unbindSourceGraphManager() {
        if (avWriter != null) {
            avWriter.setMediaWriterVideoTarget(null);
            avWriter.setMediaWriterAudioTarget(null);
        }
    }

    @Override
    public void onMessageCallback(int type, int value) {
        switch (type) {
            case -2:
                if (this.listener != null) {
                    // Encoder failure codes are translated before reporting: 17 becomes 10, 2
                    // becomes 0, and any other value passes through unchanged.
                    if (value == 17) {
                        this.listener.onOpenEncoderFailed(10);
                    } else if (value == 2){
                        this.listener.onOpenEncoderFailed(0);
                    } else {
                        this.listener.onOpenEncoderFailed(value);
                    }
                }
                break;
            case 1:
                if (this.listener != null) {
                    this.listener.onRtmpConnectSuccess();
                }
                // Audio starts flowing to this recorder only from here, which in turn triggers
                // onPCMFrame and the video attach.
                if (avWriter != null && mAudioTarget != null) {
                    avWriter.setMediaWriterAudioTarget(mAudioTarget);
                }
                startWrite = true;
                break;
            case -4:
                if (this.listener != null) {
                    this.listener.onRtmpConnectFailed();
                }
                break;
            case 4:
                if (this.listener != null) {
                    this.listener.onVideoRecordProcess(value);
                }
                break;
            case 7:
                if (this.listener != null) {
                    this.listener.onSyncStick(value);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPCMCaptureError(int error) {
        if (this.listener != null) {
            this.listener.onOpenAudioInputFailed();
        }
    }

    @Override
    public void onPCMFrame(byte[] data, int size, long pts) {
        if (mediaContext == null) {
            return;
        }
        // Only the frame that finds startPts at 0 attaches the video target, starting it at that
        // same timestamp so both streams share one zero.
        if (startPts == 0) {
            startPts = pts;
            if (avWriter != null && videoTarget != null) {
                ((IFastImageVideoTarget) videoTarget).startAtPresentTimeUs(pts);
                avWriter.setMediaWriterVideoTarget(videoTarget);
            }
        }

        // Timestamps are rebased and divided by 1000, and anything before the start is clamped to
        // 0.
        pts = (pts - startPts) / 1000;
        if (pts < 0) {
            pts = 0;
        }

        if (recordSpeed != 1.0) {
            sonic.writeBytesToStream(data, size);
            // Two bytes per sample per channel, matching 16-bit PCM; the capture timestamp
            // computed above is then replaced by one derived from output bytes.
            int availableBytes = sonic.samplesAvailable() * 2 * audioChannel;
            byte outBuffer[] = new byte[availableBytes];
            int audioReadLength = sonic.readBytesFromStream(outBuffer, availableBytes);
            audioLength += audioReadLength;
            // The timestamp is output bytes times 1000 over bytes per second: at 44100 Hz, 16-bit
            // stereo the rate is 176400, so after 176400 bytes pts is 1000.
            pts = audioLength * 1000 / (audioSample * audioSampleBit * audioChannel / 8);
            if (audioReadLength != 0) {
                mediaContext.writeAudioFrame(outBuffer, audioReadLength, pts);
            }
        } else {
            mediaContext.writeAudioFrame(data, size, pts);
        }

    }

    @Override
    public void outputBitmap(byte[] buffer, int width, int height, long ts) {
        if (this.startPts == 0) {
            this.startPts = ts;
        }
        ts =(ts - this.startPts) /1000;
        if (ts < 0) {
            ts = 0;
        }
        if (recordSpeed != 1.0) {
            ts = (long)(ts / recordSpeed);
        }
        // Modes 1 and 2 write with format 0 regardless of startWrite, while other modes write with
        // format 3 only after start; the length is the 4:2:0 size, so 720x1280 gives 1382400
        // bytes.
        if (recordParams.getEncoderMode() == 1 || recordParams.getEncoderMode() == 2) {
            mediaContext.writeVideoFrame(buffer, 0, width * height * 3 / 2, ts, ts);
        } else if (mediaContext != null && startWrite == true) {
            mediaContext.writeVideoFrame(buffer, 3, width * height * 3 / 2,ts, ts);
        }

    }

    @Override
    public void outputFrameProcessTooSlow() {
        if (this.listener != null) {
            this.listener.onEncodeVideoFrameTooSlow();
        }
    }

    @Override
    public void textureOut(int textureId, int width, int height, long ts) {
        if (0 == startPts) {
            startPts = ts;
        }
        if (mediaContext != null && startWrite) {
            ts = (ts - startPts) / 1000;
            if (ts < 0) {
                ts = 0;
            }
            if (recordSpeed != 1.0) {
                ts = (long)(ts / recordSpeed);
                // Above speed 1, frames closer than 33 to the last kept frame are skipped. The
                // very first frame only sets lastPts and then is skipped too, because its gap is
                // 0.
                if (recordSpeed > 1.0) {
                    if (lastPts == -1) {
                        lastPts = ts;
                    }
                    if (ts - lastPts < 33) {
                        return;
                    }
                    lastPts = ts;
                }
            }
            // the texture id is passed to the encoder as four big-endian bytes
            byte[] data = new byte[4];
            data[0] = (byte) ((textureId >>> 24) & 0xFF);
            data[1] = (byte) ((textureId >>> 16) & 0xFF);
            data[2] = (byte) ((textureId >>> 8) & 0xFF);
            data[3] = (byte) (textureId & 0xFF);
            // Format 6 with a 4-byte payload carries the texture id instead of pixel data.
            mediaContext.writeVideoFrame(data, 6, 4, ts, ts);
        }
    }

    @Override
    public void textureDestroyed() {
    }

    @Override
    public int fetchAudioTrackPCM(int msg, byte[] bytes, int maxLength, long pts) {
        return 0;
    }

    /**
     * Releases the YUV reader and media context; textureOut is kept. Timestamps are reset, so a
     * later recording takes a new zero point.
     */
    public void stopWrite() {
        // Clearing startWrite first makes the texture and default-mode YUV callbacks stop writing
        // before the context is closed.
        startWrite = false;
        startPts = 0;
        lastPts = -1;
        audioLength = 0;

        if (mYUVReader != null) {
            mYUVReader.destroy();
            mYUVReader = null;
        }
        if (mediaContext != null) {
            mediaContext.close();
            mediaContext = null;
        }
        // With the writer dropped, the next startWrite must be preceded by bindSourceGraphManager.
        if (avWriter != null) {
            avWriter = null;
        }

    }

    @Deprecated
    public void startWrite(String outPath, int rotation) {
        startWriteImpl(null, null, outPath, rotation);
    }

    /**
     * The rotation goes straight to mediaContext.setRotation.
     */
    public void startWrite(Context context, Uri uri, int rotation) {
        startWriteImpl(context, uri, null, rotation);
    }

    /**
     * Each callback reads this field at the moment it fires, so the listener can be replaced at
     * any time.
     */
    public void setVideoWriterListener(SLRecordVideoWriterListener listener) {
        this.listener = listener;
    }

    /**
     * The array reference is stored, not copied, and it takes effect at the next
     * bindSourceGraphManager, which reads it into the crop rectangle.
     */
    public void setEncoderPoint(float[] point) {
        encoderPoint = point;
    }
}
