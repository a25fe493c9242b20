/*
 * Joins the first audio track of every input into one track by copying compressed samples, without
 * decoding, to a WriterListener. start runs the work on its own thread: prepare opens one
 * MediaExtractor per file and selects its audio track, then audioCat reads samples file by file,
 * rewrites their timestamps so they keep rising across file boundaries, and writes each on track
 * 0. onFinish follows both success and failure but not a stop; stop sets a volatile flag and waits
 * for the thread.
 */
package com.quarolor.slmediasdkandroid.tool.merge;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class AudioConcat {

  public static final String TAG = "AudioConcat";
  private List<String> mInputVideos;
  private List<FileSteamInfo> mFileInfoList;
  private WriterListener mMuxer;
  private volatile boolean mIsStop = false;
  private Thread audioThread = null;
  private MediaExtractor currentExtractor;

  public AudioConcat(List<String> videos, WriterListener muxer) {
    this.mInputVideos = videos;
    this.mMuxer = muxer;
    this.mFileInfoList = new ArrayList<>();
  }

  private class AudioRunnable implements Runnable {

    @Override
    public void run() {
      audioWork();
    }
  }

  /**
   * The first file's audio format defines the output track; later files only contribute samples.
   */
  @SuppressLint("WrongConstant")
  private void audioCat() {
    int index = 0;
    MediaExtractor extractor = mFileInfoList.get(index).getMediaExtractor();
    int trackIndex = mFileInfoList.get(index).getTrackIndex();
    MediaFormat format = extractor.getTrackFormat(trackIndex);
    this.mMuxer.onAddTrack(0, format);
    // One 50 KB buffer is reused for every sample; each onWriteSample call returns before the next
    // read overwrites it.
    ByteBuffer buffer = ByteBuffer.allocate(50 * 1024);
    if (trackIndex != -1) {
      long prePresentationTime = 0;
      boolean advanceFile = false;
      boolean firstFrame = true;
      long preSampleTime = 0;
      while (!mIsStop) {
        int length = extractor.readSampleData(buffer, 0);
        // A negative length means the current file is exhausted: its extractor is released and the
        // next file's, already set to its audio track, is taken.
        if (length < 0) {
          index++;
          if (index >= mFileInfoList.size()) {
            break;
          }
          extractor.release();
          extractor = mFileInfoList.get(index).getMediaExtractor();
          advanceFile = true;
          continue;
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.offset = 0;
        info.size = length;
        info.flags = extractor.getSampleFlags();
        if (advanceFile) {
          //如果时拼接过文件
          info.presentationTimeUs = prePresentationTime + 23219;
          advanceFile = false;
        } else {
          if (firstFrame) {
            firstFrame = false;
            // The very first sample starts the output at 0, whatever its source time.
            info.presentationTimeUs = 0;
          } else {
            // Later samples keep their source spacing, e.g. source times 23,219 then 46,439 add
            // 23,220 to the previous output time.
            info.presentationTimeUs =
                prePresentationTime + (extractor.getSampleTime() - preSampleTime);
          }
        }
        prePresentationTime = info.presentationTimeUs;
        preSampleTime = extractor.getSampleTime();
        this.mMuxer.onWriteSample(0, buffer, info);
        extractor.advance();
      }
      extractor.release();
      if (!mIsStop) {
        this.mMuxer.onFinish();
      }
    }
  }

  /**
   * Every outcome except a stop ends with onFinish, including prepare returning false or an
   * exception, so the listener still learns that the audio side ended.
   */
  private void audioWork() {
    try {
      if (prepare()) {
        audioCat();
      } else if (this.mMuxer != null) {
        this.mMuxer.onFinish();
      }
    } catch (Exception e) {
      e.printStackTrace();
      if (mMuxer != null) {
        mMuxer.onFinish();
      }
    } finally {
      releaseExtractors();
    }
  }

  private void releaseExtractors() {
    for (FileSteamInfo info : mFileInfoList) {
      info.getMediaExtractor().release();
    }
  }

  /**
   * Returns false, after releasing the current extractor, if any input has no audio track; throws
   * if a source cannot be opened.
   */
  public boolean prepare() throws IOException {

    MediaFormat format = null;
    int audioId = -1;
    MediaExtractor extractor;
    // Defaults for a format lacking the key; declared outside the loop, so a file missing a key
    // inherits the previous file's value.
    int sampleRate = 44100;
    int channel = 2;
    // One extractor per input is kept open until it is released after copying. On a failure the
    // current extractor is released here and the ones already listed are released by the worker.
    for (int i = 0; i < mInputVideos.size(); i++) {
      extractor = new MediaExtractor();
      audioId = -1;
      format = null;
      try {
        extractor.setDataSource(mInputVideos.get(i));
      } catch (IOException | RuntimeException e) {
        extractor.release();
        throw e;
      }
      int trackCount = extractor.getTrackCount();
      for (int j = 0; j < trackCount; j++) {
        format = extractor.getTrackFormat(j);
        String mime = format.getString(MediaFormat.KEY_MIME);
        // The first audio track is chosen. If a file has none, preparation fails.
        if (mime.startsWith("audio/")) {
          audioId = j;
          break;
        }
      }
      if (audioId == -1) {
        extractor.release();
        return false;
      }
      if (format.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
        sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
      }
      if (format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
        channel = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
      }

      extractor.selectTrack(audioId);
      FileSteamInfo fileInfo = new FileSteamInfo();
      fileInfo.setTrackIndex(audioId);
      fileInfo.setMediaExtractor(extractor);
      fileInfo.setMediaFormat(extractor.getTrackFormat(audioId));
      fileInfo.setSampleRate(sampleRate);
      fileInfo.setChannel(channel);
      mFileInfoList.add(fileInfo);
    }
    return true;
  }

  public void release() {
    if (!mIsStop) {
      stop();
    }
  }

  public void start() {
    AudioRunnable runnable = new AudioRunnable();
    audioThread = new Thread(runnable, "ring.tool.merge.audioThread");
    audioThread.start();
  }

  /**
   * join blocks the caller until the worker finishes or sees the flag, which audioCat checks
   * before each sample.
   */
  public void stop() {
    mIsStop = true;
    if (audioThread != null) {
      try {
        audioThread.join();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      audioThread = null;
    }
  }
}
