/*
 * Shows a voice post as a rounded card and plays its audio. bindData picks one of two layouts: a
 * "singing" layout when the attachment has a music name or a label, and a "speaking" layout
 * otherwise. Each layout wires its own button to playOrPause. If the audio file is already on the
 * device, startPlay plays it through AudioPlayManager with a per-second countdown. Otherwise it
 * hands the post to OriMusicService, and RingMusicPlayer listener callbacks then keep the view in
 * step. isStarted is the view's own playing flag, and isCurrentMusic decides whether a
 * shared-player callback concerns this post; the listener and event-bus registrations exist only
 * while the view is attached.
 */
package cn.syvefen.android.component.square.main.squarepost.body;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.event.PhoneStateEvent;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayManager;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtil;
import cn.syvefen.android.client.component.middle.platform.utils.IAudioPlayListener;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.component.square.track.SquareEventV2;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.MusicPost;
import cn.syvefen.android.square.compoentservice.LoveBellingService;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.android.square.event.AudioPlayEvent;
import cn.syvefen.android.square.event.TempAudioPlayEvent;
import cn.syvefen.android.square.music.OriMusicInfo;
import cn.syvefen.android.square.music.RingMusicPlayer;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.track.PostEventV2;
import cn.syvefen.android.square.track.SquareAnalyticsEvent;
import cn.syvefen.android.square.utils.SquareABUtils;
import cn.syvefen.android.square.utils.SquareOptimizeUtil;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.NetUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.widget.toast.MateToast;
import cn.syvefen.lib_input.bean.Coauthor;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新样式 语音帖子
 */
public class NewAudioView extends CardView implements RingMusicPlayer.MusicPlayListener {
    public LottieAnimationView mAudioLottieView;
    public ImageView mAudioPlay;
    public TextView mAudioDuration;
    public ImageView mAudioCategroyIcon, mAudioMusicBG, mAudioMusicBGShadow, mAudioMusicPlay;
    public TextView mAudioViews, mAudioCategoryName, mAudioStateText, mAudioMusicName;
    public View mAudioControlLayout;

    public Post post;

    public IPageParams iPageParams;
    /**
     * Seconds shown in the duration label. bindData sets it to at least 1, and during local
     * playback it is reset from the MediaPlayer and counted down once per second.
     */
    public long duration4Second;
    /**
     * The view's own notion of playing, which isPlaying returns. It is set before any player
     * confirms playback and is corrected by the player callbacks and updateProgressValue.
     */
    public boolean isStarted;
    public Attachment mAudioAttachment;
    /**
     * Posts still being sent use the attachment's file URL, others use its URL. startPlay and
     * stopPlay pick a player by whether this path exists as a local file.
     */
    public String audioUrl;

    public String source = "";
    /**
     * Read once per instance, so a change to the experiment applies only to cards created later.
     */
    private boolean isSquareOptimize = SquareABUtils.isSquareOptimize();

    /**
     * Set only when a call arrives while this view is playing, so after hang-up only that view
     * resumes the shared player.
     */
    private boolean pauseByPhone = false;
    public LottieAnimationView mAudioMusicNameIcon;

    public NewAudioView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setRadius(isSquareOptimize ? SquareOptimizeUtil.INSTANCE.getCornerRadius() : 24);
        setCardElevation(0);
        View mContentView = View.inflate(getContext(), R.layout.c_sq_new_audio_view_layout, null);
        addView(mContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mAudioControlLayout = mContentView.findViewById(R.id.audio_control_layout);
        mAudioPlay = mContentView.findViewById(R.id.audio_play);
        mAudioLottieView = mContentView.findViewById(R.id.audio_lottie_view);
        mAudioDuration  = mContentView.findViewById(R.id.audio_duration);
        mAudioMusicBG = mContentView.findViewById(R.id.audio_music_bg);
        mAudioMusicBGShadow = mContentView.findViewById(R.id.audio_music_bg_shadow);
        mAudioStateText = mContentView.findViewById(R.id.audio_sing_speak);
        mAudioMusicPlay = mContentView.findViewById(R.id.audio_music_play);
        mAudioMusicNameIcon = mContentView.findViewById(R.id.audio_music_name_icon);
        // A repeat count of -1 makes the music-name animation loop until it is paused.
        mAudioMusicNameIcon.setRepeatCount(-1);
        mAudioMusicName = mContentView.findViewById(R.id.audio_music_name);
        mAudioCategroyIcon = mContentView.findViewById(R.id.audio_music_voice_icon);
        mAudioCategoryName = mContentView.findViewById(R.id.audio_music_category);
        mAudioViews = mContentView.findViewById(R.id.audio_music_views);
    }

    private boolean isCurrentMusic(MusicEntity musicEntity) {
        if (post == null) {
            return false;
        }
        if (musicEntity == null) {
            return false;
        }
        // Matches by equality of the post's music URL with the entity id, so any post whose music
        // URL equals that id counts as the current one.
        return post.toMusicPost().url.equals(musicEntity.getId());
    }

    private void startPlayAnimation() {
        // Skips the call while the animation runs, so it does not restart from the first frame.
        if (!mAudioLottieView.isAnimating()) {
            mAudioLottieView.playAnimation();
        }
    }

    private void stopPlayAnimation() {
        mAudioLottieView.pauseAnimation();
        mAudioLottieView.setProgress(0);
        mAudioMusicNameIcon.pauseAnimation();

        // Resets the label to the full duration; updateProgress may overwrite it right after with
        // the remaining time.
        mAudioDuration.setText(duration4Second + "s");
        audioPause();
    }

    private void updateProgress() {
        long durationResult = duration4Second;
        if (isCurrentMusic(RingMusicPlayer.instance().getCurrentMusic())) {
            // Remaining time is the duration minus the elapsed whole seconds. For example, a 30 s
            // clip at 12,500 ms shows 30 - 12 = 18 s, and any position past the end is clamped to
            // 1 s.
            durationResult = duration4Second - (RingMusicPlayer.instance().getCurrentPosition() / 1000);
            if (durationResult < 1) {
                durationResult = 1;
            }
        }
        mAudioDuration.setText(durationResult + "s");
    }

    private void updateProgressValue() {
        RingMusicPlayer musicPlayer = RingMusicPlayer.instance();
        // Brings isStarted in line with what the shared player is actually doing, since play()
        // sets it before playback is known to run.
        if (musicPlayer.isPlaying() && isCurrentMusic(musicPlayer.getCurrentMusic())) {
            isStarted = true;
            updateProgress();
            audioPlaying();
        } else {
            isStarted = false;
            updateProgress();
            updateView4Normal();
        }
    }

    private void updateView4Normal() {
        stopPlayAnimation();
        updateProgress();
        mAudioPlay.setImageResource(R.drawable.c_sq_audio_play);
    }

    public void bindData(Post post, String source) {
        this.source = source;
        this.post = post;
        mAudioAttachment = post.getFirstAttachment();
        audioUrl = post.isSend ? post.attachments.get(0).getFileUrl() : post.attachments.get(0).getUrl();
        // Zero or negative durations show as 1 s, so the label never reads 0 s before playback.
        duration4Second = post.attachments.get(0).fileDuration < 1 ? 1 : post.attachments.get(0).fileDuration;

        //背景图
        if(!TextUtils.isEmpty(mAudioAttachment.audioCoverUrl) && !(getContext() instanceof Activity && ((Activity)getContext()).isDestroyed())){
            Glide.with(this).load(mAudioAttachment.audioCoverUrl).into(mAudioMusicBG);
        }

        //播放次数
        mAudioViews.setText(post.audioPlayTimes + "播放");

        //有音乐名他在唱
        if (mAudioAttachment.audioNameExist || mAudioAttachment.hasLabel()) {
            mAudioStateText.setText("Ta在唱");
            mAudioStateText.setTextColor(Color.parseColor("#99FFFFFF"));

            mAudioMusicName.setText(mAudioAttachment.audioName);
            mAudioMusicName.setVisibility(VISIBLE);
            mAudioMusicNameIcon.setVisibility(VISIBLE);
            mAudioControlLayout.setVisibility(INVISIBLE);

            mAudioCategroyIcon.setImageResource(R.drawable.c_sq_audio_music);
            // Category text falls back from style name, to label name, to a default caption.
            if (!TextUtils.isEmpty(mAudioAttachment.audioStyleName)) {
                mAudioCategoryName.setText(mAudioAttachment.audioStyleName);
            } else if (mAudioAttachment.hasLabel()){
                mAudioCategoryName.setText(mAudioAttachment.audioLabel.getLabelName());
            }else {
                mAudioCategoryName.setText("音乐瞬间");
            }
            mAudioMusicPlay.setVisibility(VISIBLE);
            mAudioMusicPlay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    playOrPause();
                    SquareEventV2.trackClickHomePage_PostAudio(post, "", "music", iPageParams);
                }
            });

            // Starts the card in its paused look, since a recycled view may still show a pause
            // icon.
            audioPause();
        } else {
            mAudioStateText.setText("Ta在说");
            mAudioStateText.setTextColor(Color.parseColor("#99FFFFFF"));
            mAudioMusicName.setVisibility(INVISIBLE);
            mAudioMusicNameIcon.setVisibility(GONE);
            mAudioMusicPlay.setVisibility(INVISIBLE);
            mAudioControlLayout.setVisibility(VISIBLE);

            Coauthor coauthor = post.coauthor;
            // isPublished means the coauthor post is waiting to be made. The "together" background
            // is used only for a coauthor post that is not waiting.
            boolean isPublished = coauthor != null && coauthor.isWaitMake();

            if(post.coauthor != null && !isPublished) {
                mAudioControlLayout.setBackgroundResource(R.drawable.shape_publish_audio_song_together);
            } else {
                mAudioControlLayout.setBackgroundResource(R.drawable.shape_publish_audio_song);
            }
            mAudioLottieView.setImageAssetsFolder("audio_song/");
            mAudioLottieView.setRepeatCount(-1);
            // Shows the raw attachment duration here, not the clamped duration4Second.
            mAudioDuration.setText(mAudioAttachment.fileDuration + "s");

            mAudioCategroyIcon.setImageResource(R.drawable.c_sq_audio_icon);
            if (!TextUtils.isEmpty(mAudioAttachment.audioStyleName)) {
                mAudioCategoryName.setText(mAudioAttachment.audioStyleName);
            } else {
                mAudioCategoryName.setText("语音瞬间");
            }

            mAudioPlay.setOnClickListener(v -> {
                playOrPause();
                PostEventV2.trackClickPost_Audio_clk(post, iPageParams);
            });
        }
    }

    /**
     * Runs on the main thread because it changes views. A ringing or off-hook call pauses
     * playback, and any other state resumes it if the call paused it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(PhoneStateEvent event) {
        if (event == null) {
            return;
        }
        if (event.state == TelephonyManager.CALL_STATE_RINGING || event.state == TelephonyManager.CALL_STATE_OFFHOOK) {
            // The flag is raised only if this view was playing, so idle cards never start playback
            // at hang-up.
            if (isPlaying()) pauseByPhone = true;
            pause();
        } else if (pauseByPhone) {//挂断电话了
            // Only a view that the call paused resumes the shared player; hang-up events for
            // other views are ignored here.
            play();
        }
    }

    /**
     * Reports the view's flag, not the player's state, so it can briefly disagree with the shared
     * player.
     */
    public boolean isPlaying() {
        return isStarted;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view re-attached while its post is still playing, as when a list scrolls it back,
        // restarts its animation.
        if (RingMusicPlayer.instance().isPlaying() && isCurrentMusic(RingMusicPlayer.instance().getCurrentMusic())) {
            startPlayAnimation();
        }
        RingMusicPlayer.instance().addMusicPlayListener(this);
        MartianEvent.register(this);
    }

    @Override
    public void onCompletion(MusicEntity currentMusic) {
        // A finished track that belongs to another post still resets this card's animation and
        // label.
        if (!isCurrentMusic(currentMusic)) {
            stopPlayAnimation();
            return;
        }
        isStarted = false;
        updateView4Normal();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops only the visuals and the subscriptions; playback in either player
        // continues.
        stopPlayAnimation();
        RingMusicPlayer.instance().removeMusicPlayListener(this);
        MartianEvent.unregister(this);
    }

    @Override
    public void onError(MusicEntity currentMusic) {
        if (!isCurrentMusic(currentMusic)) {
            return;
        }
        isStarted = false;
        updateView4Normal();
    }

    @Override
    public void onPause(MusicEntity currentMusic) {
        if (!isCurrentMusic(currentMusic)) {
            return;
        }
        isStarted = false;
        stopPlayAnimation();
        audioPause();
    }

    @Override
    public void onPlay(MusicEntity currentMusic) {
        //播放音乐是停止播放爱详情的音乐
        RingRouter.instance().service(LoveBellingService.class).stopMusic();
        if (isCurrentMusic(currentMusic)) {
            isStarted = true;
            startPlayAnimation();
            audioPlaying();
        } else {
            stopPlayAnimation();
        }
    }

    @Override
    public void onPrepare(MusicEntity currentMusic) {
        if (!isCurrentMusic(currentMusic)) {
            stopPlayAnimation();
            return;
        }
        // Marks this post as started while it is still preparing, so a second tap pauses rather
        // than starts again.
        isStarted = true;
        audioPlaying();
    }

    @Override
    public void onStop(boolean clearCache, MusicEntity currentMusic) {
        if (!isCurrentMusic(currentMusic)) {
            stopPlayAnimation();
            return;
        }
        isStarted = false;
        updateView4Normal();
    }

    @Override
    public void updateProgress(long currentPosition, MusicEntity currentMusic) {
        // Ignores both arguments and reads the position and track straight from the shared player.
        long durationResult = duration4Second;
        MusicEntity mCurrentMusic = RingMusicPlayer.instance().getCurrentMusic();
        if (isCurrentMusic(mCurrentMusic)) {
            audioPlaying();
            durationResult = duration4Second - (RingMusicPlayer.instance().getCurrentPosition() / 1000);
            if (durationResult < 1) {
                durationResult = 1;
            }
        }
        mAudioDuration.setText(durationResult + "s");
    }

    public void audioPause() {
        // Only the music-name flag chooses the controls; a label alone does not.
        if (mAudioAttachment.audioNameExist) {
            mAudioMusicNameIcon.pauseAnimation();
            mAudioMusicPlay.setImageResource(R.drawable.c_sq_audio_play);
        } else {
            mAudioPlay.setImageResource(R.drawable.c_sq_audio_play);
            mAudioLottieView.cancelAnimation();
        }
    }

    public void audioPlaying() {
        if (mAudioAttachment.audioNameExist) {
            mAudioMusicNameIcon.playAnimation();
            mAudioMusicNameIcon.setVisibility(VISIBLE);
            mAudioMusicPlay.setImageResource(R.drawable.c_sq_audio_pause);
        } else {
            mAudioPlay.setImageResource(R.drawable.c_sq_audio_pause);
            mAudioLottieView.playAnimation();
        }
    }

    public void pause() {
        // Does nothing when the view is already idle, which lets the phone handler call it
        // unconditionally.
        if (!isPlaying()) return;

        isStarted = false;
        stopPlayAnimation();

        // Pauses only the shared player; playback of a local file through AudioPlayManager is not
        // paused here.
        RingMusicPlayer.instance().pause();
        updateView4Normal();
    }

    public void play() {
        if (isPlaying()) return;
        // Clears the phone flag so that a later hang-up does not resume playback the user started.
        pauseByPhone = false;
        isStarted = true;
        startPlayAnimation();

        RingMusicPlayer.instance().play();
        // May reset isStarted to false if the shared player is not playing this post after play().
        updateProgressValue();
    }

    public void playOrPause() {
        boolean audioTypeMusic = mAudioAttachment.audioNameExist;
        AudioAnalytics.trackClickAudioPostNew_Click(audioTypeMusic ? "Music" : "NormaAudio", source);

        MusicEntity mCurrentMusic = RingMusicPlayer.instance().getCurrentMusic();
        Coauthor coauthor = post.coauthor;
        boolean isPublished = coauthor != null && coauthor.isWaitMake();

        // Playing with another track current stops it; playing with this post current pauses; idle
        // with another track current starts this post; idle with this post current resumes.
        if (isPlaying()) {
            if (!isCurrentMusic(mCurrentMusic)) {
                stopPlay();
            } else {
                pause();
            }
        } else {
            if (!isCurrentMusic(mCurrentMusic)) {
                startPlay();
            } else {
                play();
            }
            // Analytics fire only when playback is requested, not when it is paused or stopped.
            if(iPageParams!=null){
                if(SquareABUtils.inSquareSpaceEvent(iPageParams)){
                    SquareAnalyticsEvent.trackClickPostAudio(post, audioTypeMusic ? "music" : "audio", iPageParams);
                }else {
                    AudioAnalytics.track_PostAudio(post, post.id + "", post.algExt, isPublished ? "1" : "0", audioTypeMusic ? "music" : "audio", source);
                }
            }else {
                AudioAnalytics.track_PostAudio(post, post.id + "", post.algExt, isPublished ? "1" : "0", audioTypeMusic ? "music" : "audio", source);
            }
        }
        // Both buttons are updated from the flag as it stands after the action, whichever layout
        // is visible.
        mAudioPlay.setImageResource(isPlaying() ? R.drawable.c_sq_audio_pause : R.drawable.c_sq_audio_play);
        mAudioMusicPlay.setImageResource(isPlaying() ? R.drawable.c_sq_audio_pause : R.drawable.c_sq_audio_play);
    }

    public void startPlay() {
        // Without a network this shows a toast and returns before any state changes, even when the
        // file is local.
        if (!NetUtils.isNetworkConnected()) {
            MateToast.showToast(R.string.str_tip_network_error);
            return;
        }
        // Returns silently while a voice chat is active, leaving isStarted unchanged.
        if (VoiceRtcEngine.getInstance().checkInChat())
            return;
        startPlayAnimation();
        isStarted = true;
        if (FileUtil.isFileExist(audioUrl)) {
            //文件已经下载了直接播放
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    duration4Second--;
                    mAudioDuration.setText(duration4Second + "s");
                    NewAudioView.this.postDelayed(this, 1000);
                }

            };

            AudioPlayManager.getInstance().startPlay(MartianApp.getInstance(), Uri.fromFile(new File(audioUrl)), true, new IAudioPlayListener() {
                @Override
                public void onComplete(MediaPlayer mp) {
                    RingRouter.instance().service(OriMusicService.class).resumeWithStatus();
                    MartianEvent.post(new AudioPlayEvent(true, audioUrl));
                    // Removes the countdown and restores the full duration from the player, so the
                    // label resets to the whole clip.
                    try {
                        NewAudioView.this.removeCallbacks(runnable);
                        duration4Second = mp.getDuration() / 1000;
                    } catch (Exception e) {

                    }
                    isStarted = false;
                    updateView4Normal();
                }

                @Override
                public void onStart(MediaPlayer mp) {
                    MartianEvent.post(new TempAudioPlayEvent());
                    // The floating music player is paused while this clip plays and is resumed on
                    // completion or stop.
                    RingRouter.instance().service(OriMusicService.class).pauseWithStatus();
                    try {
                        // The label restarts from the real length. For example, 15,400 ms gives 15
                        // s, and any earlier tick is removed before a new one is scheduled.
                        duration4Second = mp.getDuration() / 1000;
                        NewAudioView.this.removeCallbacks(runnable);
                        NewAudioView.this.postDelayed(runnable, 1000);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onStop(MediaPlayer mp) {
                    RingRouter.instance().service(OriMusicService.class).resumeWithStatus();
                    MartianEvent.post(new AudioPlayEvent(true, audioUrl));
                    try {
                        NewAudioView.this.removeCallbacks(runnable);
                        duration4Second = mp.getDuration() / 1000;
                    } catch (Exception e) {

                    }
                    isStarted = false;
                    updateView4Normal();
                }
            });
        } else {
            // A remote post goes to the floating music player. isStarted stays true, and the
            // RingMusicPlayer callbacks correct it once the track plays, pauses or fails.
            if(post!=null){
                OriMusicInfo musicInfo = new OriMusicInfo(post.toMusicPost(), false, source, "", source);
                RingRouter.instance().service(OriMusicService.class).startMusicLevitate(musicInfo);
                MartianEvent.post(new TempAudioPlayEvent());
            }
        }
    }

    public void stopPlay() {
        isStarted = false;
        stopPlayAnimation();
        // Chooses the player to stop by the same local-file test startPlay uses, so a stop reaches
        // the player that started.
        if (!TextUtils.isEmpty(audioUrl) && FileUtil.isFileExist(audioUrl)) {
            AudioPlayManager.getInstance().stopPlay();
        } else {
            RingMusicPlayer.instance().stop();
        }
        updateView4Normal();
    }

}
