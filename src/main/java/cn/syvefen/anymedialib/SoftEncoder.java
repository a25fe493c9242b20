/*
 * Transcodes one media file into another by acting as the ISourceBuffer of a DataSource and
 * passing each decoded buffer to an encoder. Two encoder paths exist: DataSink on MediaCodec when
 * hardware mode is on, or native methods from the SNMedia library. Values from the setters take
 * priority, since the info callbacks fill width, height, rate and channels only while they are
 * still -1. transcode runs everything on a new thread: prepare the source, notify onPrepare,
 * configure and open the chosen encoder, run the decode loop, which drives the buffer callbacks,
 * close the encoder and notify onFinish.
 */
package cn.syvefen.anymedialib;

import java.io.FileNotFoundException;

public class SoftEncoder implements ISourceBuffer {
    /**
     * -1 marks a value not yet set; the bitrates stay -1 unless the setters assign them.
     */
    private int mWidth = -1, mHeight = -1, mFrequency = -1, mChannel = -1, mVBitrate = -1, mABitrate = -1;
    private long mVideoDuration = -1;
    /**
     * Default frame rate, replaced by whatever onVideoInfo reports.
     */
    private int mFrameRate = 25;
    private String mInputFile, mOutputFile;
    /**
     * Volatile because the worker thread writes mConverting while useHardware reads it from the
     * caller's thread.
     */
    private volatile boolean mConverting = false, mUseHardware = false;
    private DataSink mDataSink;

    static {
        System.loadLibrary("SNMedia");
    }

    private IEncoderListener mListener;

    public SoftEncoder() {
        mDataSink = new DataSink();
    }

    @Override
    public void onAudioBuffer(byte[] data, int size, long duration) {
        if (mUseHardware) {
            mDataSink.WriteAudioSample(data, size, duration);
        } else {
            // The native path gets the timestamp multiplied by 10, so 40,000 µs is passed as
            // 400,000.
            WriteAudioSample(data, size, duration * 10);
        }
    }

    @Override
    public void onAudioInfo(int frequency, int channel, int bps) {
        if (mFrequency == -1) {
            mFrequency = frequency;
        }
        if (mChannel == -1) {
            mChannel = channel;
        }
    }

    @Override
    public void onVideoBuffer(byte[] data, int size, long duration) {
        if (mUseHardware) {
            // size becomes the byte count DataSink queues; isFlush is false, so mismatched arrays
            // are copied into the sink's frame buffer.
            mDataSink.WriteVideoSample(data, size, false, duration);
        } else {
            WriteVideoSample(data, size, duration * 10);
        }
        if (mListener != null) {
            // Progress is the timestamp divided by the reported duration; 5,000,000 µs of
            // 10,000,000 µs gives 0.5.
            mListener.onProgress((float) ((double) duration / mVideoDuration));
        }
    }

    @Override
    public void onVideoBufferInfo(int width, int height) {
        if (mUseHardware) {
            // Forwards each decoded size change so the encoder can resize incoming frames.
            mDataSink.SetVideoBufferInfo(width, height);
        } else {
            SetVideoBufferInfo(width, height);
        }
    }

    // NDK
    native int OpenEncoder();

    native void CloseEncoder();

    native void SetAudioSettings(int Fs, int channel, int bps);

    native void SetVideoSettings(int width, int height, int Fps, int bps);

    native int SetOutputFile(String path);

    native int WriteVideoSample(byte[] data, int size, long duration);

    native int WriteAudioSample(byte[] data, int size, long duration);

    native void SetVideoBufferInfo(int w, int h);

    @Override
    public void onVideoInfo(long duration, int width, int height, int frames, int bps) {
        // Duration and frame rate are always taken from the source; width and height only when no
        // setter gave them.
        mVideoDuration = duration;
        mFrameRate = frames;
        if (mWidth == -1) {
            mWidth = width;
        }
        if (mHeight == -1) {
            mHeight = height;
        }
    }

    // JAVA
    public void setAuidoSettings(int Fs, int channel, int bps) {
        mFrequency = Fs;
        mChannel = channel;
        mABitrate = bps;
    }

    public void setInputFile(String inputFile) {
        mInputFile = inputFile;
    }

    public void setListener(IEncoderListener listener) {
        mListener = listener;
    }

    public void setOutputFile(String outputFile) {
        mOutputFile = outputFile;
    }

    /**
     * Sets output size and video bitrate; the frame rate still comes from the source.
     */
    public void setVideoSettings(int width, int height, int bps) {
        mWidth = width;
        mHeight = height;
        mVBitrate = bps;
    }

    /**
     * Returns at once; the work runs on a new thread. If prepare or opening the hardware output
     * fails, the thread clears mConverting and returns without calling onFinish.
     */
    public void transcode() {
        mConverting = true;
        new Thread(() -> {
            DataSource dataSource = new DataSource();
            dataSource.setDataSource(mInputFile);
            dataSource.setSourceBuffer(SoftEncoder.this);
            if (dataSource.prepare() != 0) {
                mConverting = false;
                return;
            }

            if (mListener != null) {
                mListener.onPrepare();
            }

            if (mUseHardware) {
                try {
                    mDataSink.SetOutputFile(mOutputFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    mConverting = false;
                    return;
                }
                // Colour space 0 selects semi-planar input; both tracks are enabled, so the muxer
                // starts only once audio and video tracks are both added.
                mDataSink.SetVideoSettings(0, mWidth, mHeight, mFrameRate, mVBitrate);
                mDataSink.SetAudioSettings(mFrequency, mChannel, mABitrate);
                mDataSink.OpenEncoder(true, true);
                // Blocks this worker thread while decoded buffers flow into the encoder through
                // the callbacks above.
                dataSource.run();
                mDataSink.CloseEncoder();
            } else {
                SetOutputFile(mOutputFile);
                SetVideoSettings(mWidth, mHeight, mFrameRate, mVBitrate);
                SetAudioSettings(mFrequency, mChannel, mABitrate);
                OpenEncoder();
                dataSource.run();
                CloseEncoder();
            }

            mConverting = false;
            if (mListener != null) {
                mListener.onFinish();
            }
        }).start();
    }

    public boolean useHardware(boolean useHardware) {
        // Refuses to switch mode during a transcode and returns false, leaving the mode unchanged.
        if (mConverting) return false;
        mUseHardware = useHardware;
        return true;
    }
}
