/*
 * Wraps one AudioRecorder for capture and one MediaPlayer for playback behind a single object that
 * UI code drives. Recording calls pass through to the recorder after a timestamped temp name is
 * stored in tempPath, which getTempPath, startPlay() and deleteTempFile later resolve through
 * AudioRecorder.getAudioFilePath. Each startPlay or startPlayAsync call builds a fresh
 * MediaPlayer, routes its events to the registered listeners, and keeps isPlaying, prepared and
 * buffered in step. When the object is built with the timer flag, a java.util.Timer reports
 * progress during playback. Every path that sets isPlaying to true starts that timer, and every
 * path that clears it cancels the timer.
 */
package cn.syvefen.android.client.component.middle.platform.utils.audio.record;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.storage.helper.PathHelper;
import cn.syvefen.lib.widget.toast.MateToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 重新封装了录音和播放时候的方法
 */
public class AudioRecorderUtil {
    /**
     * Period in milliseconds between progress ticks; it only takes effect the next time startTimer
     * schedules the task.
     */
    private long mMinProcess = 1000;
    private Context mContext;
    private OnPlayListener listener;
    /**
     * Static, so it is shared by every instance: either startRecord sets it on success, and
     * stopRecord clears it only when it actually stops a recording.
     */
    public static boolean isRecoding = false; //test add for edit audio , 为了区别不是在录制了
    private OnAudioCompleteListener mOnAudioCompleteListener;

    private OnPlayCompleteListener completeListener;
    private OnProgressListener mOnProgressListener;

    //如果不需要处理进度，此属性为false
    private boolean mIsSetTimer;
    /**
     * Only created when mIsSetTimer is true; startTimer and cancelTimer create and drop mTimer and
     * mTimerTask together.
     */
    private TimerTask mTimerTask;
    private Timer mTimer;
    private boolean setObeyMuteSwitch;
    /**
     * A bare file name, not a full path; AudioRecorder.getAudioFilePath turns it into the on-disk
     * path, and empty means no temp recording is known.
     */
    private String tempPath = "";
    private String palyPath = "";
    /**
     * Applied to each new MediaPlayer in startPlay and startPlayAsync, and also decides whether
     * their completion handler is replaced after setup.
     */
    private boolean looping;
    /**
     * One-shot flag: the onPrepared handler in startPlayAsync clears it before calling start, so a
     * later prepare does not start playback on its own.
     */
    private boolean autoPlay;
    private boolean prepared;
    private boolean isStopped = false;
    /**
     * Last percentage delivered by the player's buffering callback.
     */
    private int buffered = 0;
    /**
     * When false, stopPlay does nothing, which also disables the stop in the completion handlers
     * and in the toggle branch of startPlay.
     */
    private boolean needAutoStop = true;

    public AudioRecorderUtil() {

    }

    public AudioRecorderUtil(boolean mIsSetTimer) {
        this.mIsSetTimer = mIsSetTimer;
    }

    // 播放相关
    private MediaPlayer player;

    private boolean isPlaying;

    private AudioRecorder audioRecorder = new AudioRecorder();

    /**
     * 通过filename删除录音的临时文件
     */
    public void deleteTempFile() {
        if (StringUtils.isEmpty(tempPath)) {
            return;
        }
        // Resolves the name the same way getTempPath does, so it removes the file that recording
        // or getTempPath pointed at; tempPath is cleared even when no file existed.
        File file = new File(AudioRecorder.getAudioFilePath(tempPath));
        if (file.exists()) {
            file.delete();
        }
        tempPath = "";
    }

    /**
     * Stops and releases the player and cancels the timer; unlike stopPlay it ignores needAutoStop
     * and does not notify the OnPlayListener.
     */
    public void destroy() {
        cancelTimer();
        if (player != null) {
            player.stop();
            player.release();
            player = null;
            isPlaying = false;
        }
    }

    public void enableNoiseSuppressor(boolean isOpen) {
        audioRecorder.enableNoiseSuppressor(isOpen);
    }

    public int getBuffered() {
        return buffered;
    }

    /**
     * Position in whole seconds, rounded to nearest: 1499 ms gives 1999 / 1000 = 1, and 1500 ms
     * gives 2.
     */
    public int getCurrentDuration() {
        if (player != null) {
            return (player.getCurrentPosition() + 500) / 1000;
        }
        return 0;
    }

    /**
     * Milliseconds as reported by MediaPlayer, or 0 when there is no player.
     */
    public int getDuration() {
        if (player == null) {
            return 0;
        }
        return player.getDuration();
    }

    public String getFileName() {
        return tempPath;
    }

    public String getPalyPath() {
        return palyPath;
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    public int getPlayerDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    public int getRecordDuration() {
        return audioRecorder.getRecordDuration();
    }

    /**
     * If no name is set, it creates one from the current time in milliseconds. The name persists,
     * so repeated calls return the same full path until deleteTempFile, setTempPath or startRecord
     * changes it.
     */
    public String getTempPath() {
        if (TextUtils.isEmpty(tempPath)) {
            tempPath = String.valueOf(System.currentTimeMillis());
        }
        return AudioRecorder.getAudioFilePath(tempPath);
    }

    public int getVolume() {
        // Reads the current volume index of the music stream through the application context, not
        // mContext.
        AudioManager mAudioManager = (AudioManager) CornerStone.getContext().getSystemService(Context.AUDIO_SERVICE);
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isNeedAutoStop() {
        return needAutoStop;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isPrepared() {
        return prepared;
    }

    /**
     * 是否正在录音
     */
    public boolean isRecord() {
        return audioRecorder.isRecording();
    }

    public boolean isRecording() {
        return audioRecorder.isRecording();
    }

    public boolean isSetObeyMuteSwitch() {
        return setObeyMuteSwitch;
    }

    public boolean isStopped() {
        return isStopped;
    }

    /**
     * Does nothing unless isPlaying, so a second call has no extra effect; the timer is cancelled
     * first so no progress tick runs against a paused player.
     */
    public void pausePlay() {
        if (isPlaying) {
            cancelTimer();
            isPlaying = false;
            if (player != null) {
                player.pause();
            }
        }
    }

    public void pauseRecord() {
        audioRecorder.pauseRecord();
    }

    /**
     * Drops the listeners and the player reference without stopping or releasing the MediaPlayer
     * and without touching isPlaying or the timer; destroy is the call that shuts playback down.
     */
    public void release() {
        listener = null;
        mOnProgressListener = null;
        mOnAudioCompleteListener = null;
        player = null;
    }

    /**
     * Restarts the timer and the player only when a player exists and isPlaying is false.
     */
    public void resumePlay() {
        if (!isPlaying && player != null) {
            startTimer();
            isPlaying = true;
            player.start();
        }
    }

    public void seek(int time) {
        if (player != null) {
            player.seekTo(time);
        }
    }

    /**
     * Pauses if needed, seeks, then resumes 200 ms later on the UI thread through resumePlay;
     * since resumePlay only checks isPlaying, playback starts after the seek even if it was paused
     * before this call.
     */
    public void seekToPlay(int msec) {
        if (isPlaying) {
            pausePlay();
        }
        if (player != null) {
            // API 26 and above seek to the closest frame; older versions use the default seekTo.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                player.seekTo(Long.valueOf(msec).longValue(), MediaPlayer.SEEK_CLOSEST);
            } else {
                player.seekTo(msec);
            }
        }
        LightExecutor.ui(200, () -> {
            resumePlay();
            return null;
        });
    }

    /**
     * 设置录音的采样率
     *
     * @param audioSampleRate 采样率
     */
    public void setAudioSampleRate(int audioSampleRate) {
        audioRecorder.setAudioSampleRate(audioSampleRate);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCompleteListener(OnPlayCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * 设置最大录音时长
     *
     * @param maxDuration s
     */
    public void setDuration(int maxDuration) {
        audioRecorder.setMaxDuration(maxDuration);
    }

    /**
     * Changes looping on the current player only; setLooping sets the value that players built
     * later receive.
     */
    public void setLoop(boolean loop) {
        if (player == null) {
            return;
        }
        player.setLooping(loop);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * 设置播放时进度回调的最小间隔
     *
     * @param minProcess ms
     */
    public void setMinProcess(long minProcess) {
        mMinProcess = minProcess;
    }

    public void setNeedAutoStop(boolean needAutoStop) {
        this.needAutoStop = needAutoStop;
    }

    /**
     * 设置录音声音通道
     *
     * @param channels 通道数目
     */
    public void setNumberOfChannels(int channels) {
        audioRecorder.setNumberOfChannels(channels);
    }

    /**
     * 设置播放结束回调
     */
    public void setOnAudioCompleteListener(OnAudioCompleteListener onAudioCompleteListener) {
        this.mOnAudioCompleteListener = onAudioCompleteListener;
    }

    public void setOnPlayListener(OnPlayListener l) {
        listener = l;
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        mOnProgressListener = onProgressListener;
    }

    public void setPlayPath(String playPath) {
        palyPath = playPath;
    }

    public void setRecordDuration(int recordDuration) {
        audioRecorder.setRecordDuration(recordDuration);
    }

    public void setSetObeyMuteSwitch(boolean setObeyMuteSwitch) {
        this.setObeyMuteSwitch = setObeyMuteSwitch;
    }

    public void setStopped(boolean stopped) {
        isStopped = stopped;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    /**
     * Requires a prepared, non-null player, as in the onPrepared handler of startPlayAsync when
     * autoPlay is set.
     */
    public void start() {
        player.start();
        if (listener != null) {
            listener.starPlay();
        }
        isPlaying = true;
        startTimer();
    }

    /**
     * 开始播放录音
     *
     * @param palyPath
     * @param duration
     */
    public void startPlay(String palyPath, final TextView duration) {
        // Acts as a toggle: if already playing, the call only stops playback through stopPlay and
        // ignores the path.
        if (!isPlaying) {
            if (player != null) {
                // The old player is reset and released before a new instance replaces it.
                player.reset();
                player.release();
                player = null;
            }
            if (!StringUtils.isEmpty(palyPath)) {

                try {
                    player = new MediaPlayer();
                    player.setLooping(looping);
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            prepared = true;
                            if (completeListener != null) {
                                completeListener.onPrepared();
                            }
                        }
                    });
                    // Returning false lets MediaPlayer go on to call the completion listener after
                    // an error.
                    player.setOnErrorListener((mp, what, extra) -> {
                        if (completeListener != null) {
                            completeListener.onError(what);
                        }
                        return false;
                    });

                    player.setOnSeekCompleteListener(mp -> {
                        if (completeListener != null) {
                            completeListener.onSeeked();
                        }
                    });
                    player.setOnBufferingUpdateListener((mp, percent) -> {
                        buffered = percent;
                    });
                    player.setOnCompletionListener(mp -> {
                        if (completeListener != null) {
                            completeListener.onPlayEnd();
                        }
                    });
                    // Picks the source by form: content URIs go through a Context (mContext, else
                    // the application context), strings starting with http (https included) are
                    // passed as URLs, and anything else is opened as a local file and handed over
                    // by file descriptor.
                    if (PathHelper.isContentUri(palyPath)) {
                        player.setDataSource(mContext == null ? CornerStone.getContext() : mContext,
                            Uri.parse(palyPath));
                    } else if (palyPath.startsWith("http")) {
                        player.setDataSource(palyPath);
                    } else {
                        File file = new File(palyPath);
                        FileInputStream inputStream = new FileInputStream(file);
                        // The stream is closed right after setDataSource, whether or not that call
                        // threw.
                        try {
                            player.setDataSource(inputStream.getFD());
                        } finally {
                            inputStream.close();
                        }
                    }
                    // prepare() blocks the calling thread until the source is ready, so
                    // getDuration below is valid; for http sources this waits on the network.
                    player.prepare();
                    if (duration != null) {
                        // Milliseconds rounded to whole seconds, e.g. 2600 ms gives 3100 / 1000 =
                        // 3, shown as "3s".
                        int dur = (player.getDuration() + 500) / 1000;
                        duration.setText(dur + "s");
                    }
                    player.start();
                    if (listener != null) {
                        listener.starPlay();
                    }
                    isPlaying = true;

                    startTimer();
                    // For non-looping playback this replaces the completion listener set above. At
                    // the end, mOnAudioCompleteListener runs and then stopPlay, and
                    // completeListener.onPlayEnd is no longer called. Looping playback keeps the
                    // earlier listener.
                    if (!looping) {
                        //避免auto play 出现之后，无法回调完成
                        player.setOnCompletionListener(mp -> {
                            if (mOnAudioCompleteListener != null) {
                                mOnAudioCompleteListener.onComplete();
                            }

                            stopPlay();
                        });
                    }
                } catch (Exception e) {
                    // Failures from setup, the data source or prepare only show a toast; an
                    // OutOfMemoryError is only printed.
                    MateToast.showToast("无法播放");
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.show("找不到录音");
            }
        } else {
            stopPlay();
        }
    }

    public void startPlay() {
        // Plays the current temp recording, creating a timestamp name first if none exists.
        startPlay(getTempPath());
    }

    public void startPlay(String palyPath) {
        startPlay(palyPath, null);
    }

    /**
     * Same toggle and listener setup as startPlay, but it prepares asynchronously and has no
     * content-URI branch, so content URIs fall to the local-file case.
     */
    public void startPlayAsync(String palyPath, TextView duration) {
        new StringBuilder().append("path:").append(palyPath);
        if (!isPlaying) {
            if (player != null) {
                player.reset();
                player.release();
                player = null;
            }
            if (!StringUtils.isEmpty(palyPath)) {

                try {
                    player = new MediaPlayer();
                    player.setLooping(looping);
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Runs once preparation finishes. It marks prepared, notifies
                            // completeListener and fills in the duration text. If autoPlay was
                            // set, it clears the flag and starts playback.
                            prepared = true;
                            if (completeListener != null) {
                                completeListener.onPrepared();
                            }
                            if (duration != null) {
                                int dur = (mp.getDuration() + 500) / 1000;
                                duration.setText(dur + "s");
                            }
                            if (autoPlay) {
                                autoPlay = false;
                                start();
                            }
                        }
                    });
                    player.setOnErrorListener((mp, what, extra) -> {
                        if (completeListener != null) {
                            completeListener.onError(what);
                        }
                        return false;
                    });

                    player.setOnSeekCompleteListener(mp -> {
                        if (completeListener != null) {
                            completeListener.onSeeked();
                        }
                    });
                    player.setOnBufferingUpdateListener((mp, percent) -> {
                        buffered = percent;
                    });
                    player.setOnCompletionListener(mp -> {
                        if (completeListener != null) {
                            completeListener.onPlayEnd();
                        }
                    });

                    if (palyPath.startsWith("http")) {
                        player.setDataSource(palyPath);
                    } else {
                        File file = new File(palyPath);
                        FileInputStream inputStream = new FileInputStream(file);
                        try {
                            player.setDataSource(inputStream.getFD());
                        } finally {
                            inputStream.close();
                        }
                    }
                    // Preparation is asynchronous, so the duration is shown from onPrepared once
                    // the source is ready.
                    player.prepareAsync();
                    // Non-looping playback replaces the completion listener so stopPlay runs first
                    // and completeListener.onPlayEnd follows; mOnAudioCompleteListener is not used
                    // on this path.
                    if (!looping) {
                        //避免auto play 出现之后，无法回调完成
                        player.setOnCompletionListener(mp -> {
                            stopPlay();
                            if (completeListener != null) {
                                completeListener.onPlayEnd();
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the new player is released and completeListener receives
                    // MEDIA_ERROR_UNKNOWN, whereas startPlay only shows a toast.
                    if (player != null) {
                        player.release();
                        player = null;
                    }
                    if (completeListener != null) {
                        completeListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN);
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.show("找不到录音");
            }
        } else {
            stopPlay();
        }
    }

    public boolean startRecord(RecordStreamListener listener) {
        try {
            // The temp name is a dot followed by the current time in milliseconds and replaces any
            // previous name.
            tempPath = String.valueOf("." + System.currentTimeMillis());
            new StringBuilder().append("tempPathstart = ").append(tempPath);
            audioRecorder.createDefaultAudio(tempPath);
            audioRecorder.startRecord(listener);
            isRecoding = true;
            return true;
        } catch (Exception e) {
            ToastUtils.show("录音失败,请返回重试");
            // On failure the recorder's static recording flag is reset and a toast shown; the
            // caller learns of it from the false result.
            AudioRecorder.isRecording = false;
            return false;
        }
    }

    /**
     * 开始录音
     */
    public void startRecord(AudioRecorder.RecordListener listener) {
        // Passes a null stream listener.
        startRecord(null, listener);
    }

    /**
     * Same setup as the boolean variant, but failure is reported through l.onError with code -100
     * instead of a toast and return value.
     */
    public void startRecord(RecordStreamListener listener, AudioRecorder.RecordListener l) {
        try {
            tempPath = String.valueOf("." + System.currentTimeMillis());
            new StringBuilder().append("tempPathstart = ").append(tempPath);
            audioRecorder.createDefaultAudio(tempPath);
            audioRecorder.startRecord(listener, l);
            isRecoding = true;
        } catch (Exception e) {
            AudioRecorder.isRecording = false;
            if (l != null) {
                l.onError(-100, "录音失败,请返回重试");
            }
        }
    }

    public void stopPlay() {
        // Requires needAutoStop. The player is released and nulled, so resumePlay does nothing
        // until startPlay or startPlayAsync builds a new one.
        if (needAutoStop && player != null) {
            player.stop();
            player.release();

            player = null;
            cancelTimer();
            isPlaying = false;
            if (listener != null) {
                listener.stopPlay();
            }
        }
    }

    /**
     * 停止录音, 并删除临时文件
     */
    public void stopRecord() {
        stopRecord(true);
    }

    /**
     * 停止录音
     *
     * @param autoDelete 是否自动删除临时文件
     */
    public void stopRecord(boolean autoDelete) {
        AudioRecorder.Status status = audioRecorder.getStatus();
        // Stops only when the recorder reports recording and its status is past both ready states;
        // otherwise nothing happens and isRecoding keeps its value.
        if (isRecording() && status != AudioRecorder.Status.STATUS_NO_READY && status != AudioRecorder.Status.STATUS_READY) {
            audioRecorder.stopRecord(autoDelete);
            isRecoding = false;
        }
    }

    /**
     * Both references are nulled because a cancelled TimerTask cannot be scheduled again;
     * startTimer then builds fresh ones.
     */
    private void cancelTimer() {
        if (!mIsSetTimer) {
            return;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    private void startTimer() {
        if (!mIsSetTimer) {
            return;
        }
        // An existing timer and task are reused; java.util.Timer rejects scheduling the same
        // TimerTask twice, so a second startTimer without cancelTimer in between throws
        // IllegalStateException.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {

                @Override
                public void run() {
                    // Runs on the Timer thread; the player is read on the UI thread through
                    // LightExecutor.ui, while onTimeUpdate is called directly on the Timer thread.
                    if (mOnProgressListener != null) {
                        LightExecutor.ui(() -> {
                            if (player != null) {
                                // Fraction of the track played, e.g. 3000 ms of 12000 ms gives
                                // 0.25, passed along with the position in milliseconds.
                                float progress = (float) player.getCurrentPosition() / player.getDuration();
                                mOnProgressListener.onProgress(progress, player.getCurrentPosition());

                            }
                            return null;
                        });

                    }
                    if (completeListener != null) {
                        completeListener.onTimeUpdate();
                    }

                }
            };
        }

        // The first tick runs at once, then one every mMinProcess milliseconds.
        mTimer.schedule(mTimerTask, 0, mMinProcess);
    }

    /**
     * 播放完成的监听
     */
    public interface OnAudioCompleteListener {
        void onComplete();
    }

    /**
     * Player lifecycle callbacks from startPlay and startPlayAsync; onError receives MediaPlayer's
     * what code, or MEDIA_ERROR_UNKNOWN when async setup throws.
     */
    public interface OnPlayCompleteListener {
        void onError(int what);

        void onPlayEnd();

        void onPrepared();

        void onSeeked();

        void onTimeUpdate();

        void starPlay();

        void stopPlay();
    }

    public interface OnPlayListener {
        void starPlay();

        void stopPlay();
    }

    /**
     * percent is position divided by duration, and current is the position in milliseconds.
     */
    public interface OnProgressListener {
        void onProgress(float percent, long current);
    }

}
