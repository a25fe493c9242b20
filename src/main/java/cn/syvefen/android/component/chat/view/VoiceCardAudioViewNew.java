/*
 * A chat voice-card view that plays a clip on tap and counts the remaining seconds down beside a
 * looping Lottie animation. initData binds the message, position, URL and length, and hides the
 * view when there is no URL. A tap notifies the proxy listener and then, unless playback is
 * blocked, picks one of three actions from the shared isPlayer and isPause flags. It pauses
 * running audio, resumes a paused clip through VoiceManager.systemStart, or starts fresh playback
 * through VoiceManager. In that last case the listener callbacks drive the tick runnable, the
 * animation and the flags. stopPlay and the completion callback put the view back to its full
 * length.
 */
package cn.syvefen.android.component.chat.view;

import android.animation.ValueAnimator;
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
import cn.syvefen.android.lib.common.utils.settings.RingSettings;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.executors.LightExecutor;

import com.airbnb.lottie.LottieAnimationView;
import com.google.common.base.Strings;

public class VoiceCardAudioViewNew extends FrameLayout {

    private LottieAnimationView gifView;
    private TextView tvTimer;
    private ImageView ivCtrl;
    private String mAudioUrl;
    private boolean isPlayer;
    private ChatUserCardVoiceContent voiceCard;
    private View.OnClickListener mProxyClickListener;
    /**
     * Full clip length in seconds from the card; updateView4Normal restores the label to this
     * value.
     */
    private long duration;
    /**
     * Seconds still to play, shown in the label; it survives pause so that rePlay continues the
     * countdown from where it stopped.
     */
    private long currentDuration;

    private String toUserIdEcpt;
    private ImMessage message;
    private int position;

    // Counts the remaining seconds down once per second
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            currentDuration--;
            tvTimer.setText(currentDuration + "S");
            // Reposts itself, so it keeps ticking until a removeCallbacks(runnable) call ends the
            // chain.
            postDelayed(this, 1000);
        }
    };
    /**
     * Set only by pause; cleared by rePlay, onStart, onComplete and stopPlay, so a tap that finds
     * it true resumes instead of restarting.
     */
    private boolean isPause;

    public VoiceCardAudioViewNew(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VoiceCardAudioViewNew(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoiceCardAudioViewNew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public VoiceCardAudioViewNew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    /**
     * Resets both flags and removes the tick callback right away, but the view reset runs on the
     * UI thread, so it may happen after this returns.
     */
    public void stopPlay() {
        removeCallbacks(runnable);
        isPlayer = false;
        isPause = false;
        LightExecutor.ui(() -> {
            stopPlayAnimation();
            updateView4Normal();
            return null;
        });

    }

    private void init(Context context) {
        // Attaching to this view (true) lets the findViewById calls below find the inflated
        // children directly.
        LayoutInflater.from(context).inflate(R.layout.c_ct_view_voice_card_audio_new, this, true);

        ivCtrl = (ImageView) findViewById(R.id.iv_audio_play_state);
        gifView = findViewById(R.id.iv_audio_gig);
        tvTimer = (TextView) findViewById(R.id.tv_audio_timer);

        // Loops forever and runs backwards on each repeat, so the animation swings back and forth
        // while audio plays.
        gifView.setRepeatMode(ValueAnimator.REVERSE);
        gifView.setRepeatCount(ValueAnimator.INFINITE);

        Typeface typeFace = null;
        if (RingSettings.isNightMode()) {
            typeFace = Typeface.createFromAsset(context.getAssets(), "SF-Pro-Display-HeavyItalic.otf");
        } else {
            typeFace = Typeface.createFromAsset(context.getAssets(), "SF-Pro-Display-HeavyItalic.otf");
        }
        tvTimer.setTypeface(typeFace);
        // Puts the control icon and animation in the idle state before any data is bound.
        stopPlayAnimation();

        setOnClickListener(v -> onClick(v));
    }

    private void onClick(View view) {
        // The proxy is told about every tap, even one that the checks below then refuse.
        if (mProxyClickListener != null) {
            mProxyClickListener.onClick(view);
        }
        if (Strings.isNullOrEmpty(mAudioUrl)) {
            return;
        }
        // While VoiceRtcEngine reports checkInChat as true, taps are ignored with no feedback.
        if (VoiceRtcEngine.getInstance().checkInChat()) {
            return;
        }
        if (AudioRecorder.isRecording) {
            ToastUtils.show(CornerStone.getContext().getResources().getString(R.string.c_ct_chat_audio_tip1));
            return;
        }
        playAudioInIoThread(view);
    }

    /**
     * Flags and the tick are cleared at once, while the UI update is posted;
     * setTime(currentDuration) keeps the remaining seconds, with a floor of 1, so a later rePlay
     * resumes the countdown from that value.
     */
    private void pause() {
        isPause = true;
        isPlayer = false;
        removeCallbacks(runnable);
        LightExecutor.ui(() -> {
            stopPlayAnimation();
            setTime(currentDuration);
            return null;
        });
        VoiceManager.getInstance().systemPause();
    }

    private void play() {
        VoiceManager.getInstance().startPlayOtherAudio(message, position, mAudioUrl, new IAudioPlayListener() {
            @Override
            public void onStart(MediaPlayer mp) {
                isPlayer = true;
                RingRouter.instance().service(OriMusicService.class).pauseWithStatus();
                try {
                    isPause = false;
                    // The player length is used only when no countdown value is left, e.g.
                    // getDuration 12500 ms gives 12500 / 1000 = 12 seconds.
                    if (currentDuration == 0) {
                        currentDuration = mp.getDuration() / 1000;
                    }
                    // Removing first keeps exactly one tick chain alive even if onStart fires
                    // again.
                    removeCallbacks(runnable);
                    startPlayAnimation();
                    postDelayed(runnable, 1000);
                } catch (Exception ex) {
                }
            }

            @Override
            public void onStop(MediaPlayer mp) {
                RingRouter.instance().service(OriMusicService.class).resumeWithStatus();
                try {
                    removeCallbacks(runnable);
                    if (currentDuration == 0) {
                        currentDuration = mp.getDuration() / 1000;
                    }
                } catch (Exception ex) {
                }
                // stopPlay resets both flags and, on the UI thread, restores the label to the full
                // duration.
                stopPlay();
            }

            @Override
            public void onComplete(MediaPlayer mp) {
                RingRouter.instance().service(OriMusicService.class).resumeWithStatus();
                try {
                    removeCallbacks(runnable);
                    stopPlayAnimation();
                    if (currentDuration == 0) {
                        currentDuration = mp.getDuration() / 1000;
                    }
                } catch (Exception ex) {
                }
                isPause = false;
                isPlayer = false;
                // Unlike onStop, completion resets the flags and label directly instead of going
                // through stopPlay's UI post.
                updateView4Normal();

            }
        });
    }

    /**
     * Runs on the caller's thread and logs a click event each time. A playing clip is paused, a
     * paused one is resumed, and otherwise playback starts fresh; a voice hit is reported on each
     * start or resume but not on pause.
     */
    private void playAudioInIoThread(View view) {
        PlatformUBTRecorder.onClickEvent("ChatDetail_VoiceCardCik", "tUid", toUserIdEcpt);
        if (isPlayer) {
            pause();
        } else {
            if (isPause) {
                rePlay();
            } else {
                play();
            }

            // voiceCard must already be bound by initData, since its id is read here.
            FollowService.sendVoiceHit(toUserIdEcpt, voiceCard.getId());
        }
    }

    private void rePlay() {
        isPlayer = true;
        isPause = false;
        // Cleared before reposting so that repeated resumes never stack two countdown chains.
        removeCallbacks(runnable);
        LightExecutor.ui(() -> {
            postDelayed(runnable, 1000);
            startPlayAnimation();
            return null;
        });
        VoiceManager.getInstance().systemStart();
    }

    private void setDuration(long duration) {
        this.duration = duration;
        setTime(duration);
    }

    /**
     * Values of zero or less show as 1, e.g. a card with 0 voiceSeconds displays "1S" and stores
     * currentDuration 1.
     */
    private void setTime(long duration) {
        if (duration <= 0)
            duration = 1;
        this.currentDuration = duration;
        this.tvTimer.setText(String.format("%dS", duration));
    }

    private void startPlayAnimation() {
        ivCtrl.setSelected(true);
        // Skips playAnimation while it is already running, so a second start does not restart the
        // loop.
        if(!gifView.isAnimating())gifView.playAnimation();
    }

    private void stopPlayAnimation() {
        ivCtrl.setSelected(false);
        gifView.pauseAnimation();
        // Rewinds to the first frame so the idle view always looks the same.
        gifView.setProgress(0);
    }

    private void updateView4Normal() {
        setTime(duration);
    }

    /**
     * voiceCard is dereferenced at once, so it must be non-null. setDuration resets both the full
     * and the remaining time, so rebinding restarts the countdown.
     */
    public void initData(ImMessage imMessage, int pos, ChatUserCardVoiceContent voiceCard) {
        this.message = imMessage;
        this.position = pos;

        this.voiceCard = voiceCard;
        this.mAudioUrl = voiceCard.getVoiceUrl();
        this.toUserIdEcpt = voiceCard.getUserIdEcpt();

        setAudioUrl(voiceCard.getVoiceUrl());
        setDuration(voiceCard.getVoiceSeconds());
    }

    public void setAudioUrl(String audioUrl) {
        this.mAudioUrl = audioUrl;
        // A null or empty URL hides the view, and onClick also ignores taps without a URL.
        if (Strings.isNullOrEmpty(audioUrl)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public void setProxyClickListener(View.OnClickListener proxyClickListener) {
        mProxyClickListener = proxyClickListener;
    }
}
