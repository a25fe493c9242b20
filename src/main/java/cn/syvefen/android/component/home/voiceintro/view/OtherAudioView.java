/*
 * A tappable voice-clip view that owns one AudioPlayer and, on each click, plays, pauses or
 * resumes the clip. During playback a GIF animates and a timer counts down the remaining seconds.
 * The timer starts from the caller's clip length, or from the player's duration rounded to the
 * nearest second, and progress ticks from the player lower it. Clicks are ignored while MediaUtil
 * reports a conflict with the chat room, video party or werewolf holders, or before the clip is
 * prepared. Completion or error rewinds the clip and restores the full length. Detaching stops and
 * releases the player on an IO executor thread.
 */
package cn.syvefen.android.component.home.voiceintro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.quarolor.android.service.audio_service.HolderType;
import cn.syvefen.android.client.component.middle.platform.utils.MediaUtil;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.voiceintro.util.AudioListener;
import cn.syvefen.android.component.home.voiceintro.util.AudioPlayer;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;

import com.google.common.base.Strings;

import java.util.HashMap;

import pl.droidsonroids.gif.GifDrawable;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class OtherAudioView extends FrameLayout {
    private AudioPlayer mMediaPlayer;
    private String mAudioUrl;
    private ImageView ivCtrl;
    private TextView tvTimer;
    private ImageView gifView;
    private GifDrawable mGifDrawable;
    /**
     * Clip length in seconds from the caller; 0 means the length is taken from the player.
     */
    private int mVoiceSeconds;
    private View.OnClickListener mProxyClickListener;

    public OtherAudioView(@NonNull Context context) {
        super(context);
        mMediaPlayer = new AudioPlayer();
        init(context);
    }

    public OtherAudioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mMediaPlayer = new AudioPlayer();
        init(context);
    }

    public OtherAudioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMediaPlayer = new AudioPlayer();
        init(context);
    }

    public OtherAudioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mMediaPlayer = new AudioPlayer();
        init(context);
    }

    private int getDuration() {
        // Caller seconds take priority; otherwise the player's milliseconds are rounded, e.g. 7400
        // ms gives (7400+500)/1000 = 7.
        return mVoiceSeconds == 0 ? (mMediaPlayer.getDuration() + 500) / 1000 : mVoiceSeconds;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_other_audio, this, true);
        ivCtrl = findViewById(R.id.iv_audio_play_state);
        gifView = findViewById(R.id.iv_audio_gig);
        tvTimer = findViewById(R.id.tv_audio_timer);

        // The layout's image must hold a GifDrawable, or this cast throws.
        mGifDrawable = (GifDrawable) gifView.getDrawable();
        // Loops 65535 times, and is stopped here so it animates only between onStart and a pause.
        mGifDrawable.setLoopCount(65535);
        mGifDrawable.stop();

        mMediaPlayer.setAudioListener(new AudioListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                reset();
            }

            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                reset();
                return true;
            }

            @Override
            public void onPause() {
                mGifDrawable.stop();
                ivCtrl.setSelected(false);
            }

            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                if (mMediaPlayer == null) return;

                // Shows the full length once prepared, e.g. 7400 ms with no caller seconds shows
                // 7s.
                tvTimer.setText(getDuration() + "s");
            }

            @Override
            public void onStart() {
                mGifDrawable.start();
                ivCtrl.setSelected(true);
            }

            @Override
            public void onUpdateProgress(long progress) {
                // Remaining = length minus whole elapsed seconds. With a length of 7 and progress
                // of 2300 ms the timer shows 7 - 2 = 5s. This runs on every animator frame.
                tvTimer.setText(String.format("%ds", getDuration() - progress / 1000));
            }
        });
        setOnClickListener(this::onClick);
    }

    private MusicEntity newMusicEntity() {
        HashMap<String, String> header = new HashMap<>();
        header.put("Accept", "audio/x-wav");
        header.put("X-Auth-Token", DataCenter.getToken());
        MusicEntity music = new MusicEntity(mAudioUrl, mAudioUrl, header);
        music.setLooping(false);
        return music;
    }

    private void onClick(View v) {
        if (mProxyClickListener != null) {
            mProxyClickListener.onClick(v);
        }

        // A true result from checkConflict for the ChatRoom, VideoParty or WereWolf holders blocks
        // playback, after the proxy listener has already been told.
        if (MediaUtil.checkConflict(true, new HolderType[]{HolderType.ChatRoom, HolderType.VideoParty, HolderType.WereWolf})) {
            return;
        }

        // getDuration stays 0 until onPrepared, so clicks are ignored before preparation and after
        // stop() has released the player.
        if (Strings.isNullOrEmpty(mAudioUrl) || mMediaPlayer.getDuration() <= 0) {
            return;
        }


        // Position 0 means the clip has not started or was rewound, so it plays from the start.
        // Otherwise a playing clip pauses and a paused one resumes where it stopped.
        if (mMediaPlayer.getCurrentPosition() <= 0) {
            mMediaPlayer.play();
        } else if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        } else if (mMediaPlayer.getCurrentPosition() > 0) {
            mMediaPlayer.seekTo(mMediaPlayer.getCurrentPosition());
            mMediaPlayer.play();
        }
    }

    private void reset() {
        // The timer and GIF are reset here because AudioPlayer.pause does nothing once the clip
        // has finished, so no onPause follows.
        tvTimer.setText(getDuration() + "s");
        mGifDrawable.stop();
        mMediaPlayer.pause();
        mMediaPlayer.seekTo(0);
        ivCtrl.setSelected(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // stop runs on an IO thread through LightExecutor, so the player is released after detach
        // returns. A later setAudioUrl creates a new player.
        LightExecutor.executeIO(new MateRunnable("OtherAudio") {
            @Override
            public void execute() {
                mMediaPlayer.stop();
            }
        });
    }

    public void setAudioUrl(String audioUrl, int voiceSeconds) {
        mAudioUrl = audioUrl;
        this.mVoiceSeconds = voiceSeconds;
        // An empty URL hides the view, but a non-empty one does not make it visible again here,
        // and preparation runs in both cases.
        if (Strings.isNullOrEmpty(audioUrl)) {
            setVisibility(GONE);
        }

        mMediaPlayer.prepareAudio(newMusicEntity());
    }

    public void setProxyClickListener(OnClickListener proxyClickListener) {
        mProxyClickListener = proxyClickListener;
    }

    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }
}
