/*
 * Plays and displays the audio attachment of a post: a play/pause icon, a looping Lottie
 * background and a countdown of the remaining seconds. setAudioAttachment (or setLocalPath) must
 * run first, because it sets the url, duration and post that the rest reads. A url that is an
 * existing file plays through AudioPlayManager with a self-rescheduling one-second countdown.
 * Otherwise the post is handed to OriMusicService, and RingMusicPlayer callbacks keep the view in
 * step. isStarted is the shared flag behind isPlaying() and the icon. Listener and event-bus
 * registration last from attach to detach.
 */
package cn.syvefen.android.square.view;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.syvefen.android.client.component.middle.platform.event.PhoneStateEvent;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayManager;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtil;
import cn.syvefen.android.client.component.middle.platform.utils.IAudioPlayListener;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.AnimUtil;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.VoiceCreateInfo;
import cn.syvefen.android.square.compoentservice.LoveBellingService;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.android.square.event.AudioPlayEvent;
import cn.syvefen.android.square.event.TempAudioPlayEvent;
import cn.syvefen.android.square.music.OriMusicInfo;
import cn.syvefen.android.square.music.RingMusicPlayer;
import cn.syvefen.android.square.music.VoiceCreateHelper;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.track.SquarePostEventUtilsV2;
import cn.syvefen.android.square.track.SquareAnalyticsEvent;
import cn.syvefen.android.square.utils.SquareABUtils;
import cn.syvefen.android.square.utils.VisitorUtils;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.NetUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib_input.bean.Coauthor;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : Post 播放语音的 View 
 */
@ClassExposed
public class AudioPostView extends RelativeLayout implements RingMusicPlayer.MusicPlayListener {
    private LottieAnimationView ivAudioBackGround;
    private RelativeLayout llAudio;
    private ImageView ivPlay;
    private TextView audioDurationView;

    private String audioUrl;
    private Map<String, String> headers;
    /**
     * Seconds shown as remaining; the local-file countdown lowers it by one per tick.
     */
    private long duration4Second;
    private boolean isStarted;// 是否开始播放过

    private Post post;
    private ImageView ivMakeMusic;
    private String type;
    private String source;
    private Callback callback;
    private String location = "";
    /**
     * Default page params with an empty map, used until setPageParams replaces them.
     */
    private IPageParams iPageParams = new IPageParams() {
        @Override
        public Map<String, Object> params() {
            return new HashMap<>();
        }

        @Override
        public String id() {
            return "";
        }
    };

    public AudioPostView(Context context) {
        super(context);
        init(context);
    }

    public AudioPostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AudioPostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private AlphaAnimation alphaAnimation;
    /**
     * Set only by handleEvent when a call pauses playback, so a later idle phone state resumes
     * only that playback.
     */
    private boolean pauseByPhone = false;

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.post_audio_view, this);

        llAudio = findViewById(R.id.ll_audio);
        ivPlay = findViewById(R.id.iv_play);
        ivAudioBackGround = findViewById(R.id.ivAudioBackGround);
        // REVERSE with INFINITE makes the background go back and forth until stopPlayAnimation
        // pauses it and rewinds it to progress 0.
        ivAudioBackGround.setRepeatMode(LottieDrawable.REVERSE);
        ivAudioBackGround.setRepeatCount(LottieDrawable.INFINITE);
        ivMakeMusic = findViewById(R.id.ivMakeMusic);

        audioDurationView = findViewById(R.id.post_audio_duration);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "DIN-Condensed-Bold-2.ttf");
        audioDurationView.setTypeface(tf);

    }

    private boolean isAudio(Attachment attachment) {
        if (attachment == null || attachment.type == null) {
            return false;
        }
        switch (attachment.type) {
            case AUDIO:
                return true;
        }
        return false;
    }

    /**
     * 是否是当前播放的音乐
     *
     * @param currentMusic 歌曲
     * @return true 是当前播放歌曲 false 不是
     */
    private boolean isCurrentMusic(MusicEntity currentMusic) {
        // Identity is by URL: the player entry's id must equal the url of post.toMusicPost(), so
        // with no bound post nothing counts as current.
        if (post == null) {
            return false;
        }

        if (currentMusic == null) {
            return false;
        }

        String voiceUrl = post.toMusicPost().url;

        return voiceUrl.equals(currentMusic.getId());
    }

    private void sendAudioEvent() {
        // With no source no event is sent; the space-event check runs before the switch, and a
        // source not listed sends nothing.
        if (source == null) {
            return;
        }
        if (SquareABUtils.inSquareSpaceEvent(iPageParams)) {
            SquareAnalyticsEvent.trackClickPostAudio(post, "audio", iPageParams);
            return;
        }
        switch (source) {
            case "FOLLOW_SQUARE":
                // Each tracker receives "1" when the post has a coauthor and "0" otherwise.
                SquarePostEventUtilsV2.trackClickFollowSquarePostAudio("" + post.id, post.isFocusRecommend ? "1" : "0",
                        post.coauthor == null ? "0" : "1", "audio");
                break;
            case "RECOMMEND_SQUARE":
                SquarePostEventUtilsV2.trackClickPostAudio("" + post.id,
                        PostApiService.getAlgExt(),
                        post.coauthor == null ? "0" : "1", "audio");
                break;
            case "POST_DETAIL":
                SquarePostEventUtilsV2.trackClickPostDetail_PostAudio(post.coauthor == null ? "0" : "1", "audio");
                break;
            case "TAG_SQUARE":
                SquarePostEventUtilsV2.trackClickTagSquare_PostAudio("" + post.id, post.coauthor == null ? "0" : "1", "audio",
                        post.pSearch);
                break;
            case "MAP_SQUARE":
                SquarePostEventUtilsV2.trackClickMapSquare_PostAudio("" + post.id, post.coauthor == null ? "0" : "1", "audio");
                break;
            case "SEARCH_SQUARE":
                SquarePostEventUtilsV2.trackClickSearchRessultSquare_PostAudio("" + post.id, post.coauthor == null ? "0" : "1", "audio",
                        post.pSearch, post.searchId);
                break;
            case "NOTICE_LIST":
                SquarePostEventUtilsV2.trackClickInteractedSquare_PostAudio("" + post.id, post.coauthor == null ? "0" : "1", "audio");
                break;
            case "TOP_SQUARE":
            case "PLANET_SQUARE":
                SquarePostEventUtilsV2.trackClickContentSquare_PostAudio("" + post.id, post.coauthor == null ? "0" : "1", "audio");
                break;
            case "NEWEST_SQUARE":
                SquarePostEventUtilsV2.trackClickNewestSquare_PostAudio("" + post.id, post.coauthor == null ? "0" : "1", "audio");
                break;
            case "RINGMATE_SQUARE":
                SquarePostEventUtilsV2.trackClickContentSquare_PostAudio("" + post.id, post.coauthor == null ? "0" : "1", "audio");
                break;
            case "VIDEO_SQUARE":
                SquarePostEventUtilsV2.trackClickContentSquare_PostAudio("" + post.id, post.coauthor == null ? "0" : "1", "audio");
                break;
            case "IMG_SQUARE":
                SquarePostEventUtilsV2.trackClickContentSquare_PostAudio("" + post.id, post.coauthor == null ? "0" : "1", "audio");
                break;
            case "AUDIO_SQUARE":
                SquarePostEventUtilsV2.trackClickContentSquare_PostAudio("" + post.id, post.coauthor == null ? "0" : "1", "audio");
                break;
            case "TXT_SQUARE":
                SquarePostEventUtilsV2.trackClickContentSquare_PostAudio("" + post.id, post.coauthor == null ? "0" : "1", "audio");
                break;
            case "CREATE_MUSIC_SQUARE":
                SquarePostEventUtilsV2.trackClickContentSquare_PostAudio("" + post.id, post.coauthor == null ? "0" : "1", "audio");
                break;

        }
    }

    private void startPlayAnimation() {
        if (!ivAudioBackGround.isAnimating()) {
            ivAudioBackGround.playAnimation();
        }
    }

    private void stopPlayAnimation() {
        ivAudioBackGround.pauseAnimation();
        ivAudioBackGround.setProgress(0);
    }

    /**
     * Builds the co-creation payload from the post and its first attachment, with from fixed at 1.
     * It does nothing during a voice chat or when the url does not start with "http". Otherwise it
     * routes to the creation screen only after downloadMusic's completion callback.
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
        info.officialTags = post.officialTags;
        info.atList = post.atList;
        info.innerTags = post.innerTags;
        info.from = 1;
        info.duration = post.attachments.get(0).fileDuration;
        info.tags = post.tags;
        info.content = post.content;

        if (VoiceRtcEngine.getInstance().checkInChat()) {
            return;
        } else if (!TextUtils.isEmpty(info.url) && info.url.startsWith("http")) {
            VoiceCreateHelper.downloadMusic(getContext(), info.url, () -> {
                RingRouter.instance().route("/voice/voiceCreateActivity")
                        .withSerializable("intentData", info)
                        .navigate();
            });
        }
    }

    /**
     * Remaining = duration4Second minus the player position in whole seconds, floored at 1, and
     * applied only while this post is the player's current music. Example: 30 s and 12500 ms give
     * 30 - 12 = 18s; a position of 31000 ms gives -1, which is shown as 1s.
     */
    private void updateProgress() {
        long duration = duration4Second;

        if (isCurrentMusic(RingMusicPlayer.instance().getCurrentMusic())) {
            duration = duration4Second - RingMusicPlayer.instance().getCurrentPosition() / 1000;
            if (duration < 1) {
                duration = 1;
            }
        }
        audioDurationView.setText(duration + "s");
    }

    /**
     * 更新播放状态相关的 View 的状态
     */
    private void updateProgressValue() {
        // Sets isStarted from the global player, so a flag set by the caller is overwritten when
        // the player is not playing this post.
        RingMusicPlayer musicPlayer = RingMusicPlayer.instance();
        if (musicPlayer.isPlaying() && isCurrentMusic(musicPlayer.getCurrentMusic())) {
            isStarted = true;
            updateProgress();
            updateView4Playing();
        } else {
            isStarted = false;
            updateProgress();
            updateView4Normal();
        }
    }

    private void updateView4Normal() {
        stopPlayAnimation();

        updateProgress();
        // The icon follows isStarted, not the player's own state.
        ivPlay.setImageResource(isPlaying() ? R.drawable.audio_publish_cover_pause : R.drawable.audio_btn_play);
    }

    private void updateView4Playing() {
        startPlayAnimation();

        ivPlay.setImageResource(isPlaying() ? R.drawable.audio_publish_cover_pause : R.drawable.audio_btn_play);
    }

    /**
     * Phone-state hook: any state other than 1 or 2 resumes only what a call paused; play() and
     * pause() ignore repeated calls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(PhoneStateEvent event) {
        if (event == null) return;
        // states 1 and 2 mean a call is active; any other state resumes playback paused by a call
        int state = event.state;
        if (state != 1 && state != 2) {
            if (pauseByPhone) {
                play();
            }
        } else if (isPlaying()) {
            // pause() clears pauseByPhone, so the flag has to be set after the call or it would be
            // lost.
            pause();
            pauseByPhone = true;
        }
    }

    public boolean isPlaying() {
        return isStarted;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the animation for a view that was reattached, for example a recycled list row,
        // while its post keeps playing; onDetachedFromWindow undoes both registrations.
        if (RingMusicPlayer.instance().isPlaying() && isCurrentMusic(RingMusicPlayer.instance().getCurrentMusic())) {
            startPlayAnimation();
        }

        RingMusicPlayer.instance().addMusicPlayListener(this);
        MartianEvent.register(this);
    }

    @Override
    public void onCompletion(MusicEntity music) {// 当前歌曲播放结束
        if (!isCurrentMusic(music)) return;

        isStarted = false;
        updateView4Normal();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stopPlayAnimation();
        RingMusicPlayer.instance().removeMusicPlayListener(this);
        MartianEvent.unregister(this);
    }

    @Override
    public void onError(MusicEntity music) {// 播放当前歌曲失败
        if (!isCurrentMusic(music)) return;

        isStarted = false;
        updateView4Normal();
    }

    @Override
    public void onPause(MusicEntity music) {// 当前歌曲被暂停
        if (!isCurrentMusic(music)) return;

        stopPlayAnimation();

        // Only the animation and icon change here; isStarted keeps its value.
        ivPlay.setImageResource(R.drawable.audio_btn_play);
    }

    @Override
    public void onPlay(MusicEntity music) {// 当前歌曲被播放
        // Stops the bell service's music on every play event, even when another post's song is the
        // one starting.
        RingRouter.instance().service(LoveBellingService.class).stopMusic();
        if (isCurrentMusic(music)) {
            startPlayAnimation();
            ivPlay.setImageResource(R.drawable.audio_publish_cover_pause);
        }
    }

    @Override
    public void onPrepare(MusicEntity music) {// 当前歌曲开始加载
        if (!isCurrentMusic(music)) return;

        isStarted = true;
        updateView4Playing();
    }

    @Override
    public void onStop(boolean isInternal, MusicEntity music) {// 当前歌曲被停止
        if (!isCurrentMusic(music)) return;

        isStarted = false;

        updateView4Normal();
    }

    public void pause() {
        // Does nothing when this view has not started playback.
        if (!isPlaying()){
            return;
        }
        // Every pause clears the flag; handleEvent sets it only when a call causes the pause.
        pauseByPhone = false;
        isStarted = false;
        stopPlayAnimation();
        RingMusicPlayer.instance().pause();

        updateView4Normal();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void play() {
        if (isPlaying()) {
            return;
        }
        pauseByPhone = false;

        isStarted = true;
        startPlayAnimation();
        // This resumes whatever RingMusicPlayer holds; the following updateProgressValue may set
        // isStarted back to false if that is not this post.
        RingMusicPlayer.instance().play();

        updateProgressValue();
    }

    /**
     * Four cases: when started and another song is current, the other playback is stopped; when
     * started and this song is current, it is paused. When stopped and another song is current,
     * playback starts fresh; when stopped and this song is current, it resumes.
     */
    public void playOrPause() {

        MusicEntity currentMusic = RingMusicPlayer.instance().getCurrentMusic();
        if (isPlaying()) {// 暂停
            if (!isCurrentMusic(currentMusic)) {
                stopPlay();
            } else {
                pause();
            }
        } else {
            if (!isCurrentMusic(currentMusic)) {// 播放
                startPlay();
            } else {
                play();
            }
        }

        ivPlay.setImageResource(isPlaying() ? R.drawable.audio_publish_cover_pause : R.drawable.audio_btn_play);
    }

    public void reset() {
        // Only the url and headers are cleared; post, source and duration stay bound.
        audioUrl = null;
        headers = null;
    }

    public void setAudioAttachment(Post post, boolean showAudio, String from, String type) {

        // Only the first attachment is checked; posts whose first attachment is not audio leave
        // the view unchanged.
        if (post == null || ListUtils.isEmpty(post.attachments) || !isAudio(post.attachments.get(0))) {
            return;
        }

        // This resets the icon and animation before the new post replaces the old one.
        updateView4Normal();

        this.post = post;

        this.type = type;

        this.source = from;

        // Sent posts use the attachment's file url; others use its remote url.
        audioUrl = post.isSend ? post.attachments.get(0).getFileUrl() : post.attachments.get(0).getUrl();

        // A duration below 1 is raised to 1, so 0 shows as "1s".
        duration4Second = post.attachments.get(0).fileDuration < 1 ? 1 : post.attachments.get(0).fileDuration;

        // The token and Accept header go to OriMusicInfo for remote playback; setLocalPath sets
        // headers to null.
        headers = new HashMap<>();
        headers.put("X-Auth-Token", DataCenter.getToken());
        headers.put("Accept", "audio/x-wav");

        updateProgressValue();

        boolean isBeingMade = post.coauthor != null && post.coauthor.isWaitMake();
        // The together background applies only to a coauthor post that is not waiting to be made.
        // The make button shows only when it is waiting and priv is not 1.
        llAudio.setBackgroundResource(post.coauthor != null && !isBeingMade ? R.drawable.shape_publish_audio_song_together : R.drawable.shape_publish_audio_song);
        ivAudioBackGround.setImageAssetsFolder("audio_song/");
        if (post.coauthor != null) {
            ivMakeMusic.setVisibility(isBeingMade && post.coauthor.priv != 1 ? View.VISIBLE : View.GONE);
            // Visitors only get the login prompt. For sent posts the post is fetched again by id
            // and toMake uses the server copy, with no tracking event. Other posts are tracked and
            // passed directly.
            RxUtils.clicks(unit -> AnimUtil.clickAnim(ivMakeMusic, () -> {
                if (DataCenter.isVisitor()) {
                    VisitorUtils.showLoginDialog("登录即可共创");
                    return;
                }
                if (callback != null) {
                    callback.onPartakeCreateBtnClick(post);
                }
                if (post.isSend) {
                    PostApiService.getPost(post.id, type, new SimpleHttpCallback<Post>() {
                        @Override
                        public void onNext(Post data) {
                            toMake(data);
                        }
                    });
                } else {
                    sendAudioEvent();
                    toMake(post);
                }
            }), ivMakeMusic);
        } else {
            ivMakeMusic.setVisibility(View.GONE);
        }
    }

    public void setBg(boolean isShow) {
        llAudio.setBackgroundResource(isShow ? R.drawable.shape_publish_audio_song_together : R.drawable.shape_publish_audio_song);
        ivAudioBackGround.setImageAssetsFolder("audio_song/");
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 设置本地音频
     */
    public void setLocalPath(String path, int duration) {
        // A null path is ignored; unlike setAudioAttachment, the duration is not raised to a
        // minimum of 1.
        if (path == null) return;

        audioUrl = path;
        duration4Second = duration;
        headers = null;

        updateProgressValue();
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPageParams(IPageParams iPageParams) {
        this.iPageParams = iPageParams;
    }

    public void startPlay() {
        // The network check applies even when the url is an existing local file.
        if (!NetUtils.isNetworkConnected()) {
            ToastUtils.show(R.string.str_tip_network_error);
            return;
        }
        if (VoiceRtcEngine.getInstance().checkInChat()) {
            return;
        }

        startPlayAnimation();

        // isStarted is set before either path, so the icon shows pause even if the remote path is
        // skipped because post is null.
        isStarted = true;

        if (FileUtil.isFileExist(audioUrl)) {
            // The Runnable reposts itself every second until onComplete or onStop removes it.
            Runnable timeCounter = new Runnable() {
                @Override
                public void run() {
                    duration4Second = duration4Second - 1;
                    audioDurationView.setText(duration4Second + "s");
                    AudioPostView.this.postDelayed(this, 1000);
                }
            };
            AudioPlayManager.getInstance().startPlay(MartianApp.getInstance(), Uri.fromFile(new File(audioUrl)), true, new IAudioPlayListener() {
                @Override
                public void onComplete(MediaPlayer mediaPlayer) {
                    // Completion and stop both resume the paused music service, post an
                    // AudioPlayEvent, stop the countdown and reload the full duration.
                    RingRouter.instance().service(OriMusicService.class).resumeWithStatus();
                    MartianEvent.post(new AudioPlayEvent(true, audioUrl));
                    try {
                        AudioPostView.this.removeCallbacks(timeCounter);
                        duration4Second = mediaPlayer.getDuration() / 1000;
                    } catch (Exception e) {

                    }
                    isStarted = false;
                    updateView4Normal();
                }

                @Override
                public void onStart(MediaPlayer mediaPlayer) {
                    MartianEvent.post(new TempAudioPlayEvent());
                    RingRouter.instance().service(OriMusicService.class).pauseWithStatus();
                    try {
                        // The player duration in ms is reduced to whole seconds, such as 45300 ms
                        // to 45. The first tick after one second shows 44s.
                        duration4Second = mediaPlayer.getDuration() / 1000;
                        AudioPostView.this.removeCallbacks(timeCounter);
                        AudioPostView.this.postDelayed(timeCounter, 1000);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onStop(MediaPlayer mediaPlayer) {
                    RingRouter.instance().service(OriMusicService.class).resumeWithStatus();
                    MartianEvent.post(new AudioPlayEvent(true, audioUrl));
                    try {
                        AudioPostView.this.removeCallbacks(timeCounter);
                        duration4Second = mediaPlayer.getDuration() / 1000;
                    } catch (Exception e) {

                    }
                    isStarted = false;
                    updateView4Normal();
                }
            });
        } else {
            if (post != null) {
                // Remote playback goes through the floating music service with the post's headers,
                // type and source.
                OriMusicInfo oriMusicInfo = new OriMusicInfo(post.toMusicPost(), false, headers, type, "", source);
                RingRouter.instance().service(OriMusicService.class).startMusicLevitate(oriMusicInfo);
                MartianEvent.post(new TempAudioPlayEvent());
            }

        }

    }

    public void stopPlay() {
        isStarted = false;
        stopPlayAnimation();
        // The stop target is chosen the same way startPlay chose the player: an existing local
        // file means AudioPlayManager, anything else means RingMusicPlayer.
        if (!TextUtils.isEmpty(audioUrl) && FileUtil.isFileExist(audioUrl)) {
            AudioPlayManager.getInstance().stopPlay();
        } else {
            RingMusicPlayer.instance().stop();
        }
        updateView4Normal();
    }

    @Override
    public void updateProgress(long currentPosition, MusicEntity currentMusic) {// 播放进度
        // The callback's arguments are not used; the player is read directly with the same
        // floor-at-1 arithmetic as the private updateProgress.
        long duration = duration4Second;

        if (isCurrentMusic(RingMusicPlayer.instance().getCurrentMusic())) {

            duration = duration4Second - RingMusicPlayer.instance().getCurrentPosition() / 1000;
            if (duration < 1) {
                duration = 1;
            }
        }

        audioDurationView.setText(duration + "s");
    }

    @ClassExposed
    public interface Callback {
        void onPartakeCreateBtnClick(Post post);
    }
}
