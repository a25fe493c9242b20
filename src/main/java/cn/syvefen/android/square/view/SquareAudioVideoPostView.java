/*
 * Shows an audio post as a card with a duration countdown, a play button with an animation, a
 * cover image and an optional co-create button. Audio is played by the shared RingMusicPlayer,
 * while a muted VideoView plays the same URL inside the card. setAudioAttachment must run first:
 * it stores the post, URL, headers and duration that the play, progress and match checks read.
 * Player callbacks, phone-state events and user taps all change the shared isStarted flag and the
 * animation, button icon and video. Every player callback first checks isCurrentMusic, so only the
 * card whose post is being played reacts.
 */
package cn.syvefen.android.square.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.event.PhoneStateEvent;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.player.PlayerApp;
import cn.syvefen.android.lib.common.utils.AnimUtil;
import cn.syvefen.android.lib.common.view.VideoView;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.VoiceCreateInfo;
import cn.syvefen.android.square.compoentservice.LoveBellingService;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.android.square.music.OriMusicInfo;
import cn.syvefen.android.square.music.RingMusicPlayer;
import cn.syvefen.android.square.music.VoiceCreateHelper;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.track.SquarePostEventUtilsV2;
import cn.syvefen.android.square.track.SquareAnalyticsEvent;
import cn.syvefen.android.square.utils.SquareABUtils;
import cn.syvefen.android.square.utils.VisitorUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.NetUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib_input.bean.Coauthor;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import logging.Logger2;


/**
 * Registers as a RingMusicPlayer listener while attached to a window. Because the player is
 * shared, each callback compares the reported entity with this card's post before touching the UI.
 */
public class SquareAudioVideoPostView extends FrameLayout implements RingMusicPlayer.MusicPlayListener {
    private View mVideoLayout;
    private ImageView ivDelete;
    private ImageView ivPlay;
    private LottieAnimationView lottieAnimationView;
    private TextView tvDuration;
    private ImageView ivMakeMusic;
    private FrameLayout flVideo;
    private ImageView ivCover;
    private View fullView;

    private VideoView mVideoView;
    private VideoView.MainThreadMediaPlayerListener videoListener;

    private String audioUrl;
    private Map<String, String> headers;

    private Post post;
    private String source;
    private boolean isStarted;
    private long progress;
    private long duration4Second;
    /**
     * Read once when the view is created; it only chooses the card background in the constructor.
     */
    private boolean isSquareOptimize = SquareABUtils.isSquareOptimize();
    /**
     * Default page parameters with an empty id and empty params, used until setiPageParams
     * replaces them; sendAudioEvent passes them to inSquareSpaceEvent.
     */
    private IPageParams iPageParams = new IPageParams() {
        @Override
        public String id() {
            return "";
        }

        @Override
        public Map<String, Object> params() {
            return new HashMap<>();
        }
    };
    private String type;
    /**
     * Set when pause() runs for a phone event and cleared by play(). A later non-ringing phone
     * state resumes playback only while it is set.
     */
    private boolean pauseByPhone = false;

    public SquareAudioVideoPostView(@NonNull Context context) {
        this(context, null);
    }

    public SquareAudioVideoPostView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareAudioVideoPostView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this FrameLayout, so the findViewById lookups below resolve
        // against it.
        View.inflate(context, R.layout.post_audio_video_view_square, this);
        mVideoLayout = findViewById(R.id.constraint_layout);
        ivDelete = findViewById(R.id.iv_delete);
        ivPlay = findViewById(R.id.iv_play);
        lottieAnimationView = findViewById(R.id.lottie_view);
        // Reverse mode with infinite repeats makes the animation run back and forth until
        // stopPlayAnimation pauses it.
        lottieAnimationView.setRepeatMode(ValueAnimator.REVERSE);
        lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
        tvDuration = findViewById(R.id.tv_duration);
        tvDuration.setTypeface(Typeface.createFromAsset(context.getAssets(), "DIN-Condensed-Bold-2.ttf"));
        ivMakeMusic = findViewById(R.id.ivMakeMusic);
        flVideo = findViewById(R.id.fl_video);
        ivCover = findViewById(R.id.iv_cover);
        fullView = findViewById(R.id.viewFull);
        mVideoLayout.setBackgroundResource(isSquareOptimize ? R.drawable.shape_publish_audio_video_bg_new : R.drawable.shape_publish_audio_video_bg);
    }

    /**
     * Keeps at most one VideoView in flVideo: any previous one is released and removed before a
     * new one is added. The -1, -1 size is MATCH_PARENT for both width and height. The new view
     * stays invisible until startPlayVideo shows it.
     */
    private void createNewVideoView() {
        if (flVideo.getChildCount() > 0) {
            releaseVideo((VideoView) flVideo.getChildAt(0));
            flVideo.removeViewAt(0);
        }
        flVideo.addView(new VideoView(getContext(), true, true), -1, -1);
        mVideoView = (VideoView) flVideo.getChildAt(0);
        mVideoView.setMediaPlayerListener(getVideoListener());
        mVideoView.setVisibility(View.INVISIBLE);
    }

    /**
     * Created lazily and cached, so every VideoView this card creates reports to the same listener
     * and shares the card's progress, loop and pause fields.
     */
    private VideoView.MainThreadMediaPlayerListener getVideoListener() {
        if (videoListener == null) {
            videoListener = new VideoView.MainThreadMediaPlayerListener() {

                @Override
                public void onBufferingUpdateMainThread(int percent) {
                }

                @Override
                public void onVideoCompletionMainThread() {
                    Logger2.log("playerListener  onVideoCompletionMainThread");
                    // A looping video keeps the cover hidden after it completes; a one-shot video
                    // shows the cover again.
                    if (!loop) {
                        ivCover.setVisibility(View.VISIBLE);
                    }
                    // Clearing progress stops the next prepare from seeking to an old position.
                    progress = 0;
                    pause = false;
                }

                @Override
                public void onVideoPlayTimeChanged(long progress) {
                    Logger2.log("playerListener  onVideoPlayTimeChanged progress == " + progress);
                }

                @Override
                public void onVideoPreparedMainThread() {
                    Logger2.log("playerListener  onVideoPreparedMainThread");
                    ivCover.setVisibility(GONE);
                    // progress comes from startPlayVideo. For example, onAttachedToWindow passes
                    // the player's current position, so a card reattached at 12000 ms seeks its
                    // video to 12000 instead of starting at 0.
                    if (progress > 0) {
                        mVideoView.seekTo(progress);
                    }
                }

                @Override
                public void onVideoSizeChangedMainThread(int width, int height) {
                }

                @Override
                public void onVideoStoppedMainThread() {
                    Logger2.log("playerListener  onVideoStoppedMainThread");
                    ivCover.setVisibility(View.VISIBLE);
                    progress = 0;
                    pause = false;
                }

                @Override
                public void onErrorMainThread(int what, int extra) {
                    Logger2.log("playerListener  onErrorMainThread");
                    progress = 0;
                    pause = false;
                }
            };
        }
        return videoListener;
    }

    /**
     * Returns true only for the AUDIO type; a null attachment or null type counts as not audio.
     */
    private boolean isAudio(Attachment attachment) {
        if (attachment == null || attachment.type == null) {
            return false;
        }
        switch (attachment.type) {
            case AUDIO:
                return true;
            default:
                return false;
        }
    }

    /**
     * Matches only when post.isMojiAudio() is true. The player's current id must then equal either
     * the proxied moji audio URL or the first attachment's file URL. Posts of any other kind never
     * match, so the player callbacks ignore them. It reads attachments.get(0), which
     * setAudioAttachment has checked is present.
     */
    private boolean isCurrentMusic(MusicEntity musicEntity) {
        if (post == null) {
            return false;
        }
        if (musicEntity == null) {
            return false;
        }
        if (!post.isMojiAudio()) {
            return false;
        }
        Attachment attachment = post.attachments.get(0);
        return PlayerApp.getInstance().getProxy().getProxyUrl(attachment.audioMojiUrl).equals(musicEntity.getId()) || attachment.fileUrl.equals(musicEntity.getId());
    }

    /**
     * Sends nothing when no source is set. A page that passes the space-event check takes priority
     * over the per-source switch. Otherwise the source string picks the tracker, and the coauthor
     * flag is "1" when the post has a coauthor. Unlisted sources send no event.
     */
    private void sendAudioEvent() {
        if (source == null) {
            return;
        }
        if (SquareABUtils.inSquareSpaceEvent(iPageParams)) {
            SquareAnalyticsEvent.trackClickPostAudio(post, "audio", iPageParams);
            return;
        }
        switch (source) {
            case "NEWEST_SQUARE":
                SquarePostEventUtilsV2.trackClickNewestSquare_PostAudio(post.id + "", post.coauthor == null ? "0" : "1", "audio");
                break;
            case "TOP_SQUARE":
            case "RINGMATE_SQUARE":
            case "AUDIO_SQUARE":
            case "VIDEO_SQUARE":
            case "IMG_SQUARE":
            case "CREATE_MUSIC_SQUARE":
            case "PLANET_SQUARE":
            case "TXT_SQUARE":
                SquarePostEventUtilsV2.trackClickContentSquare_PostAudio(post.id + "", post.coauthor == null ? "0" : "1", "audio");
                break;
            case "FOLLOW_SQUARE":
                SquarePostEventUtilsV2.trackClickFollowSquarePostAudio(post.id + "", post.isFocusRecommend ? "1" : "0", post.coauthor == null ? "0" : "1", "audio");
                break;
            case "SEARCH_SQUARE":
                SquarePostEventUtilsV2.trackClickSearchRessultSquare_PostAudio(post.id + "", post.coauthor == null ? "0" : "1", "audio", post.pSearch, post.searchId);
                break;
            case "MAP_SQUARE":
                SquarePostEventUtilsV2.trackClickMapSquare_PostAudio(post.id + "", post.coauthor == null ? "0" : "1", "audio");
                break;
            case "TAG_SQUARE":
                SquarePostEventUtilsV2.trackClickTagSquare_PostAudio(post.id + "", post.coauthor == null ? "0" : "1", "audio", post.pSearch);
                break;
            case "RECOMMEND_SQUARE":
                SquarePostEventUtilsV2.trackClickPostAudio(post.id + "", PostApiService.getAlgExt(), post.coauthor == null ? "0" : "1", "audio");
                break;
            case "POST_DETAIL":
                SquarePostEventUtilsV2.trackClickPostDetail_PostAudio(post.coauthor == null ? "0" : "1", "audio");
                break;
            case "NOTICE_LIST":
                SquarePostEventUtilsV2.trackClickInteractedSquare_PostAudio(post.id + "", post.coauthor == null ? "0" : "1", "audio");
                break;
            default:
                break;
        }
    }

    /**
     * The guard stops a running animation from restarting at its first frame on repeated calls.
     */
    private void startPlayAnimation() {
        if (!lottieAnimationView.isAnimating()) {
            lottieAnimationView.playAnimation();
        }
    }

    /**
     * Pausing and then setting progress to 0 leaves the animation on its first frame rather than
     * frozen mid-way.
     */
    private void stopPlayAnimation() {
        lottieAnimationView.pauseAnimation();
        lottieAnimationView.setProgress(0);
    }

    /**
     * Builds the create-screen data from the post and its first attachment, then returns without
     * navigating while a voice chat is active. The screen opens only for URLs starting with
     * "http", and only after VoiceCreateHelper has downloaded the file.
     */
    private void toMake(Post post) {
        VoiceCreateInfo info = new VoiceCreateInfo();
        info.url = post.attachments.get(0).getUrl();
        info.coauthor = post.coauthor;
        info.avatarColor = post.avatarColor;
        info.avatarName = post.avatarName;
        info.musicSign = post.signature;
        info.parentAuthorIdEcpt = post.authorIdEcpt;
        info.officialTag = post.officialTag;
        info.from = 1;
        info.duration = post.attachments.get(0).fileDuration;
        info.tags = post.tags;
        info.content = post.content;
        if (VoiceRtcEngine.getInstance().checkInChat()) {
            return;
        }
        if (!TextUtils.isEmpty(info.url) && info.url.startsWith("http")) {
            VoiceCreateHelper.downloadMusic(getContext(), info.url, () -> RingRouter.instance().route("/voice/voiceCreateActivity").withSerializable("intentData", info).navigate());
        }

    }

    /**
     * Shows the seconds left. When this post is the current music, the player position in
     * milliseconds is subtracted from the duration. Example: duration4Second 30 with position
     * 12500 gives 12500/1000 = 12 and shows "18s". The result never drops below 1. When another
     * entity is current, the full duration is shown.
     */
    private void updateProgress() {
        long s = duration4Second;
        if (isCurrentMusic(RingMusicPlayer.instance().getCurrentMusic())) {
            s = duration4Second - RingMusicPlayer.instance().getCurrentPosition() / 1000;
            if (s < 1) {
                s = 1;
            }
        }
        Logger2.log("AudioVideoPostView updateProgress s == " + s);
        tvDuration.setText(s + "s");
    }

    /**
     * Sets isStarted from the player's actual state, true only when it is playing this post, then
     * redraws the countdown and the controls.
     */
    private void updateProgressValue() {
        RingMusicPlayer player = RingMusicPlayer.instance();
        if (player.isPlaying() && isCurrentMusic(player.getCurrentMusic())) {
            isStarted = true;
            updateProgress();
            updateView4Playing();
        } else {
            isStarted = false;
            updateProgress();
            updateView4Normal();
        }
    }

    /**
     * Also refreshes the countdown, so a stop or pause callback shows the remaining or full
     * duration again.
     */
    private void updateView4Normal() {
        stopPlayAnimation();
        updateProgress();
        ivPlay.setImageResource(R.drawable.audio_btn_play);
    }

    private void updateView4Playing() {
        startPlayAnimation();
        ivPlay.setImageResource(R.drawable.audio_publish_cover_pause);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(PhoneStateEvent event) {
        if (event == null) {
            return;
        }
        // Ringing or an active call pauses playback. Any other state, including IDLE after a call
        // ends, calls play() only when a phone event paused this card.
        if (event.state == TelephonyManager.CALL_STATE_OFFHOOK || event.state == TelephonyManager.CALL_STATE_RINGING) {
            pause();
        } else if (pauseByPhone) {
            play();
        }

    }

    /**
     * Returns the card's own flag instead of asking the player. The flag is updated by callbacks,
     * play/pause and updateProgressValue.
     */
    public boolean isPlaying() {
        return isStarted;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isCurrentMusic(RingMusicPlayer.instance().getCurrentMusic())) {
            if (RingMusicPlayer.instance().isPlaying()) {
                startPlayAnimation();
                startPlayVideo(false, RingMusicPlayer.instance().getCurrentPosition(), false);
            } else {
                startPlayVideo(true);
            }
        } else {
            startPlayVideo(true);
        }
        RingMusicPlayer.instance().addMusicPlayListener(this);
    }

    /**
     * Completion of this post's audio resets the flag and controls, and releasing the video shows
     * the cover again.
     */
    @Override
    public void onCompletion(MusicEntity musicEntity) {
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        isStarted = false;
        updateView4Normal();
        releaseVideo(mVideoView);
        ivCover.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPlayAnimation();
        releaseVideo(mVideoView);
        RingMusicPlayer.instance().removeMusicPlayListener(this);
        Logger2.log("AudioVideoPostViewAttach onDetachedFromWindow");
    }

    @Override
    public void onError(MusicEntity musicEntity) {
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        isStarted = false;
        updateView4Normal();
        releaseVideo(mVideoView);
        ivCover.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause(MusicEntity musicEntity) {
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        stopPlayAnimation();
        pauseVideo();
        ivPlay.setImageResource(R.drawable.audio_btn_play);
    }

    /**
     * Stops the LoveBellingService music for every played entity, even when it is not this card's
     * post.
     */
    @Override
    public void onPlay(MusicEntity musicEntity) {
        RingRouter.instance().service(LoveBellingService.class).stopMusic();
        if (isCurrentMusic(musicEntity)) {
            startPlayAnimation();
            playVideo();
            ivPlay.setImageResource(R.drawable.audio_publish_cover_pause);
        }
    }

    @Override
    public void onPrepare(MusicEntity musicEntity) {
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        isStarted = true;
        startPlayVideo(false);
        updateView4Playing();
        Logger2.log("AudioVideoPostViewPrepare  onPrepare");
    }

    @Override
    public void onStop(boolean force, MusicEntity musicEntity) {
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        isStarted = false;
        updateView4Normal();
        releaseVideo(mVideoView);
    }

    /**
     * Does nothing unless the card is marked playing. It always sets pauseByPhone, so playOrPause
     * clears the flag again after a user pause. That keeps a later phone state from resuming audio
     * the user paused.
     */
    public void pause() {
        if (!isPlaying()) {
            return;
        }
        pauseByPhone = true;
        isStarted = false;
        stopPlayAnimation();
        RingMusicPlayer.instance().pause();
        pauseVideo();
        updateView4Normal();
    }

    /**
     * Works on mVideoView, which only createNewVideoView assigns, reached through startPlayVideo
     * with a non-empty audioUrl.
     */
    public void pauseVideo() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Resumes through the shared player rather than starting this post again, so it expects this
     * post to be the player's current music. The final updateProgressValue recomputes isStarted
     * from the player, so the flag falls back to false if the player is not playing this post
     * afterwards.
     */
    public void play() {
        if (isPlaying()) {
            return;
        }
        pauseByPhone = false;
        isStarted = true;
        startPlayAnimation();
        playVideo();
        RingMusicPlayer.instance().play();
        updateProgressValue();
    }

    /**
     * Handles four cases. Marked playing but the player holds other music: stop. Playing this
     * post: pause, then clear pauseByPhone so phone events leave the user's pause alone. Not
     * playing and other music current: hand this post to the music service and start a non-looping
     * video. Not playing but current: resume. The icon then follows isStarted.
     */
    public void playOrPause() {
        RingMusicPlayer player = RingMusicPlayer.instance();
        MusicEntity musicEntity = player.getCurrentMusic();
        if (isPlaying()) {
            if (!isCurrentMusic(musicEntity)) {
                stopPlay();
            } else {
                pause();
                pauseByPhone = false;
            }
        } else {
            if (!isCurrentMusic(musicEntity)) {
                startPlay();
                startPlayVideo(false);
            } else {
                play();
            }
        }
        ivPlay.setImageResource(isPlaying() ? R.drawable.audio_publish_cover_pause : R.drawable.audio_btn_play);
    }

    public void playVideo() {
        if (!mVideoView.isPlaying()) {
            mVideoView.start();
        }
    }

    /**
     * Stops a playing video before the asynchronous release, shows the cover, and clears progress
     * so the next prepare does not seek. A null view is ignored.
     */
    public void releaseVideo(VideoView videoView) {
        if (videoView == null) {
            return;
        }
        if (videoView.isPlaying()) {
            videoView.stop();
        }
        ivCover.setVisibility(View.VISIBLE);
        progress = 0;
        pause = false;
        videoView.releaseAsync();
    }

    /**
     * With audioUrl cleared, startPlayVideo returns early until setAudioAttachment runs again.
     */
    public void reset() {
        audioUrl = null;
        headers = null;
        releaseVideo(mVideoView);
    }

    /**
     * Ignores a null post, an empty attachment list or a non-audio first attachment, so the
     * previous state stays. The URL is the moji URL for moji posts; otherwise it is the file URL
     * for posts being sent and getUrl otherwise. A fileDuration below 1, such as 0, is stored as
     * 1. The auth token is read once here into headers, which startPlay passes to the music
     * service.
     */
    public void setAudioAttachment(Post post, boolean unijion, String source, String type) {
        if (post == null || ListUtils.isEmpty(post.attachments) || !isAudio(post.attachments.get(0))) {
            return;
        }
        updateView4Normal();
        this.post = post;
        this.type = type;
        this.source = source;
        if (post.isMojiAudio()) {
            audioUrl = post.attachments.get(0).audioMojiUrl;
        } else {
            audioUrl = post.isSend ? post.attachments.get(0).getFileUrl() : post.attachments.get(0).getUrl();
        }
        duration4Second = post.attachments.get(0).fileDuration < 1 ? 1 : post.attachments.get(0).fileDuration;
        headers = new HashMap<>();
        headers.put("X-Auth-Token", DataCenter.getToken());
        headers.put("Accept", "audio/x-wav");
        updateProgressValue();
        // The co-create button shows only when the coauthor is waiting for a make and priv is not
        // 1. Even when hidden, the click handler is still attached whenever a coauthor exists.
        boolean isVisible = post.coauthor != null && post.coauthor.isWaitMake();
        if (post.coauthor != null) {
            ivMakeMusic.setVisibility(isVisible && post.coauthor.priv != 1 ? VISIBLE : GONE);
            RxUtils.clicks(o -> AnimUtil.clickAnim(ivMakeMusic, () -> {
                if (DataCenter.isVisitor()) {
                    VisitorUtils.showLoginDialog("登录即可共创");
                } else {
                    // A post being sent is fetched again by id, and toMake gets the server copy;
                    // other posts log a click event and use the local post.
                    if (post.isSend) {
                        PostApiService.getPost(post.id, type, new SimpleHttpCallback<Post>() {
                            @Override
                            public void onNext(Post post) {
                                toMake(post);
                            }
                        });
                    } else {
                        sendAudioEvent();
                        toMake(post);
                    }
                }
            }), ivMakeMusic);
        } else {
            ivMakeMusic.setVisibility(GONE);
        }
        // Loads the cover image from the same URL chosen above.
        showVideoCover(audioUrl);
    }

    public void setOnFullClickListener(OnClickListener onFullClickListener) {
        // The caller's listener receives this card, not the inner full-size view that was tapped.
        this.fullView.setOnClickListener(v -> onFullClickListener.onClick(this));
    }

    public void setiPageParams(IPageParams iPageParams) {
        this.iPageParams = iPageParams;
    }

    /**
     * An empty or null URL hides the cover instead of starting a Glide load.
     */
    public void showVideoCover(String url) {
        if (!TextUtils.isEmpty(url)) {
            ivCover.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(url).placeholder(R.drawable.placeholder_8).priority(Priority.HIGH).dontAnimate().into(ivCover);
        } else {
            ivCover.setVisibility(GONE);
        }
    }

    /**
     * Without a network it shows a toast; during a voice chat it returns silently. After both
     * checks it marks the card playing before handing the post, headers, type and source to the
     * music service. Later player callbacks correct the flag.
     */
    public void startPlay() {
        if (!NetUtils.isNetworkConnected()) {
            ToastUtils.show(R.string.str_tip_network_error);
            return;
        }
        if (VoiceRtcEngine.getInstance().checkInChat()) {
            return;
        }
        startPlayAnimation();
        isStarted = true;
        if (post != null) {
            OriMusicInfo info = new OriMusicInfo(post.toMusicPost(), false, headers, type, "", source);
            OriMusicService originMusic = RingRouter.instance().service(OriMusicService.class);
            originMusic.startMusicLevitate(info);
        }
    }

    /**
     * Starts from position 0 with the pause flag cleared.
     */
    public void startPlayVideo(boolean loop) {
        startPlayVideo(loop, 0, false);
    }

    /**
     * loop is read by the completion callback to decide whether the cover comes back.
     */
    private boolean loop;
    private boolean pause;

    /**
     * Returns when no URL is set. Otherwise it replaces the video view, plays the proxied URL and
     * mutes it with volume 0, 0 so only RingMusicPlayer is heard. progress is stored for the seek
     * made in onVideoPreparedMainThread.
     */
    public void startPlayVideo(boolean loop, long progress, boolean pause) {
        if (TextUtils.isEmpty(audioUrl)) {
            return;
        }
        createNewVideoView();
        mVideoView.setVisibility(VISIBLE);
        mVideoView.playVideo(PlayerApp.getInstance().getProxy().getProxyUrl(audioUrl));
        mVideoView.setLoop(loop);
        this.progress = progress;
        this.loop = loop;
        this.pause = pause;
        mVideoView.setVolume(0, 0);
    }

    /**
     * Stops the shared player whatever it is playing, not only this post.
     */
    public void stopPlay() {
        isStarted = false;
        stopPlayAnimation();
        RingMusicPlayer.instance().stop();
        updateView4Normal();
    }

    @Override
    public void updateProgress(long progress, MusicEntity musicEntity) {
        long s = duration4Second;
        if (isCurrentMusic(RingMusicPlayer.instance().getCurrentMusic())) {
            s = duration4Second - RingMusicPlayer.instance().getCurrentPosition() / 1000;
            if (s < 1) {
                s = 1;
            }
        }
        Logger2.log("AudioVideoPostView updateProgress s == " + s);
        tvDuration.setText(s + "s");
    }
}
