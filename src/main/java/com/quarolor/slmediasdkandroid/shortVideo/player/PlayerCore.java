/*
 * Plays a media file by decoding its video and audio tracks with separate decoders, driven from
 * one background handler thread. The public prepare, start, pause, resume, seekTo, stop and
 * release calls only post messages, and the handler thread runs the matching private steps one at
 * a time in the order they were posted. A prepare overload must be called first: it creates the
 * thread and queues the preparing step. That step opens one extractor per track, builds a
 * parameter object and reports it through onPrepared. currentState, guarded by sync, moves from
 * idle to prepared to playing, switches between playing and paused, and returns to idle on stop or
 * release. The two decoder callbacks set finish flags and post a finish message once every present
 * track has ended.
 */
package com.quarolor.slmediasdkandroid.shortVideo.player;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillMode;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillModeCustomItem;
import com.quarolor.slmediasdkandroid.utils.MediaClock;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class PlayerCore {

    private static final boolean DEBUG = true;
    private static final String TAG = "PlayerCore";

    /**
     * Marks a track index as not selected, and durationMs is set back to it on release.
     */
    private static final int VAL_NON = -1;

    // Player states
    private static final int STATE_IDLE = 0;
    /**
     * Only the private steps on the handler thread change currentState; isStarted is true only
     * while prepared, and isPlaying is true while playing or paused.
     */
    private static final int STATE_PREPARED = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 3;

    //message types
    private static final int MSG_PREPARE = 0;
    /**
     * MSG_FINISH is posted by the decoder finish callbacks, not by a public method.
     */
    private static final int MSG_START = 1;
    private static final int MSG_PAUSE = 2;
    private static final int MSG_RESUME = 3;
    private static final int MSG_STOP = 4;
    private static final int MSG_SEEK_TO = 5;
    private static final int MSG_RELEASE = 6;
    private static final int MSG_FINISH = 7;

    private String path;
    /**
     * Used only when path is empty, because initHandleLoop picks path first when it has text.
     */
    private FileDescriptor fileDescriptor;

    private MediaExtractor videoMediaExtractor;
    private MediaExtractor audioMediaExtractor;

    private int videoRotation;
    private int videoHeight;
    private int videoWidth;
    /**
     * Holds the larger of the two track durations divided by 1000; for example, video 10,000,000
     * and audio 10,020,000 give 10020.
     */
    private long durationMs;
    private long videoBitrate;

    private int videoFrameRate;
    private long videoDuration;
    private int audioChannels;
    private int audioSampleRate;
    private long audioDuration;

    /**
     * Guards currentState changes; the finish callbacks lock on PlayerCore.this instead, which is
     * the same monitor the synchronized public methods use.
     */
    private final Object sync = new Object();
    private int currentState = STATE_IDLE;
    private AudioPlay audioDecoder;
    private VideoPlay videoDecoder;
    private Mp3Player mp3Player;

    private boolean loop;
    private final IFrameCallback frameCallback;
    private Handler handler;
    private HandlerThread internalPlaybackThread;

    private long seekTime = -1L;
    private boolean audioFinish;
    private boolean videoFinish;

    /**
     * Shared by both decoders and started, paused, resumed and stopped together with them; its
     * speed is set directly only when there is no audio decoder.
     */
    private final MediaClock mediaClock;
    /**
     * Holds the start time in ms times 1000, as set by the prepare overloads that take a start
     * time; where it is read, a negative value is clamped to 0.
     */
    private long startTime;
    private boolean isSeekPrecise;
    private GlFilter filter;
    private TextureRender textureRender;
    /**
     * Read by the finish callbacks, seeking and restart to tell whether a track exists; volatile
     * makes writes from one thread visible to the others.
     */
    private volatile int videoTrackIndex = VAL_NON;
    private volatile int audioTrackIndex = VAL_NON;
    /**
     * Kept so that a decoder created later in prepareAudio starts at the speed chosen earlier.
     */
    private volatile float speed = 1.0f;

    /**
     * The renderer is built from the view's surface texture and its size at this moment; if the
     * view is null, textureRender stays null and the fill-mode and filter setters do nothing.
     */
    public PlayerCore(final PlayerView playerView, final IFrameCallback frameCallback) {
        WeakReference<PlayerView> playerViewRef = new WeakReference<>(playerView);
        if (playerViewRef.get() != null) {
            SurfaceTexture surfaceTexture = playerView.getSurfaceTexture();
            int surfaceWidth = playerView.getWidth();
            int surfaceHeight = playerView.getHeight();
            textureRender = new TextureRender(surfaceTexture, surfaceWidth, surfaceHeight);
        }
        this.frameCallback = frameCallback;
        mediaClock = new MediaClock();
        startTime = 0L;
    }

    /**
     * Runs on the handler thread through MSG_FINISH: it reports the end, rewinds the mp3 player,
     * and restarts playback only when looping is on.
     */
    private void finishInternal() {
        if (frameCallback != null) frameCallback.onFinished();
        if (mp3Player != null) mp3Player.reset();

        // loop
        if (loop) {
            reStart();
        }
    }

    private void initHandleLoop() {
        // Uses audio thread priority; every lifecycle step runs on this one thread, in the order
        // its messages were posted.
        internalPlaybackThread = new HandlerThread(TAG, Process.THREAD_PRIORITY_AUDIO);
        internalPlaybackThread.start();
        handler = new Handler(internalPlaybackThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message inputMessage) {
                // Any exception from a step is reported through onError with its message and then
                // swallowed, so the thread keeps handling later messages.
                try {
                    switch (inputMessage.what) {
                        case MSG_PREPARE:
                            Object args = inputMessage.obj;
                            // The prepare message carries either the path string or the file
                            // descriptor as its object.
                            if (args instanceof String) {
                                prepareInternal((String) args, null);
                            } else {
                                prepareInternal(null, (FileDescriptor) args);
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
                        case MSG_RELEASE:
                            releaseInternal();
                            break;
                        case MSG_SEEK_TO:
                            // The object is the Long that seekTo boxed from its ms argument.
                            seekToInternal((long) inputMessage.obj);
                            break;
                        case MSG_STOP:
                            stopInternal();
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

        // Preparation is queued as soon as the thread exists, so each prepare call begins loading
        // without any other call.
        if (!TextUtils.isEmpty(path)) {
            handler.obtainMessage(MSG_PREPARE, path).sendToTarget();
        } else {
            handler.obtainMessage(MSG_PREPARE, fileDescriptor).sendToTarget();
        }
    }

    /**
     * Pausing twice does nothing; pausing from idle or prepared throws, and the handler turns that
     * into onError.
     */
    private void pauseInternal() {
        synchronized (sync) {
            if (currentState == STATE_PAUSED) {
                return;
            }
            if (currentState != STATE_PLAYING) {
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
     * Opens its own extractor on the same source; an IOException from setDataSource is only
     * printed, and track selection then decides the result. Returns true only when an audio
     * decoder was built.
     */
    private boolean prepareAudio(String path, FileDescriptor fileDescriptor, MediaParam.Builder builder) {
        if (startTime < 0) startTime = 0;
        int trackIndex;
        MediaCodec audioCodec = null;
        audioMediaExtractor = new MediaExtractor();
        try {
            if (!TextUtils.isEmpty(path)) {
                audioMediaExtractor.setDataSource(path);
            } else {
                audioMediaExtractor.setDataSource(fileDescriptor);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        trackIndex = MediaCodecWrap.selectAudioTrack(audioMediaExtractor);
        if (trackIndex >= 0) {
            audioTrackIndex = trackIndex;
            audioMediaExtractor.selectTrack(trackIndex);
            final MediaFormat format = audioMediaExtractor.getTrackFormat(trackIndex);
            try {
                audioChannels = MediaCodecWrap.getMediaFormatInteger(format, MediaFormat.KEY_CHANNEL_COUNT);
                audioSampleRate = MediaCodecWrap.getMediaFormatInteger(format, MediaFormat.KEY_SAMPLE_RATE);
                audioDuration = MediaCodecWrap.getMediaFormatLong(format, MediaFormat.KEY_DURATION);
                // Keeps the longer of the audio and video durations, in ms, in durationMs.
                if ((audioDuration / 1000L) > durationMs) {
                    durationMs = audioDuration / 1000L;
                }

                MediaParam.AudioParam audioParam = new MediaParam.AudioParam.AudioBuilder()
                        .sampleRate(audioSampleRate)
                        .channel(audioChannels)
                        .audioDuration(audioDuration)
                        .build();
                builder.AudioParam(audioParam);

                audioCodec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
                // Configured without a surface, since only the video decoder draws into the
                // renderer.
                audioCodec.configure(format, null, null, 0);
            } catch (IOException e) {
                e.printStackTrace();
                audioTrackIndex = VAL_NON;
                return false;
            }
            // The audio decoder gets 0 as its start value, while the video decoder gets startTime.
            audioDecoder = new AudioPlay(audioDecodeCallback, audioMediaExtractor, audioCodec, trackIndex, 0, false, mediaClock);
            audioDecoder.setSpeed(speed);
            return true;
        }
        return false;
    }

    /**
     * A second prepare on a player that is not idle throws; the state becomes prepared before the
     * tracks are opened.
     */
    private void prepareInternal(String path, FileDescriptor fileDescriptor) throws IOException {
        synchronized (sync) {
            if (currentState != STATE_IDLE) {
                throw new RuntimeException("invalid state:" + currentState + " at prepare begin!");
            }
            currentState = STATE_PREPARED;
        }

        // The readability check applies only to a path; a file descriptor goes straight to the
        // extractors.
        if (!TextUtils.isEmpty(path)) {
            File pathFile = new File(path);
            if (TextUtils.isEmpty(path) || !pathFile.canRead()) {
                throw new FileNotFoundException("Unable to read " + path);
            }
        }

        final MediaParam.Builder builder = new MediaParam.Builder();

        // Video is prepared first, so the renderer receives its media parameters before the audio
        // parameters are added to the builder.
        final boolean hasVideo = prepareVideo(path, fileDescriptor, builder);

        final boolean hasAudio = prepareAudio(path, fileDescriptor, builder);

        // One usable track is enough; only a source with neither track fails.
        if (!hasVideo && !hasAudio) {
            throw new RuntimeException("No video and audio track found in " + path);
        }

        frameCallback.onPrepared(builder.build());
    }

    /**
     * Opens a video extractor, reads the track format into fields and the builder, and configures
     * a decoder that outputs to the renderer's surface. Any exception on the way marks the video
     * track as absent and returns false.
     */
    private boolean prepareVideo(String path, FileDescriptor fileDescriptor, MediaParam.Builder builder) {
        if (startTime < 0) startTime = 0;
        int trackIndex;
        MediaCodec videoCodec = null;
        videoMediaExtractor = new MediaExtractor();
        try {
            if (TextUtils.isEmpty(path)) {
                videoMediaExtractor.setDataSource(fileDescriptor);
            } else {
                videoMediaExtractor.setDataSource(path);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        trackIndex = MediaCodecWrap.selectVideoTrack(videoMediaExtractor);
        if (trackIndex >= 0) {
            videoTrackIndex = trackIndex;
            videoMediaExtractor.selectTrack(trackIndex);
            final MediaFormat format = videoMediaExtractor.getTrackFormat(trackIndex);
            try {
                videoWidth = MediaCodecWrap.getMediaFormatInteger(format, MediaFormat.KEY_WIDTH);
                videoHeight = MediaCodecWrap.getMediaFormatInteger(format, MediaFormat.KEY_HEIGHT);
                videoDuration = MediaCodecWrap.getMediaFormatLong(format, MediaFormat.KEY_DURATION);
                if ((videoDuration / 1000L) > durationMs) {
                    durationMs = videoDuration / 1000L;
                }

                videoFrameRate = MediaCodecWrap.getMediaFormatInteger(format, MediaFormat.KEY_FRAME_RATE);
                videoBitrate = MediaCodecWrap.getMediaFormatInteger(format, MediaFormat.KEY_BIT_RATE);
                // On API levels below 23 the rotation is not read and keeps its previous value, 0
                // at first.
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    videoRotation = MediaCodecWrap.getMediaFormatInteger(format, MediaFormat.KEY_ROTATION);
                }

                MediaParam.VideoParam videoParam = new MediaParam.VideoParam.VideoBuilder()
                        .width(videoWidth)
                        .height(videoHeight)
                        .bitrate(videoBitrate)
                        .rotation(videoRotation)
                        .frameRate(videoFrameRate)
                        .videoDuration(videoDuration)
                        .build();
                builder.VideoParam(videoParam);

                // TextureRender 设置参数
                textureRender.setMediaParam(builder.build());

                videoCodec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
                // Decoded frames go to the renderer's surface instead of output buffers, so
                // drawing happens through textureRender.
                videoCodec.configure(format, textureRender.getSurface(), null, 0);

                videoDecoder = new VideoPlay(videoDecodeCallback, videoMediaExtractor, videoCodec, trackIndex, startTime, mediaClock);
            } catch (Exception e) {
                e.printStackTrace();
                videoTrackIndex = VAL_NON;
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Used for looping: it does nothing when idle, otherwise it restarts the decoders at startTime
     * and puts the state back to playing.
     */
    private void reStart() {
        synchronized (sync) {
            if (currentState == STATE_IDLE) return;
            currentState = STATE_PLAYING;
        }

        if (videoTrackIndex >= 0 && videoDecoder != null) {
            videoDecoder.stop();
            videoDecoder.start();
            // Without an audio track, the clock is moved to startTime here and the video seeks to
            // it; with audio, the audio seek below sets the restart point.
            if (audioTrackIndex < 0) {
                if (startTime < 0) startTime = 0;
                mediaClock.updateClockTime(startTime);
                videoDecoder.seekTo(startTime, isSeekPrecise);
            }
        }

        if (audioTrackIndex >= 0 && audioDecoder != null) {
            if (startTime < 0) startTime = 0;
            audioDecoder.seekTo(startTime, false);
            // Flushing after the seek drops audio that was decoded before the jump.
            audioDecoder.flush();
        }

        if (mp3Player != null) mp3Player.reStart();
    }

    /**
     * Pauses and stops first, then releases the decoders before the extractors they read from,
     * then the renderer, the filter and the mp3 player, all under sync.
     */
    private void releaseInternal() {
        synchronized (sync) {
            if (currentState == STATE_PLAYING) pauseInternal();
            stopInternal();

            if (videoDecoder != null) {
                videoDecoder.release();
            }

            if (audioDecoder != null) {
                audioDecoder.release();
            }

            if (videoMediaExtractor != null) {
                videoMediaExtractor.release();
                videoMediaExtractor = null;
            }

            if (audioMediaExtractor != null) {
                audioMediaExtractor.release();
                audioMediaExtractor = null;
            }

            if (textureRender != null) {
                textureRender.release();
                textureRender = null;
            }

            if (filter != null) {
                filter.release();
                filter = null;
            }

            if (mp3Player != null) {
                mp3Player.release();
            }

            // Resets durationMs to VAL_NON, so getDurationMs returns -1 after release.
            durationMs = VAL_NON;
            currentState = STATE_IDLE;
        }

        if (handler != null) {
            // Passing null removes every pending callback and message, so queued steps never run
            // once release begins.
            handler.removeCallbacksAndMessages(null);

            if (internalPlaybackThread != null) {
                internalPlaybackThread.quit();
                internalPlaybackThread = null;
            }

            // With handler null, later public control calls post nothing until prepare is called
            // again.
            handler = null;
        }

        frameCallback.onFinished();
    }

    /**
     * Resuming while playing or merely prepared does nothing; resuming from idle throws.
     */
    private void resumeInternal() {
        synchronized (sync) {
            if (currentState == STATE_PLAYING) return;
            if (currentState == STATE_PREPARED) return;

            if (currentState != STATE_PAUSED) {
                throw new IllegalStateException();
            }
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
     * A negative time is ignored; the ms value goes unchanged to each present decoder, with the
     * precision flag stored by the last seekTo call.
     */
    private void seekToInternal(long seekTimeMs) {
        if (seekTimeMs < 0) return;
        if (videoTrackIndex >= 0 && videoDecoder != null) {
            videoDecoder.seekTo(seekTimeMs, isSeekPrecise);
        }
        if (audioTrackIndex >= 0 && audioDecoder != null) {
            audioDecoder.seekTo(seekTimeMs, isSeekPrecise);
        }
        seekTime = -1;
    }

    /**
     * Starting is allowed only from prepared; the decoders start before the clock, and the mp3
     * player starts last.
     */
    private void startInternal() {
        synchronized (sync) {
            if (currentState != STATE_PREPARED) {
                throw new RuntimeException("invalid state:" + currentState + " at startInternal begin");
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
     * Stops every present component and returns to idle; stopping when already idle does nothing,
     * so release can call it safely after a stop.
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

    public void enableAudio(boolean isEnabled) {
        if (videoDecoder != null) videoDecoder.enableAudio(isEnabled);
        if (audioDecoder != null) audioDecoder.enableAudio(isEnabled);
    }

    /**
     * Returns 0 when there is no video decoder, even if audio exists; otherwise it takes the later
     * of the two positions and rounds to the nearest thousand, for example 1,499,600 becomes
     * (1,499,600 + 500) / 1000 = 1500.
     */
    public int getCurrentPosition() {
        long position = 0L;
        if (videoDecoder == null) return (int) position;
        long videoPosition = videoDecoder.getCurrentPositionUs();
        long audioPosition = audioDecoder != null ? audioDecoder.getCurrentPositionUs() : 0L;
        position = Math.max(videoPosition, audioPosition);
        return (int) ((position + 500L) / 1000L);
    }

    public long getDurationMs() {
        return durationMs;
    }

    public int getHeight() {
        return videoHeight;
    }

    public int getRotation() {
        return videoRotation;
    }

    public float getVolume() {
        return audioDecoder != null ? audioDecoder.getVolume() : 1.0f;
    }

    public int getWidth() {
        return videoWidth;
    }

    /**
     * A decoder that was never created counts as ended, so an audio-only or video-only file
     * finishes on its single track.
     */
    public boolean isFinish() {
        return (videoDecoder == null || videoDecoder.isEnded())
                && (audioDecoder == null || audioDecoder.isEnded());
    }

    public boolean isPaused() {
        return currentState == STATE_PAUSED;
    }

    public boolean isPlaying() {
        return currentState == STATE_PLAYING || currentState == STATE_PAUSED;
    }

    public boolean isStarted() {
        return currentState == STATE_PREPARED;
    }

    /**
     * Each public control method only posts a message and is synchronized on this; before prepare
     * or after release, handler is null and the call does nothing.
     */
    public synchronized void pause() {
        if (handler != null) {
            handler.sendEmptyMessage(MSG_PAUSE);
        }
    }

    /**
     * Stores the path and starts the handler thread, which prepares from that path right away.
     */
    public synchronized void prepare(String path) {
        this.path = path;
        initHandleLoop();
    }

    public synchronized void release() {
        if (handler != null) {
            handler.sendEmptyMessage(MSG_RELEASE);
        }
    }

    public synchronized void resume() {
        if (handler != null) {
            handler.sendEmptyMessage(MSG_RESUME);
        }
    }

    /**
     * The flag is read when the queued message runs, so it takes the value from the most recent
     * seekTo call.
     */
    public synchronized void seekTo(long ms, boolean isSeekPrecise) {
        this.isSeekPrecise = isSeekPrecise;
        if (handler != null) {
            handler.obtainMessage(MSG_SEEK_TO, ms).sendToTarget();
        }
    }

    public void setFillMode(FillMode fillMode) {
        if (textureRender != null) {
            textureRender.setFillMode(fillMode);
        }
    }

    /**
     * Switches the renderer to the CUSTOM fill mode before handing it the item.
     */
    public void setFillModeCustomItem(FillModeCustomItem fillModeCustomItem){
        if (textureRender != null) {
            textureRender.setFillMode(FillMode.CUSTOM);
            textureRender.setFillModeCustomItem(fillModeCustomItem);
        }
    }

    public void setFilter(GlFilter filter) {
        // Kept in a field so releaseInternal can free the filter.
        this.filter = filter;
        if (textureRender != null) {
            textureRender.setFilter(filter);
        }
    }

    public void setLoop(boolean isLoop) {
        loop = isLoop;
    }

    public void setMp3Source(String path, long startAt, long endAt) {
        // The mp3 player is created at once and then follows the start, pause, resume, stop,
        // finish and release steps.
        mp3Player = new Mp3Player(path, startAt, endAt);
    }

    /**
     * 调节倍速
     */
    public void setSpeed(float speed) {
        this.speed = speed;

        // With an audio decoder the speed goes to it; otherwise it goes straight to the shared
        // clock.
        if (audioDecoder != null) {
            audioDecoder.setSpeed(this.speed);
        } else {
            mediaClock.setSpeed(this.speed);
        }
    }

    public void setVolume(float volume) {
        if (audioDecoder != null) audioDecoder.setVolume(volume);
    }

    public synchronized void start() {
        if (handler != null) {
            handler.sendEmptyMessage(MSG_START);
        }
    }

    public synchronized void stop() {
        if (handler != null) {
            handler.sendEmptyMessage(MSG_STOP);
        }
    }

    public synchronized void prepare(FileDescriptor fileDescriptor) {
        this.fileDescriptor = fileDescriptor;
        initHandleLoop();
    }

    public synchronized void prepare(String path, long startTimeMs) {
        this.path = path;
        // For example, 2500 ms becomes 2,500,000, which the video decoder receives and reStart
        // seeks back to.
        startTime = startTimeMs * 1000L;
        initHandleLoop();
    }

    public synchronized void prepare(FileDescriptor fileDescriptor, long startTimeMs) {
        this.fileDescriptor = fileDescriptor;
        startTime = startTimeMs * 1000L;
        initHandleLoop();
    }

    /**
     * Draws each decoded video frame through the renderer, then reports its presentation time.
     */
    private final ICodecDecode videoDecodeCallback = new ICodecDecode() {

        @Override
        public void onAudioFormatChanged(int sampleRate, int channelCount) {

        }

        @Override
        public void onCodecData(long presentationTimeUs) {
            textureRender.onDrawTexture(presentationTimeUs);
            if (frameCallback != null) {
                frameCallback.onUpdate(presentationTimeUs);
            }
        }

        @Override
        public void onFinish() {
            // Locking on PlayerCore.this makes the check-and-reset of both finish flags atomic
            // against the audio callback.
            synchronized (PlayerCore.this) {
                videoFinish = true;
                // When audio has also finished, or there is no audio track, both flags are cleared
                // for the next loop and one finish message is posted.
                if (audioFinish || audioTrackIndex < 0) {
                    videoFinish = false;
                    audioFinish = false;
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_FINISH);
                    }
                }
            }
        }

        @Override
        public void onVideoFormatChanged(int width, int height) {
            // Updates the size that getWidth and getHeight return.
            videoWidth = width;
            videoHeight = height;
        }
    };

    /**
     * Audio output is not drawn, so only the format change and finish events do work here.
     */
    private final ICodecDecode audioDecodeCallback = new ICodecDecode() {

        @Override
        public void onAudioFormatChanged(int sampleRate, int channelCount) {
            audioSampleRate = sampleRate;
            audioChannels = channelCount;
        }

        @Override
        public void onCodecData(long presentationTimeUs) {

        }

        @Override
        public void onFinish() {
            synchronized (PlayerCore.this) {
                audioFinish = true;
                // Mirrors the video callback: the second track to end, or the only track, posts
                // the finish message.
                if (videoFinish || videoTrackIndex < 0) {
                    videoFinish = false;
                    audioFinish = false;
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_FINISH);
                    }
                }
            }
        }

        @Override
        public void onVideoFormatChanged(int width, int height) {

        }
    };
}
