/*
 * Plays the app's short interface and notice sounds through one SoundPool, plays a longer ring
 * through a MediaPlayer, and vibrates when the phone is set to vibrate. Most public play methods
 * first check a NoticeSettings switch, then call playSound(index). On first use that loads a raw
 * resource and lets the load-complete listener play it; after that it plays the cached sample id
 * at once. The ring path builds a MediaPlayer from a cached file or from a URL, starting a
 * background download to cache it. The stop path hands the old player to an IO thread. All state
 * lives in the one eagerly created singleton.
 */
package cn.syvefen.android.client.component.middle.platform.utils.audio.play;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.model.api.match.LoveRingMatchBean;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtils;
import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings;
import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings.Key;
import cn.syvefen.android.lib.common.utils.DownloadUtils;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;
import cn.syvefen.lib.storage.helper.PathHelper;

import com.syvefen.android.client.component.middle.platform.R;

import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.util.HashMap;
import java.util.HashSet;
import logging.Logger2;


/**
 * @Description 声音管理器
 */
public class SoundManager {

    /**
     * Passed to playSpecialAlert or testSpecialAlert to mean the ordinary new-message sound
     * instead of a position in resIds.
     */
    public static int DEAFALT_ALERT = -1;
    //系统音
    public static int INDEX_POSTLIKE = 1;
    public static int INDEX_PUBLISHPOST = 2;
    public static int INDEX_REPOST = 3;
    public static int INDEX_SENDMSG = 4;
    public static int INDEX_THEME_SWITCH = 5;
    public static int INDEX_SQUARE_REFRESH = 0;
    public static int INDEX_FOLLOW = 6;
    public static int INDEX_RECEIVE_MSG = 7;
    public static int INDEX_HANG_UP = 11;
    public static int INDEX_BAD_NETWORK = 12;
    //声音tag声音 新的push声音
    public static int TAG_PUSH = 8;
    public static int USER_AGREE_OPEN_MIC = 9;

    //更多特殊音效
    public static int PUSH_AIR = 10;
    public static int PUSH_BICYCLE = 11;
    public static int PUSH_VAPOR = 12;
    public static int PUSH_BLING = 13;

    /**
     * Used for the ring's vibrate fallback and cancelled whenever a ring starts or stops.
     */
    private Vibrator vibrator;

    private AudioManager audioManager;

    /**
     * One pool holds every short sound; sample ids it returns are cached in soundIdMap.
     */
    private SoundPool soundPoolMusic;

    /**
     * The ring player; replaced on each new ring and set to null on stop, with the swap guarded by
     * lock.
     */
    private MediaPlayer mp;

    /**
     * Guards taking mp out in stopMediaPlay and the stop, reset and release on the IO thread, so
     * two stops cannot release the same player at once.
     */
    private Object lock = new Object();


    private static final SoundManager instance = new SoundManager();

    /**
     * Set while a ring file download runs and cleared on finish, so repeated rings during a
     * download start no second download.
     */
    private boolean isDownloadLoveBellMusic = false;

    /**
     * Ids whose bad-network tip has played; nothing here removes them, so each id sounds at most
     * once per process.
     */
    private final HashSet<String> playedIds = new HashSet<>();

    /**
     * Field initializers such as resIds and soundIdMap run before this body, so resIds.length is
     * already 13 when the pool is sized.
     */
    private SoundManager() {
        Context context = MartianApp.getInstance();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        soundPoolMusic = new SoundPool(resIds.length, AudioManager.STREAM_MUSIC, 5);
        // Play each sample as soon as it finishes loading, so the first request for a sound still
        // plays once, after the load.
        soundPoolMusic.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
            doPlay(sampleId);
        });
    }

    /**
     * Maps a resIds position to the SoundPool sample id; an entry means loading has started, not
     * that it has finished.
     */
    private final HashMap<Integer , Integer> soundIdMap = new HashMap<>();

    private final int[] resIds = new int[]{
            R.raw.sound_pull,
            R.raw.sound_postlike,
            R.raw.sound_postpublish,
            R.raw.sound_sendmsg,
            R.raw.sound_themeswitch,
            R.raw.sound_newmsg,
            R.raw.ringd_tag_push,
            R.raw.ru_agree_open_mic_sound,
            R.raw.client_push_sound_vapor,
            R.raw.client_push_sound_arrival,
            R.raw.client_push_sound_bling,
            R.raw.sound_hangup_tip,
            R.raw.sound_bad_network_tip,
    };

    /**
     * Scales playback by the current volume of the music stream when a wired headset is on, or of
     * the notification stream otherwise. For example, volume 7 of max 15 plays both channels at
     * about 0.47, at priority 1, with no loop and at normal rate.
     */
    private void doPlay(Integer soundID) {
        if (soundID == null) {
            return;
        }
        int type;
        float streamMaxVolume;
        if (this.audioManager.isWiredHeadsetOn()) {
            type = AudioManager.STREAM_MUSIC;
            streamMaxVolume = this.audioManager.getStreamMaxVolume(type);
        } else {
            type = AudioManager.STREAM_NOTIFICATION;
            streamMaxVolume = this.audioManager.getStreamMaxVolume(type);
        }
        float streamVolume;
        // If the volume cannot be read, the sound is skipped instead of played at a guessed level.
        try {
            streamVolume = this.audioManager.getStreamVolume(type);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        streamVolume = streamVolume / streamMaxVolume;
        this.soundPoolMusic.play(soundID, streamVolume, streamVolume, 1, 0, 1.0f);

    }

    /**
     * Saves the file where getLocalFilePath points, so a later ring for the same URL finds it and
     * plays it from disk.
     */
    private void downloadLoveBellMusic(final String url){
        isDownloadLoveBellMusic = true;
        DownloadUtils.download(url, getLocalFilePath(url), new ProgressUIListener() {
            @Override
            public void onUIProgressFinish() {
                super.onUIProgressFinish();
                isDownloadLoveBellMusic = false;
            }

            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
            }
        });
    }

    public static SoundManager getInstance() {
        return instance;
    }

    /**
     * Keeps only the text after the last slash, so "a/b/c.mp3" becomes the files directory plus
     * "/c.mp3"; a string with no slash is used whole.
     */
    private String getLocalFilePath(String itemUrl){
        String localUrl;
        if(itemUrl.contains("/")){
            localUrl = PathHelper.getFileDir(CornerStone.getContext(),null).getAbsoluteFile()+"/"+itemUrl.substring(itemUrl.lastIndexOf("/")+1);
        } else {
            localUrl = PathHelper.getFileDir(CornerStone.getContext(),null).getAbsoluteFile()+"/"+itemUrl;

        }
        return localUrl;
    }

    /**
     * Each call creates and prepares a player; an existing one is released first and a new one
     * is built in its place.
     */
    private void initLoveRingMediaplay(LoveRingMatchBean match, MediaPlayer.OnCompletionListener completionListener) {
        // When a player already exists, it is released and the method calls itself once with mp
        // null, so the fresh-player branch always runs.
        try {
            MediaPlayer mediaPlayer = mp;
            if (mediaPlayer == null) {
                mp = new MediaPlayer();
                // Fixed default ring, replaced by the match's love bell ring URL when one is
                // present and non-empty.
                String itemUrl = "https://media.example/app-source-prod/app-1/50/heart_shake1.mp3";
                if(match != null && match.matchInfo.getLoveBellRing() != null && !TextUtils.isEmpty(match.matchInfo.getLoveBellRing().itemUrl)) {
                    itemUrl = match.matchInfo.getLoveBellRing().itemUrl;
                }
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                String localUrl = getLocalFilePath(itemUrl);
                // A cached copy is preferred; otherwise the player streams the URL while a
                // download caches it for next time.
                if(!TextUtils.isEmpty(localUrl) && FileUtils.isFileExist(localUrl)){
                    mp.setDataSource(localUrl);
                } else {
                    mp.setDataSource(itemUrl);
                    if(!isDownloadLoveBellMusic) {
                        downloadLoveBellMusic(itemUrl);
                    }
                }
                // Preparation finishes asynchronously, and playback starts only from the prepared
                // listener that playSound() sets after this method returns.
                mp.prepareAsync();
            } else {
                mediaPlayer.release();
                mp = null;
                initLoveRingMediaplay(match, completionListener);
                return;
            }
            if (completionListener != null) {
                mp.setOnCompletionListener(completionListener);
            }
            // This clears any prepared listener, so playSound() must be called after this method
            // for the ring to start.
            mp.setOnPreparedListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private boolean isSilentMode() {
        return this.audioManager != null && this.audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
    }

    /**
     * With 13 entries, valid indexes are 0 to 12; anything else, including -1, returns without a
     * sound.
     */
    private void playSound(int index) {
        if(index < 0 || index >= resIds.length){
            return;
        }

        Integer soundId = soundIdMap.get(index);

        // The first call only loads; the pool's load-complete listener then plays it, and later
        // calls play the cached id.
        if (soundId == null) {
            int soundID = soundPoolMusic.load(MartianApp.getInstance(), resIds[index], 1);
            soundIdMap.put(index , soundID);
        } else {
            doPlay(soundIdMap.get(index));
        }
    }

    /**
     * Vibrates for 1000 ms, only when the VIBRATE setting is on. From API 26 the one-shot effect
     * uses amplitude 100 out of 255.
     */
    private void playVibrate() {

        if (NoticeSettings.get(NoticeSettings.Key.VIBRATE) && vibrator != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                VibrationEffect vibrationEffect = VibrationEffect.createOneShot(1000, 100);
                vibrator.vibrate(vibrationEffect);
            } else {
                vibrator.vibrate(1000);
            }
        }
    }

    private void stopMediaPlay(){
        // The field is set to null at once so the next ring builds a new player; stopping and
        // releasing the old one run on an IO thread under the lock.
        final MediaPlayer player;
        synchronized (lock) {
            player = mp;
            mp = null;
        }
        if (player == null) {
            return;
        }
        LightExecutor.executeIO(new MateRunnable("stopMediaPlay") {
            @Override
            public void execute() {
                if (player != null) {
                    synchronized (lock) {
                        try {
                            player.stop();
                            player.reset();
                            player.release();
                            if (audioManager != null) {
                                audioManager.abandonAudioFocus(null);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Needs a non-empty id. The id is recorded before playing, so a second call with the same id
     * is silent even if the first sound never loaded.
     */
    public void playBadNetworkTipSound(String hangRefId) {
        if (!NoticeSettings.get(Key.MSG_VOICE)) {
            return;
        }

        if (TextUtils.isEmpty(hangRefId)) {
            return;
        }

        // play only once per id
        if (playedIds.contains(hangRefId)) {
            return;
        }
        playedIds.add(hangRefId);

        playSound(INDEX_BAD_NETWORK);
    }

    public void playFollow() {
        if (!NoticeSettings.get(Key.MSG_VOICE)) {
            return;
        }
        playSound(INDEX_FOLLOW);
    }

    public void playHangUpTipSound() {
        if (!NoticeSettings.get(Key.MSG_VOICE)) {
            return;
        }

        playSound(INDEX_HANG_UP);
    }

    public void playLikePost() {
        if (!NoticeSettings.get(Key.MSG_VOICE)) {
            return;
        }

        playSound(INDEX_POSTLIKE);
    }

    /**
     * Cancels any vibration first, then acts on the ringer mode. In normal mode it builds and
     * starts the ring player, but only when boolCanPlayring is true. In vibrate mode it only
     * vibrates, and in silent mode it does nothing.
     */
    public void playLoveRingNotifiMusic(LoveRingMatchBean match, boolean boolCanPlayring, MediaPlayer.OnCompletionListener completionListener) {
        if (vibrator != null) {
            vibrator.cancel();
        }
        if (audioManager == null) {
            return;
        }
        int ringerMode = audioManager.getRingerMode();
        if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            if (boolCanPlayring) {
                initLoveRingMediaplay(match, completionListener);
                playSound();
            }
        } else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            playVibrate();
        }
    }

    /**
     * Unlike the other notices, this also stays quiet when the ringer is in silent mode.
     */
    public void playNewMsg() {
        if (!NoticeSettings.get(Key.MSG_VOICE)) {
            return;
        }
        if (isSilentMode()) {
            return;
        }
        playSound(INDEX_RECEIVE_MSG);
    }

    public void playPostTopic() {
        if (!NoticeSettings.get(Key.OPT_VOICE)) {
            return;
        }

        playSound(INDEX_PUBLISHPOST);
    }

    public void playReplyPost() {
        if (!NoticeSettings.get(Key.MSG_VOICE)) {
            return;
        }

        playSound(INDEX_REPOST);
    }

    public void playSearchHomePage() {
        if (!NoticeSettings.get(Key.MSG_VOICE)) {
            return;
        }

        playSound(INDEX_REPOST);
    }

    public void playSendMessage() {

        if (!NoticeSettings.get(Key.OPT_VOICE)) {
            return;
        }

        playSound(INDEX_SENDMSG);
    }

    /**
     * A value other than DEAFALT_ALERT goes straight to playSound, with no settings or silent-mode
     * check.
     */
    public void playSpecialAlert(int value) {
        if (value == DEAFALT_ALERT) {
            playNewMsg();
        } else {
            playSound(value);
        }


    }

    public void playSquareRefresh() {
        if (!NoticeSettings.get(Key.OPT_VOICE)) {
            return;
        }

        playSound(INDEX_SQUARE_REFRESH);
    }

    public void playTagPush() {
        if (!NoticeSettings.get(Key.MSG_VOICE)) {
            return;
        }
        playSound(TAG_PUSH);
    }

    public void playThemeSwitch() {
        if (!NoticeSettings.get(Key.OPT_VOICE)) {
            return;
        }

        playSound(INDEX_THEME_SWITCH);
    }

    public void playUserAgreeOpenMic() {
        if (!NoticeSettings.get(Key.MSG_VOICE)) {
            return;
        }
        playSound(USER_AGREE_OPEN_MIC);
    }

    /**
     * Stops the ring player, if any, through the IO-thread path, then cancels vibration.
     */
    public void stopLoveRingNotifiMusic() {
        if (mp != null) {
            stopMediaPlay();
        }
        if (vibrator != null) {
            try {
                vibrator.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ignores the voice setting and silent mode, so the chosen alert always plays when its index
     * is in range.
     */
    public void testSpecialAlert(int value) {
        if (value == DEAFALT_ALERT) {
            playSound(INDEX_RECEIVE_MSG);
        } else {
            playSound(value);
        }
    }
    /**
     * Starts the ring once it is prepared. Init sets its player to null on failure and this
     * returns early, so the ring stays silent; a start error is only logged.
     */
    private void playSound(){
        if (mp == null) {
            return;
        }
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer player) {
                if(null != player) {
                    try {
                        player.start();
                    } catch (Throwable t){
                        t.printStackTrace();
                        Logger2.d("LoveRingMedia Play Error:"+t.getMessage());
                    }
                }
            }
        });
    }
}
