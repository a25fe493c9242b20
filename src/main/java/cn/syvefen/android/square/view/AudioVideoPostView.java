/*
 * A card view for an audio post that can also show a silent video and a cover image, with a play
 * button, a looping Lottie waveform and a countdown of the seconds left. Callers load data with
 * setAudioAttachment for a post or setLocalPath for a local recording, pick sizes with
 * setDisplayModel, and start playback with startPlay, startToPlayVideo or playOrPause. Audio runs
 * in one of two places: AudioPlayManager for files that exist on disk, or OriMusicService for
 * remote posts. Remote progress comes back through the RingMusicPlayer.MusicPlayListener
 * callbacks, which are matched to this post by URL. The isStarted flag, the VideoView state and
 * the countdown runnables are shared by all of these paths.
 */
package cn.syvefen.android.square.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.event.PhoneStateEvent;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayManager;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtil;
import cn.syvefen.android.client.component.middle.platform.utils.IAudioPlayListener;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.utils.AnimUtil;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.VoiceCreateInfo;
import cn.syvefen.android.square.compoentservice.LoveBellingService;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.android.square.event.AudioPlayEvent;
import cn.syvefen.android.square.music.OriMusicInfo;
import cn.syvefen.android.square.music.RingMusicPlayer;
import cn.syvefen.android.square.music.VoiceCreateHelper;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.track.SquarePostEventUtilsV2;
import cn.syvefen.android.square.publish.inter.OnAudioClickListener;
import cn.syvefen.android.square.utils.VisitorUtils;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.NetUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.sensetime.view.VideoView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The MusicPlayListener callbacks fire for whatever track the shared player handles, so each one
 * first checks isCurrentMusic and ignores other posts. onClick dispatches on the view id for the
 * delete icon and the root view.
 */
public class AudioVideoPostView extends FrameLayout implements RingMusicPlayer.MusicPlayListener, View.OnClickListener {

    /**
     * These are the two layout modes for setDisplayModel. Only DISPLAY_MODEL_SQUARE is tested
     * there, so any other int gets the publish sizing.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {DisplayModel.DISPLAY_MODEL_PUBLISH, DisplayModel.DISPLAY_MODEL_SQUARE})
    public @interface DisplayModel {
        /**
         * 发表界面
         */
        int DISPLAY_MODEL_PUBLISH = 1;

        /**
         * 广场
         */
        int DISPLAY_MODEL_SQUARE = 2;
    }

    /**
     * This and the five fields below are layout params taken from the inflated views.
     * setDisplayModel changes their sizes and then sets them back on the views.
     */
    private FrameLayout.LayoutParams layoutParams;
    private RelativeLayout.LayoutParams photoLayoutParams;
    private ConstraintLayout.LayoutParams videoLayoutParams;
    private RelativeLayout.LayoutParams bottomLayoutParams;
    private RelativeLayout.LayoutParams ivPlayLayoutParams;
    private RelativeLayout.LayoutParams lottieLayoutParams;
    private RelativeLayout rlRoot;
    private ConstraintLayout constraintLayout;
    private VideoView mVideoView;
    private ImageView ivDelete;
    private RelativeLayout llBottom;
    private ImageView ivPlay;
    private LottieAnimationView lottieAnimationView;
    private TextView tvDuration;
    private ImageView ivMakeMusic;
    private FrameLayout flVideo;
    private ImageView ivCover;
    /**
     * Holds either a remote URL or a local file path. startPlay and stopPlay choose the playback
     * backend by checking whether a file exists at this path.
     */
    private String audioUrl;
    /**
     * The base value for the seconds countdown. setAudioAttachment keeps it at 1 or more. The
     * local-file ticker in startPlay decrements it in place, and playback completion overwrites it
     * with the real duration.
     */
    private long duration4Second;
    /**
     * The value isPlaying reports. It is set and cleared by the public play methods, the player
     * callbacks and the video completion listener.
     */
    private boolean isStarted;
    /**
     * Request headers for remote playback, passed into OriMusicInfo. They are null for local paths
     * and after reset.
     */
    private Map<String, String> headers;
    private Post post;
    private String type;
    private String source;
    private String location = "";
    private @DisplayModel
    int displayModel = DisplayModel.DISPLAY_MODEL_PUBLISH;

    private OnAudioClickListener mOnAudioVideoClickListener;
    /**
     * Set only by startToPlayVideo. While it is empty, playOrPause knows the video was never
     * started and starts it instead of resuming.
     */
    private String currentPath;
    /**
     * Records whether the video was running at the last pauseVideo call, so resumeVideo restarts
     * only a video that was actually playing.
     */
    private boolean isLastPlaying;
    private String videoPath;
    //播放时长控制
    private Runnable runnable = new Runnable() {
        public void run() {
            int currentDuration = (int) (duration4Second - mVideoView.getCurrentPostion() / 1000);
            if (currentDuration < 1) {
                currentDuration = 1;
            }
            tvDuration.setText(currentDuration + "s");
            AudioVideoPostView.this.postDelayed(this, 500);
        }
    };
    /**
     * Set only when a phone-state event paused active playback. handleEvent resumes only while
     * this is true, and play and pause clear it.
     */
    private boolean pauseByPhone = false;

    public AudioVideoPostView(@NonNull Context context) {
        this(context, null);
    }

    public AudioVideoPostView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioVideoPostView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view itself, which is what lets the findViewById calls
        // below resolve.
        View.inflate(context, R.layout.post_audio_video_view, this);

        rlRoot = (RelativeLayout) findViewById(R.id.root_view);
        constraintLayout = (ConstraintLayout) findViewById(R.id.constraint_layout);
        mVideoView = findViewById(R.id.video_view);
        ivDelete = findViewById(R.id.iv_delete);
        llBottom = findViewById(R.id.ll_bottom);
        ivPlay = findViewById(R.id.iv_play);
        lottieAnimationView = findViewById(R.id.lottie_view);
        // Reverse mode with infinite repeat makes the waveform swing back and forth until
        // stopPlayAnimation pauses it and resets it to frame 0.
        lottieAnimationView.setRepeatMode(ValueAnimator.REVERSE);
        lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
        tvDuration = findViewById(R.id.tv_duration);
        tvDuration.setTypeface(Typeface.createFromAsset(context.getAssets(), "DIN-Condensed-Bold-2.ttf"));
        ivMakeMusic = findViewById(R.id.ivMakeMusic);
        flVideo = findViewById(R.id.fl_video);
        ivCover = findViewById(R.id.iv_cover);
        //设置单例播放
        mVideoView.setSingletonMedia(true);

        // These casts depend on the parent layout types in post_audio_video_view. If a parent type
        // changes in the XML, these lines throw ClassCastException.
        layoutParams = (FrameLayout.LayoutParams) rlRoot.getLayoutParams();
        photoLayoutParams = (RelativeLayout.LayoutParams) constraintLayout.getLayoutParams();
        videoLayoutParams = (ConstraintLayout.LayoutParams) flVideo.getLayoutParams();
        bottomLayoutParams = (RelativeLayout.LayoutParams) llBottom.getLayoutParams();
        ivPlayLayoutParams = (RelativeLayout.LayoutParams) ivPlay.getLayoutParams();
        lottieLayoutParams = (RelativeLayout.LayoutParams) lottieAnimationView.getLayoutParams();

        mVideoView.setMediaPlayerListener(new VideoView.MainThreadMediaPlayerListener() {
            @Override
            public void onVideoPreparedMainThread() {
                // The cover stays over the video until the first frame is ready, which avoids a
                // blank box.
                ivCover.setVisibility(GONE);
            }

            @Override
            public void onVideoCompletionMainThread() {
                // When the video ends, the playing state is cleared, the cover comes back, the
                // full duration is shown again and the 500 ms countdown stops.
                isStarted = false;
                isLastPlaying = false;
                ivCover.setVisibility(VISIBLE);
                tvDuration.setText(duration4Second + "s");
                updateView4Normal();
                removeCallbacks(runnable);
            }

            @Override
            public void onVideoSizeChangedMainThread(int width, int height) {

            }

            @Override
            public void onVideoStoppedMainThread() {

            }

            @Override
            public void onErrorMainThread(int what, int extra) {

            }

            @Override
            public void onBufferingUpdateMainThread(int percent) {

            }

            @Override
            public void onVideoPlayTimeChanged(long pts) {
                // The same countdown as the runnable, computed from the timestamp the player
                // reports. For example, 10 s with pts 2500 gives 10 - 2 = 8.
                int currentDuration = (int) (duration4Second - pts / 1000);
                if (currentDuration < 1) {
                    currentDuration = 1;
                }
                tvDuration.setText(currentDuration + "s");
            }
        });
        // Taps on the video and on the bottom bar both go to onAudioClick. The delete icon goes to
        // onAudioDelete.
        mVideoView.setOnClickListener(v -> {
            if (mOnAudioVideoClickListener != null) {
                mOnAudioVideoClickListener.onAudioClick();
            }
        });
        llBottom.setOnClickListener(view -> {
            if (mOnAudioVideoClickListener != null) {
                mOnAudioVideoClickListener.onAudioClick();
            }
        });
        ivDelete.setOnClickListener(view -> {
            if (mOnAudioVideoClickListener != null) {
                mOnAudioVideoClickListener.onAudioDelete();
            }
        });
    }

    /**
     * Runs when a PhoneStateEvent is delivered on the main thread. Playback resumes only if this
     * view paused it for the phone, and play() clears pauseByPhone, so each phone pause is resumed
     * once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(PhoneStateEvent event) {
        if (event == null) {
            return;
        }
        // 状态1、2时暂停，其余状态恢复播放
        switch (event.state) {
            case 1:
            case 2:
                if (isPlaying()) {
                    pause();
                    pauseByPhone = true;
                }
                break;
            default:
                if (pauseByPhone) {
                    play();
                }
                break;
        }
    }

    public boolean isPlaying() {
        return isStarted;
    }


    /**
     * 判断是否是音频动态
     */
    private boolean isAudio(Attachment attachment) {
        // A null attachment or null type counts as not audio, so setAudioAttachment returns early.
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

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //如果音乐正在播放，动画要动起来
        if (RingMusicPlayer.instance().isPlaying() && isCurrentMusic(RingMusicPlayer.instance().getCurrentMusic())) {
            // When the view is attached again while the shared player is still playing this post,
            // the animation and the video are restarted to match the player.
            startPlayAnimation();
            playVideo();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_delete) {
            if (mOnAudioVideoClickListener != null) {
                mOnAudioVideoClickListener.onAudioDelete();
            }
        } else if (id == R.id.root_view) {
            if (mOnAudioVideoClickListener != null) {
                mOnAudioVideoClickListener.onAudioClick();
            }
        }
    }

    @Override
    public void onCompletion(MusicEntity musicInfo) {
        // The shared player finished this post, so the view drops back to its idle look and the
        // video is paused.
        if (!isCurrentMusic(musicInfo)) {
            return;
        }
        isStarted = false;
        updateView4Normal();
        pauseVideo();

    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the animation and the video stop here. isStarted keeps its value, so isPlaying can
        // still return true after detach.
        super.onDetachedFromWindow();
        stopPlayAnimation();
        pauseVideo();
    }

    @Override
    public void onError(MusicEntity musicInfo) {
        if (!isCurrentMusic(musicInfo)) {
            return;
        }
        isStarted = false;
        updateView4Normal();
        pauseVideo();

    }

    @Override
    public void onPause(MusicEntity musicInfo) {
        if (!isCurrentMusic(musicInfo)) {
            return;
        }
        stopPlayAnimation();
        pauseVideo();
        ivPlay.setImageResource(R.drawable.audio_btn_play);
    }

    @Override
    public void onPlay(MusicEntity musicInfo) {
        // The LoveBellingService music is stopped before the post check, so a play event for any
        // track stops it.
        RingRouter.instance().service(LoveBellingService.class).stopMusic();
        if (!isCurrentMusic(musicInfo)) {
            return;
        }
        startPlayAnimation();
        playVideo();
        ivPlay.setImageResource(R.drawable.audio_publish_cover_pause);
    }

    @Override
    public void onPrepare(MusicEntity musicInfo) {
        if (!isCurrentMusic(musicInfo)) {
            return;
        }
        // The shared player has prepared this post's audio. The view is marked started and the
        // video is started from videoPath, which does nothing when no video path is set.
        isStarted = true;
        startToPlayVideo();
        updateView4Playing();
    }

    @Override
    public void onStop(boolean isAuto, MusicEntity musicInfo) {
        if (!isCurrentMusic(musicInfo)) {
            return;
        }
        isStarted = false;
        updateView4Normal();
        pauseVideo();
    }

    //判断是否是当前播放的音乐
    private boolean isCurrentMusic(MusicEntity musicInfo) {
        // A match means the post's music URL equals the entity id. A null post or a null entity
        // never matches.
        if (post == null) {
            return false;
        }
        if (musicInfo == null) {
            return false;
        }
        return post.toMusicPost().url.equals(musicInfo.getId());
    }

    public void pause() {
        // Does nothing unless started. Otherwise it stops the animation, the video and the 500 ms
        // countdown, but leaves the audio players as they are.
        if (!isPlaying()) {
            return;
        }
        // pauseByPhone is cleared by any pause() call; handleEvent sets it again for phone-state pauses.
        pauseByPhone = false;
        isStarted = false;
        stopPlayAnimation();
        pauseVideo();
        updateView4Normal();
        removeCallbacks(runnable);
    }

    public void pauseVideo() {
        // The state is captured before pausing, so a second call while already paused leaves
        // isLastPlaying false.
        isLastPlaying = mVideoView.isPlaying();
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Resumes only the animation, the video and the 500 ms countdown. The countdown is removed
     * before it is reposted so that only one copy runs.
     */
    public void play() {
        if (isPlaying()) {
            return;
        }
        pauseByPhone = false;
        isStarted = true;
        startPlayAnimation();
        playVideo();
        //控制显示
        removeCallbacks(runnable);
        postDelayed(runnable, 500);
    }

    /**
     * There are three cases. If playing, it pauses. If the video was never started, it calls
     * startToPlayVideo, which marks the view started only when videoPath is set. Otherwise it
     * hides the cover and calls play. The icon is then chosen from the resulting isPlaying value,
     * so with no videoPath the play icon stays.
     */
    public void playOrPause() {
        if (isPlaying()) {
            pause();
        } else if (TextUtils.isEmpty(currentPath)) {
            startToPlayVideo();
        } else {
            // Resuming continues from the current frame, so the cover would hide it.
            ivCover.setVisibility(GONE);
            play();
        }
        ivPlay.setImageResource(isPlaying() ? R.drawable.audio_publish_cover_pause : R.drawable.audio_btn_play);
    }

    public void playVideo() {
        if (!mVideoView.isPlaying()) {
            mVideoView.start();
        }
    }

    /**
     * The pause happens on the calling thread and the player release runs on the IO thread.
     */
    public void releaseVideo() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        AsyncHelper.runOnIOThread(() -> {
            mVideoView.release();
        });
    }

    /**
     * Clears only the media source data. post, duration4Second and currentPath keep their values.
     */
    public void reset() {
        audioUrl = null;
        videoPath = null;
        headers = null;
    }

    public void resumeVideo() {
        if (isLastPlaying) {
            playVideo();
        }
    }

    //播放动画
    private void startPlayAnimation() {
        // The check stops a running animation from restarting at its first frame.
        if (!lottieAnimationView.isAnimating()) {
            lottieAnimationView.playAnimation();
        }
    }

    //停止动画
    private void stopPlayAnimation() {
        lottieAnimationView.pauseAnimation();
        lottieAnimationView.setProgress(0);
    }

    //更新时长进度
    private void updateProgress() {
        // Shows the full duration unless the shared player's current track is this post. In that
        // case it subtracts the video position, not the audio position, clamped to 1.
        long currentDuration = duration4Second;
        MusicEntity playerEntity = RingMusicPlayer.instance().getCurrentMusic();
        if (isCurrentMusic(playerEntity)) {
            currentDuration = duration4Second - mVideoView.getCurrentPostion() / 1000;
            if (currentDuration < 1) {
                currentDuration = 1;
            }
        }
        tvDuration.setText(currentDuration + "s");
    }

    //更新进度值
    private void updateProgressValue() {
        // Syncs isStarted, the countdown text and the icon with the shared player's state for this
        // post. It is called after new data is loaded.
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

    //普通状态
    private void updateView4Normal() {
        stopPlayAnimation();
        ivPlay.setImageResource(R.drawable.audio_btn_play);
    }

    //播放状态
    private void updateView4Playing() {
        startPlayAnimation();
        ivPlay.setImageResource(R.drawable.audio_publish_cover_pause);
    }


    /**
     * @param source   页面来源
     * @param postType 动态类型
     */
    public void setAudioAttachment(Post post, boolean isShowMake, String source, String postType) {
        // Only the first attachment is read, so post.attachments must hold at least one entry, or
        // get(0) throws.
        if (!isAudio(post.attachments.get(0))) {
            return;
        }
        updateView4Normal();
        this.post = post;
        this.type = postType;
        this.source = source;
        // The URL comes from the moji audio URL for moji posts, from the file URL for posts still
        // being sent, and from the regular URL otherwise.
        if (post.isMojiAudio()) {
            audioUrl = post.attachments.get(0).audioMojiUrl;
        } else {
            audioUrl = post.isSend ? post.attachments.get(0).getFileUrl() : post.attachments.get(0).getUrl();
        }

        // A reported duration below 1 is raised to 1. For example, 0 becomes 1, so the countdown
        // never shows "0s".
        duration4Second = post.attachments.get(0).fileDuration < 1 ? 1 : post.attachments.get(0).fileDuration;

        headers = new HashMap<>();
        headers.put("X-Auth-Token", DataCenter.getToken());
        headers.put("Accept", "audio/x-wav");
        updateProgressValue();
        //是否显示共创按钮
        boolean isWaitNoMake = post.coauthor != null && post.coauthor.isWaitMake();
        if (post.coauthor != null) {
            ivMakeMusic.setVisibility(!isWaitNoMake || post.coauthor.priv == 1 ? GONE : VISIBLE);
            // On tap, visitors get a login prompt and nothing else happens. Otherwise the listener
            // is told first. A post still being sent is then fetched from the server by id before
            // toMake, while other posts log a tracking event and go straight to toMake.
            RxUtils.clicks(o -> AnimUtil.clickAnim(ivMakeMusic, () -> {
                if (DataCenter.isVisitor()) {
                    VisitorUtils.showLoginDialog("登录即可共创");
                    return;
                }
                if (mOnAudioVideoClickListener != null) {
                    mOnAudioVideoClickListener.onMakeMusicClick(post);
                }
                if (post.isSend) {
                    // The callback's post parameter shadows the outer post, so toMake receives the
                    // freshly fetched copy.
                    PostApiService.getPost(post.id, postType, new SimpleHttpCallback<Post>() {
                        @Override
                        public void onNext(Post post) {
                            toMake(post);
                        }
                    });
                } else {
                    sendAudioEvent();
                    toMake(post);
                }
            }), ivMakeMusic);
        } else {
            ivMakeMusic.setVisibility(GONE);
        }
    }

    private void sendAudioEvent() {
        // Logs a click event chosen by the page source string, and unknown sources log nothing.
        // The coauthor argument is "1" when a coauthor exists and "0" otherwise.
        if (source == null) {
            return;
        }
        switch (source) {
            case "FOLLOW_SQUARE":
                SquarePostEventUtilsV2.trackClickFollowSquarePostAudio(post.id + "", post.isFocusRecommend ? "1" : "0", post.coauthor == null ? "0" : "1", "audio");
                break;
            case "RECOMMEND_SQUARE":
                SquarePostEventUtilsV2.trackClickPostAudio(post.id + "", PostApiService.getAlgExt(), post.coauthor == null ? "0" : "1", "audio");
                break;
            case "CREATE_MUSIC_SQUARE":
            case "AUDIO_SQUARE":
            case "VIDEO_SQUARE":
            case "IMG_SQUARE":
            case "TXT_SQUARE":
            case "PLANET_SQUARE":
            case "TOP_SQUARE":
            case "RINGMATE_SQUARE":
                SquarePostEventUtilsV2.trackClickContentSquare_PostAudio(post.id + "", post.coauthor == null ? "0" : "1", "audio");
                break;
            case "POST_DETAIL":
                SquarePostEventUtilsV2.trackClickPostDetail_PostAudio(post.coauthor == null ? "0" : "1", "audio");
                break;
            case "SEARCH_SQUARE":
                SquarePostEventUtilsV2.trackClickSearchRessultSquare_PostAudio(post.id + "", post.coauthor == null ? "0" : "1", "audio", post.pSearch, post.searchId);
                break;
            case "TAG_SQUARE":
                SquarePostEventUtilsV2.trackClickTagSquare_PostAudio(post.id + "", post.coauthor == null ? "0" : "1", "audio", post.pSearch);
                break;
            case "MAP_SQUARE":
                SquarePostEventUtilsV2.trackClickMapSquare_PostAudio(post.id + "", post.coauthor == null ? "0" : "1", "audio");
                break;
            case "NEWEST_SQUARE":
                SquarePostEventUtilsV2.trackClickNewestSquare_PostAudio(post.id + "", post.coauthor == null ? "0" : "1", "audio");
                break;
            case "NOTICE_LIST":
                SquarePostEventUtilsV2.trackClickInteractedSquare_PostAudio(post.id + "", post.coauthor == null ? "0" : "1", "audio");
                break;
            default:
                break;
        }
    }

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
        // The info object is built first, but nothing happens while a voice chat is active.
        if (VoiceRtcEngine.getInstance().checkInChat()) {
            return;
        }
        // Only URLs that start with "http" continue, so local or empty paths are ignored.
        if (TextUtils.isEmpty(info.url) || !info.url.startsWith("http")) {
            return;
        }
        // The music is downloaded first, and the voice creation screen opens only from the
        // completion callback, with info passed as the "intentData" extra.
        VoiceCreateHelper.downloadMusic(getContext(), info.url, () -> {
            RingRouter.instance()
                    .route("/voice/voiceCreateActivity")
                    .withSerializable("intentData", info)
                    .navigate();
        });
    }

    public void setDisplayModel(int displayModel) {
        this.displayModel = displayModel;
        // Square mode uses larger sizes and hides the delete icon. For example, the cover is 176
        // dp against 116 dp in publish mode, and the video is 120 dp against 84 dp.
        if (displayModel == DisplayModel.DISPLAY_MODEL_SQUARE) {
            layoutParams.height = (int) ScreenUtils.dpToPx(195);
            photoLayoutParams.width = (int) ScreenUtils.dpToPx(176);
            photoLayoutParams.height = (int) ScreenUtils.dpToPx(176);
            videoLayoutParams.width = (int) ScreenUtils.dpToPx(120);
            videoLayoutParams.height = (int) ScreenUtils.dpToPx(120);
            videoLayoutParams.topMargin = (int) ScreenUtils.dpToPx(24);
            ivPlayLayoutParams.width = (int) ScreenUtils.dpToPx(26);
            ivPlayLayoutParams.height = (int) ScreenUtils.dpToPx(26);
            ivPlayLayoutParams.leftMargin = (int) ScreenUtils.dpToPx(6);
            bottomLayoutParams.width = (int) ScreenUtils.dpToPx(180);
            bottomLayoutParams.height = (int) ScreenUtils.dpToPx(38);
            lottieLayoutParams.width = (int) ScreenUtils.dpToPx(104);
            lottieLayoutParams.height = (int) ScreenUtils.dpToPx(24);
            tvDuration.setTextSize(18);
            ivDelete.setVisibility(GONE);
            llBottom.setBackgroundResource(R.drawable.shape_publish_audio_square);
        } else {
            layoutParams.height = (int) ScreenUtils.dpToPx(130);
            photoLayoutParams.width = (int) ScreenUtils.dpToPx(116);
            photoLayoutParams.height = (int) ScreenUtils.dpToPx(116);
            videoLayoutParams.width = (int) ScreenUtils.dpToPx(84);
            videoLayoutParams.height = (int) ScreenUtils.dpToPx(84);
            videoLayoutParams.topMargin = (int) ScreenUtils.dpToPx(12);
            ivPlayLayoutParams.width = (int) ScreenUtils.dpToPx(20);
            ivPlayLayoutParams.height = (int) ScreenUtils.dpToPx(20);
            ivPlayLayoutParams.leftMargin = (int) ScreenUtils.dpToPx(4);
            bottomLayoutParams.width = (int) ScreenUtils.dpToPx(120);
            bottomLayoutParams.height = (int) ScreenUtils.dpToPx(28);
            lottieLayoutParams.width = (int) ScreenUtils.dpToPx(64);
            lottieLayoutParams.height = (int) ScreenUtils.dpToPx(22);
            tvDuration.setTextSize(14);
            ivDelete.setVisibility(VISIBLE);
            llBottom.setBackgroundResource(R.drawable.shape_publish_audio_video);
        }
        // Changing the param fields alone does not relayout the views. Setting them back on each
        // view applies the new sizes.
        rlRoot.setLayoutParams(layoutParams);
        constraintLayout.setLayoutParams(photoLayoutParams);
        flVideo.setLayoutParams(videoLayoutParams);
        ivPlay.setLayoutParams(ivPlayLayoutParams);
        llBottom.setLayoutParams(bottomLayoutParams);
        lottieAnimationView.setLayoutParams(lottieLayoutParams);
    }

    /**
     * 直接给本地文件地址
     */
    public void setLocalPath(String localPath, int duration, String vPath) {
        // A null path is ignored. The duration is used as given, with no minimum of 1 as in
        // setAudioAttachment, and headers are cleared because a local file needs none.
        if (localPath == null) {
            return;
        }
        audioUrl = localPath;
        duration4Second = duration;
        videoPath = vPath;
        headers = null;
        updateProgressValue();
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOnAudioVideoClickListener(OnAudioClickListener onAudioClickListener) {
        this.mOnAudioVideoClickListener = onAudioClickListener;
    }

    // 显示视频封面
    public void showVideoCover() {
        // With a video path, Glide loads it into the cover at high priority. Without one, the
        // cover is hidden.
        if (!TextUtils.isEmpty(videoPath)) {
            ivCover.setVisibility(VISIBLE);
            Glide.with(getContext())
                    .load(videoPath).priority(Priority.HIGH)
                    .dontAnimate()
                    .into(ivCover);
        } else {
            ivCover.setVisibility(GONE);
        }
    }


    public void startPlay() {
        // Playback requires a network connection and no active voice chat. Otherwise the method
        // returns without changing any state.
        if (!NetUtils.isNetworkConnected()) {
            ToastUtils.show(R.string.str_tip_network_error);
            return;
        }
        if (VoiceRtcEngine.getInstance().checkInChat()) {
            return;
        }
        startPlayAnimation();
        isStarted = true;
        // The local-file branch uses AudioPlayManager. It returns before the remote branch, so
        // OriMusicService is not used to play this file.
        if (FileUtil.isFileExist(audioUrl)) {
            // This local runnable shadows the field, so the removeCallbacks calls inside the
            // listener below cancel this ticker and not the 500 ms field runnable. Each second it
            // decrements duration4Second and stops at 1, so a count of 3 goes 2, 1, 1.
            Runnable runnable = new Runnable() {
                public void run() {
                    //如果小于等于1了，则停留在1，不要减到0
                    duration4Second = duration4Second - 1;
                    if (duration4Second < 1) {
                        duration4Second = 1;
                    }
                    tvDuration.setText(duration4Second + "s");
                    postDelayed(this, 1000);
                }
            };
            // onStart pauses OriMusicService and resets the countdown from the player's length.
            // For example, 7300 ms becomes 7. onComplete and onStop resume that music, post an
            // AudioPlayEvent and return the view to idle.
            AudioPlayManager.getInstance().startPlay(MartianApp.getInstance(), Uri.fromFile(new File(audioUrl)), true, new IAudioPlayListener() {
                @Override
                public void onComplete(MediaPlayer mediaPlayer) {
                    RingRouter.instance().service(OriMusicService.class).resumeWithStatus();
                    MartianEvent.post(new AudioPlayEvent(true, audioUrl));
                    try {
                        removeCallbacks(runnable);
                        // Real audio length in whole seconds, so the next countdown starts from
                        // the true value. A failure here is swallowed, and the old count is kept.
                        duration4Second = mediaPlayer.getDuration() / 1000;
                    } catch (Exception e) {
                    }
                    isStarted = false;
                    updateView4Normal();
                    pauseVideo();
                }

                @Override
                public void onStart(MediaPlayer mediaPlayer) {
                    RingRouter.instance().service(OriMusicService.class).pauseWithStatus();
                    try {
                        duration4Second = mediaPlayer.getDuration() / 1000;
                        removeCallbacks(runnable);
                        postDelayed(runnable, 1000);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onStop(MediaPlayer mediaPlayer) {
                    RingRouter.instance().service(OriMusicService.class).resumeWithStatus();
                    pauseVideo();
                    MartianEvent.post(new AudioPlayEvent(true, audioUrl));
                    try {
                        removeCallbacks(runnable);
                        duration4Second = mediaPlayer.getDuration() / 1000;
                    } catch (Exception e) {
                    }
                    isStarted = false;
                    updateView4Normal();
                    pauseVideo();
                }
            });
            return;
        }
        // Remote audio is handed to the floating OriMusicService player. Its progress comes back
        // through the MusicPlayListener callbacks above.
        if (post != null) {
            OriMusicInfo info = new OriMusicInfo(post.toMusicPost(), false, headers, type, "", source);
            RingRouter.instance().service(OriMusicService.class).startMusicLevitate(info);
        }

    }

    // 开始播放视频
    public void startToPlayVideo() {
        // Does nothing when videoPath is empty. Looping is turned off so the completion callback
        // can reset the view.
        if (!TextUtils.isEmpty(videoPath)) {
            // 播放动画
            startPlayAnimation();
            isStarted = true;
            // 播放视频
            currentPath = videoPath;
            mVideoView.playVideo(currentPath);
            mVideoView.setLoop(false);
        }
    }

    public void stopPlay() {
        isStarted = false;
        stopPlayAnimation();
        // Uses the same file-exists test as startPlay to decide which backend to stop.
        if (!TextUtils.isEmpty(audioUrl) && FileUtil.isFileExist(audioUrl)) {
            AudioPlayManager.getInstance().stopPlay();
        } else {
            RingMusicPlayer.instance().stop();
        }
        updateView4Normal();
    }

    @Override
    public void updateProgress(long currentMillis, MusicEntity musicEntity) {
        long currentDuration = duration4Second;
        MusicEntity playerEntity = RingMusicPlayer.instance().getCurrentMusic();
        if (isCurrentMusic(playerEntity)) {
            currentDuration = duration4Second - RingMusicPlayer.instance().getCurrentPosition() / 1000;
            if (currentDuration < 1) {
                currentDuration = 1;
            }
        }
        tvDuration.setText(currentDuration + "s");
    }
}
