/*
 * Shows a post's audio attachment as a tappable view with a remaining-time label, and plays it one
 * of two ways. If the attachment URL is an existing local file, AudioPlayManager plays it and a
 * local countdown runnable updates the label. Otherwise OriMusicManager plays it, and this view
 * follows the shared RingMusicPlayer through its MusicPlayListener callbacks. In those callbacks,
 * only music whose id matches the post's music URL counts. isStarted and duration4Second are
 * shared by both paths. setAudioAttachment must run before startPlay, because startPlay reads the
 * post. The player listener and the event-bus subscription, which handles phone-call pauses, are
 * live only while the view is attached to a window.
 */
package cn.syvefen.android.component.chat.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.event.PhoneStateEvent;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayManager;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtil;
import cn.syvefen.android.client.component.middle.platform.utils.IAudioPlayListener;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.music.OriMusicManager;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.AnimUtil;
import cn.syvefen.android.square.compoentservice.LoveBellingService;
import cn.syvefen.android.square.event.AudioPlayEvent;
import cn.syvefen.android.square.music.OriMusicInfo;
import cn.syvefen.android.square.music.RingMusicPlayer;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.NetUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib_input.bean.Coauthor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssistantAudioPostView extends RelativeLayout implements RingMusicPlayer.MusicPlayListener {
    private AlphaAnimation alphaAnimation;
    /**
     * 未播放
     */
    private View playView;
    /**
     * 正在播放
     */
    private View playingView;
    private ImageView ivAudioBackGround;
    private TextView audioDurationView;
    private ImageView trans;

    /**
     * Holds the local file path for a post the user sent and the server URL otherwise. startPlay
     * and stopPlay choose the player by checking whether this names an existing file.
     */
    private String audioUrl;
    private Map<String, String> headers;
    private Post post;
    private String type;
    /**
     * This is the view's own idea of whether its audio is playing, not a query to the player. It
     * gates the remote refresh loop and pause().
     */
    private boolean isStarted;
    private String location = "";
    /**
     * While the shared player has a position above zero and isStarted holds, this refreshes the
     * label and reschedules itself every second. Once either test fails it stops posting itself.
     * updateView4Normal also removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (RingMusicPlayer.instance().getPosition() > 0 && isStarted) {
                updateProgress();
                postDelayed(this, 1000);
            }

        }
    };
    /**
     * Total length in seconds. setAudioAttachment clamps it to at least 1, the local player
     * overwrites it with the real duration, and the local countdown decrements it.
     */
    private long duration4Second;
    /**
     * Only pause() sets this, so play() resumes only playback that a phone call interrupted.
     */
    private boolean pauseByPhone = false;

    public AssistantAudioPostView(Context context) {
        super(context);
        init(context);
    }

    public AssistantAudioPostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AssistantAudioPostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.c_ct_assistant_post_audio_view, this);

        playView = findViewById(R.id.post_audio_play);
        ivAudioBackGround = findViewById(R.id.ivAudioBackGround);
        playingView = findViewById(R.id.post_audio_playing);
        trans = findViewById(R.id.trans);
        audioDurationView = findViewById(R.id.post_audio_duration);
        playingView.setVisibility(GONE);

    }

    /**
     * A null attachment or null type gives false. Only the AUDIO type gives true.
     */
    private boolean isAudio(Attachment audio) {
        if (audio != null && audio.type != null) {
            switch (audio.type) {
                case AUDIO:
                    return true;
            }
        }
        return false;
    }

    /**
     * Uses the same file-existence test as startPlay to pick which player to stop. An empty URL
     * always goes to RingMusicPlayer.
     */
    public void stopPlay() {
        isStarted = false;
        stopPlayAnimation();
        if (!TextUtils.isEmpty(audioUrl) && FileUtil.isFileExist(audioUrl)) {
            AudioPlayManager.getInstance().stopPlay();
        } else {
            RingMusicPlayer.instance().stop();
        }
        updateView4Normal();
    }

    public void setAudioAttachment(Post post, String content, String type) {
        // Expects at least one attachment, since only the first is read. A non-audio first
        // attachment returns early and leaves the previous fields unchanged.
        if (!isAudio(post.attachments.get(0)))
            return;

        this.post = post;
        this.type = type;
        audioUrl = post.isSend ? post.attachments.get(0).getFileUrl() : post.attachments.get(0).getUrl();
        // A duration of 0 becomes 1, so the label never starts at 0:00.
        duration4Second = post.attachments.get(0).fileDuration < 1 ? 1 : post.attachments.get(0).fileDuration;
        headers = new HashMap<>();
        headers.put("X-Auth-Token", DataCenter.getToken());
        headers.put("Accept", "audio/x-wav");
        // If the shared player is already playing this post's music, for example when the view is
        // rebound, this resumes the playing state and the refresh loop instead of showing the idle
        // state.
        updateProgressValue();
        if (post.coauthor != null) {
            post.coauthor.isWaitMake();
        }
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * The network check and the voice-chat check both return before any state changes. The network
     * check also blocks local files.
     */
    public void startPlay() {
        if (!NetUtils.isNetworkConnected()) {
            ToastUtils.show(R.string.str_tip_network_error);
            return;
        }
        if (VoiceRtcEngine.getInstance().checkInChat()) {
            return;
        }
        playView.setVisibility(View.GONE);
        playingView.setVisibility(View.GONE);
        startPlayAnimation();
        isStarted = true;

        if (FileUtil.isFileExist(audioUrl)) {
            // Counts the displayed remaining time down once per second while the local file plays
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    duration4Second--;

                    long minute = (duration4Second + 1) / 60;
                    long second = (duration4Second + 1) % 60;
                    if (second < 0) {
                        second = 0;
                    }
                    audioDurationView.setText(String.format("%d:%02d\"", minute, second));
                    // This reschedules with no end condition, so only the removeCallbacks calls in
                    // onStart, onStop and onComplete halt it.
                    postDelayed(this, 1000);
                }
            };
            AudioPlayManager.getInstance().startPlay(MartianApp.getInstance(), Uri.fromFile(new File(audioUrl)), true, new IAudioPlayListener() {
                @Override
                public void onStart(MediaPlayer player) {
                    // Pauses the other music while this clip plays. onStop and onComplete resume
                    // it.
                    OriMusicManager.instance().pauseWithStatus();
                    // MediaPlayer.getDuration can throw in some player states. The catch then
                    // keeps the old duration but also skips rescheduling the countdown.
                    try {
                        duration4Second = player.getDuration() / 1000;
                        // Clearing any pending countdown before posting keeps a repeated onStart
                        // from running two countdowns at once.
                        removeCallbacks(r);
                        postDelayed(r, 1000);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onStop(MediaPlayer player) {
                    OriMusicManager.instance().resumeWithStatus();
                    MartianEvent.post(new AudioPlayEvent(true, audioUrl));
                    try {
                        removeCallbacks(r);
                        // Restores the full length, so the idle label shows the whole clip again.
                        duration4Second = player.getDuration() / 1000;
                    } catch (Exception e) {
                    }
                    isStarted = false;
                    updateView4Normal();
                }

                @Override
                public void onComplete(MediaPlayer player) {
                    OriMusicManager.instance().resumeWithStatus();
                    MartianEvent.post(new AudioPlayEvent(true, audioUrl));
                    try {
                        removeCallbacks(r);
                        duration4Second = player.getDuration() / 1000;
                    } catch (Exception e) {
                    }

                    isStarted = false;
                    updateView4Normal();

                }
            });
        } else {
            // Remote audio is handed to OriMusicManager. This view's state then changes only
            // through the listener callbacks below, such as onPrepare, onStop, onCompletion and
            // onError.
            OriMusicInfo musicInfo = new OriMusicInfo(post.toMusicPost(), false, type, "", "CHAT");
            OriMusicManager.instance().startMusicLevitate(musicInfo);
        }
    }


    private void startPlayAnimation() {
    }

    private void stopPlayAnimation() {
    }

    /**
     * 判断是否为当前播放的音乐
     */
    private boolean isCurrentMusic(MusicEntity music) {
        if (post == null) {
            return false;
        }
        if (music == null) {
            return false;
        }
        // Matches the post's music URL against the entity id. A null post or null music returns
        // false.
        return post.toMusicPost().url.equals(music.getId());
    }

    /**
     * For the current track, remaining time is the total minus the elapsed whole seconds, with a
     * floor of 1. For example, 65 seconds at position 20500 ms gives 45, shown as 0:45. For any
     * other track the full total is shown.
     */
    private void updateProgress() {
        long duration = duration4Second;
        if (isCurrentMusic(RingMusicPlayer.instance().getCurrentMusic())) {
            duration = (duration4Second - (RingMusicPlayer.instance().getPosition() / 1000));
            if (duration < 1) {
                duration = 1;
            }
        }
        long m = duration / 60;
        long s = duration % 60;
        audioDurationView.setText(String.format("%d:%02d\"", m, s));
    }

    private void updateProgressValue() {
        RingMusicPlayer player = RingMusicPlayer.instance();
        if (player.isPlaying() && isCurrentMusic(player.getCurrentMusic())) {
            isStarted = true;
            // Aligns the first refresh with the next whole second of playback. At position 2300 ms
            // the delay is 700 ms.
            long delay = 1000 - (player.getPosition() % 1000);
            updateProgress();
            updateView4Playing(delay);
        } else {
            isStarted = false;
            updateProgress();
            updateView4Normal();
        }
    }

    /**
     * Off-hook and ringing pause playback. Every other state calls play(), which does nothing
     * unless a call caused the pause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(PhoneStateEvent event) {
        if (event == null) {
            return;
        }
        switch (event.state) {
            case TelephonyManager.CALL_STATE_OFFHOOK:
            case TelephonyManager.CALL_STATE_RINGING:
                pause();
                break;
            default:
                play();
                break;
        }
    }

    public boolean isPlaying() {
        return isStarted;
    }

    @Override
    public boolean performClick() {
        AnimUtil.imageClickAnim(ivAudioBackGround, () -> {
        });
        return super.performClick();
    }

    private void updateView4Normal() {
        // Stops only the remote refresh loop. The local-file countdown has its own runnable.
        removeCallbacks(runnable);
        stopPlayAnimation();
        playView.setVisibility(GONE);
        playingView.setVisibility(GONE);
        updateProgress();
    }

    private void updateView4Playing(long delay) {
        // Schedules the first remote refresh after the given delay. The runnable then repeats
        // every second.
        postDelayed(runnable, delay);
        startPlayAnimation();
        playView.setVisibility(GONE);
        playingView.setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isCurrentMusic(RingMusicPlayer.instance().getCurrentMusic())) {
            startPlayAnimation();
        }
        // Paired with the removal in onDetachedFromWindow, so player callbacks and phone events
        // reach only attached views.
        RingMusicPlayer.instance().addMusicPlayListener(this);
        MartianEvent.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPlayAnimation();
        RingMusicPlayer.instance().removeMusicPlayListener(this);
        MartianEvent.unregister(this);
    }


    @Override
    public void onPause(MusicEntity music) {

    }

    @Override
    public void onPrepare(MusicEntity music) {
        if (!isCurrentMusic(music)) {
            return;
        }
        isStarted = true;
        playView.setVisibility(View.GONE);
        playingView.setVisibility(View.GONE);
        // A prepared track matching this post switches the view to playing and starts the refresh
        // loop one second later.
        updateView4Playing(1000);
    }


    @Override
    public void onPlay(MusicEntity music) {
        // Runs for any track that starts, not only this post's. The call does nothing when the
        // service is not registered.
        LoveBellingService belling = RingRouter.instance().service(LoveBellingService.class);
        if (belling == null) return;
        belling.stopMusic();
    }

    @Override
    public void updateProgress(long value, MusicEntity music) {

    }

    @Override
    public void onStop(boolean userInitiative, MusicEntity music) {
        // Stop, completion and error all clear isStarted and restore the idle label, but only for
        // this post's track.
        if (!isCurrentMusic(music)) {
            return;
        }
        isStarted = false;
        updateView4Normal();
    }

    @Override
    public void onCompletion(MusicEntity music) {
        if (!isCurrentMusic(music)) {
            return;
        }
        isStarted = false;
        updateView4Normal();
    }

    @Override
    public void onError(MusicEntity music) {
        if (!isCurrentMusic(music)) {
            return;
        }
        isStarted = false;
        updateView4Normal();
    }

    /**
     * Resumes only the shared RingMusicPlayer, and only after a phone-call pause. The flag is
     * cleared first, so a repeated idle event does nothing.
     */
    public void play() {
        if (!pauseByPhone) {
            return;
        }
        pauseByPhone = false;
        isStarted = true;
        startPlayAnimation();
        RingMusicPlayer.instance().play();
        updateProgressValue();
    }

    /**
     * Pauses only while started. The shared player is paused and pauseByPhone is set, so a later
     * idle phone state can resume it.
     */
    public void pause() {
        if (!isStarted) {
            return;
        }
        pauseByPhone = true;
        isStarted = false;
        stopPlayAnimation();
        RingMusicPlayer.instance().pause();
        updateView4Normal();
    }

    /**
     * Clears only the URL and headers. The post, type and duration stay until the next
     * setAudioAttachment.
     */
    public void reset() {
        audioUrl = null;
        headers = null;
    }

}
