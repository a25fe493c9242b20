/*
 * Renders an audio post as a square cover image with a play bar, a countdown of the remaining
 * seconds and a horizontally scrolling strip of comment barrages. Playback takes one of two
 * routes, chosen by whether audioUrl names an existing file. A local file plays through
 * AudioPlayManager with a one-second countdown runnable. Anything else goes to OriMusicService and
 * is tracked through the RingMusicPlayer.MusicPlayListener callbacks, each filtered by
 * isCurrentMusic. The isStarted flag is the view's own record of playback, kept in step by those
 * callbacks, the buttons and phone-state events from the event bus. An endless ValueAnimator calls
 * loopRun on every frame, which scrolls the barrage RecyclerView a few pixels through a reflective
 * call and rewinds to the start once nothing moves, while comment lists arrive from
 * AudioPhotoCommentManager through an observer registered per post id.
 */
package cn.syvefen.android.square.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.widget.image.CDNHelper;
import cn.quarolor.android.widget.image.MateRequestOptions;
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
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.adapter.MusicBarrageAdapter;
import cn.syvefen.android.square.bean.VoiceCreateInfo;
import cn.syvefen.android.square.comment.bean.CommentInfo;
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
import cn.syvefen.android.square.track.SquareAnalyticsEvent;
import cn.syvefen.android.square.utils.AudioPhotoCommentManager;
import cn.syvefen.android.square.utils.SquareABUtils;
import cn.syvefen.android.square.utils.VisitorUtils;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.DimenUtil;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.NetUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioPhotoPostView extends FrameLayout implements RingMusicPlayer.MusicPlayListener, View.OnClickListener {
    /**
     * Receives taps on a barrage item; the listener set through setmOnAudioBarrageClickListener is
     * passed on to MusicBarrageAdapter.
     */
    public interface OnAudioBarrageClickListener {
        void onMusicBarrageClick(Post post, CommentInfo comment);
    }

    /**
     * Size constants for setDisplayModel, kept only in source: SMALL lays the view out 130 dp tall
     * with the photo label and delete button, BIG 195 dp tall without them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayModel {
        int DISPLAY_MODEL_SMALL = 1;
        int DISPLAY_MODEL_BIG = 2;
    }

    /**
     * Only an attachment whose type is non-null and equal to Media.AUDIO counts;
     * setAudioAttachment applies this to the first attachment to ignore posts that are not audio.
     */
    private boolean isAudio(Attachment attachment) {
        if (attachment == null) {
            return false;
        }
        return attachment.type != null && attachment.type == Media.AUDIO;
    }

    /**
     * The player identifies a track by the id of its MusicEntity, which is compared with the URL
     * of this post's music form. With no post bound, or no track, nothing matches, so every player
     * callback is ignored.
     */
    private boolean isCurrentMusic(MusicEntity musicEntity) {
        if (post == null) {
            return false;
        }
        if (musicEntity == null) {
            return false;
        }
        return post.toMusicPost().url.equals(musicEntity.getId());
    }

    /**
     * Player progress callback; both arguments are ignored and the remaining time is read from the
     * player itself. Example: a 30 s clip at position 12 500 ms shows 30 - 12 = 18s. Near the end
     * the text stays at 1s, and while another track plays the full duration is shown.
     */
    @Override
    public void updateProgress(long progress, MusicEntity musicEntity) {
        long durationValue = duration4Second;
        MusicEntity currentMusic = RingMusicPlayer.instance().getCurrentMusic();
        if (isCurrentMusic(currentMusic)) {
            durationValue = duration4Second - RingMusicPlayer.instance().getCurrentPosition() / 1000;
            if (durationValue < 1) {
                durationValue = 1;
            }
        }
        tvDuration.setText(durationValue + "s");
    }

    /**
     * Pixels moved per animator frame by loopRun; at 60 frames a second the barrage advances about
     * 180 px a second.
     */
    private static final int SCROLL_OFFSET_X = 3;
    private RelativeLayout rlRoot;
    private ConstraintLayout constraintLayout;

    private RecyclerView musicBarrageView;
    private RoundImageView ivAudioPhoto;
    private TextView tvPhoto;
    private ImageView ivDelete;
    private RelativeLayout llBottom;
    private ImageView ivPlay;
    private LottieAnimationView lottieAnimationView;
    private TextView tvDuration;
    private ImageView ivMakeMusic;


    /**
     * The five cached LayoutParams are the children's own objects, read once in the constructor;
     * setDisplayModel edits them and then sets them back so the new sizes take effect.
     */
    private FrameLayout.LayoutParams layoutParams;
    private RelativeLayout.LayoutParams photoLayoutParams;
    private RelativeLayout.LayoutParams bottomLayoutParams;
    private RelativeLayout.LayoutParams ivPlayLayoutParams;
    private RelativeLayout.LayoutParams lottieLayoutParams;

    private String audioUrl;         // Audio url
    /**
     * In whole seconds, at least 1 after setAudioAttachment; the local-file countdown in startPlay
     * decrements it in place and the local-player callbacks reset it from MediaPlayer.getDuration.
     */
    private long duration4Second;   // second

    /**
     * type and source are passed to analytics, the post fetch and OriMusicInfo; source also picks
     * the tracking call in sendAudioEvent and limits the barrage to RECOMMEND_SQUARE.
     */
    private String type;
    private String location = "";
    private String source;

    private RequestOptions requestOptions;

    /**
     * Request headers for remote audio (the login token and an Accept value), set by
     * setAudioAttachment and cleared to null by setLocalPath.
     */
    private Map<String, String> headers;

    private OnAudioClickListener mOnAudioPhotoClickListener;
    private OnAudioBarrageClickListener mOnAudioBarrageClickListener;
    private Post post;


    private MusicBarrageAdapter musicBarrageAdapter;
    private LinearLayoutManager musicLayoutManager;

    /**
     * Selects the cover's decode size in updateAudioPhoto: 180 dp for BIG, 120 dp otherwise.
     */
    @DisplayModel
    private int displayModel = DisplayModel.DISPLAY_MODEL_SMALL;

    /**
     * Set by this view's own controls and cleared by the player and local-player callbacks;
     * isPlaying returns it, so it can differ from the global player's state.
     */
    private boolean isStarted;    // Indicates music playback status

    /**
     * Created in onFinishInflate as an endless one-second loop whose update listener calls loopRun
     * on every frame; it is paused rather than cancelled so startMusicBarrage can resume it.
     */
    private ValueAnimator valueAnimator;

    /**
     * Comments shown as barrages: replaced whole by the observer and by setAudioAttachment, added
     * to by addComment, and used to reload the adapter when loopRun rewinds.
     */
    private List<CommentInfo> mBarrageList = new ArrayList<>();
    private boolean isSquareOptimize = SquareABUtils.isSquareOptimize();

    /**
     * barrageRuning marks the scroll as running so startMusicBarrage won't start it twice;
     * stopRuning is set while the window is hidden and makes loopRun pause at its next frame.
     */
    private boolean barrageRuning = false;
    /**
     * Cleared before each reflective scroll and set by the scroll listener from initBarrage when
     * the list actually moves, so loopRun can tell the end has been reached.
     */
    private boolean canMove = false;
    /**
     * Reflective handle to RecyclerView.scrollByInternal, looked up in onFinishInflate; if the
     * lookup fails it stays null and loopRun's catch hides the barrage.
     */
    private Method scroll;
    /**
     * Last visible adapter position found by addComment, used to place a new comment right after
     * the visible ones.
     */
    private int lastIndex = 0;
    private boolean stopRuning = false;
    /**
     * Called by AudioPhotoCommentManager with a post's comments; the list replaces mBarrageList,
     * reloads the adapter and tries to start the scroll, which starts only for RECOMMEND_SQUARE.
     */
    private AudioPhotoCommentManager.AudioPhotoCommentObserver observer = (postId, comments) -> {
        new StringBuilder().append(hashCode()).append("notify postid=").append(postId).append("  commentSize =").append(comments.size());
        mBarrageList = comments;
        musicBarrageAdapter.setData(mBarrageList);
        startMusicBarrage();
    };
    /**
     * Default page params with an empty map and id, used until setPageParams supplies real ones;
     * sendAudioEvent passes them to the square-space check and the tracker.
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

    public AudioPhotoPostView(@NonNull Context context) {
        this(context, null);
    }

    public AudioPhotoPostView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this FrameLayout, then wires the children, the font and the barrage
     * list. Field initializers such as mBarrageList and observer have already run at this point.
     */
    public AudioPhotoPostView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.post_audio_photo_view, this);


        rlRoot = findViewById(R.id.root_view);
        constraintLayout = findViewById(R.id.constraint_layout);
        musicBarrageView = findViewById(R.id.music_barrage_rv);
        ivAudioPhoto = findViewById(R.id.iv_audio_photo);
        tvPhoto = findViewById(R.id.tv_photo);
        ivDelete = findViewById(R.id.iv_delete);
        llBottom = findViewById(R.id.ll_bottom);
        ivPlay = findViewById(R.id.iv_play);
        lottieAnimationView = findViewById(R.id.lottie_view);
        // The playing animation bounces back and forth without end until stopPlayAnimation pauses
        // and rewinds it.
        lottieAnimationView.setRepeatMode(ValueAnimator.REVERSE);
        lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
        tvDuration = findViewById(R.id.tv_duration);
        tvDuration.setTypeface(Typeface.createFromAsset(context.getAssets(), "DIN-Condensed-Bold-2.ttf"));
        ivMakeMusic = findViewById(R.id.ivMakeMusic);

        // These casts assume the parents in post_audio_photo_view: rlRoot sits in this FrameLayout
        // and the other four in RelativeLayouts.
        layoutParams = (FrameLayout.LayoutParams) rlRoot.getLayoutParams();
        photoLayoutParams = (RelativeLayout.LayoutParams) constraintLayout.getLayoutParams();
        bottomLayoutParams = (RelativeLayout.LayoutParams) llBottom.getLayoutParams();
        ivPlayLayoutParams = (RelativeLayout.LayoutParams) ivPlay.getLayoutParams();
        lottieLayoutParams = (RelativeLayout.LayoutParams) lottieAnimationView.getLayoutParams();

        // Corner radius is 4 dp under the square-optimize flag, else 8 dp; updateAudioPhoto uses
        // the same 4 or 8 for its rounding transform.
        ivAudioPhoto.setCornerRadius(DimenUtil.dp2px(isSquareOptimize ? 4.0F : 8.0F));
        ivAudioPhoto.setOnClickListener(this);
        tvPhoto.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        llBottom.setOnClickListener(this);
        // Shared Glide options: RGB_565 uses half the memory per pixel of ARGB_8888, and the
        // corner placeholder doubles as the error image.
        requestOptions = new MateRequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .priority(Priority.HIGH)
                .skipMemoryCache(false)
                .placeholder(R.drawable.placeholder_loading_corner8)
                .error(R.drawable.placeholder_loading_corner8)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        musicBarrageAdapter = new MusicBarrageAdapter();
        // Touch drags cannot scroll the strip horizontally, so only code sets its position.
        musicLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        musicLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        musicBarrageView.setHasFixedSize(false);
        musicBarrageView.setLayoutManager(musicLayoutManager);
        musicBarrageView.setAdapter(musicBarrageAdapter);
        // At construction, post and the barrage listener are still null; setAudioAttachment and
        // setmOnAudioBarrageClickListener pass the real values to the adapter later.
        musicBarrageAdapter.setmPost(post);
        musicBarrageAdapter.setmClickListener(mOnAudioBarrageClickListener);
        initBarrage();

    }


    /**
     * Reports a tap on the audio to analytics. A null source reports nothing, the square-space
     * check takes precedence over the per-source switch, and unknown sources fall through to
     * default. The coauthor flag is "1" when the post has a coauthor, and some sources add fields
     * such as the focus-recommend flag, search terms or the algorithm extension.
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
            case "NEWEST_SQUARE":
                SquarePostEventUtilsV2.trackClickNewestSquare_PostAudio(post.id + "", post.coauthor == null ? "0" : "1", "audio");
                break;
            case "FOLLOW_SQUARE":
                SquarePostEventUtilsV2.trackClickFollowSquarePostAudio(post.id + "", post.isFocusRecommend ? "1" : "0", post.coauthor == null ? "0" : "1", "audio");
                break;
            case "MAP_SQUARE":
                SquarePostEventUtilsV2.trackClickMapSquare_PostAudio(post.id + "", post.coauthor == null ? "0" : "1", "audio");
                break;
            case "TAG_SQUARE":
                SquarePostEventUtilsV2.trackClickTagSquare_PostAudio(post.id + "", post.coauthor == null ? "0" : "1", "audio", post.pSearch);
                break;
            case "SEARCH_SQUARE":
                SquarePostEventUtilsV2.trackClickSearchRessultSquare_PostAudio(post.id + "", post.coauthor == null ? "0" : "1", "audio", post.pSearch, post.searchId);
                break;
            case "NOTICE_LIST":
                SquarePostEventUtilsV2.trackClickInteractedSquare_PostAudio(post.id + "", post.coauthor == null ? "0" : "1", "audio");
                break;
            case "POST_DETAIL":
                // The post-detail tracker takes no post id, only the coauthor flag and the media
                // kind.
                SquarePostEventUtilsV2.trackClickPostDetail_PostAudio(post.coauthor == null ? "0" : "1", "audio");
                break;
            case "RECOMMEND_SQUARE":
                SquarePostEventUtilsV2.trackClickPostAudio(post.id + "", PostApiService.getAlgExt(), post.coauthor == null ? "0" : "1", "audio");
                break;
            default:
                break;
        }

    }

    /**
     * The isAnimating check means repeated calls during playback leave the running loop alone.
     */
    private void startPlayAnimation() {
        if (!lottieAnimationView.isAnimating()) {
            lottieAnimationView.playAnimation();
        }
    }

    /**
     * Pauses and rewinds to the first frame, which gives the bar its idle look.
     */
    private void stopPlayAnimation() {
        lottieAnimationView.pauseAnimation();
        lottieAnimationView.setProgress(0);
    }

    /**
     * Copies the post's authoring data and its first attachment's URL and length into a
     * VoiceCreateInfo for the co-creation screen. It proceeds only when no voice chat is active
     * and the URL is non-empty and starts with http. The file is downloaded first, and the route
     * opens in the download callback. Callers must pass a post with at least one attachment.
     */
    private void toMake(Post post) {
        VoiceCreateInfo voiceCreateInfo = new VoiceCreateInfo();
        voiceCreateInfo.url = post.attachments.get(0).getUrl();
        voiceCreateInfo.coauthor = post.coauthor;
        voiceCreateInfo.avatarColor = post.avatarColor;
        voiceCreateInfo.avatarName = post.avatarName;
        voiceCreateInfo.musicSign = post.signature;

        voiceCreateInfo.parentAuthorIdEcpt = post.authorIdEcpt;
        voiceCreateInfo.officialTag = post.officialTag;
        voiceCreateInfo.officialTags = post.officialTags;
        voiceCreateInfo.atList = post.atList;
        voiceCreateInfo.innerTags = post.innerTags;
        voiceCreateInfo.from = 1;
        voiceCreateInfo.duration = post.attachments.get(0).fileDuration;
        voiceCreateInfo.tags = post.tags;
        voiceCreateInfo.content = post.content;

        if (!VoiceRtcEngine.getInstance().checkInChat() && !TextUtils.isEmpty(voiceCreateInfo.url) && voiceCreateInfo.url.startsWith("http")) {
            VoiceCreateHelper.downloadMusic(getContext(), voiceCreateInfo.url, () -> {
                RingRouter.instance().route("/voice/voiceCreateActivity")
                        .withSerializable("intentData", voiceCreateInfo)
                        .navigate();
            });
        }

    }

    // Updates the playback progress
    private void updateProgress() {
        // Same calculation as the player's updateProgress callback: the position is in
        // milliseconds, hence the division by 1000, and the display never drops below 1s.
        long durationValue = duration4Second;
        MusicEntity currentMusic = RingMusicPlayer.instance().getCurrentMusic();
        if (isCurrentMusic(currentMusic)) {
            durationValue = duration4Second - RingMusicPlayer.instance().getCurrentPosition() / 1000;
            if (durationValue < 1) {
                durationValue = 1;
            }
        }
        tvDuration.setText(durationValue + "s");
    }

    // Syncs the view with the player's current state
    private void updateProgressValue() {
        final RingMusicPlayer player = RingMusicPlayer.instance();
        // Playing counts only when the global player is playing and its track is this post's; a
        // track from another post leaves this view in its idle look.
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
     * Idle look: rewound animation, remaining time recomputed and the play icon.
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

    /**
     * Inserts a new comment as a barrage, marked with barrageType 1. The work is posted to the
     * RecyclerView's queue, so it runs later on the UI thread after the current call returns.
     */
    public void addComment(CommentInfo commentInfo) {
        musicBarrageView.post(new Runnable() {
            @Override
            public void run() {
                commentInfo.barrageType = 1;
                // With nothing held, the comment becomes the only entry, and startMusicBarrage
                // loads it if the adapter is empty and the source is RECOMMEND_SQUARE.
                if (mBarrageList.isEmpty()) {
                    mBarrageList.add(0, commentInfo);
                    startMusicBarrage();
                } else {
                    // Example: with 6 adapter items and position 5 visible, the comment is
                    // appended at 6 with the true flag; with position 2 visible it goes in at
                    // adapter index 3. A result of -1 (nothing visible) takes the first branch
                    // only when the adapter is empty; otherwise the comment goes in at adapter
                    // index 0 and list index 0.
                    lastIndex = musicLayoutManager.findLastVisibleItemPosition();
                    if (lastIndex >= musicBarrageAdapter.getItemCount() - 1) {
                        musicBarrageAdapter.addBarrage(commentInfo, musicBarrageAdapter.getItemCount(), true);
                        mBarrageList.add(commentInfo);
                    } else {
                        musicBarrageAdapter.addBarrage(commentInfo, lastIndex + 1, false);
                        // The adapter list starts with a spacer row, so the backing-list index
                        // lastIndex is the same slot as the adapter index lastIndex + 1.
                        mBarrageList.add(lastIndex >= 0 ? lastIndex : 0, commentInfo);
                    }
                }
            }
        });
    }

    /**
     * Adds the scroll listener that loopRun relies on: any actual scroll sets canMove, which tells
     * loopRun that the reflective step moved the list.
     */
    public void initBarrage() {
        musicBarrageView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                canMove = true;
            }
        });
    }

    /**
     * Prepares the barrage machinery: the reflective scroll handle and the animator. A failed
     * lookup leaves scroll null, and loopRun's catch then hides the strip on the first frame that
     * has items to scroll.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // RecyclerView's internal scroll, used to drive the barrage smoothly
            scroll = RecyclerView.class.getDeclaredMethod("scrollByInternal", int.class, int.class, MotionEvent.class, int.class);
            scroll.setAccessible(true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // The 0 to 100 range over one second serves only as a frame clock; each update drives one
        // loopRun step.
        valueAnimator = ValueAnimator.ofInt(0, 100).setDuration(1000);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(animation -> {
            new StringBuilder().append(animation.getAnimatedValue()).append("");
            loopRun();

        });
    }

    /**
     * One barrage step per animator frame. It scrolls by SCROLL_OFFSET_X only when the adapter
     * holds more than one item and mBarrageList is non-empty. If the scroll did not move the list,
     * the end has been reached, so it hides the strip, jumps back to position 0, reloads the data
     * and resumes. With nothing to show it pauses the animator and hides the strip, and any
     * failure of the reflective call also hides it.
     */
    public void loopRun() {
        // Stopping is handled here by pausing rather than cancelling, so startMusicBarrage can
        // resume the same animator later.
        if (stopRuning || valueAnimator.isPaused()) {
            valueAnimator.pause();
            barrageRuning = false;
            return;
        }
        try {
            if (musicBarrageAdapter.getItemCount() - 1 > 0 && !mBarrageList.isEmpty()) {
                // canMove is cleared first, so only a scroll caused by the call below can set it.
                canMove = false;
                scroll.invoke(musicBarrageView, SCROLL_OFFSET_X, 0, null, 1);
                if (canMove) {
                    barrageRuning = true;
                } else {
                    // Hiding the strip while rewinding keeps the jump back to the start out of
                    // view; resume continues the same animator.
                    valueAnimator.pause();
                    musicBarrageView.setVisibility(View.GONE);
                    musicLayoutManager.scrollToPositionWithOffset(0, 0);
                    musicBarrageAdapter.setData(mBarrageList);
                    musicBarrageView.setVisibility(View.VISIBLE);
                    valueAnimator.resume();
                }
            } else {
                valueAnimator.pause();
                barrageRuning = false;
                musicBarrageView.setVisibility(View.GONE);
                new StringBuilder().append(hashCode()).append("no  music barrage  data =").append(post.id);
            }

        } catch (Exception e) {
            e.printStackTrace();
            new StringBuilder().append(hashCode()).append("notice RecyclerView scrollByInternal params");
            musicBarrageView.setVisibility(View.GONE);

        }

    }

    /**
     * Pauses only if this view believes it is playing. pauseByPhone is set here and cleared by
     * playOrPause after a user pause, so handleEvent resumes only a pause that came from
     * elsewhere, such as a call.
     */
    public void pause() {
        if (!isPlaying()) {
            return;
        }
        pauseByPhone = true;
        isStarted = false;
        stopPlayAnimation();
        RingMusicPlayer.instance().pause();
        updateView4Normal();
    }

    /**
     * Resumes the global player if this view is not already playing, then re-syncs; if the player
     * reports that it isn't playing this post, updateProgressValue clears isStarted again.
     */
    public void play() {
        if (isPlaying()) {
            return;
        }
        pauseByPhone = false;
        isStarted = true;
        startPlayAnimation();
        RingMusicPlayer.instance().play();
        updateProgressValue();
    }

    private boolean pauseByPhone = false;

    /**
     * When the phone is ringing or a call is off-hook, playback pauses. Any other state calls
     * play, which returns early if already playing, only when pauseByPhone is set, so an idle
     * state does not resume a view that was not playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(PhoneStateEvent event) {
        if (event == null) {
            return;
        }

        int state = event.state;
        if (state == TelephonyManager.CALL_STATE_OFFHOOK ||
                state == TelephonyManager.CALL_STATE_RINGING) {
            pause();
        } else if (pauseByPhone) {
            play();
        }
    }


    /**
     * Reports the view's own flag, not the global player's state.
     */
    public boolean isPlaying() {
        return isStarted;
    }

    /**
     * Toggles playback for the user. While playing: if the global player holds another track (also
     * the case during local playback through AudioPlayManager), stopPlay ends it; otherwise it
     * pauses and clears pauseByPhone so the end of a call won't resume it. While idle: another
     * track, or none, means a fresh startPlay, and this post's track means play resumes it. The
     * icon is set last from the resulting flag.
     */
    public void playOrPause() {
        MusicEntity currentMusic = RingMusicPlayer.instance().getCurrentMusic();
        if (isPlaying()) {
            if (!isCurrentMusic(currentMusic)) {
                stopPlay();
            } else {
                pause();
                pauseByPhone = false;
            }
        } else {
            if (!isCurrentMusic(currentMusic)) {
                startPlay();
            } else {
                play();
            }
        }
        ivPlay.setImageResource(isPlaying() ? R.drawable.audio_publish_cover_pause : R.drawable.audio_btn_play);
    }


    /**
     * Subscribes observer to a post's comments; when no comments are held yet, the adapter's
     * barrage is first reset on the RecyclerView's queue.
     */
    public void registerComment(String postId) {
        if (mBarrageList == null || mBarrageList.size() == 0) {
            musicBarrageView.post(new Runnable() {
                @Override
                public void run() {
                    musicBarrageAdapter.resetBarrage();
                }
            });
        }
        AudioPhotoCommentManager.getInstance().registerAudioObserver(postId, observer);
    }

    /**
     * Unregisters by post id alone.
     */
    public void unregisterComment(String postId) {
        AudioPhotoCommentManager.getInstance().unregisterAudioObserver(postId);
    }

    /**
     * Drops the bound post and audio; with post null, isCurrentMusic matches nothing, so player
     * callbacks are ignored until setAudioAttachment binds a post again. It does not unregister
     * the comment observer.
     */
    public void reset() {
        audioUrl = null;
        headers = null;
        post = null;
        mBarrageList.clear();
    }

    /**
     * Binds a post. Posts with no attachments, or whose first attachment isn't audio, are ignored
     * entirely. Order matters: comments are swapped before post is stored, and the idle look is
     * drawn with the previous post and duration, then redrawn by updateProgressValue once the new
     * ones are set.
     */
    public void setAudioAttachment(Post post, boolean isPost, String source, String type) {
        if (post == null
                || ListUtils.isEmpty(post.attachments)
                || !isAudio(post.attachments.get(0))) {
            return;
        }
        // Switching to a different post id drops the old barrages and subscribes for the new post;
        // the first bind, with this.post null, skips this step.
        if (this.post != null && this.post.id != post.id && mBarrageList != null) {
            mBarrageList.clear();
            musicBarrageAdapter.resetBarrage();
            registerComment(post.id + "");
        }

        // An empty list is filled from the manager's cached comments for this post id.
        if (mBarrageList == null || mBarrageList.isEmpty()) {
            mBarrageList = AudioPhotoCommentManager.getInstance().getCommentByPostId(post.id + "");

            musicBarrageAdapter.setData(mBarrageList);
            startMusicBarrage();
        }
        updateView4Normal();
        this.post = post;
        if (musicBarrageAdapter != null) {
            musicBarrageAdapter.setmPost(post);
        }

        this.type = type;
        this.source = source;


        // A coauthored post still waiting for its part uses the plain bar; a completed coauthored
        // post uses the together style.
        boolean isWaitMake = post.coauthor != null && post.coauthor.isWaitMake();
        llBottom.setBackgroundResource(post.coauthor != null && !isWaitMake ? R.drawable.shape_publish_audio_song_together : R.drawable.shape_publish_audio_song);

        // A post just sent from this device plays from its file URL; others use the attachment
        // URL.
        this.audioUrl = post.isSend ? post.attachments.get(0).getFileUrl() : post.attachments.get(0).getUrl();

        // A length below 1 s, such as 0, is shown as 1s.
        this.duration4Second = post.attachments.get(0).fileDuration < 1 ? 1 : post.attachments.get(0).fileDuration;
        this.headers = new HashMap<>();
        headers.put("X-Auth-Token", DataCenter.getToken());
        headers.put("Accept", "audio/x-wav");

        updateProgressValue();

        if (post.coauthor != null) {
            // The make button shows only for a coauthored post that is still waiting and whose
            // priv is not 1; its click handler is registered again on each bind.
            ivMakeMusic.setVisibility(isWaitMake && post.coauthor.priv != 1 ? VISIBLE : GONE);
            RxUtils.clicks(unit -> AnimUtil.clickAnim(ivMakeMusic, () -> {
                if (DataCenter.isVisitor()) {
                    VisitorUtils.showLoginDialog("登录即可共创");
                    return;
                }
                if (mOnAudioPhotoClickListener != null) {
                    mOnAudioPhotoClickListener.onMakeMusicClick(post);
                }
                // A just-sent post is fetched from the server and the returned copy is used;
                // otherwise the tap is tracked and the bound post is used directly.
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

            }), ivMakeMusic);
        } else {
            ivMakeMusic.setVisibility(GONE);
        }

    }

    /**
     * Resizes the children for the chosen model by editing the cached LayoutParams and setting
     * them back; any value other than BIG gets the small layout. It also sets llBottom's
     * background, so whichever of this and setAudioAttachment runs last decides that background.
     */
    public void setDisplayModel(@DisplayModel int displayModel) {
        this.displayModel = displayModel;
        // modify view layout params
        if (DisplayModel.DISPLAY_MODEL_BIG != displayModel) {
            layoutParams.height = (int) ScreenUtils.dpToPx(130);
            photoLayoutParams.width = (int) ScreenUtils.dpToPx(116);
            photoLayoutParams.height = (int) ScreenUtils.dpToPx(116);
            ivPlayLayoutParams.width = (int) ScreenUtils.dpToPx(20);
            ivPlayLayoutParams.height = (int) ScreenUtils.dpToPx(20);
            ivPlayLayoutParams.leftMargin = (int) ScreenUtils.dpToPx(4);
            bottomLayoutParams.width = (int) ScreenUtils.dpToPx(120);
            bottomLayoutParams.height = (int) ScreenUtils.dpToPx(28);
            lottieLayoutParams.width = (int) ScreenUtils.dpToPx(64);
            lottieLayoutParams.height = (int) ScreenUtils.dpToPx(22);
            tvDuration.setTextSize(14);
            tvPhoto.setVisibility(VISIBLE);
            ivDelete.setVisibility(VISIBLE);
            llBottom.setBackgroundResource(R.drawable.shape_publish_audio_video);
        } else {
            layoutParams.height = (int) ScreenUtils.dpToPx(195);
            photoLayoutParams.width = (int) ScreenUtils.dpToPx(176);
            photoLayoutParams.height = (int) ScreenUtils.dpToPx(176);
            ivPlayLayoutParams.width = (int) ScreenUtils.dpToPx(26);
            ivPlayLayoutParams.height = (int) ScreenUtils.dpToPx(26);
            ivPlayLayoutParams.leftMargin = (int) ScreenUtils.dpToPx(6);
            bottomLayoutParams.width = (int) ScreenUtils.dpToPx(180);
            bottomLayoutParams.height = (int) ScreenUtils.dpToPx(38);
            lottieLayoutParams.width = (int) ScreenUtils.dpToPx(104);
            lottieLayoutParams.height = (int) ScreenUtils.dpToPx(24);
            tvDuration.setTextSize(18);
            tvPhoto.setVisibility(GONE);
            ivDelete.setVisibility(GONE);
            llBottom.setBackgroundResource(R.drawable.shape_publish_audio_square);
        }

        rlRoot.setLayoutParams(layoutParams);
        constraintLayout.setLayoutParams(photoLayoutParams);
        ivPlay.setLayoutParams(ivPlayLayoutParams);
        llBottom.setLayoutParams(bottomLayoutParams);
        lottieAnimationView.setLayoutParams(lottieLayoutParams);
    }

    /**
     * Points the view at a local recording with a known length; a null path is ignored. Headers
     * are cleared because only the remote path in startPlay uses them.
     */
    public void setLocalPath(String audioUrl, int duration4Second) {
        if (audioUrl == null) {
            return;
        }

        this.audioUrl = audioUrl;

        this.duration4Second = duration4Second;
        this.headers = null;
        updateProgressValue();

    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOnAudioPhotoClickListener(OnAudioClickListener listener) {
        this.mOnAudioPhotoClickListener = listener;
    }

    public void setPageParams(IPageParams pageParams) {
        this.iPageParams = pageParams;
    }

    /**
     * Stored, and also pushed to the adapter at once if it exists.
     */
    public void setmOnAudioBarrageClickListener(OnAudioBarrageClickListener mOnAudioBarrageClickListener) {
        this.mOnAudioBarrageClickListener = mOnAudioBarrageClickListener;
        if (musicBarrageAdapter != null) {
            musicBarrageAdapter.setmClickListener(mOnAudioBarrageClickListener);
        }

    }

    /**
     * Starts or resumes the scroll, only for the RECOMMEND_SQUARE source and only when it is
     * neither stopped nor already running. The strip is made visible first, and an empty adapter
     * is filled from mBarrageList. With an empty list the animator still starts, and loopRun's
     * first frame hides the strip and pauses again.
     */
    public void startMusicBarrage() {
        if ("RECOMMEND_SQUARE".equals(source)) {
            if (stopRuning || barrageRuning) {
                return;
            }
            musicBarrageView.setVisibility(VISIBLE);
            if (mBarrageList != null && mBarrageList.size() > 0) {
                barrageRuning = true;

                if (mBarrageList.size() > 0 && musicBarrageAdapter.getItemCount() == 0) {
                    musicBarrageAdapter.setData(mBarrageList);
                }

            }
            // A paused animator is resumed so it continues where it stopped; start covers the
            // first run.
            if (valueAnimator.isPaused()) {
                valueAnimator.resume();
            } else {
                valueAnimator.start();
            }

        }
    }


    /**
     * Starts playback from scratch. It needs a network connection even for a local file and does
     * nothing during a voice chat. An existing file at audioUrl plays through AudioPlayManager
     * with a countdown; anything else goes to OriMusicService as the post's music, whose progress
     * comes back through the player callbacks.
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
        if (FileUtil.isFileExist(audioUrl)) {
            // Countdown: decrements the remaining seconds, shows them and reschedules itself each
            // second until a completion or stop callback removes it. Example: a 15 300 ms clip
            // gives 15, then 14s, 13s and so on, and it stays at 1s if playback runs longer.
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    duration4Second -= 1;
                    if (duration4Second < 1) {
                        duration4Second = 1;
                    }
                    tvDuration.setText(duration4Second + "s");
                    postDelayed(this, 1000);
                }
            };

            AudioPlayManager.getInstance().startPlay(MartianApp.getInstance(), Uri.fromFile(new File(audioUrl)), true, new IAudioPlayListener() {
                @Override
                public void onComplete(MediaPlayer mp) {
                    // Completion and stop undo onStart: the other music service resumes, an
                    // AudioPlayEvent is broadcast, the countdown ends and the full length is
                    // restored for the next display.
                    RingRouter.instance().service(OriMusicService.class).resumeWithStatus();
                    MartianEvent.post(new AudioPlayEvent(true, audioUrl));
                    try {
                        removeCallbacks(runnable);
                        duration4Second = mp.getDuration() / 1000;
                    } catch (Exception e) {
                    }
                    isStarted = false;
                    updateView4Normal();
                }

                @Override
                public void onStart(MediaPlayer mp) {
                    // The other music service pauses while this clip plays. The countdown restarts
                    // from the real length reported by the MediaPlayer, and removeCallbacks first
                    // keeps two countdowns from running.
                    RingRouter.instance().service(OriMusicService.class).pauseWithStatus();
                    try {
                        duration4Second = mp.getDuration() / 1000;
                        removeCallbacks(runnable);
                        postDelayed(runnable, 1000);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onStop(MediaPlayer mp) {
                    RingRouter.instance().service(OriMusicService.class).resumeWithStatus();
                    MartianEvent.post(new AudioPlayEvent(true, audioUrl));
                    try {
                        removeCallbacks(runnable);
                        duration4Second = mp.getDuration() / 1000;
                    } catch (Exception e) {
                    }
                    isStarted = false;
                    updateView4Normal();
                }
            });
        } else {
            if (post != null) {
                // The post's music form, the headers, type and source are handed over; the player
                // callbacks later confirm or clear isStarted.
                OriMusicInfo musicInfo = new OriMusicInfo(post.toMusicPost(),
                        false, headers, type, "", source);
                RingRouter.instance().service(OriMusicService.class).startMusicLevitate(musicInfo);
            }

        }
    }

    /**
     * Stops whichever player startPlay would have used, chosen by the same file-exists test on
     * audioUrl.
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

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Window shown: re-subscribe for the bound post's comments and restart the barrage. Window
        // hidden: pause the animator and set stopRuning, so neither loopRun nor startMusicBarrage
        // restarts it until the window is shown again.
        if (visibility == VISIBLE) {
            if (post != null) {
                registerComment(post.id + "");
            }
            stopRuning = false;
            startMusicBarrage();
        } else {
            if (valueAnimator != null) {
                valueAnimator.pause();
            }
            stopRuning = true;
            barrageRuning = false;
        }

    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /*Audio ui interaction event*/

    @Override
    public void onClick(View v) {
        // Routes taps to the host listener: the cover and label open the photo, the delete icon
        // deletes, and the bottom bar is the audio tap. With no listener set, taps do nothing, and
        // playback is not toggled here.
        int id = v.getId();
        if (id == R.id.iv_audio_photo || id == R.id.tv_photo) {
            if (mOnAudioPhotoClickListener != null) {
                mOnAudioPhotoClickListener.onAudioPhotoClick();
            }
        } else if (id == R.id.iv_delete) {
            if (mOnAudioPhotoClickListener != null) {
                mOnAudioPhotoClickListener.onAudioDelete();
            }
        } else if (id == R.id.ll_bottom) {
            if (mOnAudioPhotoClickListener != null) {
                mOnAudioPhotoClickListener.onAudioClick();
            }
        }
    }

    /**
     * Each player callback below ignores tracks other than this post's music; onPrepare already
     * counts as playing.
     */
    @Override
    public void onPrepare(MusicEntity musicEntity) {
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        isStarted = true;
        updateView4Playing();
    }

    @Override
    public void onPlay(MusicEntity musicEntity) {
        // Runs before the track filter, so any track starting on the global player stops the
        // LoveBellingService music.
        RingRouter.instance().service(LoveBellingService.class).stopMusic();
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        startPlayAnimation();
        ivPlay.setImageResource(R.drawable.audio_publish_cover_pause);
    }

    @Override
    public void onPause(MusicEntity musicEntity) {
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        stopPlayAnimation();
        ivPlay.setImageResource(R.drawable.audio_btn_play);
    }

    /**
     * Stop, error and completion all return this view to idle with isStarted cleared.
     */
    @Override
    public void onStop(boolean isSwitchMusic, MusicEntity musicEntity) {
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        isStarted = false;
        updateView4Normal();
    }

    @Override
    public void onError(MusicEntity musicEntity) {
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        isStarted = false;
        updateView4Normal();
    }

    @Override
    public void onCompletion(MusicEntity musicEntity) {
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        isStarted = false;
        updateView4Normal();
    }

    /**
     * Restores the playing animation if the global player is still on this post, clears the
     * barrage flags so startMusicBarrage may run again, and subscribes to the player and the event
     * bus; handleEvent receives phone-state events only while the view is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (RingMusicPlayer.instance().isPlaying() && isCurrentMusic(RingMusicPlayer.instance().getCurrentMusic())) {
            startPlayAnimation();
        }
        if (post != null) {
            barrageRuning = false;
            stopRuning = false;
        }
        RingMusicPlayer.instance().addMusicPlayListener(this);
        MartianEvent.register(this);
    }

    /**
     * Undoes onAttachedToWindow: stops the animation and drops the player and event-bus
     * subscriptions, plus the comment subscription when a post is bound.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPlayAnimation();
        if (post != null) {
            unregisterComment(post.id + "");
        }
        RingMusicPlayer.instance().removeMusicPlayListener(this);

        MartianEvent.unregister(this);
    }


    // set audio photo drawable
    public void updateAudioPhoto(String imgUrl) {
        // Empty URLs are ignored, and loading stops for a destroyed Activity, for which Glide
        // refuses to start a load.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        if (getContext() != null && getContext() instanceof Activity) {
            if (((Activity) getContext()).isDestroyed()) {
                return;
            }
        }
        String loadCover = imgUrl;
        // Under the CDN test flag, remote covers are requested as a CDN AVIF variant sized to a
        // 176 dp square.
        if (CDNSwitchUtils.isCutTestA() && loadCover.startsWith("http")) {
            loadCover = CDNHelper.getCDNAvifUrl(loadCover, (int) ScreenUtils.dpToPx(176), (int) ScreenUtils.dpToPx(176));
        }
        // Same 4 or 8 rounding as the view's corner radius; the transform is applied to the shared
        // requestOptions on every call.
        int i = isSquareOptimize ? 4 : 8;
        final String finalPath = loadCover;
        requestOptions.transform(new GlideRoundTransform(i));
        Glide.with(getContext())
                .load(loadCover)
                .apply(requestOptions)
                .override((int) ScreenUtils.dpToPx(displayModel == DisplayModel.DISPLAY_MODEL_BIG ? 180 : 120))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.HIGH)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Local paths are shown as they are. A remote .gif is shown and started
                        // only when Glide returned a GifDrawable, and any other result for it is
                        // not shown.
                        if (!finalPath.startsWith("http") && !finalPath.startsWith("https")) {
                            ivAudioPhoto.setImageDrawable(resource);
                        } else {
                            if (finalPath.endsWith(".gif") || finalPath.endsWith(".GIF")) {
                                if (resource instanceof GifDrawable) {
                                    GifDrawable gif = (GifDrawable) resource;
                                    ivAudioPhoto.setImageDrawable(resource);
                                    gif.start();
                                }
                            } else {
                                ivAudioPhoto.setImageDrawable(resource);
                            }
                        }
                    }
                });

    }


}
