/*
 * Encodes raw YUV frames and PCM audio into H.264 and AAC with MediaCodec and writes the encoded
 * samples into an MPEG-4 file through MediaMuxer. Callers set the output file and the video and
 * audio settings first; OpenEncoder then configures and starts the codecs from the stored formats,
 * and CloseEncoder tears everything down. WriteVideoSample and WriteAudioSample each feed one
 * input buffer and then drain the output that is ready. Both share the track indexes and mPrepare:
 * whichever writer first finds every enabled track added starts the muxer, and output dequeued
 * before that is released unwritten. Native helpers from the SNMedia library handle frame data.
 */
package cn.syvefen.anymedialib;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;

public class DataSink {

    /**
     * mWidth and mHeight are the encoder frame size from SetVideoSettings; mFrequency and
     * mChannels come from SetAudioSettings and are reused when the audio drain builds a format for
     * a codec-config buffer.
     */
    private int mWidth, mHeight, mFrequency, mChannels;
    /**
     * Colour-space selector passed to SetVideoSettings: 0 picks semi-planar, 1 planar.
     */
    private int mCsp = 0;
    private MediaMuxer muxer;
    private MediaCodec videoCodec, audioCodec;
    private MediaFormat videoFmt, audioFmt;
    /**
     * Muxer track indexes from addTrack; -1 means that encoder has not reported its output format
     * yet, which holds back the muxer start.
     */
    private int videoIndex = -1, audioIndex = -1;
    private MediaCodec.BufferInfo videoInfo, audioInfo;
    /**
     * True once muxer.start has run; it guards against a second start and decides whether
     * CloseEncoder calls stop.
     */
    private boolean mPrepare = false;
    /**
     * Set by CloseEncoder and cleared by OpenEncoder; the audio drain reads it to mark its
     * BufferInfo with the end-of-stream flag.
     */
    private boolean endStream = false;
    /**
     * Size of the frames arriving from the decoder, which may differ from the encoder size in
     * mWidth and mHeight.
     */
    private int mVideoDataWidth, mVideoDataHeight;
    /**
     * Scratch frame buffer sized mWidth * mHeight * 3 / 2; WriteVideoSample fills it when an
     * incoming frame must be resized or trimmed before encoding.
     */
    private byte[] mData;
    /**
     * Tracks enabled by OpenEncoder; they decide which track indexes must exist before either
     * writer may start the muxer.
     */
    private boolean mHasVideo = false, mHasAudio = false;

    static {
        // Loads the native library that backs the native methods below.
        System.loadLibrary("SNMedia");
    }

    //以下是Native函数
    private native int Bitmap2NvData(Bitmap bitmap, byte[] buffer, byte[] NvData, int mode);

    private native void BufferAlign(byte[] src, byte[] dest, int w, int h);

    private native int CopyMemory(byte[] dst, byte[] src, int len);

    /**
     * WriteVideoSample calls this when the decoded size differs from the encoder size, with mData
     * as the destination at mWidth by mHeight.
     */
    private native int VideoDataProcess(byte[] src, int src_width, int src_height, byte[] dst, int dst_width, int dst_height);

    //以下是JAVA函数
    public void AlignBuffer(byte[] src, byte[] dest, int w, int h) {
        // Public wrapper that passes its arguments straight to the native BufferAlign.
        BufferAlign(src, dest, w, h);
    }

    /**
     * Public wrapper over the native Bitmap2NvData; its int result is dropped.
     */
    public void BitmapToNvData(Bitmap bitmap, byte[] buffer, byte[] NvData, int mode) {
        Bitmap2NvData(bitmap, buffer, NvData, mode);
    }

    /**
     * Stops codecs before the muxer. A muxer that was never started, because no sample was
     * written, is released without stop, which would throw.
     */
    public void CloseEncoder() {
        // Each codec field is set to null after release, so a repeated CloseEncoder skips what is
        // already closed.
        endStream = true;
        if (videoCodec != null) {
            videoCodec.stop();
            videoCodec.release();
            videoCodec = null;
        }

        if (audioCodec != null) {
            audioCodec.stop();
            audioCodec.release();
            audioCodec = null;
        }

        if (muxer != null) {
            if (mPrepare) muxer.stop();
            muxer.release();
            muxer = null;
        }
    }

    /**
     * When a flag is true the matching settings method must have run first, because configure
     * reads videoFmt or audioFmt. An IOException from codec creation is only printed and leaves
     * that codec field unchanged.
     */
    public void OpenEncoder(boolean hasVideo, boolean hasAudio) {
        if (hasVideo) {
            try {
                videoCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                videoCodec.configure(videoFmt, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                videoCodec.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (hasAudio) {
            try {
                audioCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
                audioCodec.configure(audioFmt, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                audioCodec.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // BufferInfo objects are created once here and reused by every drain in the write methods.
        if (hasVideo) videoInfo = new MediaCodec.BufferInfo();
        if (hasAudio) audioInfo = new MediaCodec.BufferInfo();
        // Resetting these makes the next session add its own tracks and start the muxer anew.
        mPrepare = false;
        videoIndex = -1;
        audioIndex = -1;
        endStream = false;
        mHasVideo = hasVideo;
        mHasAudio = hasAudio;
    }

    /**
     * Builds an AAC-LC format; KEY_MAX_INPUT_SIZE of 1024 * 1024 lets one input buffer hold up to
     * 1 MiB of PCM per call.
     */
    public void SetAudioSettings(int Fs, int channels, int bps) {
        // bps 码率(单位:bitsPerSecond)
        audioFmt = new MediaFormat();
        audioFmt.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
        audioFmt.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);// LC：低复杂度
        audioFmt.setInteger(MediaFormat.KEY_BIT_RATE, bps);
        audioFmt.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channels);
        audioFmt.setInteger(MediaFormat.KEY_SAMPLE_RATE, Fs);
        audioFmt.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1024 * 1024);
        mFrequency = Fs;
        mChannels = channels;
    }

    /**
     * An IOException from MediaMuxer is printed and rethrown as a FileNotFoundException without a
     * message.
     */
    public void SetOutputFile(String path) throws FileNotFoundException {
        try {
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            e.printStackTrace();
            throw new FileNotFoundException();
        }
    }

    /**
     * Records the decoded frame size and, when it differs from the encoder size, allocates mData
     * at the encoder size; for a 1280x720 encoder that is 1280 * 720 * 3 / 2 = 1,382,400 bytes.
     */
    public void SetVideoBufferInfo(int w, int h) {
        mVideoDataWidth = w;
        mVideoDataHeight = h;
        if (w != mWidth || h != mHeight) {
            mData = new byte[mWidth * mHeight * 3 / 2];
        }
    }

    /**
     * Must run before OpenEncoder, which configures from videoFmt; a csp other than 0 or 1 leaves
     * the colour format key unset.
     */
    public void SetVideoSettings(int csp, int w, int h, int frames, int bps) {
        // 0 NV12 (YUV420SemiPlanar)
        // 1 YUV420Planar
        videoFmt = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, w, h);
        if (csp == 0) {
            videoFmt.setInteger(MediaFormat.KEY_COLOR_FORMAT, CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        } else if (csp == 1) {
            videoFmt.setInteger(MediaFormat.KEY_COLOR_FORMAT, CodecCapabilities.COLOR_FormatYUV420Planar);
        }
        videoFmt.setInteger(MediaFormat.KEY_BIT_RATE, bps);
        videoFmt.setInteger(MediaFormat.KEY_FRAME_RATE, frames);
        videoFmt.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2); // GOP size（2秒一个关键帧）
        mCsp = csp;
        mWidth = w;
        mHeight = h;
    }

    /**
     * Blocks without a timeout for a free input buffer, then drains output in 1 ms polls until
     * INFO_TRY_AGAIN_LATER.
     */
    public void WriteAudioSample(byte[] data, int size, long duration) {
        int inputBufferId = audioCodec.dequeueInputBuffer(-1);
        if (inputBufferId >= 0) {
            ByteBuffer inputBuffer = audioCodec.getInputBuffers()[inputBufferId];
            // A missing sample is dropped, and the dequeued buffer is queued back empty.
            if (inputBuffer == null || data == null) {
                audioCodec.queueInputBuffer(inputBufferId, 0, 0, duration, 0);
                return;
            }
            // put writes from the buffer's current position; the codec is told to read size bytes
            // from offset 0.
            inputBuffer.put(data);
            inputBuffer.limit(size);
            audioCodec.queueInputBuffer(inputBufferId, 0, size, duration, 0);
        }

        ByteBuffer[] outputBuffers = audioCodec.getOutputBuffers();
        while (true) {
            int bufferIndex = audioCodec.dequeueOutputBuffer(audioInfo, 1000);
            if (bufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                break;
            } else if (bufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat newFormat = audioCodec.getOutputFormat();
                // Adding the audio track here is what lets either writer start the muxer once the
                // video track is also present or video is disabled.
                audioIndex = muxer.addTrack(newFormat);
            } else if (bufferIndex < 0) {
            } else {
                // Output is released unwritten until every enabled track exists. The muxer can only start
                // after every track is added, so early audio output is discarded.
                if ((videoIndex != -1 || !mHasVideo) && audioIndex != -1) {
                    if (!mPrepare) {
                        muxer.start();
                        mPrepare = true;
                    }
                    ByteBuffer outBuf = outputBuffers[bufferIndex];
                    // A codec-config buffer gets its size set to 0, so the size check below skips
                    // writing it as a sample.
                    if ((audioInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, mFrequency, mChannels);
                        if (format != null) {
                            format.setByteBuffer("csd-0", outBuf);
                        }
                        audioInfo.size = 0;
                    } else if ((audioInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        return;
                    }
                    if (audioInfo.size != 0) {
                        muxer.writeSampleData(audioIndex, outBuf, audioInfo);
                    }
                }
                audioCodec.releaseOutputBuffer(bufferIndex, false);
            }
        }
        // Runs only after the drain loop ends, so the flag affects the BufferInfo of later drains.
        if (endStream) {
            audioInfo.flags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
        }
    }

    private StatisticsEvent mStatisticsEvent = null;
    private int mVideoPacket = 0;

    /**
     * codec is the number of input bytes to queue. Before queueing, data is normalised: a size
     * mismatch is converted into mData, and an array whose length is not w * h * 3 / 2 is copied
     * into mData, unless isFlush is set.
     */
    public void WriteVideoSample(byte[] data, int codec, boolean isFlush, long duration) {
        // Expected YUV 4:2:0 frame size; for 1280x720 this is 1,382,400 bytes.
        int mSize = mWidth * mHeight * 3 / 2;
        if (mVideoDataWidth != mWidth || mVideoDataHeight != mHeight) {
            VideoDataProcess(data, mVideoDataWidth, mVideoDataHeight, mData, mWidth, mHeight);
            data = mData;
        } else if (data != null && data.length != mSize && !isFlush) {
            if (mData == null) {
                mData = new byte[mSize];
            }
            // CopyMemory is given mSize as the length, so mData ends up at exactly the encoder
            // frame size.
            CopyMemory(mData, data, mSize);
            data = mData;
        }

        // Blocks without a timeout until the encoder frees an input buffer.
        int inputBufferIndex = videoCodec.dequeueInputBuffer(-1);
        if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer = videoCodec.getInputBuffer(inputBufferIndex);
            // codec is the byte count to queue. When it is zero or negative, or data is null, the
            // dequeued input buffer is queued back empty.
            if (data != null && codec > 0) {
                // clear resets position to 0 so put fills the buffer from its start.
                inputBuffer.clear();
                inputBuffer.put(data);
                inputBuffer.limit(codec);
                videoCodec.queueInputBuffer(inputBufferIndex, 0, codec, duration, 0);
            } else {
                videoCodec.queueInputBuffer(inputBufferIndex, 0, 0, duration, 0);
            }
        }
        // Drains at most outputBuffers.length buffers per call and stops early at
        // INFO_TRY_AGAIN_LATER.
        ByteBuffer[] outputBuffers = videoCodec.getOutputBuffers();
        for (int i = 0; i < outputBuffers.length; i++) {
            int outputBufferIndex = videoCodec.dequeueOutputBuffer(videoInfo, 1000);
            if (outputBufferIndex >= 0) {
                if (mHasVideo) {
                    // Video starts the muxer once its own track exists and, when audio is
                    // enabled, the audio track has been added too.
                    if (videoIndex != -1 && (!mHasAudio || audioIndex != -1)) {
                        if (!mPrepare) {
                            muxer.start();
                            mPrepare = true;
                        }
                        ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
                        // Codec-config output has its size zeroed and is not written as a sample.
                        if ((videoInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, mWidth, mHeight);
                            format.setByteBuffer("csd-0", outputBuffer);
                            videoInfo.size = 0;
                        } else if (videoInfo.size != 0) {
                            // position and limit narrow the buffer to exactly the encoded bytes
                            // the muxer should copy.
                            outputBuffer.position(videoInfo.offset);
                            outputBuffer.limit(videoInfo.offset + videoInfo.size);
                            if (muxer != null) {
                                muxer.writeSampleData(videoIndex, outputBuffer, videoInfo);
                                if (mStatisticsEvent != null) {
                                    // The count is passed before the increment, so the first
                                    // written packet reports 0.
                                    mStatisticsEvent.onVideoCount(mVideoPacket++);
                                }
                            }
                        }
                    }
                }
                // Every dequeued buffer is released, including ones dropped before the muxer
                // starts.
                videoCodec.releaseOutputBuffer(outputBufferIndex, false);
            } else if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                break;
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // Registers the video track; the muxer can start only after this.
                videoIndex = muxer.addTrack(videoCodec.getOutputFormat());
            }
        }
    }

    /**
     * Callback that receives a running count of written video packets.
     */
    public interface StatisticsEvent {
        void onVideoCount(int count);
    }

    public void setStatisticsEvent(StatisticsEvent mEvent) {
        mStatisticsEvent = mEvent;
    }
}
