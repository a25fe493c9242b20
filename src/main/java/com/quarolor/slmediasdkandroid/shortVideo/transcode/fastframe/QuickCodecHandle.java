/*
 * Decodes a single frame near a requested time straight from a video file with MediaExtractor and
 * MediaCodec. setDataSource opens the video track chosen by MediaCodecWrap and starts a decoder
 * that has no output surface, so frames come back as Images. getFramebitmap runs one
 * seek-and-decode pass on a single-thread executor and reports a FrameData or a failure code to
 * the callback set through notifyData. Every pass ends with free(), which releases the extractor
 * and codec, so the next request reopens the stored path; requests run one after another on the
 * worker.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode.fastframe;

import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.quarolor.slmediasdkandroid.shortVideo.player.MediaCodecWrap;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * description：  直接用mediaexe进行解码
 */
class QuickCodecHandle implements IFastFrameHandle<FastFrame.IFastHandleCallBack> {

    /**
     * Kept even after free() so that later requests can reopen the same source.
     */
    private String mVideoPath;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Track duration in microseconds; requests past it are clamped to it.
     */
    private long mVideoDuration = 0;
    private MediaCodec mMediaCodec;
    private ExecutorService executorService;//单线程池
    private MediaFormat mMediaFormat;
    private MediaExtractor mExtractor;
    private FastFrame.IFastHandleCallBack iFastHandleCallBack;
    /**
     * Set by free() and cleared only after setDataSource has started a decoder; each request
     * checks it to decide whether to reopen.
     */
    private boolean isFree;
    private int videoIndex;
    private MediaCodec.BufferInfo mBufferInfo;
    private ByteBuffer outputBuffer;
    private ByteBuffer inputbuffer;

    public void setDataSource(String path) {
        this.mVideoPath = path;
        // Returns without opening anything, so the following request reports -4.
        if (path == null || path.length() <= 0) {
            return;
        }
        try {
            String MIME;
            mExtractor = new MediaExtractor();
            mExtractor.setDataSource(mVideoPath);
            //检查视频轨道索引
            videoIndex = MediaCodecWrap.selectVideoTrack(mExtractor);
            mMediaFormat = mExtractor.getTrackFormat(videoIndex);
            MIME = mMediaFormat.getString(MediaFormat.KEY_MIME);
            if (MIME != null) {
                mMediaCodec = MediaCodec.createDecoderByType(MIME);
            }
            mVideoHeight = mMediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
            mVideoWidth = mMediaFormat.getInteger(MediaFormat.KEY_WIDTH);
            mVideoDuration = mMediaFormat.getLong(MediaFormat.KEY_DURATION);
            mBufferInfo = new MediaCodec.BufferInfo();
            // No surface and no crypto: decoded output stays in codec buffers, where
            // getOutputImage can read it.
            mMediaCodec.configure(mMediaFormat, null, null, 0);
            mMediaCodec.start();
            // The track must be selected before readSampleData returns its samples.
            mExtractor.selectTrack(videoIndex);
            isFree = false;
        } catch (Exception e) {
            if (iFastHandleCallBack != null) {
                iFastHandleCallBack.failed(-3);
            }
            e.printStackTrace();
        }

    }

    /**
     * Queues one decode of the frame near transformUs on the worker and returns at once; the
     * result or the failure arrives on the worker thread.
     */
    public void getFramebitmap(long transformUs) {
        getExecutorService().execute(() -> {
            // An earlier request freed the extractor and codec, so reopen the stored path first.
            if (isFree) {
                setDataSource(mVideoPath);
            }
            // Nothing to decode: no source was set, or it could not be opened.
            if (isFree || mExtractor == null) {
                if (iFastHandleCallBack != null) {
                    iFastHandleCallBack.failed(-4);
                }
                free();
                return;
            }
            long transform = transformUs;
            // For example, asking for 12,000,000 us on a 10,000,000 us clip seeks to 10,000,000,
            // which keeps the target inside the clip.
            if (transform > mVideoDuration) {
                transform = mVideoDuration;
            }
            // Decoding must start from a sync frame, so the extractor lands on the key frame
            // closest to the target, which may lie before or after it.
            mExtractor.seekTo(transform, MediaExtractor.SEEK_TO_CLOSEST_SYNC);

            int inputIndex;//输入缓存索引
            boolean outputlaunch = false;
            // Counts samples queued but not yet seen as output: +1 for each queued sample and -1
            // for each non-empty output buffer.
            int conInputId = 0;
            //注意这里输入和输出是异步执行的，所以一次输出集合大小和输入的集合大小有正差
            boolean isInvokeFrame = false;// 是否已送入过输入数据
            // Once end of stream has been queued, no more input buffers are requested and the loop
            // only drains output.
            boolean inputEos = false;
            while (!outputlaunch) {
                try {
                    // Waits at most 10 ms for a free input buffer; -1 skips straight to draining
                    // output.
                    inputIndex = inputEos ? -1 : mMediaCodec.dequeueInputBuffer(10000);
                    if (inputIndex >= 0) {
                        inputbuffer = mMediaCodec.getInputBuffer(inputIndex);
                        inputbuffer.clear();
                        int sampleSize = mExtractor.readSampleData(inputbuffer, 0);
                        // No samples left: queue an empty end-of-stream buffer so the decoder
                        // flushes what it holds, then loop back to drain it.
                        if (sampleSize <= 0) {
                            mMediaCodec.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputEos = true;
                            isInvokeFrame = true;
                            continue;
                        }
                        mMediaCodec.queueInputBuffer(inputIndex, 0, sampleSize, mExtractor.getSampleTime(), 0);
                        conInputId++;
                        //继续移动到视频下一帧
                        mExtractor.advance();
                        isInvokeFrame = true;
                    }
                    // Nothing has been queued yet, so there is nothing to drain; try input again.
                    if (!isInvokeFrame) {
                        continue;
                    }
                    int outputBufferIndex = mMediaCodec.dequeueOutputBuffer(mBufferInfo, 10000);
                    if (outputBufferIndex >= 0) {

                        int size = mBufferInfo.size;
                        if (size>0) {
                            conInputId--;
                            // Accepts the first frame that is less than 5 s before the target or
                            // at or after it: for a target of 8,000,000 us, a frame at 3,500,000
                            // passes and one at 2,000,000 does not.
                            if ((transform - mBufferInfo.presentationTimeUs) < 5000000) {//5秒
                                //得到ByteBuffer数据
                                outputBuffer = mMediaCodec.getOutputBuffer(outputBufferIndex);
                                // The Image is tied to this output buffer, and free() stops and
                                // releases the codec right after the callback returns, so the
                                // receiver must consume the image inside the callback.
                                Image frameImage = mMediaCodec.getOutputImage(outputBufferIndex);
                                outputlaunch = true;
                                if (iFastHandleCallBack != null)
                                    iFastHandleCallBack.callback(new FrameData(mVideoWidth, mVideoHeight, frameImage));
                                break;
                            } else if (conInputId == 0) {
                                outputBuffer = mMediaCodec.getOutputBuffer(outputBufferIndex);
                                Image frameImage = mMediaCodec.getOutputImage(outputBufferIndex);
                                outputlaunch = true;
                                if (iFastHandleCallBack != null)
                                    iFastHandleCallBack.callback(new FrameData(mVideoWidth, mVideoHeight, frameImage));
                                break;
                            }
                        }
                        // A frame that doesn't qualify goes back to the decoder so its buffer can
                        // be reused.
                        mMediaCodec.releaseOutputBuffer(outputBufferIndex, size > 0);

                        if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            //已到流末尾，未取到帧
                            break;
                        }
                    } else if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER
                            || outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED
                            || outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        // A timeout, a format change or a buffer-set change carries no frame; poll
                        // again.
                        continue;
                    } else {
                        // Any other negative index ends the pass, which is then reported as -4.
                        break;
                    }
                } catch (Exception e) {
                    // A codec or extractor error ends the pass, which is then reported as -4
                    // below.
                    e.printStackTrace();
                    break;
                }
            }
            if (!outputlaunch) {
                if (iFastHandleCallBack != null) {
                    iFastHandleCallBack.failed(-4);
                }
            }
            // Runs after every pass, whether it succeeded or not, so the next request reopens
            // through setDataSource.
            free();
        });
    }

    @Override
    public void notifyData(FastFrame.IFastHandleCallBack iFastHandleCallBack, int imgQuality) {
        this.iFastHandleCallBack = iFastHandleCallBack;
    }

    public void release() {
        if (executorService != null) {
            // Runs on the worker after any pending request, so nothing is freed while in use.
            executorService.execute(this::releaseResources);
            // shutdown still runs the queued release task but refuses new work; clearing the field
            // makes a later request create a new executor.
            executorService.shutdown();
            executorService = null;
        } else {
            releaseResources();
        }
    }

    /**
     * Clears the references after free() has released the extractor and codec.
     */
    private void releaseResources() {
        free();
        if (mBufferInfo != null) {
            mBufferInfo = null;
        }
        if (mExtractor != null) {
            mExtractor = null;
        }
        if (mMediaCodec != null) {
            mMediaCodec = null;
        }
        if (mMediaFormat != null) {
            mMediaFormat = null;
        }
    }

    /**
     * Each release step has its own try block, so an exception from a null or already released
     * object is swallowed and the remaining steps still run.
     */
    private void free() {
        // Set first so the next request reopens even if a release step below fails.
        isFree = true;
        try {
            mExtractor.release();
        } catch (Exception e) {
        }
        try {
            mMediaCodec.stop();
        } catch (Exception e) {
        }
        try {
            mMediaCodec.release();
        } catch (Exception e) {
        }
        if (outputBuffer != null) {
            outputBuffer.clear();
        }
        if (inputbuffer != null) {
            inputbuffer.clear();
        }
    }

    private ExecutorService getExecutorService() {
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }
        return executorService;
    }

    /**
     * Waits up to 10 ms for the next output buffer and wraps its Image in a FrameData for the
     * callback.
     */
    private void callbackFrame(MediaCodec.BufferInfo bufferInfo) {
        //得到ByteBuffer数据
        int outputBufferIndex = mMediaCodec.dequeueOutputBuffer(bufferInfo, 10000);
        outputBuffer = mMediaCodec.getOutputBuffer(outputBufferIndex);
        Image frameImage = mMediaCodec.getOutputImage(outputBufferIndex);

        if (iFastHandleCallBack != null) {
            iFastHandleCallBack.callback(new FrameData(mVideoWidth, mVideoHeight, frameImage));
        }
    }
}
