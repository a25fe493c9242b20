/*
 * Plays a list of media files back to back as one timeline, feeding decoded video frames,
 * thumbnails, size changes, progress, errors and completion to an IFrameCallback. The public
 * control methods only post messages to a private HandlerThread, and the matching *Internal
 * methods run there in the order the messages arrive. A prepare overload must come first, because
 * it creates that thread and queues the prepare step. Preparing opens one MediaExtractor and one
 * MediaCodec per file and per track kind and gives these lists to a VideoPlay and an AudioPlay.
 * Both players share one MediaClock, and a state value guarded by sync controls which steps are
 * allowed.
 */
package com.quarolor.slmediasdkandroid.clip.player;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quarolor.slmediasdkandroid.clip.player.audio.AudioPlay;
import com.quarolor.slmediasdkandroid.clip.player.audio.Mp3Player;
import com.quarolor.slmediasdkandroid.clip.player.interfaces.ICodecDecode;
import com.quarolor.slmediasdkandroid.clip.player.interfaces.IFrameCallback;
import com.quarolor.slmediasdkandroid.clip.player.utils.ClipInfo;
import com.quarolor.slmediasdkandroid.clip.player.utils.MediaParam;
import com.quarolor.slmediasdkandroid.clip.player.video.VideoPlay;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillMode;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillModeCustomItem;
import com.quarolor.slmediasdkandroid.utils.MediaClock;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * State runs IDLE, then PREPARED, then PLAYING and PAUSED, and back to IDLE through stop or
 * release. Any step called in the wrong state throws on the playback thread, and that exception is
 * reported through onError.
 */
public class SegPlayer {

    private final static String TAG = "SegPlayer";

    /**
     * Marks "no track found" for videoIndex and audioIndex, and "no pending seek" for seekTime.
     */
    private static final int VAL_NON = -1;

    /**
     * Values of Message.what that the playback handler dispatches on.
     */
    private static final int MSG_PREPARE = 0;
    private static final int MSG_START = 1;
    private static final int MSG_PAUSE = 2;
    private static final int MSG_RESUME = 3;
    private static final int MSG_STOP = 4;
    private static final int MSG_SEEK_TO = 5;
    private static final int MSG_RELEASE = 6;
    private static final int MSG_FINISH = 7;

    /**
     * STATE_STOPPED is declared, but stopInternal and releaseInternal both return the player to
     * STATE_IDLE.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARED = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 3;
    private static final int STATE_STOPPED = 4;
    private static final boolean DEBUG = true;
    /**
     * Used without a null check in prepareInternal and releaseInternal, so a null callback fails
     * there.
     */
    private final IFrameCallback frameCallback;
    /**
     * Guards currentState and the paired calls on the decoders, so the state change and the
     * decoder calls happen as one step.
     */
    private final Object sync = new Object();
    /**
     * Created once and handed to both AudioPlay and VideoPlay, which lets the two players pace
     * against the same timeline. It is started, paused, resumed and stopped together with them.
     */
    private final MediaClock mediaClock;
    private int currentState = STATE_IDLE;
    private String path;
    /**
     * Reset to VAL_NON after every seek that is carried out.
     */
    private long seekTime = -1;
    private FileDescriptor fileDescriptor;
    /**
     * Held in microseconds, because the prepare overloads multiply the millisecond argument by
     * 1000. Only the first clip receives it, and a negative value is clamped to 0.
     */
    private long startTime;
    /**
     * Volatile because seekToInternal reads it on the playback thread. It keeps the track index
     * from the latest file that has video, not from each clip.
     */
    private volatile int videoIndex = VAL_NON;
    private volatile int audioIndex = VAL_NON;
    private boolean loop;
    private volatile float speed = 1f;
    /**
     * Target of the last seek carried out, in microseconds, or -1 before any seek. Used to drop
     * repeated seeks that land close together.
     */
    private volatile long lastSeekPos;
    /**
     * Larger of the summed audio and video lengths in milliseconds, or -1 after release.
     */
    private long durationMs;
    private int videoWidth;
    private int videoHeight;
    private long videoBitrate;
    private int videoFrameRate;
    private int videoRotation;
    private int audioSampleRate;
    private int audioChannels;
    private GlFilter filter;
    private long videoDuration;
    private long audioDuration;
    private long audioDurationMs;
    private long videoDurationMs;
    /**
     * Paths that both prepareVideo and prepareAudio read clip by clip. The list passed to
     * prepare(List) is stored as given, not copied.
     */
    private List<String> inputVideos;
    /**
     * One ClipInfo per file that has a video track, in file order. Each entry owns its own
     * extractor and decoder.
     */
    private List<ClipInfo> inputVideoInfo;
    private List<ClipInfo> inputAudioInfo;
    /**
     * Holds the extractor of the clip being scanned. Once that extractor is stored in a ClipInfo,
     * this field still points to it, so releaseInternal releases the last one.
     */
    private MediaExtractor curVideoExtractor;
    private MediaExtractor curAudioExtractor;
    private AudioPlay audioDecoder;
    private VideoPlay videoDecoder;
    private Mp3Player mp3Player;
    /**
     * Forwards VideoPlay events to frameCallback. It also records the decoded frame size, so
     * getWidth and getHeight follow format changes during playback.
     */
    private final ICodecDecode videoDecodeCallback = new ICodecDecode() {

        @Override
        public void onAudioFormatChanged(int sampleRate, int channelCount) {

        }

        // Called when the video stream ends. It posts MSG_FINISH so that onFinished reaches the
        // callback from the playback thread and not from the decoder's thread.
        @Override
        public void onFinish() {
            videoFinish = true;

            if (handler != null) {
                handler.sendEmptyMessage(MSG_FINISH);
            }
        }

        @Override
        public void onTumb(String path, int width, Bitmap thumbnail, long timeMs) {
            if (frameCallback != null) {
                frameCallback.onTumb(path, width, thumbnail, timeMs);
            }
        }

        // The pixel format argument is dropped, and each frame is followed by a progress update
        // carrying its pts and play rate.
        @Override
        public void onFrame(byte[] data, int format, int width, int height, long pts, int playRate) {
            if (frameCallback != null) {
                frameCallback.onFrame(data, width, height);
                frameCallback.onUpdate(pts, playRate);
            }
        }

        @Override
        public void onCodecData(long currentTimeMs) {

        }

        // Overwrites the width and height read from the container format.
        @Override public void onVideoFormatChanged(int width, int height) {
            videoWidth = width;
            videoHeight = height;
            if (frameCallback != null) {
                frameCallback.onVideoSizeChanged(width, height);
            }
        }
    };
    /**
     * Only keeps the audio sample rate and channel count up to date and records the end of the
     * audio stream. Audio completion does not notify frameCallback.
     */
    private final ICodecDecode audioDecodeCallback = new ICodecDecode() {

        @Override public void onAudioFormatChanged(int sampleRate, int channelCount) {
            audioSampleRate = sampleRate;
            audioChannels = channelCount;
        }

        @Override public void onVideoFormatChanged(int width, int height) {

        }

        @Override public void onTumb(String path, int width, Bitmap thumbnail, long timeMs) {

        }

        // Only sets a flag. The finish notification comes from the video side.
        @Override public void onFinish() {
            audioFinish = true;
        }

        @Override public void onFrame(byte[] data, int format, int width, int height, long pts, int playRate) {

        }

        @Override public void onCodecData(long currentTimeMs) {

        }
    };
    private boolean audioFinish;
    private boolean videoFinish;
    /**
     * Null until a prepare call and again after release, so every public control method does
     * nothing outside that window.
     */
    private Handler handler;
    private HandlerThread internalPlaybackThread;
    /**
     * Written on the caller's thread in seekTo and read later on the playback thread when the seek
     * message runs.
     */
    private boolean isSeekPrecise = false;


    /**
     * Creates the clock and an empty input list. The player does nothing until one of the prepare
     * overloads is called.
     */
    public SegPlayer(IFrameCallback frameCallback) {
        this.frameCallback = frameCallback;
        lastSeekPos = -1;
        mediaClock = new MediaClock();
        inputVideos = new ArrayList<>();
    }

    /**
     * Runs on the playback thread after the video decoder reports its end.
     */
    private void finishInternal() {

        if (frameCallback != null) {
            // 播放完成，通知回调
            frameCallback.onFinished();
        }
    }

    /**
     * Starts a fresh playback thread with its handler and immediately queues MSG_PREPARE, so
     * preparing happens off the caller's thread. Calling this again first asks the previous
     * thread's looper to quit once its pending messages are done.
     */
    private void initHandleLoop() {
        if (internalPlaybackThread != null) {
            internalPlaybackThread.quitSafely();
        }
        // Runs the thread at audio priority, so control messages are not delayed behind ordinary
        // background work.
        internalPlaybackThread = new HandlerThread(TAG, Process.THREAD_PRIORITY_AUDIO);
        internalPlaybackThread.start();
        handler = new Handler(internalPlaybackThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // Any exception from a step is caught here, printed and passed to onError, so the
                // playback thread keeps running after a failed step.
                try {
                    switch (msg.what) {
                        case MSG_PREPARE:
                            // A String message is dispatched as a path. Any other object,
                            // including null, is dispatched as a FileDescriptor.
                            if (msg.obj instanceof String) {
                                prepareInternal((String) msg.obj, null);
                            } else {
                                prepareInternal(null, (FileDescriptor) msg.obj);
                            }
                            break;
                        case MSG_START:
                            startInternal();
                            break;
                        case MSG_PAUSE:
                            pauseInternal();
                            break;
                        case MSG_RESUME:
                            resumeInternal();
                            break;
                        case MSG_STOP:
                            stopInternal();
                            break;
                        case MSG_SEEK_TO:
                            // The seek target arrives boxed in microseconds, because seekTo
                            // multiplies the millisecond value by 1000.
                            seekToInternal((Long) msg.obj);
                            break;
                        case MSG_RELEASE:
                            releaseInternal();
                            break;
                        case MSG_FINISH:
                            finishInternal();
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    if (frameCallback != null) {
                        frameCallback.onError(e.getMessage());
                    }
                    e.printStackTrace();
                }
            }
        };

        // The message carries the path field when it is non-empty, and the fileDescriptor field
        // otherwise.
        if (!TextUtils.isEmpty(path)) {
            handler.obtainMessage(MSG_PREPARE, path).sendToTarget();
        } else {
            handler.obtainMessage(MSG_PREPARE, fileDescriptor).sendToTarget();
        }
    }

    /**
     * Pauses the video, audio and mp3 players and the shared clock together. Pausing again while
     * already paused returns early, and any state other than playing or paused throws.
     */
    private void pauseInternal() {
        synchronized (sync) {
            if (currentState == STATE_PAUSED) {
                return;
            }

            if (currentState != STATE_PLAYING && currentState != STATE_PAUSED) {
                throw new IllegalStateException();
            }

            if (videoDecoder != null) {
                videoDecoder.pause();
            }
            if (audioDecoder != null) {
                audioDecoder.pause();
            }
            if (mediaClock != null) {
                mediaClock.pause();
            }
            if (mp3Player != null) {
                mp3Player.pause();
            }
            currentState = STATE_PAUSED;
        }
    }

    /**
     * For each file, finds the first audio track, selects it and creates a decoder for it. It adds
     * each track's length to audioDurationMs and wraps the track in a ClipInfo. A file without
     * audio has its extractor released. Returns whether any file had an audio track.
     */
    private boolean prepareAudio(String path, FileDescriptor fileDescriptor, MediaParam.Builder builder) {
        boolean found = false;
        if (startTime < 0) {
            startTime = 0;
        }
        // Replaced on every prepare, so clips from an earlier prepare are not kept.
        inputAudioInfo = new ArrayList<>();
        inputAudioInfo.clear();
        for (int i = 0; i < inputVideos.size(); i++) {
            curAudioExtractor = new MediaExtractor();
            try {
                // If setDataSource fails, the error is printed and the clip is skipped.
                curAudioExtractor.setDataSource(inputVideos.get(i));
            } catch (IOException e) {
                e.printStackTrace();
                curAudioExtractor.release();
                curAudioExtractor = null;
                continue;
            }
            final int trackCount = curAudioExtractor.getTrackCount();
            int clipAudioIndex = VAL_NON;

            for (int trackIndex = 0; trackIndex < trackCount; trackIndex++) {
                final MediaFormat format = curAudioExtractor.getTrackFormat(trackIndex);
                final String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("audio/")) {
                    // audioIndex keeps the index found in the latest file with audio, while
                    // clipAudioIndex belongs to this file only.
                    clipAudioIndex = trackIndex;
                    audioIndex = trackIndex;
                    break;
                }
            }

            // The ClipInfo index i is the position in inputVideos, not in this list, so clip
            // indexes can skip numbers when a file has no audio.
            if (clipAudioIndex >= 0) {
                curAudioExtractor.selectTrack(clipAudioIndex);
                final MediaFormat format = curAudioExtractor.getTrackFormat(clipAudioIndex);
                try {
                    audioSampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    audioChannels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                    audioDuration = format.getLong(MediaFormat.KEY_DURATION);
                    if (audioDuration > 0) {
                        // Example: files of 10,000,000 us and 4,500,000 us add up to 14,500 ms. A
                        // missing or zero duration adds nothing.
                        audioDurationMs += audioDuration / 1000;
                    }
                    MediaCodec mediaCodec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
                    ClipInfo clipInfo = new ClipInfo();
                    clipInfo.setIndex(i);
                    clipInfo.setDecoder(mediaCodec);
                    clipInfo.setExtractor(curAudioExtractor);
                    clipInfo.setMediaFormat(format);
                    clipInfo.setDuration(audioDuration);
                    // Only the first clip starts at startTime. Later clips play from their
                    // beginning.
                    if (i == 0) {
                        clipInfo.setStartTime(startTime);
                    }
                    inputAudioInfo.add(clipInfo);
                } catch (IOException e) {
                    // If creating the decoder fails, the clip is not added, but found is still
                    // set.
                    e.printStackTrace();
                }
                found = true;
            } else {
                curAudioExtractor.release();
                curAudioExtractor = null;
            }
        }
        // Sample rate, channel count and duration here are those of the last file that had audio,
        // not totals.
        MediaParam.AudioParam audioParam = new MediaParam.AudioParam.AudioBuilder().sampleRate(audioSampleRate)
                .channel(audioChannels).audioDuration(audioDuration).build();
        builder.AudioParam(audioParam);
        // The AudioPlay is built even when inputAudioInfo is empty.
        audioDecoder = new AudioPlay(audioDecodeCallback, inputAudioInfo, false, mediaClock);
        return found;
    }

    /**
     * Runs on the playback thread. It moves from IDLE to PREPARED before scanning the files,
     * prepares video and then audio into one MediaParam, and reports that MediaParam through
     * onPrepared. It throws if neither kind of track was found.
     */
    private void prepareInternal(String path, FileDescriptor fileDescriptor) throws IOException {
        synchronized (sync) {
            // A second prepare without stop or release in between fails here.
            if (currentState != STATE_IDLE) {
                throw new RuntimeException("invalid state:" + currentState + " at prepare begin!");
            }
            currentState = STATE_PREPARED;
        }

        // The readability check applies only when a non-empty path is passed in. Track scanning
        // itself reads inputVideos.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (TextUtils.isEmpty(path) || !file.canRead()) {
                throw new FileNotFoundException("Unable to read " + path);
            }
        }

        MediaParam.Builder builder = new MediaParam.Builder();
        // Reset before both scans, because prepareVideo and prepareAudio add to these totals.
        audioDurationMs = 0;
        videoDurationMs = 0;
        boolean videoPrepared = prepareVideo(path, fileDescriptor, builder);
        boolean audioPrepared = prepareAudio(path, fileDescriptor, builder);

        if (!videoPrepared && !audioPrepared) {
            throw new RuntimeException("No video and audio track found in " + path);
        }
        // Example: 15,000 ms of video and 14,500 ms of audio give durationMs of 15,000.
        durationMs = audioDurationMs > videoDurationMs ? audioDurationMs : videoDurationMs;

        // Called on the playback thread, so the callback must hand off any UI work itself.
        frameCallback.onPrepared(builder.build());
    }

    /**
     * Mirrors prepareAudio for video tracks. It records the size, bitrate, frame rate and rotation
     * of each clip, stores each clip's path and size in its ClipInfo, and builds the VideoPlay
     * over the resulting list. Returns whether any file had a video track.
     */
    private boolean prepareVideo(String path, FileDescriptor fileDescriptor, MediaParam.Builder builder) {
        boolean found = false;
        if (startTime < 0) {
            startTime = 0;
        }
        inputVideoInfo = new ArrayList<>();
        inputVideoInfo.clear();
        for (int i = 0; i < inputVideos.size(); i++) {
            String mp4Path = inputVideos.get(i);
            curVideoExtractor = new MediaExtractor();
            try {
                curVideoExtractor.setDataSource(inputVideos.get(i));
            } catch (IOException e) {
                e.printStackTrace();
                curVideoExtractor.release();
                curVideoExtractor = null;
                continue;
            }
            final int trackCount = curVideoExtractor.getTrackCount();
            int clipVideoIndex = VAL_NON;

            for (int trackIndex = 0; trackIndex < trackCount; trackIndex++) {
                final MediaFormat format = curVideoExtractor.getTrackFormat(trackIndex);
                final String mime = format.getString(MediaFormat.KEY_MIME);
                // Only the first track whose MIME type starts with "video/" is used. Further video
                // tracks in the same file are ignored.
                if (mime.startsWith("video/")) {
                    clipVideoIndex = trackIndex;
                    videoIndex = trackIndex;
                    break;
                }
            }

            if (clipVideoIndex >= 0) {
                curVideoExtractor.selectTrack(clipVideoIndex);
                final MediaFormat format = curVideoExtractor.getTrackFormat(clipVideoIndex);
                try {
                    videoWidth = format.getInteger(MediaFormat.KEY_WIDTH);
                    videoHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
                    videoDuration = format.getLong(MediaFormat.KEY_DURATION);
                    if (videoDuration > 0) {
                        videoDurationMs += videoDuration / 1000;
                    }
                    // When a clip has no bitrate key, the value from an earlier clip, or 0, stays.
                    if (format.containsKey(MediaFormat.KEY_BIT_RATE)) {
                        videoBitrate = format.getInteger(MediaFormat.KEY_BIT_RATE);
                    }
                    // Defaults to 25 frames per second when the container gives no frame rate.
                    videoFrameRate = 25;
                    if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                        videoFrameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
                    }
                    // The rotation key is read only on API 23 and later. On older devices the
                    // rotation stays 0 unless set earlier.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (format.containsKey(MediaFormat.KEY_ROTATION)) {
                            videoRotation = format.getInteger(MediaFormat.KEY_ROTATION);
                        }
                    }

                    // Asks the decoder for planar YUV 4:2:0 output. The changed format is the one
                    // stored in the ClipInfo.
                    format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
                    MediaCodec mediaCodec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
                    ClipInfo clipInfo = new ClipInfo();
                    clipInfo.setIndex(i);
                    clipInfo.setDecoder(mediaCodec);
                    clipInfo.setExtractor(curVideoExtractor);
                    clipInfo.setMediaFormat(format);
                    clipInfo.setPath(mp4Path);
                    clipInfo.setWidth(videoWidth);
                    clipInfo.setHeight(videoHeight);
                    clipInfo.setDuration(videoDuration);
                    if (i == 0) {
                        clipInfo.setStartTime(startTime);
                    }
                    inputVideoInfo.add(clipInfo);
                } catch (Exception e) {
                    // Any exception while reading the format or creating the decoder skips adding
                    // the clip, but found is still set to true below.
                    e.printStackTrace();
                }
                found = true;
            } else {
                curVideoExtractor.release();
                curVideoExtractor = null;
            }
        }

        // Reports the properties of the last video clip scanned, not totals over all clips.
        MediaParam.VideoParam videoParam = new MediaParam.VideoParam.VideoBuilder().width(videoWidth)
                .height(videoHeight)
                .bitrate(videoBitrate)
                .rotation(videoRotation)
                .frameRate(videoFrameRate)
                .videoDuration(videoDuration)
                .build();
        builder.VideoParam(videoParam);
        // Shares the same mediaClock as the AudioPlay, so both pace playback against one timeline.
        videoDecoder = new VideoPlay(videoDecodeCallback, inputVideoInfo, mediaClock);

        return found;
    }

    /**
     * Pauses if playing, then stops and releases the decoders, extractors, filter and mp3 player,
     * all under sync. Afterwards it clears the handler's queue, quits the thread and reports
     * onFinished.
     */
    private void releaseInternal() {
        synchronized (sync) {

            // Calling pauseInternal while holding sync is allowed because Java monitors are
            // reentrant.
            if (currentState == STATE_PLAYING) {
                pauseInternal();
            }

            // Also sets the state to IDLE, so prepare can run again after release.
            stopInternal();

            if (videoDecoder != null) {
                videoDecoder.release();
            }
            if (audioDecoder != null) {
                audioDecoder.release();
            }
            if (curVideoExtractor != null) {
                curVideoExtractor.release();
                curVideoExtractor = null;
            }
            if (curAudioExtractor != null) {
                curAudioExtractor.release();
                curAudioExtractor = null;
            }

            if (filter != null) {
                filter.release();
                filter = null;
            }

            if (mp3Player != null) {
                mp3Player.release();
            }

            durationMs = -1;
            currentState = STATE_IDLE;
        }

        // Pending messages are dropped, so any control call queued behind the release is never
        // run.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            if (internalPlaybackThread != null) {
                internalPlaybackThread.quit();
                internalPlaybackThread = null;
            }
            handler = null;
        }
        // Reached on every release, so onFinished can arrive both at the end of the media and
        // again when the player is released.
        frameCallback.onFinished();
    }

    /**
     * Resumes all players and the clock and sets PLAYING without checking the current state.
     */
    private void resumeInternal() {
        synchronized (sync) {
            if (videoDecoder != null) {
                videoDecoder.resume();
            }
            if (audioDecoder != null) {
                audioDecoder.resume();
            }
            if (mediaClock != null) {
                mediaClock.resume();
            }
            if (mp3Player != null) {
                mp3Player.resume();
            }

            currentState = STATE_PLAYING;
        }
    }

    /**
     * Sends the target in microseconds to each decoder that has a track, using the precision flag
     * set by seekTo. Negative targets are ignored.
     */
    private void seekToInternal(long timeUs) {
        if (timeUs < 0) {
            return;
        }
        // 如果跳转位置变化在50ms以内，不进行跳转
        if (Math.abs(lastSeekPos - timeUs) < 50 * 1000
                && Math.abs(getCurrentPosition() * 1000L - timeUs) < 50 * 1000) {
            // Skipped when the target is within 50 ms of both the last seek and the current
            // position. Example: lastSeekPos 2,000,000, target 2,030,000 and position 2,010 ms
            // give gaps of 30,000 and 20,000 us, both under 50,000, so nothing happens.
            return;
        }
        lastSeekPos = timeUs;
        // Decoders are only asked to seek when a track of that kind was found during prepare.
        if (videoIndex >= 0) {
            if (videoDecoder != null) {
                videoDecoder.seekTo(timeUs, isSeekPrecise);
            }
        }

        if (audioIndex >= 0) {
            if (audioDecoder != null) {
                audioDecoder.seekTo(timeUs, isSeekPrecise);
            }
        }
        seekTime = VAL_NON;
    }

    /**
     * Allowed only from PREPARED. It starts the decoders, the clock and the optional mp3 player in
     * that order. The state is set inside sync, but the start calls run outside it.
     */
    private void startInternal() {
        synchronized (sync) {
            if (currentState != STATE_PREPARED) {
                throw new RuntimeException("invalid state:" + currentState
                        + " at startInternal begin");
            }
            currentState = STATE_PLAYING;
        }

        if (videoDecoder != null) {
            videoDecoder.start();
        }
        if (audioDecoder != null) {
            audioDecoder.start();
        }
        if (mediaClock != null) {
            mediaClock.start();
        }
        if (mp3Player != null) {
            mp3Player.start();
        }
    }

    /**
     * Returns early when already IDLE, which makes the stop inside releaseInternal harmless after
     * an earlier stop.
     */
    private void stopInternal() {
        synchronized (sync) {
            if (currentState == STATE_IDLE) {
                return;
            }
            if (videoDecoder != null) {
                videoDecoder.stop();
            }
            if (audioDecoder != null) {
                audioDecoder.stop();
            }
            if (mediaClock != null) {
                mediaClock.stop();
            }
            if (mp3Player != null) {
                mp3Player.stop();
            }
            currentState = STATE_IDLE;
        }
    }

    /**
     * Runs on the caller's thread and does nothing before prepare has built the decoders.
     */
    public void enableAudio(boolean enable) {
        if (videoDecoder != null) {
            videoDecoder.enableAudio(enable);
        }
        if (audioDecoder != null) {
            audioDecoder.enableAudio(enable);
        }
    }

    /**
     * 获取播放位置（毫秒）
     *
     * @return 播放位置（毫秒）
     */
    public int getCurrentPosition() {
        // Returns 0 without a video decoder, even when an audio decoder exists.
        if (videoDecoder == null) {
            return 0;
        }
        long timeUs = videoDecoder.getCurrentPositionUs();
        if (audioDecoder != null) {
            timeUs = Math.max(timeUs, audioDecoder.getCurrentPositionUs());
        }
        // Takes the later of the video and audio positions and rounds to the nearest millisecond.
        // Example: 1,234,567 us becomes (1,234,567 + 500) / 1000 = 1,235 ms.
        long timeMs = (timeUs + 500) / 1000;
        return (int) timeMs;
    }

    /**
     * Returns 0 before the first prepare finishes, and -1 after release.
     */
    public long getDurationMs() {
        return durationMs;
    }

    /**
     * 获取播放帧高度
     *
     * @return 播放帧高度
     */
    public int getHeight() {
        return videoHeight;
    }

    /**
     * 获取当前视频旋转角度
     *
     * @return 视频旋转角度
     */
    public int getRotation() {
        return videoRotation;
    }

    /**
     * 获取音量值
     *
     * @return 音量值，无音频解码器时为1
     */
    public float getVolume() {
        float volume = 1.0f;
        if (audioDecoder != null) {
            volume = audioDecoder.getVolume();
        }
        return volume;
    }

    /**
     * 获取播放帧宽度
     *
     * @return 播放帧宽度
     */
    public int getWidth() {
        return videoWidth;
    }

    /**
     * 是否播放完成
     *
     * @return true代表播放完成
     */
    public boolean isFinish() {
        // True only when each decoder that exists has ended, and also true when neither exists.
        if (videoDecoder != null && !videoDecoder.isEnded()) {
            return false;
        }
        return audioDecoder == null || audioDecoder.isEnded();
    }

    /**
     * 是否暂停
     *
     * @return true代表暂停
     */
    public boolean isPaused() {
        return currentState == STATE_PAUSED;
    }

    /**
     * 是否正在播放
     *
     * @return true代表正在播放
     */
    public boolean isPlaying() {
        // Also true while paused.
        return currentState == STATE_PLAYING || currentState == STATE_PAUSED;
    }

    /**
     * 是否处于准备完成状态
     *
     * @return true代表已准备完成
     */
    public boolean isStarted() {
        // True only between the end of prepare and start.
        return currentState == STATE_PREPARED;
    }

    /**
     * 暂停播放
     */
    public synchronized void pause() {
        // Synchronized together with the other control methods, so calls from several threads
        // queue their messages one at a time.
        if (handler != null) {
            handler.sendEmptyMessage(MSG_PAUSE);
        }
    }

    /**
     * 播放视频
     *
     * @param path 视频路径
     */
    public synchronized void prepare(String path) {
        // Replaces the input list with a one-item list and starts a new playback thread.
        inputVideos = new ArrayList<>();
        inputVideos.add(path);
        initHandleLoop();
    }

    /**
     * 播放视频
     *
     * @param path 视频路径
     */
    public synchronized void prepare(List<String> path) {
        // Any startTime set by an earlier call stays, because this overload leaves it unchanged.
        inputVideos = path;
        initHandleLoop();
    }

    /**
     * 播放视频
     *
     * @param fileDescriptor FileDescriptor
     */
    public synchronized void prepare(FileDescriptor fileDescriptor) {
        // The input list is left unchanged, and track scanning still reads inputVideos.
        this.fileDescriptor = fileDescriptor;
        initHandleLoop();
    }

    /**
     * 播放视频
     *
     * @param path   视频路径
     * @param timeMs 开始时间
     */
    public synchronized void prepare(String path, long timeMs) {
        inputVideos = new ArrayList<>();
        inputVideos.add(path);
        // Converted to microseconds, the unit the ClipInfo start time uses.
        this.startTime = timeMs * 1000L;
        initHandleLoop();
    }

    /**
     * 播放视频
     *
     * @param path   视频路径
     * @param timeMs 开始时间
     */
    public synchronized void prepare(List<String> path, long timeMs) {
        inputVideos = path;
        this.startTime = timeMs * 1000L;
        initHandleLoop();
    }

    /**
     * 播放视频
     *
     * @param fileDescriptor FileDescriptor
     * @param timeMs         开始时间
     */
    public synchronized void prepare(FileDescriptor fileDescriptor, long timeMs) {
        this.fileDescriptor = fileDescriptor;
        this.startTime = timeMs * 1000L;
        initHandleLoop();
    }

    /**
     * 释放资源
     */
    public synchronized void release() {
        if (handler != null) {
            handler.sendEmptyMessage(MSG_RELEASE);
        }
    }

    /**
     * 恢复播放
     */
    public synchronized void resume() {
        if (handler != null) {
            handler.sendEmptyMessage(MSG_RESUME);
        }
    }

    /**
     * 跳转到指定位置
     *
     * @param msec 跳转位置（毫秒）
     */
    public synchronized void seekTo(long msec, boolean isSeekPrecise) {
        // The flag is stored before the message is posted, so the queued seek reads this value
        // unless a later seekTo changes it first.
        this.isSeekPrecise = isSeekPrecise;
        if (handler != null) {
            // The boxed value is a Long, which matches the cast in the handler.
            handler.obtainMessage(MSG_SEEK_TO, msec * 1000).sendToTarget();
        }
    }

    /**
     * 设置循环类型
     *
     * @param loop 是否循环播放
     */
    public void setLoop(boolean loop) {
        // Applies right away to an existing mp3 player. Video and audio decoding do not read this
        // field in the code here.
        this.loop = loop;
        if (mp3Player != null) {
            mp3Player.setLoop(loop);
        }
    }

    /**
     * 设置音频源
     *
     * @param path        音频路径
     * @param startTimeMs 开始时间
     */
    public void setMp3Source(String path, long startTimeMs, long endTimeMs) {
        // Replaces any earlier mp3 player without releasing it. It must be called before start for
        // the player to be started with the others.
        mp3Player = new Mp3Player(path, startTimeMs, endTimeMs);
    }

    /**
     * 设置音量值
     *
     * @param volume 音量值
     */
    public void setVolume(float volume) {
        // Does nothing before prepare has built the audio decoder.
        if (audioDecoder != null) {
            audioDecoder.setVolume(volume);
        }
    }

    /**
     * 开始播放
     */
    public synchronized void start() {

        // Does nothing if called before prepare. Sent before prepare finishes, it runs after the
        // queued prepare message because messages are handled in order.
        if (handler != null) {
            handler.sendEmptyMessage(MSG_START);
        }
    }

    /**
     * 停止播放
     */
    public synchronized void stop() {
        if (handler != null) {
            handler.sendEmptyMessage(MSG_STOP);
        }
    }

    /**
     * Has no effect.
     */
    public void setFillMode(FillMode fillMode) {
    }

    public void setFillModeCustomItem(FillModeCustomItem item) {
    }
}
