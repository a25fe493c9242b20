/*
 * Merges a list of video files into one MP4 through MediaMuxer, using an AudioConcat and a
 * VideoConcat that each run on their own thread and report through one of two WriterListener
 * objects. Each listener adds its track under lock; whichever adds second starts the muxer and
 * wakes a writer blocked waiting for that. Video samples also drive progress against the duration
 * given by onDuration. When both sides call onFinish, the muxer is stopped and released and
 * MergeListener.onComplete fires; setVideoFiles must come before start.
 */
package com.quarolor.slmediasdkandroid.tool.merge;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.text.TextUtils;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

public class FileMerger {


  public static final String TAG = "FileMerger";
  /**
   * Monitor for track adding, muxer start and finish, and the object writers wait on until the
   * muxer has started.
   */
  private final Object lock = new Object();
  private AudioConcat mAudioConcat;
  private VideoConcat mVideoConcat;
  private MediaMuxer mMuxer;
  private List<String> mInputVideos;
  private String mOutputFilePath;
  private FileDescriptor mOutputFd;
  private volatile boolean mIsAudioAdded = false;
  private volatile boolean mIsVideoAdded = false;
  private boolean mIsVideoEnd = false;
  private boolean mIsAudioEnd = false;
  private int mMuxerAudioTrack;
  private int mMuxerVideoTrack;
  private boolean mMuxerStarted = false;
  public MergeListener mListener;
  private boolean mIsStop= false;
  private long mDuration = 0;

  private final WriterListener videoWriterListener = new WriterListener() {

    @Override
    public void onAddTrack(int trackIndex, MediaFormat mediaFormat) {
      synchronized (lock) {
        if (mMuxer == null) {
          return;
        }
        // MediaMuxer only accepts tracks before start, so the muxer starts only once both tracks
        // exist.
        mMuxerVideoTrack = mMuxer.addTrack(mediaFormat);
        mIsVideoAdded = true;
        if (mIsAudioAdded && mIsVideoAdded) {
          mMuxer.start();
          mMuxerStarted = true;
          lock.notify();
        }
      }
    }

    @Override
    public void onDuration(long duration){
      mDuration = duration;
    }

    @Override
    public void onWriteSample(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
      // writeSampleData is only allowed after the muxer starts, so early samples block here until
      // the second track is added.
      if (!mMuxerStarted) {
        synchronized (lock) {
          if (!mMuxerStarted) {
            try {
              lock.wait();
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
          }
        }
      }
      if(mDuration >0 &&  bufferInfo.presentationTimeUs > 0) {
        // The division is done on longs before becoming a double, e.g. 3,000,000 µs of 10,000,000
        // µs gives 30.0 with fractions dropped; values of 100 or more show as 99, leaving
        // completion to onComplete.
        double progress = bufferInfo.presentationTimeUs*100 / mDuration;
        if(progress>=100) {
          progress = 99;
        }
        if(mListener != null) {
          mListener.onProgress(progress);
        }
      }
      mMuxer.writeSampleData(mMuxerVideoTrack, buffer, bufferInfo);
    }

    @Override
    public void onFinish() {
      // finish does nothing until both sides have ended.
      mIsVideoEnd = true;
      finish();
    }
  };

  private final WriterListener audioWriterListener = new WriterListener() {

    @Override
    public void onAddTrack(int trackIndex, MediaFormat mediaFormat) {
      synchronized (lock) {
        if (mMuxer == null) {
          return;
        }
        mMuxerAudioTrack = mMuxer.addTrack(mediaFormat);
        mIsAudioAdded = true;
        if (mIsAudioAdded && mIsVideoAdded) {
          mMuxer.start();
          mMuxerStarted = true;
          lock.notify();
        }
      }
    }

    @Override
    public void onWriteSample(int trackIndex, ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
      if (!mMuxerStarted) {
        synchronized (lock) {
          if (!mMuxerStarted) {
            try {
              lock.wait();
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
          }
        }
      }
      mMuxer.writeSampleData(mMuxerAudioTrack, buffer, bufferInfo);
    }

    @Override
    public void onDuration(long duration){

    }

    @Override
    public void onFinish() {
      mIsAudioEnd = true;
      finish();
    }
  };


  /**
   * MediaMuxer.stop throws on a muxer that never started, hence the check; the end flags are reset
   * for a later run.
   */
  private void close() {
    if (mMuxer != null) {
      if (mMuxerStarted) {
        mMuxer.stop();
      }
      mMuxer.release();
      mIsAudioEnd = false;
      mIsVideoEnd = false;
      mMuxer = null;
      mAudioConcat = null;
      mVideoConcat = null;
    }
  }

  /**
   * Called on whichever writer thread ends last; holding lock means only one call sees both flags
   * set and closes, since close clears them.
   */
  public void finish() {
    synchronized (lock){
      if (mIsAudioEnd && mIsVideoEnd) {
        close();
        if (mListener != null) {
          mListener.onComplete();
        }
      }
    }
  }

  /**
   * After release the fields are nulled and mIsStop stays true, so a later release skips stop.
   */
  public void release() {
    if(!mIsStop) {
      stop();
    }
    mMuxer = null;
    mAudioConcat = null;
    mVideoConcat = null;
    mIsStop = true;
  }

  public void setListener(MergeListener listener) {
    this.mListener = listener;
  }

  public void setVideoFiles(List<String> videos, String out) {
    this.mInputVideos = videos;
    this.mOutputFilePath = out;
    this.mOutputFd = null;
  }

  /**
   * Returns silently with no inputs, no output target, or no muxer, which happens after an
   * IOException or with descriptor output below API 26.
   */
  public void start() {
    if (mInputVideos == null || mInputVideos.size() == 0) {
      return;
    }

    if (TextUtils.isEmpty(mOutputFilePath)  && mOutputFd == null) {
      return;
    }
    // Reset so that a second start waits for both tracks again.
    mIsAudioAdded = false;
    mIsVideoAdded = false;
    mMuxerStarted = false;
    try {
      // A path takes priority; each setVideoFiles overload clears the other target.
      if (mOutputFilePath != null) {
        mMuxer = new MediaMuxer(mOutputFilePath,
            MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        mMuxer = new MediaMuxer(mOutputFd,
            MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
      }

    } catch (IOException e) {
      e.printStackTrace();
    }
    if (mMuxer == null) {
      return;
    }
    mAudioConcat = new AudioConcat(mInputVideos, audioWriterListener);
    mVideoConcat = new VideoConcat(mInputVideos, videoWriterListener);
    mAudioConcat.start();
    mVideoConcat.start();
    if(mListener != null){
      mListener.onStart();
      mListener.onProgress(0);
    }
  }

  /**
   * AudioConcat.release waits for its thread to end before the muxer is stopped below.
   */
  public void stop() {

    if(mAudioConcat!=null){
      mAudioConcat.release();
      mAudioConcat = null;
    }
    if(mVideoConcat!=null){
      mVideoConcat.release();
      mVideoConcat = null;
    }
    if(mMuxer!=null){
      if (mMuxerStarted) {
        mMuxer.stop();
      }
      mMuxer.release();
    }
    mIsAudioEnd = false;
    mIsVideoEnd = false;
    mIsStop = true;
  }

  public interface MergeListener{

    void onStart();

    void onProgress(double progress);

    void onComplete();
  }

  public void setVideoFiles(List<String> inputVideo, FileDescriptor out) {
    this.mInputVideos = inputVideo;
    this.mOutputFilePath = null;
    this.mOutputFd = out;
  }
}
