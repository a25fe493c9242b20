/*
 * Plays local audio files through a single MediaPlayer and records audio through AudioRecorder
 * into a file named by the current time. Playback state lives in player and isPlaying. Every
 * start, pause or stop goes through innerListener, which requests or abandons audio focus when
 * isSoloAmbient is set and then forwards to the optional OnPlayListener. Focus changes come back
 * through onAudioFocusChangeListener and drive resume, pause or stop. tempPath ties startRecord,
 * getTempPath, the no-argument startPlay and deleteTempFile together, so that startPlay plays the
 * latest recording. Times are reported in whole seconds.
 */
package cn.syvefen.android.component.home.voiceintro.fluttervoicecard;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.TextView;

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.RecordStreamListener;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class AudioCardUtil {
    /**
     * Null when nothing is loaded; startPlay and preparePlay reset and release any old player
     * before creating a new one, and stopPlay nulls it.
     */
    private MediaPlayer player;
    private AudioRecorder audioRecorder;
    /**
     * Tracks playback as this class sees it, not the player's own state. It is set by resumePlay
     * or after start succeeds in startPlay, and cleared by pausePlay and stopPlay.
     */
    private boolean isPlaying;
    //录音文件名
    private String tempPath = "";
    /**
     * When true, setSystemVolume reads the STREAM_SYSTEM volume instead of STREAM_MUSIC.
     */
    private boolean supportMuteControl = false;
    //是否处理声音焦点
    private boolean isSoloAmbient = false;

    /**
     * Static, so it is shared by all instances. startRecord sets it, and stopRecord clears it only
     * when a recording is actually stopped.
     */
    public static boolean isRecoding = false;

    private AudioCardUtil.OnPlayListener listener;
    /**
     * Pairs each playback change with focus handling: transient focus on the system stream is
     * requested on start and abandoned on pause or stop, and only then is the outside listener
     * called.
     */
    private OnPlayInnerListener innerListener = new OnPlayInnerListener() {
        @Override
        public void pausePlay() {
            if (isSoloAmbient) {
                getAudioManager().abandonAudioFocus(onAudioFocusChangeListener);
            }

            if (listener != null) {
                listener.pausePlay();
            }
        }

        @Override
        public void startPlay() {
            if (isSoloAmbient) {
                getAudioManager().requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_SYSTEM,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }

            if (listener != null) {
                listener.startPlay();
            }
        }

        @Override
        public void stopPlay() {
            if (isSoloAmbient) {
                getAudioManager().abandonAudioFocus(onAudioFocusChangeListener);
            }

            if (listener != null) {
                listener.stopPlay();
            }
        }
    };
    private AudioRecorder.OnRecordingListener recodingListener;
    /**
     * Focus gain resumes, permanent loss stops and releases the player, and transient loss pauses;
     * any other change is ignored.
     */
    public AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    resumePlay();//获得焦点，继续播放
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    stopPlay();// 失去焦点，停止播放
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT://暂时失去焦点
                    pausePlay();
                    break;
                default:
                    break;
            }
        }
    };

    private AudioManager getAudioManager() {
        return (AudioManager) CornerStone.getApplication().getSystemService(Context.AUDIO_SERVICE);
    }

    public interface OnPlayInnerListener {
        void pausePlay();

        void startPlay();

        void stopPlay();
    }

    public interface OnPlayListener {
        void pausePlay();

        void startPlay();

        void stopPlay();
    }

    public AudioCardUtil() {
        audioRecorder = new AudioRecorder();
    }

    /**
     * The name is cleared even when the delete fails and the file is kept, so the next getTempPath
     * or startRecord picks a new name.
     */
    public void deleteTempFile() {
        if (!StringUtils.isEmpty(tempPath)) {
            File file = new File(AudioRecorder.getAudioFilePath(tempPath));
            if (file.exists()) {
                boolean result = file.delete();
                if (!result) {
                    SLogKt.SLogApi.e("AudioCardUtil", "deleteTempFile :this.tempPath 文件删除失败！");
                }
            }
            tempPath = "";
        }
    }

    /**
     * Whole seconds, truncated: a position of 2999 ms reads as 2. It returns 0 when there is no
     * player.
     */
    public int getCurrentDuration() {
        return null != player ? player.getCurrentPosition() / 1000 : 0;
    }

    public int getDuration() {
        return null != player ? player.getDuration() / 1000 : 0;
    }

    /**
     * Returns the bare name, while getTempPath returns the full path and can create a name.
     */
    public String getFileName() {
        return tempPath;
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    /**
     * Names the file lazily by the current time, so a call before any recording returns a path to
     * a file that may not exist yet.
     */
    public String getTempPath() {
        if (TextUtils.isEmpty(tempPath)) {
            tempPath = String.valueOf(System.currentTimeMillis());
        }
        return AudioRecorder.getAudioFilePath(tempPath);
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isRecording() {
        return audioRecorder.isRecording();
    }

    //暂停播放
    public void pausePlay() {
        // Acts only while isPlaying is true; listeners are told only when a player was actually
        // paused.
        if (isPlaying) {
            isPlaying = false;
            if (null != player) {
                player.pause();
                innerListener.pausePlay();
            }
        }
    }

    //准备播放
    public void preparePlay(String path) {
        // Loads the file without starting it, so isPlaying stays false and resumePlay starts
        // playback. A call made while playing stops playback instead of loading.
        if (!isPlaying) {
            if (player != null) {
                player.reset();
                player.release();
                player = null;
            }
            if (!StringUtils.isEmpty(path)) {
                FileInputStream fis = null;
                try {
                    // A fresh player is created after the old one is reset and released.
                    player = new MediaPlayer();
                    fis = new FileInputStream(new File(path));
                    // The player takes the descriptor during setDataSource, so the stream can be
                    // closed in finally after prepare.
                    player.setDataSource(fis.getFD());
                    player.prepare();

                } catch (Exception e) {
                    SLogKt.SLogApi.e("AudioCardUtil", "preparePlay : " + e.getMessage().toString());
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            SLogKt.SLogApi.e("AudioCardUtil", "preparePlay : " + e.getMessage().toString());
                        }
                    }

                }
            } else {
                ToastUtils.show("找不到录音");
            }
        } else {
            stopPlay();
        }
    }

    //继续播放
    public void resumePlay() {
        // Continues after pausePlay or preparePlay. innerListener requests focus when
        // isSoloAmbient is set.
        if (!isPlaying) {
            isPlaying = true;
            if (null != player) {
                player.start();
            }
            innerListener.startPlay();
        }
    }

    //设置采样率
    public void setAudioSampleRate(int sampleRate) {
        audioRecorder.setAudioSampleRate(sampleRate);
    }

    public void setDuration(int duration) {
        audioRecorder.setMaxDuration(duration);
    }

    //设置是否处理声音焦点
    public void setIsSoloAmbient(boolean isSoloAmbient) {
        this.isSoloAmbient = isSoloAmbient;
    }

    //设置播放监听
    public void setOnPlayListener(AudioCardUtil.OnPlayListener listener) {
        this.listener = listener;
    }

    //设置录音监听
    public void setRecodingListener(AudioRecorder.OnRecordingListener recodingListener) {
        this.recodingListener = recodingListener;
    }

    //设置是否按系统音量（而非媒体音量）播放
    public void setSupportMuteControl(boolean isSupport) {
        supportMuteControl = isSupport;
    }


    //按当前音量设置播放器音量
    public void setSystemVolume() {
        // Does nothing without a player, so it has to run after the player is created, as it does
        // in startPlay.
        if (player == null) return;
        if (supportMuteControl) {
            AudioManager mAudioManager = getAudioManager();
            //当前系统音量
            int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
            player.setVolume(volume, volume);

        } else {
            AudioManager mAudioManager = getAudioManager();
            //当前媒体音量
            int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            player.setVolume(volume, volume);
        }
    }

    //设置录音文件名
    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    //开始播放
    public void startPlay() {
        // Plays the current recording through the full path from getTempPath.
        startPlay(getTempPath());
    }

    //开始播放
    public void startPlay(String path) {
        startPlay(path, null);
    }

    //开始播放
    public void startPlay(String path, TextView timeView) {
        new StringBuilder().append("path:").append(path);
        // Works as a toggle: while playing, a call stops playback; otherwise the old player is
        // released and the file plays from the start.
        if (!isPlaying) {
            if (player != null) {
                player.reset();
                player.release();
                player = null;
            }
            if (!StringUtils.isEmpty(path)) {
                FileInputStream fis = null;
                try {
                    player = new MediaPlayer();
                    setSystemVolume();
                    File file = new File(path);
                    fis = new FileInputStream(file);
                    player.setDataSource(fis.getFD());
                    player.prepare();
                    if (timeView != null) {
                        // Shows the length rounded to the nearest second: 2600 ms gives (2600 +
                        // 500) / 1000 = 3, displayed as "3s".
                        timeView.setText(((player.getDuration() + 500) / 1000) + "s");
                    }
                    player.start();
                    innerListener.startPlay();
                    // Set only after start succeeds; on any exception it stays false and the error
                    // is just logged.
                    isPlaying = true;
                    // When playback ends, stopPlay runs, which releases the player and notifies
                    // the listeners.
                    player.setOnCompletionListener(mp -> stopPlay());
                } catch (Exception e) {
                    SLogKt.SLogApi.e("AudioCardUtil", "startPlay : " + e.getMessage());
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            SLogKt.SLogApi.e("AudioCardUtil", "startPlay : " + e.getMessage().toString());
                        }
                    }
                }
            } else {
                ToastUtils.show("找不到录音");
            }
        } else {
            stopPlay();
        }
    }

    //开始录音
    public void startRecord(AudioRecorder.RecordListener recordListener) {
        startRecord(null, recordListener);
    }

    //停止播放
    public void stopPlay() {
        // Does nothing without a player. Afterwards player is null, so startPlay or preparePlay is
        // needed to play again.
        if (null != player) {
            player.stop();
            player.release();
            player = null;
            isPlaying = false;
            innerListener.stopPlay();
        }
    }

    //停止录音
    public void stopRecord() {
        // Stops only a recording in progress, meaning isRecording is true and the status is
        // neither of the two states before recording starts. Otherwise nothing changes, including
        // isRecoding.
        AudioRecorder.Status status = audioRecorder.getStatus();
        //仅在录音进行中时停止
        if (isRecording() &&
                status != AudioRecorder.Status.STATUS_NO_READY &&
                status != AudioRecorder.Status.STATUS_READY) {
            audioRecorder.stopRecord();
            isRecoding = false;

        }
    }

    public void startRecord(RecordStreamListener recordStreamListener, AudioRecorder.RecordListener recordListener) {
        try {
            // Each recording gets a new name, a dot followed by the current milliseconds. The
            // previous file is not removed, so deleteTempFile has to run before this to get rid of
            // it.
            tempPath = String.valueOf("." + System.currentTimeMillis());
            new StringBuilder().append("tempPathstart = ").append(tempPath);
            audioRecorder.createDefaultAudio(tempPath);
            audioRecorder.startRecord(recordStreamListener, recordListener);
            isRecoding = true;
        } catch (Exception e) {
            //录音失败结束录音
            AudioRecorder.isRecording = false;
            if (recordListener != null) {
                recordListener.onError(-100, "录音失败,请返回重试");
            }
        }
    }
}
