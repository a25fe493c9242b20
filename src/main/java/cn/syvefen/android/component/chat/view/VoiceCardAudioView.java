/*
 * A playback control for a voice card in a chat message, with a play/pause icon, a looping Lottie
 * waveform and a countdown in seconds. initData copies the card's URL, user id and length into the
 * view and hides the view when the URL is empty. Each click moves through three states held in
 * isPlayer and isPause: playing goes to paused, paused resumes, and idle starts a new VoiceManager
 * playback. A Runnable posted on this view ticks the countdown once a second, and the VoiceManager
 * callbacks start and stop it, pause or resume other music, and restore the full length when
 * playback ends.
 */
package cn.syvefen.android.component.chat.view;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.IAudioPlayListener;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.api.FollowService;
import cn.syvefen.android.component.chat.bean.ChatUserCardVoiceContent;
import cn.syvefen.android.component.chat.utils.VoiceManager;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.common.base.Strings;

public class VoiceCardAudioView extends FrameLayout {
    private ImageView ivCtrl;
    private TextView tvTimer;
    private LottieAnimationView gifView;
    /**
     * Seconds still to play, as shown in the timer; duration below holds the card's full length.
     */
    private long currentDuration;
    private long duration;
    /**
     * Both false means idle, isPlayer alone means playing, and isPause alone means paused.
     */
    private boolean isPause;
    private boolean isPlayer;
    /**
     * Created by play and reused by rePlay to restart the one-second tick.
     */
    private Runnable runnable;
    private String mAudioUrl;
    private int position;
    private ImMessage message;
    private View.OnClickListener mProxyClickListener;
    private String toUserIdEcpt;
    private ChatUserCardVoiceContent voiceCard;

    public VoiceCardAudioView(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * voiceCard must be non-null. setDuration resets both the shown time and the countdown to the
     * card's length.
     */
    public void initData(final ImMessage message, final int position, ChatUserCardVoiceContent voiceCard) {
        this.message = message;
        this.position = position;
        this.voiceCard = voiceCard;
        this.mAudioUrl = voiceCard.getVoiceUrl();
        this.toUserIdEcpt = voiceCard.getUserIdEcpt();
        setAudioUrl(voiceCard.getVoiceUrl());
        setDuration(voiceCard.getVoiceSeconds());
    }


    public VoiceCardAudioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoiceCardAudioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public VoiceCardAudioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.c_ct_view_voice_card_audio, this, true);
        ivCtrl = findViewById(R.id.iv_audio_play_state);
        gifView = findViewById(R.id.iv_audio_gig);
        tvTimer = findViewById(R.id.tv_audio_timer);
        // REVERSE with INFINITE makes the waveform play forward and back until it is paused.
        gifView.setRepeatMode(LottieDrawable.REVERSE);
        gifView.setRepeatCount(LottieDrawable.INFINITE);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "DIN-Condensed-Bold-2.ttf");
        tvTimer.setTypeface(typeface);
        // Starts in the idle look: icon unselected and waveform on frame 0.
        stopPlayAnimation();
        setOnClickListener(v -> {
            onClick(v);
        });
    }

    private void onClick(View v) {
        // The proxy hears every click, even when the checks below return without playing.
        if(mProxyClickListener != null){
            mProxyClickListener.onClick(v);
        }

        if(Strings.isNullOrEmpty(mAudioUrl)){
            return;
        }
        // No playback while a voice RTC call is active.
        if (VoiceRtcEngine.getInstance().checkInChat()) {
            return;
        }
        if(AudioRecorder.isRecording){
            ToastUtils.show(CornerStone.getContext().getResources().getString(R.string.c_ct_chat_audio_tip1));
            return;
        }
        PlatformUBTRecorder.onClickEvent("ChatDetail_VoiceCardCik", "tUid", toUserIdEcpt);
        // Only pause leaves the voice hit unsent; both resume and a fresh play report it.
        if (isPlayer) {
            pause();
        } else {
            if (isPause) {
                rePlay();
            } else {
                play();
            }
            FollowService.sendVoiceHit(toUserIdEcpt,voiceCard.getId());
        }
    }

    private void reset() {
        stopPlayAnimation();
        ivCtrl.setSelected(false);
    }

    private void setDuration(long time) {
        duration = time;
        setTime(time);
    }

    private void pause() {
        isPause = true;
        isPlayer = false;
        removeCallbacks(runnable);
        stopPlayAnimation();
        setTime(currentDuration);
        VoiceManager.getInstance().systemPause();
    }

    /**
     * The tick reposts itself every second and never checks for zero, so it runs until a callback
     * below or pause removes it.
     */
    private void play() {
        runnable = new Runnable() {
            @Override
            public void run() {
                currentDuration--;
                tvTimer.setText(currentDuration + "s");
                postDelayed(this, 1000);
            }
        };

        VoiceManager.getInstance().startPlayOtherAudio(message, position, mAudioUrl, new IAudioPlayListener() {
            @Override
            public void onStart(final MediaPlayer mediaPlayer) {
                isPlayer = true;
                // Other music is paused while this voice plays; onStop and onComplete resume it.
                RingRouter.instance().service(OriMusicService.class).pauseWithStatus();
                try {
                    isPause = false;
                    // currentDuration normally already holds the card length, so the player's
                    // length is read only at 0. A 15 000 ms player duration gives 15.
                    if (currentDuration == 0) {
                        currentDuration = mediaPlayer.getDuration() / 1000;
                    }
                    // Removing before posting keeps a single tick chain, even after repeated
                    // starts.
                    removeCallbacks(runnable);
                    startPlayAnimation();
                    postDelayed(runnable, 1000);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onStop(MediaPlayer mediaPlayer) {
                RingRouter.instance().service(OriMusicService.class).resumeWithStatus();
                try {
                    removeCallbacks(runnable);
                    if (currentDuration == 0) {
                        currentDuration = mediaPlayer.getDuration() / 1000;
                    }
                } catch (Exception e) {}
                // Returns to idle and shows the full card length again.
                stopPlay();
            }

            @Override
            public void onComplete(MediaPlayer mediaPlayer) {
                RingRouter.instance().service(OriMusicService.class).resumeWithStatus();
                try {
                    removeCallbacks(runnable);
                    stopPlayAnimation();
                    if (currentDuration == 0) {
                        currentDuration = mediaPlayer.getDuration() / 1000;
                    }
                } catch (Exception ignored) {
                }
                isPause = false;
                isPlayer = false;
                // Shows the card's full length again, ready for a fresh play.
                updateView4Normal();
            }
        });
    }

    private void startPlayAnimation() {
        ivCtrl.setSelected(true);
        // The check stops repeated starts from restarting the waveform mid-loop.
        if (!gifView.isAnimating()) {
            gifView.playAnimation();
        }
    }

    private void stopPlayAnimation() {
        ivCtrl.setSelected(false);
        gifView.pauseAnimation();
        // Progress 0 puts the waveform back on its first frame.
        gifView.setProgress(0);
    }

    private void updateView4Normal() {
        setTime(duration);
    }

    /**
     * Resumes the countdown from the paused value, using the runnable from the last play, and
     * tells VoiceManager to start again.
     */
    private void rePlay() {
        isPlayer = true;
        isPause = false;
        removeCallbacks(runnable);
        postDelayed(runnable, 1000);
        startPlayAnimation();
        VoiceManager.getInstance().systemStart();
    }

    private void setTime(long time) {
        // A time of 0 or less is shown and stored as 1, so setTime(0) shows "1s".
        if (time <= 0) {
            time = 1;
        }
        currentDuration = time;
        tvTimer.setText(time + "s");
    }

    public void setAudioUrl(String audioUrl) {
        mAudioUrl = audioUrl;
        // A null or empty URL hides the whole control.
        if(Strings.isNullOrEmpty(audioUrl)){
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public void setProxyClickListener(OnClickListener proxyClickListener) {
        mProxyClickListener = proxyClickListener;
    }

    /**
     * This returns the view to the idle state and shows the full duration again. It also
     * removes the tick callback.
     */
    public void stopPlay() {
        removeCallbacks(runnable);
        isPlayer = false;
        isPause = false;
        stopPlayAnimation();
        updateView4Normal();
    }
}
