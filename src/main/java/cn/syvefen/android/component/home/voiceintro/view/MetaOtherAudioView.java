/*
 * A tappable voice-clip view that owns one AudioPlayer and, on each click, plays, pauses or
 * resumes the clip. It shows playback state only through the selected flag of its play icon.
 * setAudioUrl prepares the clip with an auth-token header. Clicks do nothing while
 * checkInVoiceOrVideoParty reports true, or before the player reports a duration. Finishing or
 * failing rewinds the clip to the start, and detaching releases the player, so the URL must be set
 * again before the clip can play.
 */
package cn.syvefen.android.component.home.voiceintro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.voiceintro.util.AudioListener;
import cn.syvefen.android.component.home.voiceintro.util.AudioPlayer;
import cn.syvefen.android.lib.common.bean.MusicEntity;

import com.google.common.base.Strings;

import java.util.HashMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MetaOtherAudioView extends FrameLayout {
    private AudioPlayer mMediaPlayer;
    private String mAudioUrl;
    private ImageView ivCtrl;
    /**
     * Clip length in seconds from the caller; 0 means the length is taken from the player.
     */
    private int mVoiceSeconds;
    private View.OnClickListener mProxyClickListener;

    public MetaOtherAudioView(@NonNull Context context) {
        super(context);
        mMediaPlayer = new AudioPlayer();
        init(context);
    }

    public MetaOtherAudioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mMediaPlayer = new AudioPlayer();
        init(context);
    }

    public MetaOtherAudioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMediaPlayer = new AudioPlayer();
        init(context);
    }

    public MetaOtherAudioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mMediaPlayer = new AudioPlayer();
        init(context);
    }

    private int getDuration() {
        // Rounds the player's milliseconds to the nearest second: 2499 ms gives (2499+500)/1000 =
        // 2, and 2500 ms gives 3.
        return mVoiceSeconds == 0 ? (mMediaPlayer.getDuration() + 500) / 1000 : mVoiceSeconds;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_meta_other_audio, this, true);
        ivCtrl = findViewById(R.id.iv_audio_play_state);
        // Maps player events onto the icon: selected while playing, cleared on pause, and rewound
        // by reset on completion or error.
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
                ivCtrl.setSelected(false);
            }

            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
            }

            @Override
            public void onStart() {
                ivCtrl.setSelected(true);
            }

            @Override
            public void onUpdateProgress(long progress) {
            }
        });
        setOnClickListener(this::onClick);
    }

    private MusicEntity newMusicEntity() {
        HashMap<String, String> header = new HashMap<>();
        header.put("Accept", "audio/x-wav");
        // The token is read each time an entity is built, so it is the one held when setAudioUrl
        // runs.
        header.put("X-Auth-Token", DataCenter.getToken());
        MusicEntity music = new MusicEntity(mAudioUrl, mAudioUrl, header);
        music.setLooping(false);
        return music;
    }

    private void onClick(View v) {
        // The proxy listener is told of every click, before and regardless of the checks that may
        // block playback.
        if (mProxyClickListener != null) {
            mProxyClickListener.onClick(v);
        }

        if (VoiceRtcEngine.getInstance().checkInVoiceOrVideoParty()) return;

        // getDuration stays 0 until onPrepared, so clicks are ignored before preparation and after
        // stop() has released the player.
        if (Strings.isNullOrEmpty(mAudioUrl) || mMediaPlayer.getDuration() <= 0) {
            return;
        }

        // Position 0 means the clip has not started or was rewound by reset, so it plays from the
        // start. Otherwise a playing clip pauses and a paused one resumes where it stopped.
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
        // AudioPlayer.pause acts only while playing, so after completion it does nothing; the icon
        // is therefore cleared here directly.
        mMediaPlayer.pause();
        mMediaPlayer.seekTo(0);
        ivCtrl.setSelected(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the native player; a later setAudioUrl creates a new one through prepareAudio.
        mMediaPlayer.stop();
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
