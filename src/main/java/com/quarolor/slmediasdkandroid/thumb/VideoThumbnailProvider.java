/*
 * Decodes frames spread evenly through a video on a background thread and hands each one to an
 * OnThumbnailCallback as a Bitmap. A constructor checks the source and count and builds one
 * ThumbnailGetTask, and getVideoThumb runs that task on a new thread. The task reads the video
 * track's size, rotation, duration and frame rate, decodes into a ThumbnailSurface while seeking
 * in steps of the duration divided by the count, and reads bitmaps back from that surface.
 * Thumbnails, failures and completion travel as Messages to CallbackHandler, which calls the
 * listener on the thread that built the provider.
 */
package com.quarolor.slmediasdkandroid.thumb;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quarolor.slmediasdkandroid.shortVideo.player.MediaCodecWrap;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;

import java.io.FileDescriptor;
import java.nio.ByteBuffer;

public class VideoThumbnailProvider {

  private static final String TAG = "VideoThumbnailProvider";
  private final Runnable thumbnailGetTask;

  /**
   * Path source, checked here so that a null or empty path, or a count below 1, throws on the
   * caller's thread; the task gets a null descriptor.
   */
  public VideoThumbnailProvider(String videoPath, int thumbnailCount, int thumbSize,
      final GlFilter filterGroup, OnThumbnailCallback listener) {
    if (TextUtils.isEmpty(videoPath)) {
      throw new IllegalArgumentException("Video path must not be null,please check!");
    }
    if (thumbnailCount <= 0) {
      throw new IllegalArgumentException("Thumbnail count must lager than 0");
    }
    thumbnailGetTask = new ThumbnailGetTask(videoPath, null, thumbnailCount, thumbSize, filterGroup,
        listener);
  }

  public void getVideoThumb() {
    Thread thread = new Thread(thumbnailGetTask, "thumb-provider-thread");
    thread.start();
  }

  /**
   * Descriptor source; the task gets a null path, so start falls through to
   * setDataSource(FileDescriptor).
   */
  public VideoThumbnailProvider(FileDescriptor fd, int thumbnailCount, int thumbSize,
      final GlFilter filterGroup, OnThumbnailCallback listener) {

    if (fd == null) {
      throw new RuntimeException("Can not open fileDescriptor by videoUrl,please check");
    }
    if (thumbnailCount <= 0) {
      throw new IllegalArgumentException("Thumbnail count must lager than 0");
    }
    thumbnailGetTask = new ThumbnailGetTask(null, fd, thumbnailCount, thumbSize, filterGroup,
        listener);
  }

  /**
   * Built with Handler's no-argument constructor inside the task constructor, so it binds to the
   * Looper of the thread constructing the provider; that thread must have a Looper, and every
   * listener call runs there.
   */
  private static class CallbackHandler extends Handler {

    private static final int MESSAGE_GET_THUMBNAIL_FAILED = 1;
    private static final int MESSAGE_GET_THUMBNAIL = 2;
    private static final int MESSAGE_GET_THUMBNAIL_COMPLETED = 3;
    private final OnThumbnailCallback callback;

    CallbackHandler(OnThumbnailCallback listener) {
      this.callback = listener;
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case MESSAGE_GET_THUMBNAIL:
          if (msg.obj instanceof Bitmap && callback != null) {
            // arg2 carries the thumbnail index and arg1 its presentation time in milliseconds; a
            // message whose obj is not a Bitmap, such as null, is dropped.
            callback.onGetThumbnail(msg.arg2, (Bitmap) msg.obj, msg.arg1);
          }
          break;
        case MESSAGE_GET_THUMBNAIL_FAILED:
          if (callback != null) {
            // obj is the error text, which is null when an exception had no message, and arg1 is
            // one of the negative ERROR codes.
            callback.onGetThumbnailFailed((String) msg.obj, msg.arg1);
          }
          break;
        case MESSAGE_GET_THUMBNAIL_COMPLETED:
          if (callback != null) {
            callback.onGetThumbnailCompleted();
          }
          break;
      }
    }
  }

  private static class ThumbnailGetTask implements Runnable {

    /**
     * MediaCodec dequeue timeouts are in microseconds, so each wait lasts at most 10 ms.
     */
    private static final int TIMEOUT = 10000;
    private final FileDescriptor fileDescriptor;
    private final String videoPath;
    private final CallbackHandler handler;
    private int width = 0;
    private int height = 0;
    private int rotation = 0;
    private long duration = 0;
    private int frameRate;
    private final int thumbnailCount;
    private final GlFilter filterGroup;
    private int thumbSize;

    private static final int ERROR_NO_VIDEO_TRACK = -1;
    private static final int ERROR_VIDEO_SIZE_EXCEPTION = -2;
    private static final int ERROR_INVALID = -3;


    ThumbnailGetTask(String videoPath, FileDescriptor fileDescriptor, int thumbnailCount,
        int thumbSize, final GlFilter filterGroup, OnThumbnailCallback listener) {
      this.videoPath = videoPath;
      this.fileDescriptor = fileDescriptor;
      this.thumbnailCount = thumbnailCount;
      this.thumbSize = thumbSize;
      this.filterGroup = filterGroup;
      handler = new CallbackHandler(listener);
    }

    @Override
    public void run() {
      start();
    }

    private void start() {

      MediaExtractor extractor = null;
      MediaCodec decoder = null;
      ThumbnailSurface thumbSurface = null;
      try {
        extractor = new MediaExtractor();
        // The path wins when both are set; the two constructors always set exactly one of them.
        if (!TextUtils.isEmpty(videoPath)) {
          extractor.setDataSource(videoPath);
        } else if (fileDescriptor != null) {
          extractor.setDataSource(fileDescriptor);
        }
        int trackIndex = MediaCodecWrap.selectVideoTrack(extractor);
        if (trackIndex < 0) {
          sendFailedMessage("no video track found", ERROR_NO_VIDEO_TRACK);
          return;
        }
        extractor.selectTrack(trackIndex);
        final MediaFormat format = extractor.getTrackFormat(trackIndex);
        // All reads share one try: once one throws, the fields after it keep their defaults, e.g.
        // a failed width read leaves everything 0 and leads to the size failure below.
        try {
          width = MediaCodecWrap.getMediaFormatInteger(format, MediaFormat.KEY_WIDTH);
          height = MediaCodecWrap.getMediaFormatInteger(format, MediaFormat.KEY_HEIGHT);
          // KEY_ROTATION is only read on API 23 and above; older devices keep rotation at 0.
          if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rotation = MediaCodecWrap.getMediaFormatInteger(format, MediaFormat.KEY_ROTATION);
          }
          duration = MediaCodecWrap.getMediaFormatLong(format, MediaFormat.KEY_DURATION);
          frameRate = MediaCodecWrap.getMediaFormatInteger(format, MediaFormat.KEY_FRAME_RATE);
        }catch (Exception e){
          e.printStackTrace();
        }
        if (width == 0 || height == 0) {
          sendFailedMessage("video size exception", ERROR_VIDEO_SIZE_EXCEPTION);
          return;
        }
        thumbSurface = new ThumbnailSurface(thumbSize, thumbSize, rotation, frameRate, filterGroup);
        decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
        // Output goes to the surface, so frames are read back from it rather than from output
        // ByteBuffers.
        decoder.configure(format, thumbSurface.getSurface(), null, 0);
        decoder.start();
        doExtract(decoder, extractor, thumbSurface);
      } catch (Exception e) {
        e.printStackTrace();
        sendFailedMessage(e.getMessage(), ERROR_INVALID);
      } finally {
        if (extractor != null) {
          extractor.release();
        }
        if (decoder != null) {
          decoder.release();
        }
        if (thumbSurface != null) {
          thumbSurface.release();
        }
      }
    }


    /**
     * Queues one sample per free input buffer and, after each one, seeks to the next multiple of
     * the interval so decoded frames spread through the video; ends at end of stream or after
     * thumbnailCount bitmaps.
     */
    private void doExtract(MediaCodec decoder, MediaExtractor extractor,
        ThumbnailSurface thumbSurface) {

      // times counts delivered bitmaps and is the index sent with each; seekTimes picks the next
      // seek target.
      int times = 0;
      int seekTimes = 0;
      boolean mInputDone = false;
      boolean mOutputDone = false;

      long lastExtractTime = -1;
      int gap = 0;

      // Seek step: the video duration divided by the thumbnail count
      long interval = duration / thumbnailCount;
      MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
      ByteBuffer[] inputBuffers = decoder.getInputBuffers();
      while (!mOutputDone) {
        if (!mInputDone) {
          // A negative index means no buffer freed within the timeout; the output side is still
          // polled.
          int index = decoder.dequeueInputBuffer(TIMEOUT);
          if (index >= 0) {
            int size = extractor.readSampleData(inputBuffers[index], 0);
            if (size > 0) {
              long sampleTime = extractor.getSampleTime();
              if (lastExtractTime != -1 && sampleTime != lastExtractTime && gap <= 0) {
                gap = (int) ((sampleTime - lastExtractTime) / interval);
              }
              decoder.queueInputBuffer(index, 0, size, sampleTime, 0);
              // Example: a 10 s video with 5 thumbnails gives a 2 s interval, so seeks go to 0, 2
              // s, 4 s and onward, and each later read returns the sync sample closest to that
              // target; the first read happens before any seek.
              extractor.seekTo(seekTimes * interval, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
              seekTimes++;
              lastExtractTime = sampleTime;
            } else {
              // readSampleData gives a negative size once the track is exhausted; an empty buffer
              // flagged end of stream lets the decoder drain.
              decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
              mInputDone = true;
            }
          }
        }
        int index = decoder.dequeueOutputBuffer(info, TIMEOUT);
        switch (index) {
          case MediaCodec.INFO_TRY_AGAIN_LATER:
          case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
          case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
            break;
          default:
            if (index >= 0) {

              // End of stream sends COMPLETED. If the thumbnail count is reached on the same
              // buffer, the check below does not send it again.
              if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                handler.sendEmptyMessage(CallbackHandler.MESSAGE_GET_THUMBNAIL_COMPLETED);
                mOutputDone = true;
              }

              // Only buffers with data are rendered and counted; an empty end-of-stream buffer is
              // released unrendered.
              boolean doRender = (info.size > 0);
              decoder.releaseOutputBuffer(index, doRender);
              if (doRender) {
                // releaseOutputBuffer with true sends the frame to the surface, and getBitmap is
                // called after it with that frame's timestamp.
                Bitmap bitmap = thumbSurface.getBitmap(info.presentationTimeUs);
                Message message = Message.obtain();
                message.what = CallbackHandler.MESSAGE_GET_THUMBNAIL;
                message.arg1 = (int) (info.presentationTimeUs / 1000);
                message.arg2 = times;
                message.obj = bitmap;
                handler.sendMessage(message);
                times++;
              }
              // Reaching the count ends the loop even if input remains; start then releases
              // everything.
              if (!mOutputDone && times >= thumbnailCount) {
                handler.sendEmptyMessage(CallbackHandler.MESSAGE_GET_THUMBNAIL_COMPLETED);
                mOutputDone = true;
              }
            }
            break;
        }
      }
    }

    private long getThumbNailTime(int i, long duration) {
      return i * (duration / thumbnailCount) * 1000;
    }

    private boolean timeEnough(int num, long duration, long lastTime) {
      return num * (duration / thumbnailCount) <= lastTime;
    }

    private void sendFailedMessage(String message, int errorCode) {
      Message msg = Message.obtain();
      msg.what = CallbackHandler.MESSAGE_GET_THUMBNAIL_FAILED;
      msg.arg1 = errorCode;
      msg.obj = message;
      handler.sendMessage(msg);
    }
  }
}
