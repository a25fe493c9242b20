/*
 * Keeps one media player in step across a sending client and following clients in a real-time KTV
 * room, with the mode chosen by mRole. Role 3 plays the track and, every 60 ms on a shared Timer
 * thread, sends its pause flag, progress and masked network time as JSON media side info through
 * the room manager. Role 4 only loads the track and waits paused; syncLeaderSingerState then
 * pauses it, or resumes and seeks it, or seeks it when it drifts more than 30 ms. A 100 ms
 * watchdog pauses role 4 when no state arrives for the set lost time. The player's own events pass
 * through EventWithIndexWrapperCallback, which updates the progress word and the seek and load
 * flags before forwarding to the caller's callback.
 */
package com.zego.chatroom.manager.room;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.zego.chatroom.manager.log.ZLog;
import com.zego.zegoavkit2.IZegoMediaPlayerAudioPlayCallback;
import com.zego.zegoavkit2.IZegoMediaPlayerMediaSideInfoCallback;
import com.zego.zegoavkit2.IZegoMediaPlayerVideoPlayWithIndexCallback;
import com.zego.zegoavkit2.IZegoMediaPlayerVideoPlayWithIndexCallback2;
import com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;
import com.zego.zegoavkit2.ZegoMediaPlayerFileReader;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZegoRealTimeKTVMusicPlayer {

    private static final String TAG = ZegoRealTimeKTVMusicPlayer.class.getSimpleName();

    /**
     * Keys of the one JSON object that sendLeaderSingerPlayerState wraps in an array; being
     * package-visible, other classes in this package can use the same keys.
     */
    static final String REAL_TIME_KTV_LEADER_SINGER_CURRENT_PROCESS = "LSP";
    static final String REAL_TIME_KTV_LEADER_SINGER_NTP_TIME = "NTP";
    static final String REAL_TIME_KTV_LEADER_PLAYER_IS_PAUSE = "PAU";

    private static final int REAL_TIME_KTV_MUSIC_PLAYER_PLAYER_INDEX = 7;
    /**
     * Periods in milliseconds for the two scheduleAtFixedRate tasks; checkNoRecvLeaderSingerState
     * also adds the 100 to its counter on each tick, so the counter tracks elapsed time.
     */
    private static final int DEFAULT_REAL_TIME_KTV_LEADER_SINGER_SEND_PLAYER_STATE_INTERVAL = 60;
    private static final int DEFAULT_CHECK_NO_RECV_LEADER_SINGER_STATE_INTERVAL = 100;

    /**
     * The constructor uses the default, and setProcessInterval clamps caller values into the 20 to
     * 60 ms range.
     */
    private static final int DEFAULT_REAL_TIME_KTV_MUSIC_PLAYER_PROCESS_INTERVAL = 20;
    private static final int MIN_REAL_TIME_KTV_MUSIC_PLAYER_PROCESS_INTERVAL = 20;
    private static final int MAX_REAL_TIME_KTV_MUSIC_PLAYER_PROCESS_INTERVAL = 60;

    /**
     * Default and bounds for how long role 4 keeps playing without leader state;
     * setAccompanySingerNoRecvWillPauseTime clamps into 3000 to 8000 ms.
     */
    private static final long DEFAULT_REAL_TIME_KTV_LEADER_SINGER_LOST_TIME = 5000L;
    private static final long MIN_REAL_TIME_KTV_LEADER_SINGER_LOST_TIME = 3000L;
    private static final long MAX_REAL_TIME_KTV_LEADER_SINGER_LOST_TIME = 8000L;

    /**
     * 开启实时KTV后，进度同步的Seek请求，当前伴奏与唱者相差的毫秒数
     */
    private static final int REAL_TIME_KTV_MUSIC_MAX_PROGRESS_DISTANCE = 30;

    // 进度信息：高位存播放进度，低 40 位存网络时间戳
    private static final int REAL_TIME_KTV_MUSIC_TIME_INFO_CURRENT_PROGRESS_SHIFT = 40;
    /**
     * Equals 2^40 - 1, so ANDing with it keeps only the low 40 bits of a network timestamp.
     */
    private static final long REAL_TIME_KTV_MUSIC_TIME_INFO_NETWORK_TIMESTAMP_MASK = (1L << REAL_TIME_KTV_MUSIC_TIME_INFO_CURRENT_PROGRESS_SHIFT) - 1;

    private final ZegoMediaPlayer mMediaPlayer;
    private final ZegoRoomManager mRoomManager;

    /**
     * Compared only with 1, 2, 3 and 4 in this class; any other value makes updatePlayStatus do
     * nothing.
     */
    private int mRole;
    private String mPath;
    private Timer mRealTimerKTVPlayerTimer;
    private TimerTask mSendLeaderSingerPlayerStateTask;
    private TimerTask mCheckNoRecvLeaderSingerStateTask;
    private IZegoMediaPlayerWithIndexCallback mPlayerEventCallback;

    /**
     * isStarted is set once start or load is issued, isInnerStarted only after the player reports
     * start or load completion, and isSeeking stays set from seekTo until onSeekComplete.
     */
    private boolean isStarted;
    private boolean isPaused;
    private boolean isSeeking;
    private boolean isInnerStarted;

    /**
     * Written by onProcessInterval and read by the timer tasks; volatile makes each 64-bit read
     * and write whole and visible, so one read gives a matching progress and timestamp pair. -1
     * means no sample.
     */
    private volatile long mProgressTimeInfo = -1;
    /**
     * Milliseconds counted by the watchdog since the last leader state; syncLeaderSingerState sets
     * it back to 0.
     */
    private long mAccompanySingerNoRecvTime;
    private long mAccompanySingerNoRecvWillPauseTime = DEFAULT_REAL_TIME_KTV_LEADER_SINGER_LOST_TIME;

    ZegoRealTimeKTVMusicPlayer(ZegoRoomManager roomManager) {
        ZLog.d(TAG, "ZegoRealTimeKTVMusicPlayer init roomManager: " + roomManager);
        mRoomManager = roomManager;
        mMediaPlayer = new ZegoMediaPlayer();
        mMediaPlayer.init(1, REAL_TIME_KTV_MUSIC_PLAYER_PLAYER_INDEX);
        // The wrapper goes on the player itself, while the caller's callback is kept in
        // mPlayerEventCallback, so internal flags change before the caller hears of an event.
        mMediaPlayer.setEventWithIndexCallback(new EventWithIndexWrapperCallback());
        mMediaPlayer.setProcessInterval(DEFAULT_REAL_TIME_KTV_MUSIC_PLAYER_PROCESS_INTERVAL);
        // One named Timer thread runs both periodic tasks, so the send task and the watchdog never
        // run at the same time.
        mRealTimerKTVPlayerTimer = new Timer("Z-RT-KTV");
    }

    // 从音乐进度信息中提取当前播放进度
    private long getCurrentProgressByTimeInfo(long timeInfo) {
        // -1 is the no-sample value, so it maps to progress -1 rather than being shifted.
        if (timeInfo == -1) {
            return -1;
        }
        // Right shift by 40 drops the timestamp bits; e.g. a word built from progress 3000 gives
        // back 3000.
        return timeInfo >> REAL_TIME_KTV_MUSIC_TIME_INFO_CURRENT_PROGRESS_SHIFT;
    }

    // 从音乐进度信息中提取 记录进度的网络时间
    private long getNetworkTimestampAfterMaskByTimeInfo(long timeInfo) {
        if (timeInfo == -1) {
            // Returns 0 with no sample; callers treat a zero timestamp as unusable.
            return 0;
        }
        return timeInfo & REAL_TIME_KTV_MUSIC_TIME_INFO_NETWORK_TIMESTAMP_MASK;
    }

    // 获取当前网络时间戳，对于超出位数的进行了截断&操作
    private long getNetworkTimestampAfterMask() {
        // Masking here matches the stored timestamp, so differences between two masked values stay
        // small while the high bits agree.
        return mRoomManager.getNetworkTimestamp() & REAL_TIME_KTV_MUSIC_TIME_INFO_NETWORK_TIMESTAMP_MASK;
    }

    // 调整 同步来的 唱者的进度，是否需要重新seek
    private void calculateProcessDistanceAndSyncProgressIfNeed(long syncSingerNTP, final long syncSingerProgress) {
        // Read once into a local so progress and timestamp come from the same sample even if the
        // callback writes a new one meanwhile.
        final long currentProgressTimeInfo = mProgressTimeInfo;
        final long currentProgress = getCurrentProgressByTimeInfo(currentProgressTimeInfo);
        final long currentNetworkTimestamp = getNetworkTimestampAfterMaskByTimeInfo(currentProgressTimeInfo);
        // With no local sample there is nothing to compare; the next onProcessInterval supplies
        // one.
        if (currentProgress == -1 || currentNetworkTimestamp == 0) return;
        //伴唱和lead singer的距离(correspondingTime)
        long distance = currentNetworkTimestamp - currentProgress - (syncSingerNTP - syncSingerProgress);
        if (Math.abs(distance) > REAL_TIME_KTV_MUSIC_MAX_PROGRESS_DISTANCE) {
            final long currentNTP = getNetworkTimestampAfterMask();
            // Extrapolates local progress to now; with now 10040, corresponding is 4950 + 20 =
            // 4970 and the seek target 4970 + 70 = 5040, where the leader stands at 10040.
            final long corresponding = currentProgress + (currentNTP - currentNetworkTimestamp);
            // 要seek到的位置等于 SEI.progress + (lead.correspondingTime-SEI.ntp)
            final long seekTimeMs = corresponding + distance;
            syncProgressSeek(seekTimeMs);
        }
    }

    private void resumeAndSyncProgress(long syncSingerNTP, long syncSingerProgress) {
        // Resumes before seeking; the cleared sample forces the next drift check to wait for a
        // fresh onProcessInterval after the jump.
        mMediaPlayer.resume();
        isPaused = false;

        // 将进度重置
        mProgressTimeInfo = -1;

        long currentNTP = getNetworkTimestampAfterMask();
        // 要seek到的位置等于 SEI.progress + (lead.correspondingTime-SEI.ntp)
        final long seekTimeMs = currentNTP == 0 ? syncSingerProgress : syncSingerProgress + (currentNTP - syncSingerNTP);
        syncProgressSeek(seekTimeMs);
    }

    private void syncProgressSeek(long seekTimeMs) {
        // At most one sync seek runs at a time, and none before onPlayStart or onLoadComplete; a
        // skipped correction is retried on the next leader state.
        if (isSeeking) return;
        if (!isInnerStarted) return;
        //开始seek
        isSeeking = true;
        mMediaPlayer.seekTo(seekTimeMs);
    }

    private void syncLeaderSingerProgress(long syncSingerNTP, long syncSingerProgress) {
        // Only role 4 follows, only with a track set, and only when the state carries a real
        // progress and timestamp; a paused leader sends -1 and 0, which stop here.
        if (mRole != 4) return;
        if (mPath == null) return;
        if (syncSingerProgress == -1) return;
        if (syncSingerNTP == 0) return;

        if (isPaused) {
            // 暂停中则恢复播放并同步进度
            resumeAndSyncProgress(syncSingerNTP, syncSingerProgress);
        } else {
            // 校准进度
            calculateProcessDistanceAndSyncProgressIfNeed(syncSingerNTP, syncSingerProgress);
        }
    }

    void syncLeaderSingerState(boolean leaderSingerPause, long syncSingerNTP, long syncSingerProgress) {
        // 收到唱者状态即重置未收到计时
        mAccompanySingerNoRecvTime = 0;
        if (leaderSingerPause) {
            // 唱者已暂停
            pauseInner();
        } else {
            // 调整 唱者的进度
            syncLeaderSingerProgress(syncSingerNTP, syncSingerProgress);
        }
    }

    private void scheduleCheckNoRecvLeaderSingerStateTask() {
        ZLog.d(TAG, "scheduleCheckNoRecvLeaderSingerStateTask mRole: " + mRole + ", mCheckNoRecvLeaderSingerStateTask: " + mCheckNoRecvLeaderSingerStateTask);
        // Only role 4 runs the watchdog; the null check keeps repeated role updates from
        // scheduling a second task.
        if (mRole != 4) return;
        if (mCheckNoRecvLeaderSingerStateTask == null) {
            mCheckNoRecvLeaderSingerStateTask = new CheckNoRecvLeaderSingerStateTask();
            // Starts with no delay and repeats every 100 ms on the shared timer thread.
            mRealTimerKTVPlayerTimer.scheduleAtFixedRate(mCheckNoRecvLeaderSingerStateTask, 0, DEFAULT_CHECK_NO_RECV_LEADER_SINGER_STATE_INTERVAL);
        }
    }

    private void cancelCheckNoRecvLeaderSingerStateTask() {
        ZLog.d(TAG, "cancelCheckNoRecvLeaderSingerStateTask mRole: " + mRole + ", mCheckNoRecvLeaderSingerStateTask: " + mCheckNoRecvLeaderSingerStateTask);
        if (mCheckNoRecvLeaderSingerStateTask != null) {
            // Cancelling stops future runs; nulling the field lets a later schedule call create a
            // new task, since a cancelled TimerTask can't be scheduled again.
            mCheckNoRecvLeaderSingerStateTask.cancel();
            mCheckNoRecvLeaderSingerStateTask = null;
        }
    }

    private void scheduleSendLeaderSingerPlayerStateTask() {
        ZLog.d(TAG, "scheduleSendLeaderSingerPlayerStateTask mRole: " + mRole + ", mSendLeaderSingerPlayerStateTask: " + mSendLeaderSingerPlayerStateTask);
        // Only role 3 sends state, once per 60 ms, and only one send task exists at a time.
        if (mRole != 3) return;
        if (mSendLeaderSingerPlayerStateTask == null) {
            mSendLeaderSingerPlayerStateTask = new SendLeaderSingerPlayerStateTask();
            mRealTimerKTVPlayerTimer.scheduleAtFixedRate(mSendLeaderSingerPlayerStateTask, 0, DEFAULT_REAL_TIME_KTV_LEADER_SINGER_SEND_PLAYER_STATE_INTERVAL);
        }
    }

    private void cancelSendLeaderSingerPlayerStateTask() {
        ZLog.d(TAG, "cancelSendLeaderSingerPlayerStateTask mRole: " + mRole + ", mSendLeaderSingerPlayerStateTask: " + mSendLeaderSingerPlayerStateTask);
        if (mSendLeaderSingerPlayerStateTask != null) {
            mSendLeaderSingerPlayerStateTask.cancel();
            mSendLeaderSingerPlayerStateTask = null;
        }
    }

    private void pauseInner() {
        // Ignores calls before playback starts or while already paused, so the player gets one
        // pause per change and the flag stays true to the player.
        if (!isStarted) return;
        if (isPaused) return;
        mMediaPlayer.pause();
        isPaused = true;
    }

    /**
     * Returns all flags and the progress sample to their unloaded values and stops both tasks;
     * mPath is left for callers to clear.
     */
    private void reset() {
        cancelSendLeaderSingerPlayerStateTask();
        cancelCheckNoRecvLeaderSingerStateTask();
        isStarted = false;
        isPaused = false;
        isSeeking = false;
        isInnerStarted = false;
        mProgressTimeInfo = -1;
    }

    private void syncPlayInner() {
        ZLog.d(TAG, "syncPlayInner mPath: " + mPath + ", mRole: " + mRole +
                ", isStarted: " + isStarted + "\uff0c isPaused: " + isPaused + ", isSeeking: " + isSeeking);
        if (isStarted) return;
        // Loads without starting and marks the player paused, so role 4 stays silent until the
        // first leader state resumes and seeks it.
        mMediaPlayer.load(mPath, 0);
        isStarted = true;
        isPaused = true;
    }

    private void startPlayInner() {
        ZLog.d(TAG, "startPlayInner mPath: " + mPath + ", mRole: " + mRole +
                ", isStarted: " + isStarted + "\uff0c isPaused: " + isPaused + ", isSeeking: " + isSeeking);
        // Starts a fresh track once, or resumes a paused one; a playing track is left as it is.
        if (!isStarted) {
            mMediaPlayer.start(mPath, 0);
            isStarted = true;
        } else if (isPaused) {
            mMediaPlayer.resume();
            isPaused = false;
        }
    }

    private void stopPlayInner() {
        ZLog.d(TAG, "stopPlayInner mPath: " + mPath + ", mRole: " + mRole + ", isStarted: " + isStarted + ", isSeeking: " + isSeeking);
        // Nothing to stop if no start or load was issued; reset also ends the timer tasks.
        if (!isStarted) return;
        mMediaPlayer.stop();
        reset();
    }

    public void enableAccurateSeek(boolean enable) {
        mMediaPlayer.enableAccurateSeek(enable);
    }

    public void setProcessInterval(long interval) {
        ZLog.i(TAG, "setProcessInterval interval: " + interval + ", mRole: " + mRole);
        // Example: 5 becomes 20 and 100 becomes 60 before reaching the player.
        if (interval < MIN_REAL_TIME_KTV_MUSIC_PLAYER_PROCESS_INTERVAL) {
            interval = MIN_REAL_TIME_KTV_MUSIC_PLAYER_PROCESS_INTERVAL;
        } else if (interval > MAX_REAL_TIME_KTV_MUSIC_PLAYER_PROCESS_INTERVAL) {
            interval = MAX_REAL_TIME_KTV_MUSIC_PLAYER_PROCESS_INTERVAL;
        }
        mMediaPlayer.setProcessInterval(interval);
    }

    public void setView(Object view) {
        mMediaPlayer.setView(view);
    }

    public void setViewMode(int mode) {
        mMediaPlayer.setViewMode(mode);
    }

    public void setBackgroundColor(int color) {
        mMediaPlayer.setBackgroundColor(color);
    }

    public void takeSnapshot() {
        mMediaPlayer.takeSnapshot();
    }

    public void setPlaySpeed(float speed) {
        mMediaPlayer.setPlaySpeed(speed);
    }

    public long getDuration() {
        return mMediaPlayer.getDuration();
    }

    public void setVolume(int volume) {
        mMediaPlayer.setVolume(volume);
    }

    public void setPlayVolume(int volume) {
        mMediaPlayer.setPlayVolume(volume);
    }

    public void setPublishVolume(int volume) {
        mMediaPlayer.setPublishVolume(volume);
    }

    public int getPlayVolume() {
        return mMediaPlayer.getPlayVolume();
    }

    public int getPublishVolume() {
        return mMediaPlayer.getPublishVolume();
    }

    public void setVideoPlayWithIndexCallback(IZegoMediaPlayerVideoPlayWithIndexCallback callback, int bufferType) {
        mMediaPlayer.setVideoPlayWithIndexCallback(callback, bufferType);
    }

    public void setVideoPlayWithIndexCallback2(IZegoMediaPlayerVideoPlayWithIndexCallback2 callback, int bufferType) {
        mMediaPlayer.setVideoPlayWithIndexCallback2(callback, bufferType);
    }

    public void setAudioPlayCallback(IZegoMediaPlayerAudioPlayCallback callback) {
        mMediaPlayer.setAudioPlayCallback(callback);
    }

    public void setMediaSideInfoCallback(IZegoMediaPlayerMediaSideInfoCallback callback) {
        mMediaPlayer.setMediaSideInfoCallback(callback);
    }

    public void setAccompanySingerNoRecvWillPauseTime(long millisecond) {
        // Example: 1000 becomes 3000 and 10000 becomes 8000.
        if (millisecond < MIN_REAL_TIME_KTV_LEADER_SINGER_LOST_TIME) {
            millisecond = MIN_REAL_TIME_KTV_LEADER_SINGER_LOST_TIME;
        } else if (millisecond > MAX_REAL_TIME_KTV_LEADER_SINGER_LOST_TIME) {
            millisecond = MAX_REAL_TIME_KTV_LEADER_SINGER_LOST_TIME;
        }
        mAccompanySingerNoRecvWillPauseTime = millisecond;
    }

    public void setPlayerType(int type) {
        mMediaPlayer.setPlayerType(type);
    }

    public void muteLocal(boolean isMute) {
        mMediaPlayer.muteLocal(isMute);
    }

    public boolean requireHWDecoder() {
        return mMediaPlayer.requireHWDecoder();
    }

    public void setLoopCount(int count) {
        mMediaPlayer.setLoopCount(count);
    }

    public long getCurrentDuration() {
        return mMediaPlayer.getCurrentDuration();
    }

    public void seekTo(long timestamp) {
        ZLog.i(TAG, "startPlay seekTo: " + timestamp + ", mRole: " + mRole);
        // Only role 3 may seek directly; role 4 follows via the progress it then sends.
        if (mRole != 3) return;
        mMediaPlayer.seekTo(timestamp);
    }

    public void setBufferThreshold(int millisecond) {
        mMediaPlayer.setBufferThreshold(millisecond);
    }

    public void setMediaPlayerFileReader(ZegoMediaPlayerFileReader reader) {
        mMediaPlayer.setMediaPlayerFileReader(reader);
    }

    public void setHttpHeaders(Map<String,String> headers) {
        mMediaPlayer.setHttpHeaders(headers);
    }

    public void setEventWithIndexCallback(IZegoMediaPlayerWithIndexCallback callback) {
        mPlayerEventCallback = callback;
    }

    public void setLoadResourceTimeout(int millisecond) {
        mMediaPlayer.setLoadResourceTimeout(millisecond);
    }

    public void setOnlineResourceCache(int memoryCacheSizeMB, int diskCacheSize) {
        mMediaPlayer.setOnlineResourceCache(memoryCacheSizeMB, diskCacheSize);
    }

    public boolean getOnlineResourceCacheStat(ZegoMediaPlayer.CacheStat stat) {
        return mMediaPlayer.getOnlineResourceCacheStat(stat);
    }

    public void setAccurateSeekTimeout(long millisecond) {
        mMediaPlayer.setAccurateSeekTimeout(millisecond);
    }

    public void clearView() {
        mMediaPlayer.clearView();
    }

    public long getAudioStreamCount() {
        return mMediaPlayer.getAudioStreamCount();
    }

    public long setAudioStream(long audioStreamIndex) {
        return mMediaPlayer.setAudioStream(audioStreamIndex);
    }

    public void setAudioChannelKeyShift(int boxInex, float keyShift) {
        mMediaPlayer.setAudioChannelKeyShift(boxInex, keyShift);
    }

    public void setActiveAudioChannel(int channel) {
        mMediaPlayer.setActiveAudioChannel(channel);
    }

    void release() {
        ZLog.d(TAG, "release");
        mPlayerEventCallback = null;
        // Uninits the player and cancels the timer thread, which drops any scheduled tasks.
        mMediaPlayer.uninit();
        mRealTimerKTVPlayerTimer.cancel();
        mRealTimerKTVPlayerTimer = null;
    }

    void setClientRole(int role) {
        ZLog.d(TAG, "setClientRole role: " + role + ", mRole: " + mRole);
        // A repeated role changes nothing; a new role reruns updatePlayStatus.
        boolean isNeedUpdate = mRole != role;
        if (isNeedUpdate) {
            mRole = role;
            updatePlayStatus();
        }
    }

    public void startPlay(String path) {
        ZLog.i(TAG, "startPlay " + " path: " + path + ", mRole: " + mRole + ", mPath: " + mPath + ", isSeeking: " + isSeeking);
        if (TextUtils.isEmpty(path)) return;
        // A second path is ignored while one is set; stopPlay or the end of playback clears mPath
        // first.
        if (!TextUtils.isEmpty(mPath)) return;
        mPath = path;
        updatePlayStatus();
    }

    public void stopPlay() {
        ZLog.i(TAG, "stopPlay");
        stopPlayInner();
        // Clearing mPath after stopping means later role changes won't start playback until
        // startPlay is called again.
        mPath = null;
    }

    public void pause() {
        ZLog.i(TAG, "pause mRole: " + mRole + ", mPath: " + mPath);
        // Only role 3 pauses on request; role 4 pauses when the leader's pause flag arrives or its
        // watchdog fires.
        if (mRole != 3) return;
        pauseInner();
    }

    public void resume() {
        ZLog.i(TAG, "resume mPath: " + mPath + ", mRole: " + mRole + ", isStarted: " + isStarted + ", isPaused: " + isPaused + ", isSeeking: " + isSeeking);
        // Same guard as pause; role 4 resumes only through resumeAndSyncProgress so that it seeks
        // to the leader at once.
        if (mRole != 3) return;
        if (!isStarted) return;
        if (!isPaused) return;
        mMediaPlayer.resume();
        isPaused = false;
    }

    // 播放器状态（播放，暂停，当前进度）
    private class SendLeaderSingerPlayerStateTask extends TimerTask {
        @Override
        public void run() {
            sendLeaderSingerPlayerState();
        }
    }

    // 发送唱者播放状态
    private void sendLeaderSingerPlayerState() {
        // Runs on the timer thread; stops sending when the role changes before the task is
        // cancelled or before playback starts.
        if (mRole != 3) return;
        if (!isStarted) return;

        if (isPaused) {
            // Dropping the sample while paused makes the message carry progress -1, which
            // followers ignore, with the pause flag set.
            mProgressTimeInfo = -1;
        }

        long currentProgressTimeInfo = mProgressTimeInfo;

        // 唱者媒体音播放进度
        long leaderSingerCurrentProgress = getCurrentProgressByTimeInfo(currentProgressTimeInfo);
        long leaderSingerCurrentNTP = getNetworkTimestampAfterMaskByTimeInfo(currentProgressTimeInfo);
        // With a zero sample time the send time is 0 too; otherwise it is the current masked
        // network time.
        long leaderTimestampNow = leaderSingerCurrentNTP == 0 ? leaderSingerCurrentNTP : getNetworkTimestampAfterMask();
        // 当前播放进度加上本地时钟 的偏移
        if (leaderSingerCurrentProgress != -1) {
            // Moves the sampled progress forward to the send time; e.g. 3000 sampled at 20000 and
            // sent at 20040 becomes 3040.
            leaderSingerCurrentProgress = leaderSingerCurrentProgress + (leaderTimestampNow - leaderSingerCurrentNTP);
        }

        JSONArray sideInfoArray = new JSONArray();
        JSONObject sideInfo = new JSONObject();
        try {
            sideInfo.put(REAL_TIME_KTV_LEADER_SINGER_NTP_TIME, leaderTimestampNow);
            sideInfo.put(REAL_TIME_KTV_LEADER_SINGER_CURRENT_PROCESS, leaderSingerCurrentProgress);
            sideInfo.put(REAL_TIME_KTV_LEADER_PLAYER_IS_PAUSE, isPaused);
        } catch (JSONException ignore) {
        }
        sideInfoArray.put(sideInfo);
        String sideInfoJson = sideInfoArray.toString();
        // The JSON array is sent as UTF-8 bytes of side info through the room manager.
        mRoomManager.sendMediaSideInfo(sideInfoJson.getBytes(Charset.forName("UTF-8")));
    }

    // 定时检测是否长时间未收到唱者状态
    private class CheckNoRecvLeaderSingerStateTask extends TimerTask {
        @Override
        public void run() {
            checkNoRecvLeaderSingerState();
        }
    }

    // 检测没有收到唱者信息
    private void checkNoRecvLeaderSingerState() {
        // The count grows only while playing, so a paused follower never times out again.
        if (!isStarted) return;
        if (isPaused) return;
        mAccompanySingerNoRecvTime += DEFAULT_CHECK_NO_RECV_LEADER_SINGER_STATE_INTERVAL;
        // With the default 5000 ms the pause comes on the 51st silent tick, when the count reaches
        // 5100.
        if (mAccompanySingerNoRecvTime > mAccompanySingerNoRecvWillPauseTime) {
            final long value = mAccompanySingerNoRecvWillPauseTime;
            ZLog.d(TAG, "checkNoRecvLeaderSingerState pauseInner mAccompanySingerNoRecvWillPauseTime: " + value);
            pauseInner();
        }
    }

    // 更新放或停的逻辑
    private void updatePlayStatus() {
        // Nothing happens for a role change before startPlay sets a path; startPlay calls back
        // here once it does.
        if (mPath == null) return;
        if (mRole == 2 || mRole == 1) {
            // Roles 1 and 2 play nothing.
            stopPlayInner();
        } else if (mRole == 3) {
            mMediaPlayer.setPlayerType(1);
            startPlayInner();
            // Moving to role 3 starts sending and stops the watchdog; role 4 does the reverse, so
            // only one task matches the current role.
            scheduleSendLeaderSingerPlayerStateTask();
            cancelCheckNoRecvLeaderSingerStateTask();
        } else if (mRole == 4) {
            mMediaPlayer.setPlayerType(0);
            syncPlayInner();
            cancelSendLeaderSingerPlayerStateTask();
            scheduleCheckNoRecvLeaderSingerStateTask();
        }
    }

    /**
     * Forwards every player event to the caller's callback after keeping the flags in step with
     * the player.
     */
    private class EventWithIndexWrapperCallback implements IZegoMediaPlayerWithIndexCallback {

        @Override
        public void onPlayStart(int index) {
            // A started track may now take sync seeks.
            isInnerStarted = true;
            if (mPlayerEventCallback != null) {
                mPlayerEventCallback.onPlayStart(index);
            }
        }

        @Override
        public void onPlayStop(int index) {
            if (mPlayerEventCallback != null) {
                mPlayerEventCallback.onPlayStop(index);
            }
        }

        @Override
        public void onPlayEnd(int index) {
            // Only after a real start or load does the end clear state and path, so a new
            // startPlay is then accepted.
            if (isInnerStarted) {
                reset();
                mPath = null;
            }
            if (mPlayerEventCallback != null) {
                mPlayerEventCallback.onPlayEnd(index);
            }
        }

        @Override
        public void onPlayPause(int index) {
            if (mPlayerEventCallback != null) {
                mPlayerEventCallback.onPlayPause(index);
            }
        }

        @Override
        public void onPlayResume(int index) {
            if (mPlayerEventCallback != null) {
                mPlayerEventCallback.onPlayResume(index);
            }
        }

        @Override
        public void onBufferBegin(int index) {
            if (mPlayerEventCallback != null) {
                mPlayerEventCallback.onBufferBegin(index);
            }
        }

        @Override
        public void onBufferEnd(int index) {
            if (mPlayerEventCallback != null) {
                mPlayerEventCallback.onBufferEnd(index);
            }
        }

        @Override
        public void onPlayError(int index, int errorCode) {
            if (mPlayerEventCallback != null) {
                mPlayerEventCallback.onPlayError(index, errorCode);
            }
        }

        @Override
        public void onVideoBegin(int index) {
            if (mPlayerEventCallback != null) {
                mPlayerEventCallback.onVideoBegin(index);
            }
        }

        @Override
        public void onAudioBegin(int index) {
            if (mPlayerEventCallback != null) {
                mPlayerEventCallback.onAudioBegin(index);
            }
        }

        @Override
        public void onSeekComplete(int index, long millisecond, int errorCode) {
            // Clears the seek guard whether or not the seek succeeded, so the next drift
            // correction can go ahead.
            isSeeking = false;
            if (mPlayerEventCallback != null) {
                mPlayerEventCallback.onSeekComplete(index, millisecond, errorCode);
            }
        }

        @Override
        public void onSnapshot(Bitmap bitmap, int index) {
            if (mPlayerEventCallback != null) {
                mPlayerEventCallback.onSnapshot(bitmap, index);
            }
        }

        @Override
        public void onProcessInterval(long timestamp, int index) {
            long currentNetworkTimestamp = getNetworkTimestampAfterMask();
            // Packs progress above bit 40 and the masked time below it; e.g. progress 3000 at
            // masked time T gives 3000 << 40 | T, and progress stays non-negative only below 2^23
            // ms.
            mProgressTimeInfo = (timestamp << REAL_TIME_KTV_MUSIC_TIME_INFO_CURRENT_PROGRESS_SHIFT) | currentNetworkTimestamp;
            // Read into a local since release may clear the field from another thread between the
            // check and the call.
            IZegoMediaPlayerWithIndexCallback callback = mPlayerEventCallback;
            if (callback != null) {
                callback.onProcessInterval(timestamp, index);
            }
        }

        @Override
        public void onReadEOF(int index) {
            if (mPlayerEventCallback != null) {
                mPlayerEventCallback.onReadEOF(index);
            }
        }

        @Override
        public void onLoadComplete(int index) {
            // 加载完成后才允许同步 seek
            isInnerStarted = true;
            if (mPlayerEventCallback != null) {
                mPlayerEventCallback.onLoadComplete(index);
            }
        }
    }
}
