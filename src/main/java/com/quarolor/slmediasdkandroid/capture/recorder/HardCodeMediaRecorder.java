/*
 * Encodes rendered video textures and captured PCM audio through a MediaLiveContext, writing
 * either to a file path or to a content Uri. The constructor configures the encoder from
 * RecordParams. startRecord initializes the context and opens audio input. Audio reaches
 * onPCMFrame through the RecorderAudioSourcePCM built here, and video reaches writeVideoFrame
 * through onVideoFrame. Both paths share startPts, the first timestamp either one sees, so both
 * streams are timed from the same origin after dividing by 1000. When the record speed is not 1,
 * audio is time-stretched with Sonic and video timestamps are divided by the speed; stopRecord
 * closes everything and reports the output path.
 */
package com.quarolor.slmediasdkandroid.capture.recorder;

import android.content.Context;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLContext;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvavia.MediaLiveContext;
import com.velvavia.MediaLiveMessageHandler;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;
import com.quarolor.slmediasdkandroid.utils.Sonic;

public class HardCodeMediaRecorder extends AbstractMediaRecorder<Integer> implements MediaLiveMessageHandler {
    private static final String TAG = "HardCodeMediaRecorder";
    private MediaLiveContext innerRecorder;
    private AudioSource audioSource;
    private RecordParams recordParams;
    private AudioSourceRunnable audioSourceRunnable;
    private RecorderListener listener;
    /**
     * Defaults only; startRecord overwrites all three from the audio params before any PCM is
     * processed.
     */
    private int audioSample = 44100;
    private int audioChannel = 2;
    private int audioSampleBit = 16;
    /**
     * Gates video writes; it is set when audio input opens or when the context reports code 1, and
     * cleared by stopRecord, and a true value also makes a second startRecord fail.
     */
    private volatile boolean startWrite;      // 是否开始写入数据
    /**
     * Zero means unset, so whichever of onPCMFrame or writeVideoFrame runs first fixes the shared
     * time origin.
     */
    private volatile long startPts;
    /**
     * -1 means no video frame has been kept yet; otherwise it holds the timestamp of the last
     * frame written when recording faster than 1x.
     */
    private volatile long lastPts;
    /**
     * Running total of bytes Sonic has produced; when the speed is not 1, audio timestamps are
     * derived from it rather than from capture time.
     */
    private long audioLength;
    /**
     * Stays null unless the record speed differs from 1.0, and onPCMFrame only touches it in that
     * case.
     */
    private Sonic sonic;
    private float recordSpeed;
    private RecordParams.IVideoProgressCallback progressCallback;
    private String outPath;

    public HardCodeMediaRecorder(RecordParams recordParams, String outPath, int orientation) {
        this.recordParams = recordParams;
        innerRecorder = new MediaLiveContext(outPath, this);
        innerRecorder.setRotation(orientation);
        this.outPath = outPath;
        // Must run after innerRecorder is created, because it configures that object and also
        // creates audioSource.
        mapRecorderParams(recordParams);
        startPts = 0;
        lastPts = -1;
        audioLength = 0;
        sonic = null;
        recordSpeed = recordParams.getRecordSpeed();
    }

    /**
     * Same setup as the path constructor, but outPath is never assigned here, so onStopRecord
     * receives null.
     */
    public HardCodeMediaRecorder(Context context, RecordParams recordParams, Uri uri, int orientation) {
        this.recordParams = recordParams;
        innerRecorder = new MediaLiveContext(context, uri, this);
        innerRecorder.setRotation(orientation);
        mapRecorderParams(recordParams);
        startPts = 0;
        lastPts = -1;
        audioLength = 0;
        sonic = null;
        recordSpeed = recordParams.getRecordSpeed();
    }

    private void mapRecorderParams(RecordParams recordParams) {
        // Bitrates from RecordParams are multiplied by 1000, so a configured 2000 becomes
        // 2,000,000.
        innerRecorder.setVideoEncodeParams(recordParams.getVideoParams().getWidth(),
            recordParams.getVideoParams().getHeight(),
            recordParams.getVideoParams().getBitrate() * 1000,
            recordParams.getVideoParams().getFps(),
            recordParams.getVideoParams().getGop(),
            3);
        innerRecorder.setAudioParams(recordParams.getAudioParams().getChannel(),
            recordParams.getAudioParams().getSample(),
            recordParams.getAudioParams().getSampleBit(),
            recordParams.getAudioParams().getBitrate() * 1000,
            true);

        // Passing this instance makes every PCM frame from the source arrive at onPCMFrame below.
        audioSource = new RecorderAudioSourcePCM(this);
        innerRecorder.setVideoColorSpace(2130708361);
    }

    @Override
    public void startRecord(@Nullable RecorderListener listener) {
        // The listener is stored before the busy check, so even a rejected call replaces the
        // listener used by later callbacks.
        this.listener = listener;
        if (startWrite) {
            if (listener != null) {
                listener.onStartRecordFailed("已经有一个正在录制的视频，请停止后重试");
            }
            return;
        }
        innerRecorder.InitMediaContext(2, 0);

        audioSourceRunnable = new AudioSourceRunnable(recordParams.getAudioParams().getChannel(),
            recordParams.getAudioParams().getSample(),
            recordParams.getAudioParams().getSampleBit()
        );
        audioSourceRunnable.setAudioSource(audioSource);
        audioSample = recordParams.getAudioParams().getSample();
        audioChannel =  recordParams.getAudioParams().getChannel();
        audioSampleBit = recordParams.getAudioParams().getSampleBit();
        // Sonic is built only after audioSample and audioChannel have been read from the params,
        // so it uses the real rate and channel count.
        if (recordSpeed != 1.0f) {
            sonic = new Sonic(audioSample, audioChannel);
            sonic.setSpeed(recordSpeed);
        }
        // If the audio input fails to open, startWrite stays false and writeVideoFrame writes
        // nothing.
        boolean bRet = audioSourceRunnable.openAudioInput();
        if (bRet) {
            startWrite = true;
        } else {
            if (listener != null) {
                listener.onStartRecordFailed("打开音频录制器失败");
            }
        }
    }

    private void writeAudioFrame(byte[] buffer, int size, long pts) {
        innerRecorder.writeAudioFrame(buffer, size, pts);
    }

    @Override
    public void stopRecord() {
        // Cleared first so that writeVideoFrame, which checks startWrite, stops writing before the
        // context is closed.
        startWrite = false;
        if (audioSourceRunnable != null) {
            audioSourceRunnable.close();
            audioSourceRunnable = null;
        }
        if (innerRecorder != null) {
            innerRecorder.close();
            // Nulling the context turns onPCMFrame and writeVideoFrame into no-ops after stopping,
            // and startRecord on this instance would then have no context to initialize.
            innerRecorder = null;
        }
        if (listener != null) {
            listener.onStopRecord(outPath);
        }
    }

    @Override
    public void onMessageCallback(int i, int i1) {
        // Only codes -4, -2 and 1 are acted on; the second argument is ignored, and any other code
        // is dropped silently.
        switch (i) {
            case -4:
                if (listener != null) {
                    listener.onStartRecordFailed("set output failed");
                }
                break;
            case -2:
                if (listener != null) {
                    listener.onStartRecordFailed("set media lib encoder failed.");
                }
                break;
            case 1:
                if (listener != null) {
                    listener.onStartRecordSuccess();
                }
                startWrite = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onPCMCaptureError(int code) {
    }

    @Override
    public void onPCMFrame(byte[] pinBuffer, int size, long timeStamp) {
        if (innerRecorder != null) {
            if (startPts == 0) {
                startPts = timeStamp;
            }
            long ptsMs = (timeStamp - startPts) / 1000;
            // Clamps frames stamped before the shared origin, for example audio captured just
            // before the first video frame set startPts, so they get a timestamp of 0.
            ptsMs = ptsMs >= 0 ? ptsMs : 0;
            if (recordSpeed != 1.0f) {
                sonic.writeBytesToStream(pinBuffer, size);
                // Converts Sonic's sample count to bytes at 2 bytes per sample, so 1024 stereo
                // samples become 4096 bytes.
                int availableBytes = sonic.samplesAvailable() * 2 * audioChannel;
                byte [] tempBuffer = new byte [availableBytes];
                int bytesRead = sonic.readBytesFromStream(tempBuffer, availableBytes);
                audioLength += bytesRead;
                // Timestamp is the playback time of all emitted bytes; at 44100 Hz, 16-bit stereo
                // that is 176400 bytes per second, so 88200 bytes give 500 ms.
                ptsMs = audioLength * 1000 / (audioSample * audioSampleBit * audioChannel / 8);
                // Sonic can hold input without producing output yet, so empty reads are skipped
                // instead of writing zero-length frames.
                if (bytesRead != 0) {
                    writeAudioFrame(tempBuffer, bytesRead, ptsMs);
                }
            } else {
                writeAudioFrame(pinBuffer, size, ptsMs);
            }
        }
    }

    public void writeVideoFrame(final int ret, final int units, final int width, final long ts, final RecordParams.IVideoProgressCallback iVideoProgressCallback) {
        if (startPts == 0) {
            startPts = ts;
        }
        if (audioSourceRunnable != null) {
            // The video timestamp is passed to the audio runnable on every frame, even before
            // writing has started.
            audioSourceRunnable.setTimestamp(ts);
        }
        if (innerRecorder != null && startWrite) {
            long ptsMs = (ts - startPts) / 1000;
            ptsMs = ptsMs >= 0 ? ptsMs : 0;
            if (recordSpeed != 1.0f) {
                // Dividing by the speed compresses time; at 2.0x a frame 1000 ms after the origin
                // is stamped 500, truncated to a whole number.
                ptsMs /= recordSpeed;
                if (recordSpeed > 1.0f) {
                    if (lastPts == -1) {
                        lastPts = ptsMs;
                    } else if (ptsMs - lastPts < 33) {
                        return;
                    }
                    lastPts = ptsMs;
                }
            }
            // 纹理id按大端字节序写入
            byte[] buffer = {(byte) (ret >>> 24 & 0xff), (byte) (ret >>> 16 & 0xff),
                (byte) (ret >>> 8 & 0xff), (byte) (ret & 0xff)};
            // The texture id is sent as four big-endian bytes, so id 5 becomes {0,0,0,5}, with
            // ptsMs passed as both timestamps.
            innerRecorder.writeVideoFrame(buffer, 6, 4, ptsMs, ptsMs);
            if (iVideoProgressCallback != null) {
                iVideoProgressCallback.frameTimeUnit(ptsMs);
            }
        }
    }

    @Override
    public void onVideoFrame(Integer ret, int units, int width, long ts) {
        // Routes progress through the throttling callback below instead of sending every frame to
        // the caller.
        writeVideoFrame(ret, units, width, ts, innerProgressCallback);
    }

    /**
     * Forwards progress to progressCallback only when the timestamp, rounded to tenths of a
     * second, changes.
     */
    private RecordParams.IVideoProgressCallback innerProgressCallback = new RecordParams.IVideoProgressCallback() {
        private String lastPts;

        @Override
        public void frameTimeUnit(long ts) {
            // 进度精确到0.1秒，只有变化时才回调
            if (progressCallback != null) {
                // For example, 1230 ms formats as "1.2"; 1240 ms gives the same string and is
                // suppressed, while 1270 ms gives "1.3" and is forwarded.
                String pts = String.format("%.1f", (float)(ts) / 1000);
                if (!pts.equals(lastPts)) {
                    lastPts = pts;
                    progressCallback.frameTimeUnit(ts);
                }
            }
        }
    };

    public void setProgressCallback(RecordParams.IVideoProgressCallback iVideoProgressCallback) {
        progressCallback = iVideoProgressCallback;
    }

    /**
     * 实际赋值set
     * @param sharedContext EGL shared context
     */
    public void setSharedEGLContext(@NonNull EGLContext sharedContext) {
        // Rejects the EGL no-context sentinel; any other context is passed to the native side as
        // its raw handle.
        if (sharedContext == EGL14.EGL_NO_CONTEXT) {
            throw new IllegalArgumentException("sharedEGLContext must not be null");
        }
        innerRecorder.setVideoRenderSharedEGLContext(sharedContext.getNativeHandle());
    }
}
