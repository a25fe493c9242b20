/*
 * Runs a floating music window that shows, plays and pages through audio posts. onCreate binds the
 * views and click handlers, and RingMusicPlayer callbacks (onPrepare, onPlay, updateProgress,
 * onPause, onStop, onCompletion) keep the play icon, progress and animations in step with the
 * player. The shared state is mAudioStyle, which picks the list endpoint; mCurrentPlayMode, which
 * picks the next track; and mMusicPostList with mCurrMusicIndex and mCurrentPost. The play path is
 * playPostMusic or playStyleMusic, then startPlay, then onCompletion, then requestNextMusic, then
 * either a local index step or requestMusicList, then a network callback, then updateMusicPostList
 * and startPlay again. The nested AudioService lets other audio holders pause or close this
 * window, and the paired pause/resume and hide/show "WithStatus" methods remember what to restore.
 */
package cn.syvefen.android.component.music.levitatewindow;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.android.service.audio_service.AbstractAudioServiceExt;
import cn.quarolor.android.service.audio_service.AudioServiceManager;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.quarolor.android.service.audio_service.Reason;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.event.BaseEvent;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.event.EventNightSwitch;
import cn.syvefen.android.client.component.middle.platform.event.music.MusicLevitateEvent;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.AbstractLevitateProvider;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager;
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.client.component.middle.platform.utils.MediaUtil;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.music.OriMusicManager;
import cn.syvefen.android.component.music.dialog.AudioMarqueeTextView;
import cn.syvefen.android.component.music.dialog.MusicStyleListDialog;
import cn.syvefen.android.component.music.dialog.NewMusicStyleListDialog;
import cn.syvefen.android.component.music.utils.MusicEventUtils;
import cn.syvefen.android.component.music.utils.MusicRouterUtil;
import cn.syvefen.android.component.square.main.squarepost.body.AudioAnalytics;
import cn.syvefen.android.component.square.track.SquareEventV2;
import cn.syvefen.android.lib.common.api.CommonConstants;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.api.musicstory.MusicStoryService;
import cn.syvefen.android.square.bean.MusicStyle;
import cn.syvefen.android.square.bean.audio.NewAudioPost;
import cn.syvefen.android.square.bean.audio.NewAudioStyle;
import cn.syvefen.android.square.compoentservice.RowMusicService;
import cn.syvefen.android.square.compoentservice.VoiceManagerService;
import cn.syvefen.android.square.music.RingMusicPlayer;
import cn.syvefen.android.square.net.LikePostNet;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.utils.MusicEntityHelper;
import cn.syvefen.android.square.utils.VisitorUtils;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.NetUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.Tools;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.widget.toast.MateToast;

import com.bumptech.glide.Glide;
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 音乐浮窗
 * 1、播放你打开的音频
 * <p>
 * 2、点赞了音频再随心听模式下
 * <p>
 * 3、随心听
 * <p>
 * 4、选定的音频类型
 * <p>
 */
@ClassExposed
public class NewMusicLevitate extends AbstractLevitateProvider implements MusicStyleListDialog.Callback, RingMusicPlayer.MusicPlayListener {

    /**
     * Play-mode strings stored in mCurrentPlayMode by controlChange. requestNextMusic switches on
     * them to pick the next post. The mode button cycles them in the order List, Single, Random,
     * OnlyTa, Heart, then back to List.
     */
    public static final String AUDIO_SINGLE = "Single";
    public static final String AUDIO_RANDOM = "Random";
    public static final String AUDIO_HEART = "Heart";
    public static final String AUDIO_LIST = "ListCycle";
    public static final String AUDIO_ONLY_TA = "OnlyTa";
    /**
     * Values for mAudioStyle, which tell requestMusicList which endpoint and cursor to use and
     * tell changeName which category title to show.
     */
    public static final int AUDIO_RANDOM_LISTENER = 0x01;
    public static final int AUDIO_LIKED_LISTENER = 0x02;
    public static final int AUDIO_SIMILAR_LISTENER = 0x03;
    public static final int AUDIO_STYLE_LISTENER = 0x04;
    public static final int AUDIO_RANDOM_HEART_LISTENER = 0x05;
    public static final int AUDIO_ONLY_TA_LISTENER = 0x06;
    public static final int AUDIO_SIMILAR_LABEL_LISTENER = 0x07;
    private final String mInitTime = "00:00";
    private String mType = "";
    private String tag = "";
    private String source = "";
    /**
     * Post whose views are shown and whose URL startPlay plays; it is replaced only through
     * updateViewsWithPostInfo.
     */
    private NewAudioPost mCurrentPost;
    /**
     * Post handed to playPostMusic or playStyleMusic's callers. The play start and end reports
     * compare it with mCurrentPost to set their flag.
     */
    private NewAudioPost mOriginMusicPost;
    /**
     * Copied from post.fileDuration in updateViewsWithPostInfo and sent as the duration in the
     * play-end report.
     */
    private long mMusicDurationSecond; // 当前音频时长
    private IAudioService audioService;
    private List<NewAudioStyle> mStyleList;
    private List<NewAudioPost> mMusicPostList;

    // 随心听 1 点赞歌单 2 同类型歌曲 3 选定分类 4
    @AudioMode
    public int mAudioStyle = 0x05;
    private String mAudioStyleName = "";
    /**
     * Style id for style-based fetches. It is -1 when unused, and playStyleMusic sets only one of
     * this and mAudioLabelId.
     */
    private long mAudioStyleId = -1;
    public String mCurrentPlayMode;
    private long mAudioLabelId = -1;
    /**
     * Cached player singleton; most other methods call RingMusicPlayer.instance() directly, which
     * returns the same player.
     */
    private RingMusicPlayer mPlayer = RingMusicPlayer.instance();
    /**
     * Recorded when an activity stops hiding the window. onAttachToActivity uses it to restart
     * playback only when the track changed meanwhile.
     */
    private boolean mIsPlayingWhenAttachActivity = false;
    /**
     * Whether music was playing when pauseWithStatus ran; resumeWithStatus resumes only when it is
     * true and then clears it.
     */
    private boolean mIsPlayingWhenInterrupt = false;
    /**
     * Guard so a second hideWithStatus call cannot overwrite mIsShownWhenHide with the
     * already-hidden status.
     */
    private boolean mInHideStatus = false;
    /**
     * Position of mCurrentPost inside mMusicPostList, moved by requestNextMusic and reset to 0
     * whenever a new list is stored.
     */
    private int mCurrMusicIndex;

    private boolean mIsShownWhenHide;
    /**
     * Set when the user taps pause and cleared when they tap play. While true, doShow,
     * updateMusicPostList and showWithStatus do not start playback by themselves.
     */
    boolean pauseClick = false;
    /**
     * One shared Runnable instance, so shrinkDelay can remove the pending collapse before posting
     * a new one.
     */
    private Runnable shrinkRunnable = this::shrinkAnim;
    public boolean chooseCategory = false;

    /**
     * Per-activity-class hide flags. While null, onAttachToActivity does nothing; onDismiss sets
     * it back to null.
     */
    private HashMap<Class<? extends Activity>, Boolean> mActivityConflictSettings;
    private MusicLevitateClickInterceptor mClickInterceptor;
    private View mRoot;
    private RingLoadingView mLoading;
    private ImageView mStylus;
    private Animator mStylusStartAnim;
    private Animator mStylusPauseAnim;
    private TextView mProgressText;
    private TextView mTotalText;
    private ProgressBar mProgress;
    private RingAvatarView mMusicCover;
    private ObjectAnimator mMusicAnim;
    private boolean mIsShrink;
    private View mMenuLayout;
    private View mGift;
    private ImageView mPlayIcon;
    private ImageView mPraiseIcon;
    private ImageView mFilterIcon;
    private TextView mQQMark;
    private ImageView mControlMode;
    private AudioMarqueeTextView mCategoryText;

    private AudioMarqueeTextView mAudioNameText;
    private View mAudioNameLayout;
    private View mMusicStyleSpace;
    private View audioSpace;
    private AnimatorSet mExpandAnimSet;
    private AnimatorSet mShrinkAnimSet;
    private ValueAnimator mExpandWidthAnim;
    private ValueAnimator mShrinkWidthAnim;
    /**
     * Natural width of the expanded menu from measureLayoutWidth; it is the end value of the
     * expand animation and the start value of the shrink animation.
     */
    private int mExpandWidth;
    private View rootView;
    /**
     * Request headers built in onCreate and attached to each MusicEntity in startPlay.
     */
    private HashMap<String, String> headers;
    private NewMusicStyleListDialog musicStyleListDialog;

    /**
     * Copies the new liked flag onto every list post with the event's id. The icon is redrawn only
     * when that id is also the current post. A post that is not in the list is not touched.
     */
    private void changeAudioLike(Post event) {
        if (mMusicPostList != null && mMusicPostList.size() > 0) {
            for (NewAudioPost post : mMusicPostList) {
                if (post.postId == event.id) {
                    post.liked = event.liked;
                    if (mCurrentPost.postId == event.id) {
                        setPraiseIcon(post.liked);
                    }
                }
            }
        }
    }

    /**
     * The icon image depends on OnlyTa mode and night mode. In the modes maybeHide reports, a post
     * with a label hides the filter icon and shows the spacer in its place; in all other cases the
     * icon is shown.
     */
    private void changeFilterIcon() {
        if (mAudioStyle == AUDIO_ONLY_TA_LISTENER) {
            mFilterIcon.setImageResource(SPUtils.getBoolean(R.string.sp_night_mode) ? R.drawable.c_ms_list_icon_onlyta_night : R.drawable.c_ms_list_icon_onlyta);
        } else {
            mFilterIcon.setImageResource(SPUtils.getBoolean(R.string.sp_night_mode) ? R.drawable.c_ms_list_icon_night : R.drawable.c_ms_list_icon);
        }
        if (maybeHide() && mCurrentPost != null && mCurrentPost.showLabel()) {
            mFilterIcon.setVisibility(View.GONE);
            mMusicStyleSpace.setVisibility(View.VISIBLE);
        } else {
            mFilterIcon.setVisibility(View.VISIBLE);
            mMusicStyleSpace.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the audio name row only when the post has a name, then picks the category title from
     * the mode. Liked mode and random mode use fixed titles, OnlyTa uses the author, and label
     * mode prefixes the label. Other modes use the style name, then the label, then the random
     * title. changeFilterIcon runs last because its visibility depends on the same mode and post.
     */
    private void changeName(NewAudioPost post) {
        if (post.audioNameExist) {
            mAudioNameText.setText(post.audioName);
            mAudioNameLayout.setVisibility(View.VISIBLE);
            audioSpace.setVisibility(View.VISIBLE);
        } else {
            mAudioNameText.setText("");
            mAudioNameLayout.setVisibility(View.GONE);
            audioSpace.setVisibility(View.GONE);
        }

        if (mAudioStyle == NewMusicLevitate.AUDIO_LIKED_LISTENER) {
            mCategoryText.setText("我赞过的");
        } else if (mAudioStyle == NewMusicLevitate.AUDIO_RANDOM_LISTENER) {
            mCategoryText.setText("随心听");
        } else if (mAudioStyle == NewMusicLevitate.AUDIO_ONLY_TA_LISTENER) {
            mCategoryText.setText(post.authorName);
        } else if (mAudioStyle == NewMusicLevitate.AUDIO_SIMILAR_LABEL_LISTENER) {
            mCategoryText.setText("更多:" + post.labelName());
        } else {
            if (!TextUtils.isEmpty(post.styleName)) {
                mCategoryText.setText(post.styleName);
            } else if (post.showLabel()) {
                mCategoryText.setText("更多:" + post.labelName());
            } else {
                mCategoryText.setText("随心听");
            }
        }
        changeFilterIcon();
    }

    /**
     * Registers the audio holder, expands the menu, and attaches this as a player listener so the
     * callbacks reach it.
     */
    private void doShow(boolean needPlay) {
        AudioServiceManager.register(getAudioService());
        expand();

        // Posted to the main handler, so when doShow runs on the main thread the icon sync happens
        // after this method and any play() request below have run.
        AsyncHelper.mainHandler.post(() -> {
            if (isCurrentMusic(RingMusicPlayer.instance().getCurrentMusic()) && isPlaying()) {
                updateViewWithPlaying();
            } else {
                updateViewWithPause();
            }
        });
        RingMusicPlayer.instance().addMusicPlayListener(this);
        // onShow passes true and onlyShow passes false. A manual pause also blocks the automatic
        // play.
        if (needPlay && !pauseClick) {
            RingMusicPlayer.instance().play();
        }
        // Any other running holder that allows it is closed, so two audio sources do not play
        // together. This class's own AudioService is skipped.
        IAudioService audioHolder = AudioServiceManager.findRunningAudioHolder();
        if (audioHolder != null && !(audioHolder instanceof AudioService) && audioHolder.canClose()) {
            audioHolder.close(Reason.SUBJECTIVE);
        }
        // Showing again clears the manual-pause mark, so a later onAttachToActivity may resume
        // again.
        resetAudioServicePaused();
    }

    /**
     * Lazily creates one AudioService, so register and unregister in onCreate, doShow and
     * onDismiss all act on the same object.
     */
    private IAudioService getAudioService() {
        if (audioService == null) {
            audioService = new AudioService();
        }
        return audioService;
    }


    /**
     * Returns the full elapsed time in seconds. For example, 125000 ms gives 125. This value is
     * what the play-end reports receive.
     */
    private int getPositionSeconds() {
        int position = RingMusicPlayer.instance().getPosition();
        if (position == 0) return 0;
        return position / 1000;
    }

    /**
     * The stylus swings from -22 to 0 degrees on play and back on pause, each in 500 ms. The cover
     * spins one full turn every 10 s, linearly and without end, until updateViewWithPause or
     * resetPlayAudio cancels it.
     */
    private void initAnim() {
        mStylusStartAnim = ObjectAnimator.ofFloat(mStylus, "rotation", -22f, 0f);
        mStylusStartAnim.setDuration(500);
        mStylusPauseAnim = ObjectAnimator.ofFloat(mStylus, "rotation", 0f, -22f);
        mStylusPauseAnim.setDuration(500);
        mMusicAnim = ObjectAnimator.ofFloat(mMusicCover, "rotation", 0f, 360f);
        mMusicAnim.setDuration(10000);
        mMusicAnim.setRepeatMode(ValueAnimator.RESTART);
        mMusicAnim.setRepeatCount(ValueAnimator.INFINITE);
        mMusicAnim.setInterpolator(new LinearInterpolator());
        // The listener writes the rotation itself only when the animator reports that it is not
        // running.
        mMusicAnim.addUpdateListener(animation -> {
            if (!animation.isRunning()) {
                mMusicCover.setRotation((Float) animation.getAnimatedValue());
            }
        });
    }

    /**
     * Player callbacks can concern another entity; every callback checks this first so that
     * foreign tracks leave this window's UI alone.
     */
    private boolean isCurrentMusic(MusicEntity musicEntity) {
        return MusicEntityHelper.equalsMusicPost(musicEntity, mCurrentPost);
    }

    /**
     * True for label mode and heart mode. These are the modes in which changeFilterIcon may hide
     * the filter icon.
     */
    private boolean maybeHide() {
        return mAudioStyle == AUDIO_SIMILAR_LABEL_LISTENER || mAudioStyle == AUDIO_RANDOM_HEART_LISTENER;
    }

    /**
     * Measures the menu with at most the screen width. A height spec of 0 is UNSPECIFIED with size
     * 0, so only the width matters. The result is the width the menu wants when fully expanded.
     */
    private int measureLayoutWidth() {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.AT_MOST);
        mMenuLayout.measure(widthSpec, 0);
        return mMenuLayout.getMeasuredWidth();
    }

    /**
     * The report uses "ExtLink" when there is no post or its id is -1. Visitors get a login prompt
     * instead of the dialog.
     */
    private void onFilterClick() {
        if (mCurrentPost == null || mCurrentPost.postId == -1) {
            PlatformUBTRecorder.onEvent("clk", "AudioBox_FunctionButton", "function", "FILTER", "pId", "ExtLink");
        } else {
            PlatformUBTRecorder.onEvent("clk", "AudioBox_FunctionButton", "function", "FILTER", "pId", String.valueOf(mCurrentPost.postId));
        }
        if (DataCenter.isVisitor()) {
            VisitorUtils.showLoginDialog("登录即可操作");
            return;
        }
        String tag = mCategoryText.getText().toString();
        if (!TextUtils.isEmpty(tag)) {
            AudioAnalytics.trackClickAudioBox_Playlist(tag);
        }
        // The dialog needs a live activity; without one the click ends here.
        if(currentActivity()==null){return;}
        musicStyleListDialog = new NewMusicStyleListDialog(currentActivity());
        // The dialog receives this provider and the current post, so choices made in it can call
        // back into the mode and play methods.
        musicStyleListDialog.setMusicLevitate(this);
        musicStyleListDialog.setCurrentAudioPost(mCurrentPost);
        musicStyleListDialog.show();

    }

    /**
     * Next track on user request. The elapsed seconds are reported before resetPlayAudio stops the
     * player, and requestNextMusic is told that the step is manual.
     */
    private void onNextClick() {
        if (mCurrentPost == null) {
            return;
        }
        source = "";
        shrinkDelay();
        mobAudioBoxPlayEnd(getPositionSeconds());
        resetPlayAudio();
        requestNextMusic(true);
    }

    private void onPlayClick() {
        if (mCurrentPost == null) {
            return;
        }

        // Flag rather than a real id: 1 marks an external link (postId -1), so the report sends
        // "ExtLink" instead of a number.
        int postId = mCurrentPost.postId == -1 ? 1 : 0;
        if (mPlayer.isPlaying()) {
            PlatformUBTRecorder.onEvent("clk", "AudioBox_FunctionButton", "function", "PAUSE", "pId", postId == 1 ? "ExtLink" : String.valueOf(mCurrentPost.postId));
        } else {
            PlatformUBTRecorder.onEvent("clk", "AudioBox_FunctionButton", "function", "PLAY", "pId", postId == 1 ? "ExtLink" : String.valueOf(mCurrentPost.postId));
        }
        // The click is still reported while a voice chat is active, but nothing else happens.
        if (VoiceRtcEngine.getInstance().checkInChat()) return;
        expand();
        if (mPlayer.isPlaying()) {
            // Pausing sets pauseClick, so later automatic starts stay off until the user taps play
            // again.
            mPlayIcon.setImageResource(SPUtils.getBoolean(R.string.sp_night_mode) ? R.drawable.c_ms_play_night : R.drawable.c_ms_play);
            pausePlay();
            pauseClick = true;
        } else {
            // 检测网络
            if (!NetUtils.isNetworkConnected()) {
                ToastUtils.show(R.string.c_ms_netconnect_fail_retry);
                return;
            }
            pauseClick = false;

            mPlayIcon.setImageResource(SPUtils.getBoolean(R.string.sp_night_mode) ? R.drawable.c_ms_pause_night : R.drawable.c_ms_pause);
            if (mCurrentPost == null) {
                mStylusPauseAnim.start();
                loadNewRandomAudio();
            } else {
                startPlay();
            }
        }
    }

    /**
     * Visitors get a login prompt. For logged-in users the menu collapse is rescheduled before the
     * post check.
     */
    private void onPraisedClick() {
        if (mCurrentPost == null || mCurrentPost.postId == -1) {
            PlatformUBTRecorder.onEvent("clk", "AudioBox_FunctionButton", "function", "LIKE", "pId", "ExtLink");
        } else {
            PlatformUBTRecorder.onEvent("clk", "AudioBox_FunctionButton", "function", "LIKE", "pId", String.valueOf(mCurrentPost.postId));
        }
        if (DataCenter.isVisitor()) {
            VisitorUtils.showLoginDialog("登录即可点赞");
            return;
        }
        shrinkDelay();
        if (mCurrentPost == null) {
            return;
        }
        MusicEventUtils.mobAudioBoxLikeClick(mCurrentPost.algExt, mCurrentPost.postId + "");
        // Music-story posts are liked through the song API. The code sends 2 when the post is
        // already liked and 1 otherwise, and flips the local flag only after the request succeeds.
        if (mCurrentPost.type == Media.MUSIC_STORY && mCurrentPost.songInfoModel != null) {
            SongInfoModel songInfoModel = mCurrentPost.songInfoModel;
            MusicStoryService.songInteract(songInfoModel.songId,
                    songInfoModel.songMId, mCurrentPost.liked ? 2 : 1,
                    new SimpleHttpCallback<Object>() {
                        @Override
                        public void onNext(Object o) {
                            mCurrentPost.liked = !mCurrentPost.liked;
                            updateLikedState();
                        }
                    });
        } else {
            // Other posts send the current liked state to likePost and flip the flag at once,
            // without waiting for the result.
            LikePostNet.likePost(mCurrentPost.liked, mCurrentPost.postId, "oriMusic", null);
            mCurrentPost.liked = !mCurrentPost.liked;
            updateLikedState();
        }
    }

    private void pausePlay() {
        RingMusicPlayer.instance().pause();
    }

    /**
     * Nothing is shown or played while in a voice chat or while VoiceManagerService.systemStart()
     * returns true. Otherwise the window is shown, the views are filled and playback starts.
     */
    private void playCurrentPost(NewAudioPost post) {
        if (VoiceRtcEngine.getInstance().isInChatWithoutToast()) return;
        if (RingRouter.instance().service(VoiceManagerService.class).systemStart()) return;
        LevitateWindow.instance().show();
        updateViewsWithPostInfo(post);
        startPlay();
    }

    /**
     * Picks the next post. With an empty list, or at the last index, it fetches more with
     * requestMusicList, except that automatic completion in single mode replays post 0. Otherwise
     * it steps locally and plays. For example, with three posts at index 1 in List mode, the next
     * post is index 2; after that one completes, the index resets to 0 and a new page is
     * requested.
     */
    private void requestNextMusic(boolean isManual) {
        if (mMusicPostList == null || mMusicPostList.isEmpty()) { // 如果播放完当前音乐，mMusicPostList没有数据，则从服务器获取
            requestMusicList();
        } else {
            int musicSize = mMusicPostList.size();
            if (mCurrMusicIndex >= musicSize - 1) { // 如果播放完了mMusicPostList中的最后一首音乐
                mCurrMusicIndex = 0;
                if (mCurrentPlayMode == AUDIO_SINGLE && !isManual) { //如果是单曲循环
                    updateViewsWithPostInfo(mMusicPostList.get(0));
                    startPlay();
                } else {
                    requestMusicList();//请求下一波音乐列表
                }
            } else {// 如果没有播放完mMusicPostList中的最后一首音乐
                try {
                    // 播放本地的下一首
                    switch (mCurrentPlayMode) {
                        case AUDIO_LIST:
                            updateViewsWithPostInfo(mMusicPostList.get(++mCurrMusicIndex));
                            break;
                        case AUDIO_HEART:
                            updateViewsWithPostInfo(mMusicPostList.get(++mCurrMusicIndex));
                            break;
                        // A manual step in single mode advances the index like a list. An
                        // automatic step replays mCurrentPost, or the indexed post when there is
                        // no current post.
                        case AUDIO_SINGLE:
                            if (isManual) {
                                if (mCurrMusicIndex + 1 > mMusicPostList.size()) {
                                    mCurrMusicIndex = 0;
                                } else {
                                    mCurrMusicIndex++;
                                }
                            }
                            if (mCurrentPost == null || isManual) {
                                updateViewsWithPostInfo(mMusicPostList.get(mCurrMusicIndex));
                            } else {
                                updateViewsWithPostInfo(mCurrentPost);
                            }
                            break;
                        // Random mode may choose any index in the list, including the current one.
                        case AUDIO_RANDOM:
                            mCurrMusicIndex = new Random().nextInt(mMusicPostList.size());
                            updateViewsWithPostInfo(mMusicPostList.get(mCurrMusicIndex));
                            break;
                        case AUDIO_ONLY_TA:
                            updateViewsWithPostInfo(mMusicPostList.get(++mCurrMusicIndex));
                            break;
                    }
                } catch (Exception e) {
                    if (mMusicPostList != null && mMusicPostList.size() > 0) {
                        mCurrMusicIndex = 0;
                        updateViewsWithPostInfo(mMusicPostList.get(mCurrMusicIndex));
                    }
                }
                String next = "local next:" + mCurrMusicIndex;
                startPlay();
            }
        }
    }

    /**
     * Chooses one of four drawables from the liked flag and night mode.
     */
    private void setPraiseIcon(boolean praiseFlag) {
        if (praiseFlag) {
            mPraiseIcon.setImageResource(SPUtils.getBoolean(R.string.sp_night_mode) ? R.drawable.c_ms_like_night : R.drawable.c_ms_like);
        } else {
            mPraiseIcon.setImageResource(SPUtils.getBoolean(R.string.sp_night_mode) ? R.drawable.c_ms_unlike_night : R.drawable.c_ms_unlike);
        }
    }

    /**
     * Each interaction pushes the automatic collapse to 3 s after the latest tap. Removing the
     * pending Runnable first keeps repeated taps from stacking several collapses.
     */
    private void shrinkDelay() {
        AsyncHelper.mainHandler.removeCallbacks(shrinkRunnable);
        AsyncHelper.mainHandler.postDelayed(shrinkRunnable, 3000);
    }

    /**
     * Music-story posts with a non-zero songId ask the server for the praised state. The button is
     * disabled until a reply or an error arrives, so a second tap cannot fire meanwhile. All other
     * posts use the local liked flag.
     */
    private void updateLikedState() {
        if (mCurrentPost.type == Media.MUSIC_STORY && mCurrentPost.songInfoModel != null && mCurrentPost.songInfoModel.songId != 0) {
            // 音乐故事
            mPraiseIcon.setEnabled(false);
            SongInfoModel songInfoModel = mCurrentPost.songInfoModel;
            if (songInfoModel == null) {
                return;
            }
            MusicStoryService.retrieveSongInfoModel(songInfoModel.songId, new SimpleHttpCallback<SongInfoModel>() {
                @Override
                public void onError(int errCode, String message) {
                    mPraiseIcon.setEnabled(true);
                    super.onError(errCode, message);
                }

                @Override
                public void onNext(SongInfoModel model) {
                    mPraiseIcon.setEnabled(true);
                    setPraiseIcon(model.praisedSong);
                }
            });
        } else {
            setPraiseIcon(mCurrentPost.liked);
        }
    }

    /**
     * Stores a non-empty list, rewinds to index 0 and, unless the user paused, plays the first
     * post. Fetch callbacks pass the existing mMusicPostList back in on an empty reply, which
     * restarts that list from its first post.
     */
    private void updateMusicPostList(List<NewAudioPost> list) {
        if (ListUtils.isEmpty(list)) {
            return;
        }
        mCurrMusicIndex = 0;
        mMusicPostList = list;
        if (!pauseClick) {
            updateViewsWithPostInfo(mMusicPostList.get(0));
            startPlay();
        }
    }

    private void updateViewWithLoading() {
        mLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the UI thread because player callbacks may arrive elsewhere. The stylus swings up
     * only when the spin was running, so repeated pause callbacks do not replay it.
     */
    private void updateViewWithPause() {
        AsyncHelper.runOnUiThread(() -> {
            mPlayIcon.setImageResource(SPUtils.getBoolean(R.string.sp_night_mode) ? R.drawable.c_ms_play_night : R.drawable.c_ms_play);
            if (mMusicAnim.isRunning()) {
                mMusicAnim.cancel();
                mStylusPauseAnim.start();
            }
        });
    }

    /**
     * The progress bar's max is in seconds to match updateProgress. For example, a duration of
     * 215000 ms gives a max of 215, and position 125000 ms sets progress 125.
     */
    private void updateViewWithPlaying() {
        RingMusicPlayer mPlayer = RingMusicPlayer.instance();
        mProgress.setMax(mPlayer.getDuration() / 1000);
        mTotalText.setText(Tools.stringForTime(mPlayer.getDuration(), 0));
        mLoading.setVisibility(View.GONE);
        mPlayIcon.setImageResource(SPUtils.getBoolean(R.string.sp_night_mode) ? R.drawable.c_ms_pause_night : R.drawable.c_ms_pause);
        if (!mMusicAnim.isRunning()) {
            mMusicAnim.start();
        }

        // The stylus animation starts only when the stylus is not already down at 0 degrees and
        // not already moving.
        if (!mStylusStartAnim.isRunning() && mStylus.getRotation() != 0f) {
            mStylusStartAnim.start();
        }
    }

    /**
     * Ignored while the player is still playing. Otherwise it shows the paused state and resets
     * the progress to 00:00 on the UI thread.
     */
    private void updateViewWithStop() {
        if (isPlaying()) return;
        updateViewWithPause();
        AsyncHelper.runOnUiThread(() -> {
            mProgress.setProgress(0);
            mProgressText.setText(mInitTime);
        });
    }

    /**
     * Makes post the current one and refreshes the title, the music-story mark, the cover, the
     * menu width and the like state. A null post leaves everything unchanged.
     */
    private void updateViewsWithPostInfo(NewAudioPost post) {
        if (post == null) {
            return;
        }
        changeName(post);
        mCurrentPost = post;
        if (mCurrentPost.type == Media.MUSIC_STORY) {
            // 音乐故事
            mQQMark.setVisibility(View.VISIBLE);
        } else {
            mQQMark.setVisibility(View.INVISIBLE);
        }

        mGift.setVisibility(View.GONE);
        // With no list yet, the post becomes a one-item list, so the index logic in
        // requestNextMusic has something to step through.
        if (ListUtils.isEmpty(mMusicPostList)) {
            mMusicPostList = new ArrayList<>();
            mMusicPostList.add(mCurrentPost);
        }

        MusicEntity entity = RingMusicPlayer.instance().getCurrentMusic();
        // The loading spinner is shown only when the player's current entity already matches the
        // post at the current index.
        if (mMusicPostList != null && mMusicPostList.size() > mCurrMusicIndex) {
            if (MusicEntityHelper.equalsMusicPost(entity, mMusicPostList.get(mCurrMusicIndex))) {
                if (mLoading.getVisibility() == View.VISIBLE) {
                    // 已经在加载了,不需要开启加载
                } else {
                    updateViewWithLoading();
                }
            }
        }

        // HTTP URLs are loaded with Glide as a circle; any other value goes to HeadHelper as an
        // avatar name with its color.
        if (!TextUtils.isEmpty(post.avatarName) && post.avatarName.startsWith("http")) {
            Glide.with(getContext()).asDrawable().circleCrop().load(post.avatarName).into(mMusicCover);
        } else {
            // 不是网络图时按头像处理
            HeadHelper.setNewAvatarRound(mMusicCover, mCurrentPost.avatarName, mCurrentPost.avatarColor, null);
        }

        // The menu width can change with the new texts. A changed width is saved for the
        // animations, and the window is repositioned after the next layout pass.
        int newExpandWidth = measureLayoutWidth();
        if (newExpandWidth != mExpandWidth) {
            mExpandWidth = newExpandWidth;
            mMenuLayout.post(() -> mLevitateWindow.regulateContentPosition());
        }
        // 设置点赞状态
        updateLikedState();
        mMusicDurationSecond = post.fileDuration;
        changeFilterIcon();
    }

    /**
     * Fetches the style list, caches it in mStyleList and passes it to the callback. Errors are
     * not forwarded to the callback.
     */
    public void audioStyles(CallBackObject callBackObject) {
        PostApiService.audioStyles(new SimpleHttpCallback<List<NewAudioStyle>>() {
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);

            }

            @Override
            public void onNext(List<NewAudioStyle> o) {
                mStyleList = o;
                if (callBackObject != null) {
                    callBackObject.callSuc(mStyleList);
                }
            }
        });
    }

    /**
     * Loads the author's audio posts. An empty page with a cursor retries once from the start
     * (lastPostId -1); an empty first page falls back to a list holding only the current post.
     * When isAppend is false the list is stored without starting playback; when it is true,
     * updateMusicPostList plays the first post.
     */
    public void authorAudios(int page, long lastPostId, long postId, boolean isAppend) {
        authorAudios(page, lastPostId, postId, new SimpleHttpCallback<List<NewAudioPost>>() {
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
            }

            @Override
            public void onNext(List<NewAudioPost> audioPost) {
                if (audioPost == null || audioPost.isEmpty()) {
                    if (lastPostId != -1) {
                        authorAudios(page, -1, postId, isAppend);
                        return;
                    } else {
                        audioPost = new ArrayList<>();
                        audioPost.add(mCurrentPost);
                    }
                }
                if (audioPost.size() > 0) {
                    if (!isAppend) {
                        mMusicPostList = audioPost;
                        mCurrMusicIndex = 0;
                    } else {
                        updateMusicPostList(audioPost);
                    }
                } else {
                    updateMusicPostList(mMusicPostList);
                }
            }
        });
    }

    /**
     * In the four list-based modes only Heart is changed, into List; other play modes stay as they
     * are. Heart mode forces Heart, OnlyTa forces OnlyTa, and any other value leaves the mode
     * untouched.
     */
    public void changeControlMode() {
        switch (mAudioStyle) {
            case AUDIO_LIKED_LISTENER:
            case AUDIO_RANDOM_LISTENER:
            case AUDIO_SIMILAR_LISTENER:
            case AUDIO_STYLE_LISTENER:
                if (mCurrentPlayMode == AUDIO_HEART) {
                    controlChange(AUDIO_LIST);
                }
                break;
            case AUDIO_RANDOM_HEART_LISTENER:
                controlChange(AUDIO_HEART);
                break;
            case AUDIO_ONLY_TA_LISTENER:
                controlChange(AUDIO_ONLY_TA);
                break;
        }
    }

    /**
     * Stores the mode and updates the icon for night mode. An unknown string is still stored but
     * leaves the icon as it was.
     */
    public void controlChange(@ControlMode String playMode) {
        mCurrentPlayMode = playMode;
        switch (playMode) {
            case AUDIO_LIST:
                mControlMode.setImageResource(SPUtils.getBoolean(R.string.sp_night_mode) ? R.drawable.c_ms_mode_list_loop_night : R.drawable.c_ms_mode_list_loop);
                break;
            case AUDIO_HEART:
                mControlMode.setImageResource(SPUtils.getBoolean(R.string.sp_night_mode) ? R.drawable.c_ms_mode_heartbeat_night : R.drawable.c_ms_mode_heartbeat);
                break;
            case AUDIO_SINGLE:
                mControlMode.setImageResource(SPUtils.getBoolean(R.string.sp_night_mode) ? R.drawable.c_ms_mode_single_night : R.drawable.c_ms_mode_single);
                break;
            case AUDIO_RANDOM:
                mControlMode.setImageResource(SPUtils.getBoolean(R.string.sp_night_mode) ? R.drawable.c_ms_mode_random_night : R.drawable.c_ms_mode_random);
                break;
            case AUDIO_ONLY_TA:
                mControlMode.setImageResource(SPUtils.getBoolean(R.string.sp_night_mode) ? R.drawable.c_ms_mode_onlyta_night : R.drawable.c_ms_mode_onlyta);
                break;
        }
    }

    /**
     * Expands at once, with no animation: the menu is shown at WRAP_CONTENT width, the cover
     * becomes clickable, the window is repositioned after layout and a new automatic collapse is
     * scheduled.
     */
    public void expand() {
        mMusicCover.setClickable(true);
        mMenuLayout.setVisibility(View.VISIBLE);
        mMenuLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mMenuLayout.setAlpha(1f);
        mIsShrink = false;
        mMenuLayout.post(() -> mLevitateWindow.regulateContentPosition());
        shrinkDelay();
    }

    /**
     * Plays the expand animation: the width grows from 0 to mExpandWidth in 200 ms, then the alpha
     * fades in over 100 ms. It returns early if the menu is already expanded, and stops after
     * expand() when the window is not shown.
     */
    public void expandAnim() {
        if (!mIsShrink) return; // 已经展开

        expand();
        if (!mLevitateWindow.isShow()) {
            return;
        }

        // The animator set is built once. setIntValues below refreshes the target on every run, so
        // a width re-measured later is still honored.
        if (mExpandAnimSet == null) {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(mMenuLayout, "alpha", 0f, 1f);
            alpha.setDuration(100);

            mExpandWidthAnim = ValueAnimator.ofInt(0, mExpandWidth);
            mExpandWidthAnim.addUpdateListener(animation -> {
                mMenuLayout.getLayoutParams().width = (int) animation.getAnimatedValue();
                mLevitateWindow.regulateContentPosition();
                mMenuLayout.requestLayout();
            });
            mExpandWidthAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the animation ends, the width returns to WRAP_CONTENT, so later text
                    // changes can resize the menu.
                    mMenuLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            mExpandWidthAnim.setDuration(200);

            mExpandAnimSet = new AnimatorSet();
            mExpandAnimSet.play(alpha).after(mExpandWidthAnim);
        }

        mExpandWidthAnim.setIntValues(0, mExpandWidth);
        mExpandAnimSet.start();
    }

    /**
     * Finds the list post whose url equals the argument, falling back to the current post.
     * mMusicPostList must be non-null.
     */
    public NewAudioPost getAudioPost(String url) {
        for (NewAudioPost post : mMusicPostList) {
            if (url.equals(post.url)) {
                return post;
            }
        }
        return mCurrentPost;
    }

    public @AudioMode
    int getAudioStyle() {
        return mAudioStyle;
    }

    public long getAudioStyleId() {
        return mAudioStyleId;
    }

    public NewAudioPost getCurrentMusicPost() {
        return mCurrentPost;
    }

    @Override
    protected int getLevitateLayoutId() {
        return R.layout.c_ms_layout_levitate_new_music;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * A follow event copies the followed flag onto the current post and onto every list post by
     * the same encrypted author id. A collect event updates the liked flags. Exceptions from these
     * updates do not leave the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(BaseEvent baseEvent) {
        try {
            if (baseEvent instanceof EventMessage) {
                EventMessage event = (EventMessage) baseEvent;
                switch (event.action) {
                    case EventAction.ACTION_USER_FOLLOW: {
                        Object o = event.obj;
                        if (o instanceof User) {
                            User user = (User) o;
                            if (mCurrentPost != null && mCurrentPost.authorIdEcpt.equals(user.userIdEcpt)) {
                                mCurrentPost.followed = user.followed;
                            }
                            if (mMusicPostList != null && !mMusicPostList.isEmpty()) {
                                for (NewAudioPost pp : mMusicPostList) {
                                    if (pp.authorIdEcpt.equals(user.userIdEcpt)) {
                                        pp.followed = user.followed;
                                    }
                                }
                            }
                        }
                    }
                    break;
                    case EventAction.ACTION_COLLECT_CHANGE:
                        Post post = (Post) event.obj;
                        changeAudioLike(post);
                        break;
                }
            }
        } catch (Exception ignore) {

        }

    }

    /**
     * Records whether this activity class hides the window. Hiding pauses with status; not hiding
     * saves the current playing state for onAttachToActivity.
     */
    public void hideLevitateWhenConflict(Activity activity, boolean hidden) {
        if (mActivityConflictSettings == null) {
            mActivityConflictSettings = new HashMap<>();
        }
        mActivityConflictSettings.put(activity.getClass(), hidden);
        if (hidden) {
            pauseWithStatus();
        } else {
            mIsPlayingWhenAttachActivity = isPlaying();
        }
    }

    /**
     * Hides the window only once per hide cycle. It remembers whether the window status was 1, so
     * showWithStatus or onlyShowWithStatus show it again only in that case.
     */
    public void hideWithStatus() {
        if (mInHideStatus) return;
        mIsShownWhenHide = mLevitateWindow.getStatus() == 1;
        mInHideStatus = true;
        mLevitateWindow.hide();
    }

    public boolean isPlaying() {
        return RingMusicPlayer.instance().isPlaying();
    }

    /**
     * Fetches liked audio. An empty reply replays the existing list through updateMusicPostList.
     */
    public void likeAudioList(int page, long postId) {
        likedAudioList(page, postId, new SimpleHttpCallback<List<NewAudioPost>>() {
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
            }

            @Override
            public void onNext(List<NewAudioPost> list) {
                if (list != null && list.size() > 0) {
                    updateMusicPostList(list);
                } else {
                    updateMusicPostList(mMusicPostList);
                }
            }
        });
    }

    /**
     * The first parameter is sent as pageSize. A positive postId is sent as the lastPostId cursor;
     * 0 or -1 fetches from the start.
     */
    public void likedAudioList(int page, long postId, SimpleHttpCallback<List<NewAudioPost>> simpleHttpCallback) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageSize", page);
        if (postId > 0) {
            hashMap.put("lastPostId", postId);
        }
        PostApiService.likeAudio(hashMap, simpleHttpCallback);
    }

    /**
     * Counts consecutive failed type fetches across calls. It is reset only by a non-empty
     * successful reply.
     */
    private int retryCount = 0;

    /**
     * Fetches 20 posts of a type. On an empty reply it replays the existing list, or, with no
     * list, shows a toast and dismisses the manager. On error it retries through the
     * three-argument overload, which always appends, until retryCount reaches MAX_RETRY: failures
     * 1 to 3 retry and the 4th gives up and stops the UI.
     */
    public void loadAudioWithType(long audioType, long postId, long lastPostId, boolean isAppend) {
        loadAudioWithType(audioType, 20, postId, lastPostId, new SimpleHttpCallback<List<NewAudioPost>>() {
            @Override
            public void onNext(List<NewAudioPost> list) {
                String next = "callback result size:" + (list == null ? 0 : list.size());
                if (ListUtils.isEmpty(list)) {
                    if (mMusicPostList != null && mMusicPostList.size() > 0) {
                        updateMusicPostList(mMusicPostList);
                    } else {
                        MateToast.showToast("服务器异常，请稍后重试");
                        OriMusicManager.instance().dismiss();
                    }
                    return;
                }
                retryCount = 0;
                // When isAppend is false the list is replaced without starting playback, and the
                // current post keeps playing.
                if (!isAppend) {
                    mCurrMusicIndex = 0;
                    mMusicPostList = list;
                } else {
                    updateMusicPostList(list);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                retryCount++;
                if (retryCount < MAX_RETRY) {
                    loadAudioWithType(audioType, postId, lastPostId);
                } else {
                    MateToast.showToast("服务器异常，请稍后重试");
                    OriMusicManager.instance().dismiss();
                    updateViewWithStop();
                }
            }
        });
    }

    public void loadNewRandomAudio() {
        loadNewRandomAudio(false);
    }

    /**
     * Returns the smallest postId as the paging cursor. For example, ids 30, 12 and 25 give 12. It
     * returns -1 for a null or empty list, or when mMusicPostList holds exactly one post.
     */
    public long minPostId(List<NewAudioPost> postIds) {
        long minPostId = -1;
        if (postIds != null) {
            if (postIds.size() > 0) {
                if (mMusicPostList.size() == 1) return -1;
                minPostId = postIds.get(0).postId;
                for (NewAudioPost id : postIds) {
                    if (id.postId < minPostId) {
                        minPostId = id.postId;
                    }
                }
            }
        }
        return minPostId;
    }

    /**
     * Runs only once conflict settings exist. It skips the restore when the window status is 0,
     * when another conflicting media holder is active, or when the user paused through
     * AudioService.
     */
    @Override
    public void onAttachToActivity(@NonNull Activity activity) {
        super.onAttachToActivity(activity);
        if (mActivityConflictSettings != null) {
            if (mLevitateWindow.getStatus() == 0) return;
            if (MediaUtil.checkConflictExcludeName("MusicLevitate")) return;
            if (audioService instanceof AudioService && ((AudioService) audioService).isPaused)
                return; // 如果已经手动暂停了不需要在恢复
            // An activity class with no entry restores playback and shows the window. Any recorded
            // entry, true or false, hides the window.
            Boolean hidden = mActivityConflictSettings.get(activity.getClass());
            if (hidden == null) {
                MusicEntity entity = RingMusicPlayer.instance().getCurrentMusic();
                boolean isCurrent = MusicEntityHelper.equalsMusicPost(entity, mCurrentPost);
                // If the player still holds the same post, the earlier interruption is undone.
                // Otherwise the views are refreshed, and playback restarts only if music was
                // playing when the hiding activity released the window.
                if (isCurrent) {
                    // 还是之前的音乐, 恢复到之前状态
                    resumeWithStatus();
                } else {
                    // 已换成其它歌曲, 更新界面并按需播放
                    updateViewsWithPostInfo(mCurrentPost);
                    if (mIsPlayingWhenAttachActivity) {
                        mIsPlayingWhenAttachActivity = false;
                        startPlay();
                    }
                }
                OriMusicManager.instance().showWithStatus();
            } else {
                OriMusicManager.instance().hideWithStatus();
            }
        }
    }

    /**
     * The row play info is cleared for every completion, before the ownership check. For this
     * window's own track, the full file duration is reported as the end time, and the next post is
     * chosen as an automatic step.
     */
    @Override
    public void onCompletion(MusicEntity entity) {
        SLogKt.SLogApi.d("Square_PostAudio", "play end");
        RingRouter.instance()
                .service(RowMusicService.class)
                .clearPlayInfo();
        source = "";
        if (!isCurrentMusic(entity)) {
            return;
        }
        if (mCurrentPost != null) {
            mobAudioBoxPlayEnd(mCurrentPost.fileDuration);
        }

        requestNextMusic(false);
    }

    /**
     * Registers for EventBus events and the audio holder, binds the views with night-mode colors
     * and wires every click. initAnim must run after the stylus and cover views are found, because
     * the animators target them.
     */
    @Override
    public void onCreate(View view) {
        MartianEvent.register(this);
        AudioServiceManager.register(getAudioService());
        rootView = view;
        mRoot = view.findViewById(R.id.root);
        mRoot.setBackgroundResource(SPUtils.getBoolean(R.string.sp_night_mode) ? R.drawable.c_ms_bg_music_night : R.drawable.c_ms_bg_music);
        mLoading = view.findViewById(R.id.loading);
        mStylus = view.findViewById(R.id.stylus);
        mProgressText = view.findViewById(R.id.current_text);
        mProgressText.setTextColor(SPUtils.getBoolean(R.string.sp_night_mode) ? Color.parseColor("#686881") : Color.parseColor("#474747"));
        mTotalText = view.findViewById(R.id.total_text);
        mTotalText.setTextColor(SPUtils.getBoolean(R.string.sp_night_mode) ? Color.parseColor("#686881") : Color.parseColor("#474747"));
        mProgress = view.findViewById(R.id.progress_bar);
        mProgress.setProgressDrawable(SPUtils.getBoolean(R.string.sp_night_mode) ? mProgress.getResources().getDrawable(R.drawable.c_ms_orimusic_progress_new_night) : mProgress.getResources().getDrawable(R.drawable.c_ms_orimusic_progress_new));
        mProgress.setProgress(0);
        mMusicCover = view.findViewById(R.id.music_cover);
        mMenuLayout = view.findViewById(R.id.menu_layout);
        mGift = view.findViewById(R.id.gift);
        mPlayIcon = view.findViewById(R.id.play);
        mPraiseIcon = view.findViewById(R.id.praise_music);
        mFilterIcon = view.findViewById(R.id.music_style_list_icon);
        mMusicStyleSpace = view.findViewById(R.id.music_style_space);
        changeFilterIcon();

        mQQMark = view.findViewById(R.id.qq_mark);
        ImageView mNextMusic = view.findViewById(R.id.next);
        mNextMusic.setImageResource(SPUtils.getBoolean(R.string.sp_night_mode) ? R.drawable.c_ms_ic_music_next_night : R.drawable.c_ms_ic_music_next);
        mCategoryText = view.findViewById(R.id.music_style_text);
        mCategoryText.setText("随心听");
        mCategoryText.setFocused(true);
        mCategoryText.setTextColor(SPUtils.getBoolean(R.string.sp_night_mode) ? Color.parseColor("#12121F") : Color.parseColor("#FFFFFF"));
        mAudioNameText = view.findViewById(R.id.audio_name);
        mAudioNameText.setFocused(true);
        mAudioNameLayout = view.findViewById(R.id.audio_name_layout);
        mAudioNameText.setTextColor(SPUtils.getBoolean(R.string.sp_night_mode) ? Color.parseColor("#686881") : Color.parseColor("#474747"));
        audioSpace = view.findViewById(R.id.audio_space);
        mControlMode = view.findViewById(R.id.audio_mode);
        // Each tap reschedules the collapse and moves to the next mode in the cycle. Entering
        // OnlyTa, Heart or List also changes mAudioStyle and fetches a matching list.
        mControlMode.setOnClickListener(v -> {
            shrinkDelay();
            switch (mCurrentPlayMode) {
                case AUDIO_LIST:
                    // 列表循环
                    AudioAnalytics.trackClickAudioBox_PlayCtrl(2);
                    controlChange(AUDIO_SINGLE);
                    break;
                case AUDIO_SINGLE:
                    // 单曲循环
                    AudioAnalytics.trackClickAudioBox_PlayCtrl(3);
                    controlChange(AUDIO_RANDOM);
                    break;
                case AUDIO_RANDOM:
                    // 随机循环
                    AudioAnalytics.trackClickAudioBox_PlayCtrl(4);
                    // Switching to OnlyTa reloads the current author's posts with isAppend false.
                    // The new list replaces the old one, but the current track keeps playing.
                    controlChange(AUDIO_ONLY_TA);
                    mAudioStyleId = -1;
                    mAudioStyle = AUDIO_ONLY_TA_LISTENER;
                    changeFilterIcon();
                    if (mCurrentPost != null) {
                        changeName(mCurrentPost);
                        authorAudios(20, -1, mCurrentPost.postId, false);
                    }
                    break;
                case AUDIO_ONLY_TA:
                    AudioAnalytics.trackClickAudioBox_PlayCtrl(0);
                    controlChange(AUDIO_HEART);
                    mAudioStyleId = -1;
                    mAudioStyle = AUDIO_RANDOM_HEART_LISTENER;
                    changeFilterIcon();
                    if (mCurrentPost != null) {
                        changeName(mCurrentPost);
                    }
                    // Heart mode fetches with isAppend false, so the new list is stored without
                    // interrupting the current track.
                    loadAudioWithType(-1, -1, -1, false);
                    break;
                case AUDIO_HEART:
                    // 心跳
                    AudioAnalytics.trackClickAudioBox_PlayCtrl(1);
                    controlChange(AUDIO_LIST);
                    // List mode follows the current post: its style if it has a style name,
                    // otherwise its label, otherwise type 1 with mAudioStyle 1, which is
                    // AUDIO_RANDOM_LISTENER.
                    if (mCurrentPost != null) {
                        if (!TextUtils.isEmpty(mCurrentPost.styleName)) {
                            mAudioStyleId = mCurrentPost.styleId;
                            mAudioStyle = AUDIO_SIMILAR_LISTENER;
                            styleAudio(20, (int) mCurrentPost.styleId, -1, -1, -1, false);
                        } else if (mCurrentPost.showLabel()) {
                            // A label-only post loads by label and switches to the label mode.
                            mAudioStyleId = -1;
                            mAudioLabelId = mCurrentPost.label.getLabelId();
                            mAudioStyle = AUDIO_SIMILAR_LABEL_LISTENER;
                            styleAudio(20, -1, mCurrentPost.label.getLabelId(), -1, -1, false);
                        } else {
                            mAudioStyleId = 1;
                            mAudioStyle = 1;
                            loadAudioWithType(1, -1, -1, false);
                        }
                    }
                    break;
            }
        });
        // The cover is only clickable while the menu is expanded; expand() and shrink() toggle
        // this.
        mMusicCover.setClickable(false);
        mMusicCover.setOnClickListener(v -> {
            // Flag 1 means there is no post, or the post id is -1 or 0. The click is still
            // reported, but no detail page is opened.
            int postId = (mCurrentPost == null || mCurrentPost.postId == -1 || mCurrentPost.postId == 0) ? 1 : 0;
            PlatformUBTRecorder.onEvent("clk", "AudioBox_FunctionButton", "function", "AVATAR", "pId", postId == 1 ? "ExtLink" : String.valueOf(mCurrentPost.postId));
            if (postId == 1) {
                return;
            }

            if (mClickInterceptor != null && mClickInterceptor.intercept(v, mCurrentPost)) {
                return;
            }
            MusicRouterUtil.goPostDetailPage(mCurrentPost.postId, "ORI_MUSIC", source);
        });
        // Tapping the window body expands a collapsed menu, unless the interceptor consumes the
        // tap.
        view.setOnClickListener(v -> {
            if (mClickInterceptor != null && mClickInterceptor.intercept(v, mCurrentPost)) {
                return;
            }
            if (mIsShrink) {
                expandAnim();
            }
        });
        // Posted because view sizes are 0 before layout. The pivot sits near the stylus head, and
        // the stylus starts raised at -22 degrees to match the play animation's start.
        view.post(() -> {
            mStylus.setPivotX(mStylus.getWidth() * 0.68f);
            mStylus.setPivotY(mStylus.getHeight() * 0.1f);
            mStylus.setRotation(-22f);
        });
        mPraiseIcon.setOnClickListener(v -> onPraisedClick());
        mNextMusic.setOnClickListener(v -> onNextClick());
        mPlayIcon.setOnClickListener(v -> onPlayClick());
        view.findViewById(R.id.music_style_layout).setOnClickListener(v -> onFilterClick());

        initAnim();
        // Both X-Auth-Token and tk carry the user token; startPlay removes these two keys for
        // posts without a positive id.
        headers = new HashMap<>();
        headers.put("X-Auth-Token", DataCenter.getToken());
        headers.put("Accept","audio/x-wav");
        headers.put("tk", DataCenter.getToken());
        headers.put("av", AppBuildConfig.VERSION_NAME);
    }

    @Override
    public void onDetachFromActivity(@NonNull Activity activity) {
        super.onDetachFromActivity(activity);
    }

    /**
     * Stops the manager and the player, resets the shared CommonConstants flags and the progress
     * views, unregisters from EventBus and AudioServiceManager, reports the end position and
     * clears the manual-pause mark.
     */
    @Override
    public void onDismiss() {
        OriMusicManager.instance().destroy();
        OriMusicManager.instance().stop();
        RingMusicPlayer.instance().stop();
        CommonConstants.isPraiseMusic = false;
        CommonConstants.isRandomMusic = true;
        mProgress.setProgress(0);
        mProgressText.setText(mInitTime);
        mTotalText.setText("00:00");
        pauseClick = false;
        mActivityConflictSettings = null;
        MartianEvent.unregister(this);
        AudioServiceManager.unregister(getAudioService());
        mobAudioBoxPlayEnd(getPositionSeconds());
        resetAudioServicePaused();
    }

    /**
     * Errors for other entities are ignored; for this track the UI shows the stopped state unless
     * the player reports that it is playing.
     */
    @Override
    public void onError(MusicEntity entity) {
        SLogKt.SLogApi.d("Square_PostAudio", "play error");
        if (!isCurrentMusic(entity)) {
            return;
        }
        updateViewWithStop();
    }

    /**
     * Detaches from player callbacks and pauses; doShow attaches the listener again.
     */
    @Override
    public void onHide() {
        RingMusicPlayer.instance().removeMusicPlayListener(this);
        RingMusicPlayer.instance().pause();
    }

    @Override
    public void onPause(MusicEntity entity) {
        SLogKt.SLogApi.d("Square_PostAudio", "play pause");
        if (!isCurrentMusic(entity)) {
            return;
        }
        updateViewWithPause();
    }

    /**
     * Whenever any music starts, other closable holders are closed; the holder name check exempts
     * this window's own holder. UI updates happen only for this window's track, with loading shown
     * until the player reports playing.
     */
    @Override
    public void onPlay(MusicEntity entity) {
        SLogKt.SLogApi.d("Square_PostAudio", "play start");
        IAudioService audioHolder = AudioServiceManager.findRunningAudioHolder();
        if (audioHolder != null && audioHolder.canClose() && !TextUtils.equals(audioHolder.getHolderName(), "MusicLevitate")) {
            audioHolder.close(Reason.SUBJECTIVE);
        }
        if (!isCurrentMusic(entity)) {
            return;
        }
        if (RingMusicPlayer.instance().isPlaying()) {
            updateViewWithPlaying();
        } else {
            updateViewWithLoading();
        }
    }

    /**
     * The play-start report is sent only when the player is already playing at prepare time, with
     * the fixed type "全部".
     */
    @Override
    public void onPrepare(MusicEntity entity) {
        if (!isCurrentMusic(entity)) {
            return;
        }
        if (RingMusicPlayer.instance().isPlaying()) {
            updateViewWithPlaying();
            mobAudioBoxPlayStart("全部");
        } else {
            updateViewWithLoading();
        }
    }

    @Override
    public void onShow() {
        doShow(true);
    }

    /**
     * A style id of -1 clears the filter icon's selected state; any other id selects it.
     */
    @Override
    public void onSpecialStyleSelected(MusicStyle musicStyle) {
        PlatformUBTRecorder.onEvent("clk", "AudioBox_FilterChooseType", "type", musicStyle.style);
        if (musicStyle.id == -1) {
            mFilterIcon.setSelected(false);
        } else {
            mFilterIcon.setSelected(true);
        }
    }

    @Override
    public void onStop(boolean clearTitle, MusicEntity entity) {
        SLogKt.SLogApi.d("Square_PostAudio", "play stop");
        if (!isCurrentMusic(entity)) {
            return;
        }
        updateViewWithStop();
    }

    @Override
    public void onTouchOutside(MotionEvent event) {
        shrinkAnim();
    }

    @Override
    public void onlyShow() {
        doShow(false);
    }

    /**
     * Like showWithStatus, but it never starts playback, and it marks the window's next show as
     * show-only.
     */
    public void onlyShowWithStatus() {
        mInHideStatus = false;
        if (mIsShownWhenHide) {
            mIsShownWhenHide = false;
            LevitateWindow levitateWindow = mLevitateWindow;
            levitateWindow.isOnlyShowThisTime = true;
            levitateWindow.show();
        }
    }

    public void pause() {
        RingMusicPlayer.instance().pause();
    }

    public void pauseAndHideWithStatus(boolean isPause, boolean isHide) {
        if (isPause) {
            pauseWithStatus();
        }
        if (isHide) {
            hideWithStatus();
        }
    }

    /**
     * A second pause while still interrupted on the same paused track returns early. Without this,
     * the second call would store false and resumeWithStatus would never resume. For example:
     * playing, pause 1 stores true; pause 2 returns; resume plays.
     */
    public void pauseWithStatus() {
        if (mIsPlayingWhenInterrupt && isCurrentMusic(RingMusicPlayer.instance().getCurrentMusic()) && !isPlaying()) {
            // 之前就因为暂停导致的暂停
            return;
        }
        mIsPlayingWhenInterrupt = isPlaying();
        pause();
    }

    /**
     * Starts a session from one post. It clears the list, resets the ids and picks the mode:
     * OnlyTa; a similar style when the post has a style name; a label; or random. OnlyTa uses the
     * OnlyTa play mode and all others use list loop. The list is refilled later through
     * requestMusicList.
     */
    public void playPostMusic(NewAudioPost post, boolean isOnlyTa) {
        mOriginMusicPost = post;
        if (mMusicPostList != null) {
            mMusicPostList.clear();
        }
        mLevitateWindow.show();
        mAudioLabelId = -1;
        mAudioStyleId = -1;
        if (isOnlyTa) {
            mAudioStyle = AUDIO_ONLY_TA_LISTENER;
            mAudioStyleId = post.styleId;
            mCategoryText.setText(post.authorName);
            changeName(post);
            mAudioNameText.setText(post.audioName);
            changeFilterIcon();
            controlChange(AUDIO_ONLY_TA);
        } else {
            if (!TextUtils.isEmpty(post.styleName)) {
                mAudioStyle = AUDIO_SIMILAR_LISTENER;
                mAudioStyleId = post.styleId;
                changeName(post);
                mAudioNameText.setText(post.audioName);
                controlChange(AUDIO_LIST);
            } else if (post.hasLabel()) {
                mAudioStyle = AUDIO_SIMILAR_LABEL_LISTENER;
                mAudioLabelId = post.label.getLabelId();
                changeName(post);
                // In label mode the title prefers the post content and uses the audio name only
                // when the content is empty.
                if (TextUtils.isEmpty(post.postContent)) {
                    mAudioNameText.setText(post.audioName);
                } else {
                    mAudioNameText.setText(post.postContent);
                }
                controlChange(AUDIO_LIST);
            } else {
                mAudioStyle = AUDIO_RANDOM_LISTENER;
                mAudioStyleId = -1;
                controlChange(AUDIO_LIST);
                changeName(post);
                mAudioNameText.setText(post.audioName);
            }
        }

        changeFilterIcon();
        playCurrentPost(post);
    }

    /**
     * Starts the post in random mode with style id 1, then opens the filter dialog 500 ms later on
     * the main looper.
     */
    public void playPostMusicWithFilter(NewAudioPost post) {
        mOriginMusicPost = post;
        if (mMusicPostList != null) {
            mMusicPostList.clear();
        }
        mLevitateWindow.show();
        mAudioStyle = AUDIO_RANDOM_LISTENER;
        mAudioStyleId = 1;
        controlChange(AUDIO_LIST);
        changeName(post);
        mAudioNameText.setText(post.audioName);

        changeFilterIcon();
        playCurrentPost(post);
        new Handler(Looper.getMainLooper()).postDelayed(() -> onFilterClick(), 500);
    }

    /**
     * Switches to a chosen style or label. Leaving OnlyTa resets the play mode to list loop. Style
     * and label modes clear the list, so the next fetch starts a new page sequence. In label mode,
     * styleId is stored as the label id.
     */
    public void playStyleMusic(@AudioMode int audioType, long styleId, NewAudioPost post) {
        if (mAudioStyle == AUDIO_ONLY_TA_LISTENER) {
            // 从OnlyTa模式切换成其它, 则默认列表循环
            controlChange(AUDIO_LIST);
        }

        mAudioStyle = audioType;
        if (mAudioStyle == NewMusicLevitate.AUDIO_STYLE_LISTENER || mAudioStyle == AUDIO_SIMILAR_LABEL_LISTENER) {
            if (mMusicPostList != null) {
                mMusicPostList.clear();
            }
        }
        if (audioType == AUDIO_SIMILAR_LABEL_LISTENER) {
            mAudioLabelId = styleId;
            mAudioStyleId = -1;
        } else {
            mAudioStyleId = styleId;
            mAudioLabelId = -1;
        }
        changeControlMode();
        changeFilterIcon();

        // The previous track's end is reported first. The new post is loaded only when it differs
        // from the current one, so choosing a mode for the playing post does not restart it.
        mobAudioBoxPlayEnd(getPositionSeconds());
        if (mCurrentPost == null || post.postId != mCurrentPost.postId) {
            resetPlayAudio();
            updateViewsWithPostInfo(post);
            startPlay();
        }
        // Runs in both branches, so the category title matches the new mode even when the same
        // post keeps playing.
        changeName(post);
    }

    /**
     * Fetches the next page for the current mode. Most modes use the smallest list id as the
     * cursor.
     */
    public void requestMusicList() {
        switch (mAudioStyle) {
            case NewMusicLevitate.AUDIO_RANDOM_LISTENER:
                loadAudioWithType(mAudioStyleId, -1, minPostId(mMusicPostList));
                break;
            case NewMusicLevitate.AUDIO_SIMILAR_LISTENER:
            case NewMusicLevitate.AUDIO_STYLE_LISTENER:
                styleAudio(20, mAudioStyleId, -1, minPostId(mMusicPostList), -1, true);
                break;
            case AUDIO_SIMILAR_LABEL_LISTENER:
                styleAudio(20, -1, mAudioLabelId, minPostId(mMusicPostList), -1, true);
                break;
            // Liked mode uses the last list post's id as its cursor, not the smallest, and -1 when
            // the list has zero or one posts.
            case NewMusicLevitate.AUDIO_LIKED_LISTENER:
                long postId = -1;
                if (mMusicPostList != null && mMusicPostList.size() > 0 && mMusicPostList.size() != 1) {
                    postId = mMusicPostList.get(mMusicPostList.size() - 1).postId;
                }
                likeAudioList(20, postId);
                break;
            case NewMusicLevitate.AUDIO_RANDOM_HEART_LISTENER:
                loadAudioWithType(-1, -1, minPostId(mMusicPostList));
                break;
            // If the cursor equals the current post's id, the author list is fetched from the
            // start instead. Boxed Longs are compared with equals.
            case NewMusicLevitate.AUDIO_ONLY_TA_LISTENER:
                Long currentPostId = mCurrentPost != null ? mCurrentPost.postId : -1;
                Long lastPostId = minPostId(mMusicPostList);
                if (lastPostId.equals(currentPostId)) {
                    lastPostId = -1L;
                }
                authorAudios(20, lastPostId, currentPostId, true);
                break;
        }
    }

    /**
     * Clears the UI and stops the player before a new track loads. It does nothing while a chat
     * room, video party or werewolf holder conflicts, or while offline, in which case a toast is
     * shown.
     */
    public void resetPlayAudio() {
        boolean isCurrentInMusicRoom = MediaUtil.checkConflict(true, HolderType.ChatRoom, HolderType.VideoParty, HolderType.WereWolf);
        if (isCurrentInMusicRoom) {
            return;
        }
        if (!NetUtils.isNetworkConnected()) {
            ToastUtils.show(R.string.c_ms_netconnect_fail_retry);
            return;
        }

        mMusicCover.setImageResource(R.drawable.avatar);
        mPlayIcon.setImageResource(SPUtils.getBoolean(R.string.sp_night_mode) ? R.drawable.c_ms_pause_night : R.drawable.c_ms_pause);
        mTotalText.setText("00:00");
        mProgressText.setText(mInitTime);
        mMusicAnim.cancel();
        mMusicCover.setRotation(0);
        mProgress.setProgress(0);
        mPlayer.stop(false);
        mStylusPauseAnim.start();
    }

    public void resume() {
        RingMusicPlayer.instance().play();
    }

    public void resumeAndShowWithStatus(boolean isResume, boolean isShow) {
        if (isResume) {
            resumeWithStatus();
        }
        if (isShow) {
            showWithStatus();
        }
    }

    /**
     * Resumes only if pauseWithStatus found music playing; clearing the flag makes a second call
     * do nothing.
     */
    public void resumeWithStatus() {
        if (mIsPlayingWhenInterrupt) {
            mIsPlayingWhenInterrupt = false;
            resume();
        }
    }

    public void setClickInterceptor(MusicLevitateClickInterceptor interceptor) {
        mClickInterceptor = interceptor;
    }

    /**
     * Copies the list, so a later clear() in playPostMusic does not empty the caller's list. An
     * index of -1 keeps the current index; an empty input changes nothing.
     */
    public void setMusicPostList(List<NewAudioPost> musicPostList, int currentIndex) {
        if (ListUtils.isEmpty(musicPostList)) {
            return;
        }
        if (currentIndex != -1) {
            mCurrMusicIndex = currentIndex;
        }
        mMusicPostList = new ArrayList<>(musicPostList);
    }

    /**
     * Shows the window again only if it was shown when hidden. Unless the user paused, startPlay
     * then plays the current post again from its URL.
     */
    public void showWithStatus() {
        mInHideStatus = false;
        if (mIsShownWhenHide) {
            mIsShownWhenHide = false;
            mLevitateWindow.show();
            if (!pauseClick) {
                startPlay();
            }
        }
    }

    /**
     * Collapses at once: the menu is hidden, the cover stops taking clicks and mIsShrink is set,
     * so expandAnim will run on the next tap.
     */
    public void shrink() {
        mMenuLayout.setVisibility(View.GONE);
        mMusicCover.setClickable(false);
        mIsShrink = true;
    }

    /**
     * Fades the menu out over 100 ms, then shrinks its width from mExpandWidth to 0 over 200 ms;
     * the set's end listener calls shrink(). The set is built once and its width range is
     * refreshed on each run.
     */
    public void shrinkAnim() {
        if (mIsShrink) return; // 已经收缩
        if (!mLevitateWindow.isShow()) {
            shrink();
        }

        if (mShrinkAnimSet == null) {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(mMenuLayout, "alpha", 1f, 0f);
            alpha.setDuration(100);

            mShrinkWidthAnim = ValueAnimator.ofInt(mExpandWidth, 0);
            mShrinkWidthAnim.addUpdateListener(animation -> {
                mMenuLayout.getLayoutParams().width = (int) animation.getAnimatedValue();
                mLevitateWindow.regulateContentPosition();
                mMenuLayout.requestLayout();
            });
            mShrinkWidthAnim.setDuration(200);

            mShrinkAnimSet = new AnimatorSet();
            mShrinkAnimSet.play(alpha).before(mShrinkWidthAnim);
            mShrinkAnimSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    shrink();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        mShrinkWidthAnim.setIntValues(mExpandWidth, 0);
        mShrinkAnimSet.start();
    }

    /**
     * Plays mCurrentPost. The URL serves as both values of the entity, and looping is off, so
     * onCompletion chooses the next track.
     */
    public void startPlay() {
        if (mCurrentPost == null) {
            return;
        }
        updateViewWithLoading();

        MusicEntity musicEntity = new MusicEntity(mCurrentPost.url, mCurrentPost.url);
        musicEntity.setLooping(false);
        if (headers != null) {
            // Posts with a positive id get all headers. Others get a copy without the two token
            // keys, and the shared map is left unchanged.
            if (mCurrentPost.postId > 0) {
                musicEntity.setHeaders(headers);
            } else {
                HashMap<String, String> extLinkHeaders = new HashMap<>(headers);
                extLinkHeaders.remove("X-Auth-Token");
                extLinkHeaders.remove("tk");
                musicEntity.setHeaders(extLinkHeaders);
            }
        }
        if (RingMusicPlayer.instance().isPlaying()) {
            updateViewWithPlaying();
        }
        String next = "play music:" + musicEntity.getMusicName() + ":" + musicEntity.getUrl();
        RingMusicPlayer.instance().playMusic(musicEntity);
        // Announces on EventBus that the floating music window is playing.
        EventBus.getDefault().post(new MusicLevitateEvent(true));
    }

    /**
     * Stops the player only when it holds some current music.
     */
    public void stop() {
        if (RingMusicPlayer.instance().getCurrentMusic() == null) {
            return;
        }
        RingMusicPlayer.instance().stop();
    }

    /**
     * Fetches posts by style or label. A non-empty reply replaces the list without playing when
     * isAppend is false, or plays its first post through updateMusicPostList when it is true. An
     * empty reply replays the existing list.
     */
    public void styleAudio(int page, long tagId, long labelId, long lastPostId, long postId, boolean isAppend) {
        styleAudio(page, tagId, labelId, lastPostId, postId, new SimpleHttpCallback<List<NewAudioPost>>() {
            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
            }

            @Override
            public void onNext(List<NewAudioPost> list) {
                if (list != null && list.size() > 0) {
                    if (!isAppend) {
                        mCurrMusicIndex = 0;
                        mMusicPostList = list;
                    } else {
                        updateMusicPostList(list);
                    }
                } else {
                    updateMusicPostList(mMusicPostList);
                }
            }
        });
    }

    /**
     * Progress arrives in milliseconds. For example, 125000 sets the bar to 125 and formats the
     * text with Tools.stringForTime. Progress for another entity shows the paused state instead.
     */
    @Override
    public void updateProgress(long progress, MusicEntity entity) {
        if (!isCurrentMusic(entity)) {
            updateViewWithPause();
            return;
        }
        updateViewWithPlaying();
        mProgress.setProgress((int) (progress / 1000));
        mProgressText.setText(Tools.stringForTime((int) progress, 0));
    }

    /**
     * Ends the hide cycle when the window is visible again, so a later hideWithStatus records a
     * new status.
     */
    public void updateShowState() {
        if (mLevitateWindow != null && mLevitateWindow.isShow()) {
            mInHideStatus = false;
        }
    }

    /**
     * Number of consecutive failures after which loadAudioWithType stops retrying.
     */
    private static final int MAX_RETRY = 4;

    // 为true且当天生日时, 请求带上蛋糕音乐标记
    private boolean isSquareCake = false;

    /**
     * Switches to heart mode with no style and fetches through the appending overload, so the
     * first result starts playing.
     */
    public void loadNewRandomAudio(boolean isSquareCake) {
        this.isSquareCake = isSquareCake;
        controlChange(AUDIO_HEART);
        mAudioStyleId = -1;
        mAudioStyle = AUDIO_RANDOM_HEART_LISTENER;
        changeFilterIcon();
        loadAudioWithType(mAudioStyleId, -1, -1);
    }

    /**
     * Optional keys are sent only when positive. lastPostId pages back through the list, and
     * postId is sent as sourceId.
     */
    public void authorAudios(int page, long lastPostId, long postId, SimpleHttpCallback<List<NewAudioPost>> simpleHttpCallback) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageSize", page);
        if (lastPostId > 0) {
            hashMap.put("lastPostId", lastPostId);
        }
        if (postId > 0) {
            hashMap.put("sourceId", postId);
        }
        PostApiService.authorAudios(hashMap, simpleHttpCallback);

    }

    /**
     * Appending variant: a successful reply goes through updateMusicPostList and starts the first
     * post.
     */
    public void loadAudioWithType(long audioType, long postId, long lastPostId) {
        loadAudioWithType(audioType, postId, lastPostId, true);
    }

    /**
     * styleId is sent even when it is -1. lastPostId, currentPostId and labelId are added only
     * when positive.
     */
    public void styleAudio(int page, long tagId, long labelId, long lastPostId, long postId, SimpleHttpCallback<List<NewAudioPost>> simpleHttpCallback) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageSize", page);
        if (lastPostId > 0) {
            hashMap.put("lastPostId", lastPostId);
        }
        if (postId > 0) {
            hashMap.put("currentPostId", postId);
        }
        if (labelId > 0) {
            hashMap.put("labelId", labelId);
        }
        hashMap.put("styleId", tagId);
        PostApiService.styleAudio(hashMap, simpleHttpCallback);

    }

    /**
     * audioType and the cursors are sent only when positive. isCake is added only for a logged-in
     * user.
     */
    public void loadAudioWithType(long audioType, int page, long postId, long lastPostId, SimpleHttpCallback<List<NewAudioPost>> simpleHttpCallback) {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (audioType > 0) {
            hashMap.put("audioType", audioType);
        }
        hashMap.put("pageSize", page);
        if (postId > 0) {
            hashMap.put("currentPostId", postId);
        }

        if (lastPostId > 0) {
            hashMap.put("lastPostId", lastPostId);
        }

        if (DataCenter.getUser() != null) {
            // isCake is true only when cake music was requested, today is the birthday and the
            // stored flag for this user is not set. The flag is then stored as the birthday value.
            // For example, on a birthday the first request sends true and stores true, so later
            // requests that day send false; a non-birthday day stores false again.
            if (isSquareCake && DataCenter.getUser().isBirthday && !SPUtils.getBoolean("isPlayedBirthdayMusic" + DataCenter.getUserIdEcpt())) {
                //仅在生日当天做处理，播放蛋糕音乐
                hashMap.put("isCake", DataCenter.getUser().isBirthday);
            } else {
                hashMap.put("isCake", false);
            }
            SPUtils.put("isPlayedBirthdayMusic" + DataCenter.getUserIdEcpt(), DataCenter.getUser().isBirthday);
        }
        PostApiService.getAudioWithType(hashMap, simpleHttpCallback);
    }

    /**
     * Marker annotations with no value list, so the compiler does not restrict the ints or strings
     * they mark.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface AudioMode {
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface ControlMode {
    }

    /**
     * Lets AudioServiceManager see this window as an Audio holder named "MusicLevitate". isPaused
     * marks a manual pause: pause sets it, while play, close and resetAudioServicePaused clear it.
     */
    public static class AudioService extends AbstractAudioServiceExt {
        public boolean isPaused = false;

        @Override
        public boolean close(@NotNull Reason reason) {
            // Closing stops the player and dismisses the whole music window, then reports success.
            RingMusicPlayer.instance().stop();
            OriMusicManager.instance().dismiss();
            isPaused = false;
            return true;
        }

        @NotNull
        @Override
        public HolderType getHolderType() {
            return HolderType.Audio;
        }

        @Override
        public boolean isPause() {
            // Counts as paused only when the window instance reports this provider hidden and a
            // manual pause is marked.
            LevitateWindow windowInstance = LevitateManager.getInstance(1201);
            return windowInstance != null && windowInstance.isHide(NewMusicLevitate.class) && isPaused;
        }

        @Override
        public boolean isRunning() {
            LevitateWindow windowInstance = LevitateManager.getInstance(1201);
            // Running while the player plays or while the window shows this provider.
            return RingMusicPlayer.instance().isPlaying() || (windowInstance != null && windowInstance.isShow(NewMusicLevitate.class));
        }

        @Override
        public void pause() {
            isPaused = true;
            // Hides with status only if this provider is the current one in that window instance.
            LevitateManager.getInstance(1201).ifCurrent(NewMusicLevitate.class, NewMusicLevitate::hideWithStatus);
        }

        @Override
        public void play() {
            isPaused = false;
            // Shows again without starting playback, through onlyShowWithStatus.
            LevitateManager.getInstance(1201).ifCurrent(NewMusicLevitate.class, NewMusicLevitate::onlyShowWithStatus);
        }

        @Override
        public boolean canClose() {
            return true;
        }

        @Override
        public boolean canPause() {
            return true;
        }

        @NotNull
        @Override
        public String getHolderName() {
            return "MusicLevitate";
        }
    }

    @ClassExposed
    public interface MusicLevitateClickInterceptor {
        /**
         * Returning true consumes a tap on the cover or the window body before the default
         * handling.
         */
        boolean intercept(View view, NewAudioPost post);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventNightSwitch nightSwitch) {
        // Only the background is switched on a night-mode change; the other views keep the colors
        // set in onCreate.
        if (mRoot == null) return;
        mRoot.setBackgroundResource(SPUtils.getBoolean(R.string.sp_night_mode) ? R.drawable.c_ms_bg_music_night : R.drawable.c_ms_bg_music);
    }


    //播放结束上报mob
    private void mobAudioBoxPlayEnd(int endTime) {
        // The flag sent is 1 when there is no current post, no origin post, an origin id of 0 or
        // less, or a current post that differs from the origin post.
        String postId = mCurrentPost != null ? String.valueOf(mCurrentPost.postId) : "ExtLink";
        boolean isVoice = postId == "ExtLink";
        if (mCurrentPost != null) {
            if (mOriginMusicPost == null || mOriginMusicPost.postId <= 0) {
                isVoice = true;
            } else if (mCurrentPost.postId != mOriginMusicPost.postId) {
                isVoice = true;
            }
        }
        SquareEventV2.mobAudioBoxPlayEnd("全部", isVoice ? 1 : 0, postId, mMusicDurationSecond, endTime);
    }

    //音乐开始播放上报mob
    private void mobAudioBoxPlayStart(String playType) {
        // Uses the same flag rule as the play-end report, sent with the given play type.
        String postId = mCurrentPost != null ? String.valueOf(mCurrentPost.postId) : "ExtLink";
        boolean isVoice = postId == "ExtLink";
        if (mCurrentPost != null) {
            if (mOriginMusicPost == null || mOriginMusicPost.postId <= 0) {
                isVoice = true;
            } else if (mCurrentPost.postId != mOriginMusicPost.postId) {
                isVoice = true;
            }
        }
        SquareEventV2.mobAudioBoxPlayStart(playType, isVoice ? 1 : 0, postId);
    }

    /**
     * 重置手动暂停标记
     */
    private void resetAudioServicePaused(){
        // Clears the manual-pause mark, so onAttachToActivity may restore playback again after a
        // show or dismiss.
        if (audioService instanceof AudioService) {
            ((AudioService) audioService).isPaused = false;
        }
    }

}
