/*
 * Runs a floating music player panel. It binds the views of a levitate layout, fetches lists of
 * music posts (random, by type, by style or praised) and plays them one at a time through the
 * shared RingMusicPlayer singleton, mirroring player callbacks into the spinning cover, stylus
 * arm, progress bar and play icon. The playing post comes from mMusicPostList at mCurrMusicIndex,
 * is held in mCurrentPost, and mStyleId picks which source the next list comes from. Calls run in
 * this order: onCreate binds views and registers; onShow and onlyShow attach the player listener;
 * onHide detaches it and pauses; onDismiss stops playback and unregisters. An inner AudioService
 * lets AudioServiceManager pause or close the panel, and a per-activity conflict map pauses or
 * hides it.
 */
package cn.syvefen.android.component.music.levitatewindow;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.net.Uri;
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
import cn.brarilio.android.util.DomainsManager;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.android.service.audio_service.AbstractAudioServiceExt;
import cn.quarolor.android.service.audio_service.AudioServiceManager;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.quarolor.android.service.audio_service.Reason;
import cn.quarolor.insight.log.core.SLogKt;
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
import cn.syvefen.android.component.music.api.MusicApiService;
import cn.syvefen.android.component.music.dialog.MusicStyleListDialog;
import cn.syvefen.android.component.music.utils.MusicEventUtils;
import cn.syvefen.android.component.music.utils.MusicRouterUtil;
import cn.syvefen.android.component.square.track.SquareEventV2;
import cn.syvefen.android.lib.common.api.CommonConstants;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.lib.common.utils.env.ApiEnv;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.api.musicstory.MusicStoryService;
import cn.syvefen.android.square.bean.MusicPost;
import cn.syvefen.android.square.bean.MusicStyle;
import cn.syvefen.android.square.compoentservice.RowMusicService;
import cn.syvefen.android.square.compoentservice.VoiceManagerService;
import cn.syvefen.android.square.guest.GuestApiService;
import cn.syvefen.android.square.music.OriMusicInfo;
import cn.syvefen.android.square.music.RingMusicPlayer;
import cn.syvefen.android.square.net.LikePostNet;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.android.square.utils.MusicEntityHelper;
import cn.syvefen.android.square.utils.SquareABUtils;
import cn.syvefen.android.square.utils.VisitorUtils;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.NetUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.Tools;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import com.bumptech.glide.Glide;
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

@ClassExposed
public class MusicLevitate extends AbstractLevitateProvider implements MusicStyleListDialog.Callback, RingMusicPlayer.MusicPlayListener {
    /**
     * Log tag passed to SLogApi in the player callbacks.
     */
    private static final String TAG = "Square_PostAudio";
    /**
     * Text shown in both time labels when a track is reset or stopped.
     */
    private final String mInitTime = "00:00";
    private RingLoadingView mLoading;
    private TextView mTotalText;
    private TextView mProgressText;
    private ProgressBar mProgress;

    private View mMenuLayout;
    private View mGift;
    private ImageView mPlayIcon;
    private ImageView mPraiseIcon;
    private ImageView mFilterIcon;
    private TextView mQQMark;
    private RingAvatarView mMusicCover;
    private ImageView mStylus;

    /**
     * Built in initAnim; the expand and shrink sets and their width animators are built lazily on
     * first use.
     */
    private ObjectAnimator mMusicAnim;
    private Animator mStylusStartAnim;
    private Animator mStylusPauseAnim;
    private AnimatorSet mExpandAnimSet;
    private AnimatorSet mShrinkAnimSet;
    private ValueAnimator mExpandWidthAnim;
    private ValueAnimator mShrinkWidthAnim;

    /**
     * Post currently shown and played; null until updateViewsWithPostInfo first runs. Most click
     * handlers return early while it is null.
     */
    private MusicPost mCurrentPost;
    private MusicStyleListDialog musicStyleListDialog;
    /**
     * Style list last accepted by updateList; its first entry is the synthetic "all" style with id
     * -1.
     */
    private List<MusicStyle> mStyleList;
    /**
     * Set by updateInfo. A non-empty mType makes loadRandomMusic ask for a typed list; the load
     * callbacks clear it to fall back to the untyped list.
     */
    private String mType = "", tag = "";
    /**
     * Origin passed to the post detail page; cleared on next click and on each completion.
     */
    private String source;
    /**
     * -1 means random music, -2 means praised music, and any other value is a server style id.
     * requestNextMusic and getMusicStyleName read it.
     */
    private long mStyleId = -1;

    /**
     * Measured menu width; the end value of the expand width animation and the start value of the
     * shrink one.
     */
    private int mExpandWidth;
    /**
     * Base request headers, copied into a fresh map for each play in startPlay.
     */
    private HashMap<String, String> headers;
    private View rootView;
    /**
     * Background view that is swapped between the day and night drawables.
     */
    private View mRoot;
    /**
     * Created once by getAudioService, so the same instance is registered and unregistered.
     */
    private IAudioService audioService;
    /**
     * True when hideWithStatus found the window at status 1; showWithStatus shows it again only in
     * that case.
     */
    private boolean mIsShownWhenHide;

    /**
     * Consulted first by the cover click and the window click; returning true skips their default
     * handling.
     */
    @ClassExposed
    public interface MusicLevitateClickInterceptor {
        /**
         * 点击拦截器 返回 true 则拦截默认的逻辑 否则正常执行操作
         */
        boolean intercept(View v, MusicPost musicPost);
    }


    /**
     * Night-mode switch. The view may not be bound yet, because registration in onCreate happens
     * before mRoot is assigned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventNightSwitch ens) {
        if (mRoot == null) {
            return;
        }
        mRoot.setBackgroundResource(SPUtils.getBoolean(R.string.sp_night_mode) ? R.drawable.c_ms_bg_music_night : R.drawable.c_ms_bg_music);
    }

    /**
     * Stylus animations swing the arm between -22 degrees (lifted) and 0 (on the record) in 500
     * ms. The cover spins one full turn every 10 seconds at a linear rate and repeats forever. The
     * update listener writes the animated value to the cover directly when an update arrives while
     * the animator reports not running.
     */
    private void initAnim() {
        mStylusStartAnim = ObjectAnimator.ofFloat(mStylus, "rotation", -22f, 0f);
        mStylusStartAnim.setDuration(500);
        mStylusPauseAnim = ObjectAnimator.ofFloat(mStylus, "rotation", 0, -22f);
        mStylusPauseAnim.setDuration(500);
        mMusicAnim = ObjectAnimator.ofFloat(mMusicCover, "rotation", 0f, 360f);
        mMusicAnim.setDuration(10 * 1000);
        mMusicAnim.setRepeatMode(ValueAnimator.RESTART);
        mMusicAnim.setRepeatCount(ValueAnimator.INFINITE);
        mMusicAnim.setInterpolator(new LinearInterpolator());
        mMusicAnim.addUpdateListener(animation -> {
            if (!animation.isRunning()) {
                mMusicCover.setRotation((Float) animation.getAnimatedValue());
            }
        });
    }

    @Override
    protected int getLevitateLayoutId() {
        return R.layout.c_ms_layout_levitate_music;
    }

    /**
     * Registers for events and for the audio service before binding views. The cover starts
     * non-clickable and only becomes clickable in expand.
     */
    @Override
    public void onCreate(View v) {
        MartianEvent.register(this);
        AudioServiceManager.register(getAudioService());
        rootView = v;
        mRoot = rootView.findViewById(R.id.root);
        mRoot.setBackgroundResource(SPUtils.getBoolean(R.string.sp_night_mode) ? R.drawable.c_ms_bg_music_night : R.drawable.c_ms_bg_music);
        mLoading = v.findViewById(R.id.loading);
        mStylus = v.findViewById(R.id.stylus);
        mProgressText = v.findViewById(R.id.current_text);
        mTotalText = v.findViewById(R.id.total_text);
        mProgress = v.findViewById(R.id.progress_bar);
        mMusicCover = v.findViewById(R.id.music_cover);
        mMenuLayout = v.findViewById(R.id.menu_layout);
        mGift = v.findViewById(R.id.gift);
        mPlayIcon = v.findViewById(R.id.play);
        mPraiseIcon = v.findViewById(R.id.praise_music);
        mFilterIcon = v.findViewById(R.id.filter);
        mQQMark = v.findViewById(R.id.qq_mark);
        ImageView next = v.findViewById(R.id.next);
        mMusicCover.setClickable(false);
        mMusicCover.setOnClickListener(view -> {
            // A post id of -1 or 0 counts as an external link: the click is still logged, but no
            // detail page opens.
            boolean isExtLink = mCurrentPost == null || mCurrentPost.postId == -1 || mCurrentPost.postId == 0;
            PlatformUBTRecorder.onEvent("clk", "AudioBox_FunctionButton", "function", "AVATAR", "pId", isExtLink ? "ExtLink" : String.valueOf(mCurrentPost.postId));
            if (isExtLink) {
                return;
            }
            if (mClickInterceptor != null && mClickInterceptor.intercept(view, mCurrentPost)) {
                return;
            }

            MusicRouterUtil.goPostDetailPage(mCurrentPost.postId, "ORI_MUSIC", source);
        });
        // Tapping the window body expands the collapsed menu; the interceptor gets the first say.
        v.setOnClickListener((view) -> {
            if (mClickInterceptor != null && mClickInterceptor.intercept(view, mCurrentPost)) {
                return;
            }
            if (mIsShrink) {
                expandAnim();
            }
        });
        // The pivot depends on the measured size, so it is set after layout at 68% of the width
        // and 10% of the height. The starting angle of -22 matches the start value of
        // mStylusStartAnim, so the arm begins lifted.
        v.post(() -> {
            mStylus.setPivotX(mStylus.getWidth() * 0.68f);
            mStylus.setPivotY(mStylus.getHeight() * 0.1f);
            mStylus.setRotation(-22f);
        });
        mPraiseIcon.setOnClickListener((view) -> onPraisedClick());
        next.setOnClickListener((view) -> onNextClick());
        mPlayIcon.setOnClickListener((view) -> onPlayClick());
        mFilterIcon.setOnClickListener((view) -> onFilterClick());
        // Must run after the views are bound, because the animators target mStylus and
        // mMusicCover.
        initAnim();
        headers = new HashMap<>();
        // Every played entity gets these headers from startPlay, which adds the login token for
        // the app's own hosts.
        headers.put("Accept", "audio/x-wav");
    }


    /**
     * Shows the panel and also resumes the player.
     */
    @Override
    public void onShow() {
        doShow(true);
    }


    /**
     * Re-registers the audio holder, expands the menu and schedules a UI sync on the main handler.
     * The sync shows the playing state only if the player's current entity is this post and is
     * actually playing; otherwise it shows the paused state. Adds this as a play listener again,
     * since onHide removed it.
     */
    private void doShow(boolean play) {
        AudioServiceManager.register(getAudioService());
        expand();
        AsyncHelper.mainHandler.post(() -> {
            MusicEntity musicEntity = RingMusicPlayer.instance().getCurrentMusic();
            if (MusicEntityHelper.equalsMusicPost(musicEntity, mCurrentPost) && isPlaying()) {
                updateViewWithPlaying();
            } else {
                updateViewWithPause();
            }
        });
        RingMusicPlayer.instance().addMusicPlayListener(this);
        if (play) {
            RingMusicPlayer.instance().play();
        }

        IAudioService audioService = AudioServiceManager.findRunningAudioHolder();
        if (null != audioService &&
                !(audioService instanceof AudioService) &&
                audioService.canClose() &&
                !TextUtils.equals(getAudioService().getHolderName(), "MusicLevitate")) {
            audioService.close(Reason.SUBJECTIVE);
        }
        // Clears the paused flag so that onAttachToActivity is not blocked by an earlier pause
        // from the audio manager.
        resetAudioServicePaused();
    }

    /**
     * Stops receiving player callbacks and pauses playback; doShow re-adds the listener.
     */
    @Override
    public void onHide() {
        RingMusicPlayer.instance().removeMusicPlayListener(this);
        RingMusicPlayer.instance().pause();
    }

    /**
     * Any touch outside the window collapses the menu with animation.
     */
    @Override
    public void onTouchOutside(MotionEvent event) {
        shrinkAnim();
    }

    /**
     * Stops both players and resets the shared flags to random, non-praised mode. Drops the
     * activity conflict map so that onAttachToActivity does nothing until hideLevitateWhenConflict
     * is called again. Then unregisters and reports the end of play with the elapsed seconds.
     */
    @Override
    public void onDismiss() {
        OriMusicManager.instance().destroy();
        OriMusicManager.instance().stop();
        RingMusicPlayer.instance().stop();
        CommonConstants.isPraiseMusic = false;
        CommonConstants.isRandomMusic = true;
        mActivityConflictSettings = null;
        MartianEvent.unregister(this);
        AudioServiceManager.unregister(getAudioService());
        mobAudioBoxPlayEnd(getPositionSeconds());
        resetAudioServicePaused();
    }

    /**
     * Only acts when the holder is this class's own AudioService, the only kind that has the flag.
     */
    private void resetAudioServicePaused() {
        if (audioService instanceof AudioService) {
            ((AudioService) audioService).isPaused = false;
        }
    }

    /**
     * Visitors get a login dialog. Others see the style dialog at once; its list is filled when
     * getStyleData succeeds, and the choice comes back through onSpecialStyleSelected.
     */
    private void onFilterClick() {
        PlatformUBTRecorder.onEvent("clk", "AudioBox_FunctionButton", "function", "FILTER", "pId", mCurrentPost == null || mCurrentPost.postId == -1 ? "ExtLink" : String.valueOf(mCurrentPost.postId));
        if (DataCenter.isVisitor()) {
            VisitorUtils.showLoginDialog("登录即可操作");
            return;
        }

        musicStyleListDialog = new MusicStyleListDialog(currentActivity());
        musicStyleListDialog.setCallback(this);
        musicStyleListDialog.show();
        getStyleData(new CallBackObject() {
            @Override
            public <T> void callSuc(T data) {
                musicStyleListDialog.updateList(mStyleList);
            }

            @Override
            public <T> void callFailure(T data) {

            }
        });
    }

    /**
     * Restarts the three-second auto-collapse timer, then stops if a voice chat is active or there
     * is no network. Otherwise it resets the cover, times, progress and spin to a blank state and
     * lifts the stylus. It reports the end of the current track before requestNextMusic replaces
     * mCurrentPost.
     */
    private void onNextClick() {
        if (mCurrentPost == null) {
            return;
        }
        source = "";
        shrinkDelay();
        PlatformUBTRecorder.onEvent("clk", "AudioBox_FunctionButton", "function", "NEXT", "pId", mCurrentPost == null || mCurrentPost.postId == -1 ? "ExtLink" : String.valueOf(mCurrentPost.postId));
        if (VoiceRtcEngine.getInstance().checkInChat()) return;
        if (!NetUtils.isNetworkConnected()) {
            ToastUtils.show(R.string.c_ms_netconnect_fail_retry);
            return;
        }
        mMusicCover.setImageResource(R.drawable.avatar);
        mPlayIcon.setImageResource(R.drawable.c_ms_ic_music_stop);
        mTotalText.setText(mInitTime);
        mProgressText.setText(mInitTime);
        mMusicAnim.cancel();
        mMusicCover.setRotation(0f);
        mProgress.setProgress(0);
        mStylusPauseAnim.start();
        mobAudioBoxPlayEnd(getPositionSeconds());
        requestNextMusic();
    }

    /**
     * Logs PAUSE or PLAY depending on the player state before the click acts, then toggles.
     * Playing is refused while in a voice chat or offline.
     */
    private void onPlayClick() {
        if (mCurrentPost == null) {
            return;
        }
        boolean noPost = mCurrentPost.postId == -1;
        if (mPlayer.isPlaying()) {
            PlatformUBTRecorder.onEvent("clk", "AudioBox_FunctionButton", "function", "PAUSE", "pId", noPost ? "ExtLink" : String.valueOf(mCurrentPost.postId));
        } else {
            PlatformUBTRecorder.onEvent("clk", "AudioBox_FunctionButton", "function", "PLAY", "pId", noPost ? "ExtLink" : String.valueOf(mCurrentPost.postId));
        }
        if (VoiceRtcEngine.getInstance().checkInChat()) return;
        expand();
        if (mPlayer.isPlaying()) {
            mPlayIcon.setImageResource(R.drawable.c_ms_ic_music_play);
            pausePlay();
        } else {
            if (!NetUtils.isNetworkConnected()) {
                ToastUtils.show(R.string.c_ms_netconnect_fail_retry);
                return;
            }
            mPlayIcon.setImageResource(R.drawable.c_ms_ic_music_stop);
            if (mCurrentPost == null) {
                mStylusPauseAnim.start();
                loadRandomMusic();
            } else {
                startPlay();
            }
        }
    }

    private void pausePlay() {
        RingMusicPlayer.instance().pause();
    }

    /**
     * Position of the shared player, used for the played-duration field of end reports.
     */
    private int getPositionSeconds() {
        int position = RingMusicPlayer.instance().getPosition();
        // Converts the full elapsed time to seconds, e.g. 125000 ms gives 125.
        return position == 0 ? 0 : position / 1000;
    }

    /**
     * Music-story posts send songInteract with 2 when already liked and 1 otherwise, and flip
     * liked only when the request succeeds. Other posts send the like request and flip liked right
     * away without waiting for the reply.
     */
    private void onPraisedClick() {
        PlatformUBTRecorder.onEvent("clk", "AudioBox_FunctionButton", "function", "LIKE", "pId", mCurrentPost == null || mCurrentPost.postId == -1 ? "ExtLink" : String.valueOf(mCurrentPost.postId));
        if (DataCenter.isVisitor()) {
            VisitorUtils.showLoginDialog("登录即可点赞");
            return;
        }
        shrinkDelay();
        if (mCurrentPost == null) {
            return;
        }
        MusicEventUtils.mobAudioBoxLikeClick("" + mCurrentPost.postId, mCurrentPost.algExt);
        if (mCurrentPost.type == Media.MUSIC_STORY && mCurrentPost.songInfoModel != null) {
            SongInfoModel songInfo = mCurrentPost.songInfoModel;
            MusicStoryService.songInteract(songInfo.songId, songInfo.songMId, mCurrentPost.liked ? 2 : 1, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object data) {
                    mCurrentPost.liked = !mCurrentPost.liked;
                    updateLikedState();
                }
            });
        } else {
            LikePostNet.likePost(mCurrentPost.liked, mCurrentPost.postId, "oriMusic", null);
            mCurrentPost.liked = !mCurrentPost.liked;
            updateLikedState();
        }
    }

    /**
     * Builds the dialog list: the synthetic "all" entry (id -1) first, then the server styles. In
     * random mode "all" is selected and mStyleId is reset to -1. In praise mode the entry at index
     * 1 is selected when its id is -2. For example, with isRandomMusic false, isPraiseMusic true
     * and server styles [praised(-2), pop(5)], the list becomes [all, praised selected, pop],
     * mStyleId becomes -2 and the filter icon is selected.
     */
    private void getStyleData(CallBackObject callBackObject) {
        List<MusicStyle> list = new ArrayList<>();
        MusicStyle musicStyle = new MusicStyle("全部");
        musicStyle.id = -1L;

        if (CommonConstants.isRandomMusic) {
            mStyleId = -1L;
            mFilterIcon.setSelected(false);
            musicStyle.isSelected = true;
        } else {
            musicStyle.isSelected = false;
            mFilterIcon.setSelected(true);
        }
        list.add(musicStyle);
        MusicApiService.getMusicStyles(new SimpleHttpCallback<List<MusicStyle>>() {
            @Override
            public void onNext(List<MusicStyle> data) {
                list.addAll(data);
                if (CommonConstants.isPraiseMusic) {
                    mStyleId = -2L;
                    mFilterIcon.setSelected(true);

                    if (list.size() > 1 && list.get(1).id == -2L) {
                        list.get(1).isSelected = true;
                    }
                } else if (list.size() > 1) {
                    if (list.get(1).id == -2L) {
                        list.get(1).isSelected = false;
                    }
                }

                // Carries any earlier style selection into the new list; if nothing ends up
                // selected, the filter icon is cleared.
                updateList(list);
                boolean isSel = false;
                for (MusicStyle style : mStyleList) {
                    if (style.isSelected) {
                        isSel = true;
                        break;
                    }
                }
                if (!isSel) {
                    mFilterIcon.setSelected(false);
                }
                if (callBackObject != null) {
                    callBackObject.callSuc("");
                }
            }
        });
    }

    /**
     * Resets to random style. The callback retries once without a type when the typed request
     * failed or came back empty, clearing mType first so the retry cannot loop. An untyped failure
     * stops the UI.
     */
    public void loadSquareMusic() {
        mStyleId = -1L;
        SimpleHttpCallback musicListCallback = new SimpleHttpCallback<List<MusicPost>>() {
            @Override
            public void onError(int errCode, String message) {
                super.onError(errCode, message);
                if (!TextUtils.isEmpty(mType)) {
                    mType = "";
                    loadMusicListWithoutType(this);
                    return;
                }
                updateViewWithStop();
            }

            @Override
            public void onNext(List<MusicPost> data) {
                StringBuilder builder = new StringBuilder();
                builder.append("callback result size:").append(data == null ? 0 : data.size());
                if (ListUtils.isEmpty(data) && !TextUtils.isEmpty(mType)) {
                    mType = "";
                    loadMusicListWithoutType(this);
                    return;
                }
                updateMusicPostList(data);
            }
        };
        if (!TextUtils.isEmpty(mType) && mCurrentPost != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("load random with type:").append(mType)
                    .append(", tag:").append(tag);
            loadMusicListWithoutType(musicListCallback);
            return;
        }
        loadMusicListWithoutType(musicListCallback);
    }

    /**
     * Same fallback callback as loadSquareMusic. With a type and a current post, it asks for the
     * list that follows that post; otherwise it loads the untyped list.
     */
    public void loadRandomMusic() {
        mStyleId = -1L;
        SimpleHttpCallback musicListCallback = new SimpleHttpCallback<List<MusicPost>>() {
            @Override
            public void onError(int errCode, String message) {
                super.onError(errCode, message);
                if (!TextUtils.isEmpty(mType)) {
                    mType = "";
                    loadMusicListWithoutType(this);
                    return;
                }
                updateViewWithStop();
            }

            @Override
            public void onNext(List<MusicPost> data) {
                StringBuilder builder = new StringBuilder();
                builder.append("callback result size:").append(data == null ? 0 : data.size());
                if (ListUtils.isEmpty(data) && !TextUtils.isEmpty(mType)) {
                    mType = "";
                    loadMusicListWithoutType(this);
                    return;
                }
                updateMusicPostList(data);
            }
        };
        if (!TextUtils.isEmpty(mType) && mCurrentPost != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("load random with type:").append(mType)
                    .append(", tag:").append(tag);
            loadMusicListByType(musicListCallback);
            return;
        }
        loadMusicListWithoutType(musicListCallback);
    }

    /**
     * Does nothing without a logged-in user, in which case the callback never fires. Asks for the
     * birthday list only when the user has a birthday and the per-user flag is not yet true, then
     * stores isBirthday under that flag. So on a birthday the first call gets the birthday list
     * and later calls get the normal list; once isBirthday is false the flag resets.
     */
    private void loadMusicListWithoutType(SimpleHttpCallback<List<MusicPost>> loadMusicCallback) {
        if (DataCenter.getUser() != null) {
            if (DataCenter.getUser().isBirthday && !SPUtils.getBoolean("isPlayedBirthdayMusic" + DataCenter.getUserIdEcpt())) {
                PostApiService.getOriMusicList(DataCenter.getUser().isBirthday, loadMusicCallback);
            } else {
                PostApiService.getOriMusicList(false, loadMusicCallback);
            }

            SPUtils.put("isPlayedBirthdayMusic" + DataCenter.getUserIdEcpt(), DataCenter.getUser().isBirthday);
        }
    }

    /**
     * Visitors get 10 guest tracks. Type "homePageSelf" asks for the author's own next tracks;
     * other types pass type and tag. Reads mCurrentPost, which loadRandomMusic checks before
     * calling.
     */
    private void loadMusicListByType(SimpleHttpCallback<List<MusicPost>> loadMusicCallback) {
        if (DataCenter.isVisitor()) {
            GuestApiService.getNextMusicList(10, loadMusicCallback);
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("load musicList: type:").append(mType);
            if (mType.equals("homePageSelf")) {
                PostApiService.getUserNextMusicList(mCurrentPost.postId, mCurrentPost.authorIdEcpt, loadMusicCallback);
            } else {
                PostApiService.getNextMusicList(mCurrentPost.postId, mType, mCurrentPost.authorIdEcpt, tag, loadMusicCallback);
            }
        }
    }

    /**
     * The player is a shared singleton, so every callback uses this to ignore entities that are
     * not this panel's post.
     */
    private boolean isCurrentMusic(MusicEntity musicEntity) {
        return MusicEntityHelper.equalsMusicPost(musicEntity, mCurrentPost);
    }

    /**
     * Story posts build the entity from the song info model; others use the post URL for both
     * constructor arguments. Looping is off so that onCompletion fires and the list advances. The
     * loading spinner stays until onPrepare or onPlay reports playing.
     */
    public void startPlay() {
        if (mCurrentPost == null) {
            return;
        }
        updateViewWithLoading();
        MusicEntity musicEntity;
        if (mCurrentPost.type == Media.MUSIC_STORY) {
            musicEntity = MusicEntityHelper.fromSongInfoModel(mCurrentPost.songInfoModel);
            musicEntity.setLooping(false);
        } else {
            musicEntity = new MusicEntity(mCurrentPost.url, mCurrentPost.url);
            musicEntity.setLooping(false);
        }

        if (headers != null) {
            // The token is read at play time, so a new login is used, and goes only to the app's
            // own hosts. The shared map itself is never modified.
            HashMap<String, String> playHeaders = new HashMap<>(headers);
            if (isAppHost(musicEntity.getUrl())) {
                playHeaders.put("X-Auth-Token", DataCenter.getToken());
            }
            musicEntity.setHeaders(playHeaders);
        }
        if (RingMusicPlayer.instance().isPlaying()) {
            updateViewWithPlaying();
        }
        StringBuilder builder = new StringBuilder();
        builder.append("play music:").append(musicEntity.getMusicName())
                .append(":").append(musicEntity.getUrl());
        RingMusicPlayer.instance().playMusic(musicEntity);

        // Tells EventBus subscribers that the levitate music player has started a track.
        EventBus.getDefault().post(new MusicLevitateEvent(true));
    }

    /**
     * Returns false for a null URL or one without a host. Otherwise it matches the host against
     * DomainsManager's validated domains, then the hosts of the current environment's domain map,
     * then the fixed CDN image and video hosts.
     */
    private static boolean isAppHost(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        if (DomainsManager.validateDomain(host)) {
            return true;
        }
        for (String domain : DomainsManager.getDomainMap(ApiEnv.getEnv()).values()) {
            if (host.equals(Uri.parse(domain).getHost())) {
                return true;
            }
        }
        return host.equals(CDNSwitchUtils.aliImgDomain) || host.equals(CDNSwitchUtils.qiniuImgDomain)
                || host.equals(CDNSwitchUtils.aliChatImgDomain) || host.equals(CDNSwitchUtils.qiniuChatImgDomain)
                || host.equals(CDNSwitchUtils.aliVideoDomain) || host.equals(CDNSwitchUtils.aliChatVideoDomain);
    }

    public void pause() {
        RingMusicPlayer.instance().pause();
    }

    public void resume() {
        RingMusicPlayer.instance().play();
    }

    /**
     * Calls stop only when the player holds an entity.
     */
    public void stop() {
        MusicEntity musicEntity = RingMusicPlayer.instance().getCurrentMusic();
        if (musicEntity == null) {
            return;
        }
        RingMusicPlayer.instance().stop();
    }

    public boolean isPlaying() {
        return RingMusicPlayer.instance().isPlaying();
    }

    /**
     * Pages through the style's music REQ_SIZE (30) at a time. A non-empty page advances the page
     * index and replaces the local list. An empty page wraps the index to 0 and retries after one
     * second with the current mStyleId. For example, pages 0 and 1 return 30 and 12 tracks and
     * page 2 is empty, so after a second page 0 is loaded again. An error resets the page index
     * and switches the next request to random mode.
     */
    private void requestStyleMusic(long styleId, boolean isNextClick) {
        MusicApiService.getStyledMusic(mStylePageIndex, REQ_SIZE, styleId, new SimpleHttpCallback<List<MusicPost>>() {
            @Override
            public void onError(int errCode, String message) {
                super.onError(errCode, message);
                mStylePageIndex = 0;
                mStyleId = -1L;
            }

            @Override
            public void onNext(List<MusicPost> data) {
                if (!ListUtils.isEmpty(data)) {
                    mStylePageIndex++;
                    if (isNextClick) {
                        mobAudioBoxPlayEnd(getPositionSeconds());
                    }
                    updateMusicPostList(data);
                    return;
                }
                mStylePageIndex = 0;
                RxUtils.runThreadDelay((r) -> loadStyleMusic(mStyleId, isNextClick), 1000, TimeUnit.MILLISECONDS);
            }
        });
    }

    /**
     * Dispatches on the style id: -1 loads random music, -2 loads praised music, and any other id
     * loads by style.
     */
    public void loadStyleMusic(long styleId, boolean isNextClick) {
        mStyleId = styleId;
        new StringBuilder().append("style Id:").append(styleId);
        if (styleId == -1L) {
            loadRandomMusic();
        } else if (styleId == -2L) {
            requestPraisedMusic();
        } else {
            requestStyleMusic(styleId, isNextClick);
        }
    }

    /**
     * Pages like requestStyleMusic. An empty page leaves praise mode entirely: the shared flags go
     * back to random, the filter icon and dialog go back to "all", and random music is loaded.
     */
    private void requestPraisedMusic() {
        MusicApiService.getPraisedMusic(mPraisePageIndex, REQ_SIZE, new SimpleHttpCallback<List<MusicPost>>() {
            @Override
            public void onError(int errCode, String message) {
                super.onError(errCode, message);
                mPraisePageIndex = 0;
                mStyleId = -1L;
            }

            @Override
            public void onNext(List<MusicPost> data) {
                if (!ListUtils.isEmpty(data)) {
                    new StringBuilder().append("praised music count:").append(data.size());
                    mPraisePageIndex++;
                    updateMusicPostList(data);
                } else {
                    mStyleId = -1L;
                    CommonConstants.isRandomMusic = true;
                    CommonConstants.isPraiseMusic = false;
                    mFilterIcon.setSelected(false);
                    mPraisePageIndex = 0;
                    unSelectStyle();
                    loadRandomMusic();
                }
            }
        });
    }

    private static final int REQ_SIZE = 30;
    /**
     * Same singleton as RingMusicPlayer.instance(), used by onPlayClick.
     */
    private RingMusicPlayer mPlayer = RingMusicPlayer.instance();
    private int mPraisePageIndex;
    private int mStylePageIndex;
    /**
     * Track length in seconds, taken from the post's fileDuration and sent with each end report.
     */
    private long mMusicDurationSecond;
    /**
     * Set by hideLevitateWhenConflict with hide false; consumed once by onAttachToActivity to
     * restart the track.
     */
    private boolean mIsPlayingWhenAttachActivity = false;
    /**
     * Whether playback was running when pauseWithStatus paused it; resumeWithStatus resumes only
     * in that case.
     */
    private boolean mIsPlayingWhenInterrupt = false;

    /**
     * Story posts with a song id fetch the current praise state from the server and disable the
     * icon until the reply arrives. Other posts use the local liked flag.
     */
    private void updateLikedState() {
        if (mCurrentPost.type == Media.MUSIC_STORY && mCurrentPost.songInfoModel != null && mCurrentPost.songInfoModel.songId != 0) {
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
                public void onNext(SongInfoModel data) {
                    mPraiseIcon.setEnabled(true);
                    setPraiseIcon(data.praisedSong);
                }
            });
            return;
        }

        setPraiseIcon(mCurrentPost.liked);
    }

    /**
     * Ignores null. Story posts show the mark and hide the filter button; the gift shows only for
     * non-story posts whose officialTag is not 1. An empty list is seeded with this post so that
     * index 0 is valid.
     */
    private void updateViewsWithPostInfo(MusicPost post) {
        if (post == null) {
            return;
        }
        mCurrentPost = post;
        if (mCurrentPost.type == Media.MUSIC_STORY) {
            mQQMark.setVisibility(View.VISIBLE);
            mFilterIcon.setVisibility(View.GONE);
        } else {
            mQQMark.setVisibility(View.INVISIBLE);
            mFilterIcon.setVisibility(View.VISIBLE);
        }
        if (post.type != Media.MUSIC_STORY) {
            if (mCurrentPost != null && mCurrentPost.officialTag != 1) {
                mGift.setVisibility(View.VISIBLE);
            } else {
                mGift.setVisibility(View.GONE);
            }
        } else {
            mGift.setVisibility(View.GONE);
        }
        if (ListUtils.isEmpty(mMusicPostList)) {
            mMusicPostList = new ArrayList<>();
            mMusicPostList.add(post);
        }

        // Shows loading when the player already holds the entry at the current index, until a play
        // callback clears it.
        MusicEntity musicEntity = RingMusicPlayer.instance().getCurrentMusic();
        if (MusicEntityHelper.equalsMusicPost(musicEntity, mMusicPostList.get(mCurrMusicIndex))) {
            if (mLoading.getVisibility() != View.VISIBLE) {
                updateViewWithLoading();
            }
        }

        // An http avatar loads through Glide with a circle crop. officialTag 1 uses the anonymous
        // avatar, or the AB release URL when that is enabled and non-empty. Any other post uses
        // the avatar name and color.
        if (!TextUtils.isEmpty(mCurrentPost.avatarName) && mCurrentPost.avatarName.startsWith("http")) {
            Glide.with(getContext()).asDrawable().circleCrop().load(mCurrentPost.avatarName).into(mMusicCover);
        } else if (mCurrentPost.officialTag == 1) {
            String releaseUrl = SquareABUtils.getAnonymousAvatar();
            if (SquareABUtils.inAnonymousAvatar() && !TextUtils.isEmpty(releaseUrl)) {
                HeadHelper.setNewAvatar(mMusicCover, releaseUrl);
            } else {
                HeadHelper.setNewAnonymousUserAvatar(mMusicCover, mCurrentPost.avatarName, mCurrentPost.avatarColor);
            }
        } else {
            HeadHelper.setNewAvatar(mMusicCover, mCurrentPost.avatarName, mCurrentPost.avatarColor);
        }

        // Re-measures the menu for the new content; when the width changed, the window position is
        // recalculated after layout.
        int newExpandWidth = measureLayoutWidth();
        if (newExpandWidth != mExpandWidth) {
            mExpandWidth = newExpandWidth;
            mMenuLayout.post(() -> mLevitateWindow.regulateContentPosition());
        }
        updateLikedState();

        mMusicDurationSecond = mCurrentPost.fileDuration;
    }

    /**
     * Measures with at most the screen width; a height spec of 0 is UNSPECIFIED with size 0.
     */
    private int measureLayoutWidth() {
        int specW = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.AT_MOST);
        mMenuLayout.measure(specW, 0);
        return mMenuLayout.getMeasuredWidth();
    }

    /**
     * The bar max is in seconds, matching updateProgress, which also divides by 1000; for example,
     * 185000 ms gives a max of 185. The spin starts if idle, and the arm is lowered only when it
     * is not already at 0.
     */
    private void updateViewWithPlaying() {
        RingMusicPlayer musicPlayer = RingMusicPlayer.instance();
        mProgress.setMax((int) (musicPlayer.getDuration() / 1000));
        mTotalText.setText(Tools.stringForTime((int) musicPlayer.getDuration(), 0));
        mLoading.setVisibility(View.GONE);
        mPlayIcon.setImageResource(R.drawable.c_ms_ic_music_stop);

        if (!mMusicAnim.isRunning()) {
            mMusicAnim.start();
        }

        if (!mStylusStartAnim.isRunning() && mStylus.getRotation() != 0) {
            mStylusStartAnim.start();
        }
    }

    /**
     * Runs through runOnUiThread so it can be called from any thread. The arm is lifted only when
     * the spin was running, so repeated pauses do not replay the lift.
     */
    private void updateViewWithPause() {
        AsyncHelper.runOnUiThread(() -> {
            mPlayIcon.setImageResource(R.drawable.c_ms_ic_music_play);

            if (mMusicAnim.isRunning()) {
                mMusicAnim.cancel();
                mStylusPauseAnim.start();
            }
        });
    }

    private void updateViewWithLoading() {
        mLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Ignored while the player is still playing; otherwise it shows the paused state and zeroes
     * the progress and time.
     */
    private void updateViewWithStop() {
        if (isPlaying()) {
            return;
        }
        updateViewWithPause();
        AsyncHelper.runOnUiThread(() -> {
            mProgress.setProgress(0);
            mProgressText.setText(mInitTime);
        });
    }

    /**
     * Expands at once with no animation and starts the three-second auto-collapse timer.
     */
    public void expand() {
        mMusicCover.setClickable(true);
        mMenuLayout.setVisibility(View.VISIBLE);
        mMenuLayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mMenuLayout.setAlpha(1);
        mIsShrink = false;
        mMenuLayout.post(() -> mLevitateWindow.regulateContentPosition());
        shrinkDelay();
    }

    /**
     * Only acts when collapsed. expand() sets the state first, so a hidden window stays expanded
     * without animating. The set is built once: the width grows from 0 to mExpandWidth in 200 ms,
     * then alpha fades from 0 to 1 in 100 ms. Each width frame repositions the window, and the
     * width returns to WRAP_CONTENT at the end.
     */
    public void expandAnim() {
        if (!mIsShrink) return;

        expand();
        if (!mLevitateWindow.isShow()) return;
        if (mExpandAnimSet == null) {
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(mMenuLayout, "alpha", 0, 1);
            alphaAnim.setDuration(100);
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
            mExpandAnimSet.play(alphaAnim).after(mExpandWidthAnim);
        }
        // The width may have changed since the set was built, so the end value is refreshed on
        // every run.
        mExpandWidthAnim.setIntValues(0, mExpandWidth);
        mExpandAnimSet.start();
    }

    private boolean mIsShrink;
    /**
     * Kept as a single instance so that removeCallbacks in shrinkDelay can cancel the pending
     * collapse.
     */
    private Runnable shrinkRunnable = this::shrinkAnim;

    /**
     * Any interaction calling this restarts the three-second countdown instead of stacking
     * collapses.
     */
    private void shrinkDelay() {
        AsyncHelper.mainHandler.removeCallbacks(shrinkRunnable);
        AsyncHelper.mainHandler.postDelayed(shrinkRunnable, 3000);
    }

    /**
     * Collapses at once; the cover cannot be clicked while collapsed.
     */
    public void shrink() {
        mMenuLayout.setVisibility(View.GONE);
        mMusicCover.setClickable(false);
        mIsShrink = true;
    }

    /**
     * Only acts when expanded. A hidden window is collapsed at once first. The built-once set
     * fades alpha from 1 to 0 in 100 ms, then narrows the width from mExpandWidth to 0 in 200 ms,
     * and calls shrink() at the end.
     */
    public void shrinkAnim() {
        if (mIsShrink) return;
        if (!mLevitateWindow.isShow()) {
            shrink();
        }

        if (mShrinkAnimSet == null) {
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(mMenuLayout, "alpha", 1, 0);
            alphaAnim.setDuration(100);
            mShrinkWidthAnim = ValueAnimator.ofInt(mExpandWidth, 0);
            mShrinkWidthAnim.addUpdateListener(animation -> {
                mMenuLayout.getLayoutParams().width = (int) animation.getAnimatedValue();
                mLevitateWindow.regulateContentPosition();
                mMenuLayout.requestLayout();
            });
            mShrinkWidthAnim.setDuration(200);
            mShrinkAnimSet = new AnimatorSet();
            mShrinkAnimSet.play(alphaAnim).before(mShrinkWidthAnim);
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
     * With no local list, loads a list for mStyleId. Otherwise it moves to the next local post, or
     * at the last index wraps to 0 and loads a fresh list. For example, with 30 posts and index
     * 29, the index becomes 0 and a new list is requested.
     */
    private void requestNextMusic() {
        if (mMusicPostList == null || mMusicPostList.isEmpty()) {
            loadStyleMusic(mStyleId, false);
            return;
        }

        int size = mMusicPostList.size();
        if (mCurrMusicIndex < size - 1) {
            updateViewsWithPostInfo(mMusicPostList.get(++mCurrMusicIndex));
            StringBuilder builder = new StringBuilder();
            builder.append("local next:").append(mCurrMusicIndex);
            startPlay();
        } else {
            mCurrMusicIndex = 0;
            loadStyleMusic(mStyleId, false);
        }
    }

    /**
     * Returns the post id only when it is positive, otherwise null.
     */
    private String getReportPostId() {
        return mCurrentPost == null ? null : mCurrentPost.postId > 0 ? String.valueOf(mCurrentPost.postId) : null;
    }

    /**
     * Reports 0 for external only when the current post is the one passed to playPostMusic and
     * that post's id is positive; every other case reports 1.
     */
    private void mobAudioBoxPlayStart(String filterTag) {
        boolean isExt = mCurrentPost == null || mOriginMusicPost == null || mOriginMusicPost.postId <= 0
                || mCurrentPost.postId != mOriginMusicPost.postId;
        String postId = mCurrentPost == null ? "ExtLink" : String.valueOf(mCurrentPost.postId);
        SquareEventV2.mobAudioBoxPlayStart(filterTag, isExt ? 1 : 0, postId);
    }

    /**
     * Uses the same external rule as the start report and also sends the style name, the track
     * length and the given played seconds.
     */
    private void mobAudioBoxPlayEnd(int duration) {
        String postId = "ExtLink";
        boolean isExt = true;
        if (mCurrentPost != null) {
            postId = String.valueOf(mCurrentPost.postId);
            if (mOriginMusicPost == null || mOriginMusicPost.postId <= 0 || mCurrentPost.postId != mOriginMusicPost.postId) {
                isExt = true;
            } else {
                isExt = false;
            }
        }
        SquareEventV2.mobAudioBoxPlayEnd(getMusicStyleName(), isExt ? 1 : 0, postId, mMusicDurationSecond, duration);
    }

    /**
     * Looks up mStyleId in mStyleList and falls back to the "all" label when the list is empty or
     * the id is missing.
     */
    private String getMusicStyleName() {
        String name = "全部";
        if (!ListUtils.isEmpty(mStyleList)) {
            long filterId = mStyleId;
            for (MusicStyle musicStyle : mStyleList) {
                if (musicStyle.id == filterId) {
                    name = musicStyle.style;
                    break;
                }
            }
        }
        return name;
    }


    /**
     * Only updates the filter icon and logs the choice; the id -1 ("all") clears the icon.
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

    /**
     * Clears the row music info and source on every completion, even for other entities, before
     * filtering.
     */
    @Override
    public void onCompletion(MusicEntity musicEntity) {
        SLogKt.SLogApi.d(TAG, "play end");
        RingRouter.instance().service(RowMusicService.class).clearPlayInfo();
        source = "";
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        // The end event is reported for the finished track before next-track loading starts,
        // since requestNextMusic updates mCurrentPost at once for local lists.
        if (mCurrentPost != null) {
            mobAudioBoxPlayEnd(mCurrentPost.fileDuration);
        }
        requestNextMusic();
    }

    @Override
    public void onError(MusicEntity musicEntity) {
        SLogKt.SLogApi.d(TAG, "play error");
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        updateViewWithStop();
    }

    /**
     * The start report is sent from here, and only when the player is already playing at prepare
     * time.
     */
    @Override
    public void onPrepare(MusicEntity musicEntity) {
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        if (RingMusicPlayer.instance().isPlaying()) {
            updateViewWithPlaying();
            mobAudioBoxPlayStart(getMusicStyleName());
        } else {
            updateViewWithLoading();
        }
    }

    /**
     * Runs before the current-music filter, so any play start on the shared player closes the
     * running closable audio holder.
     */
    @Override
    public void onPlay(MusicEntity musicEntity) {
        SLogKt.SLogApi.d(TAG, "play start");
        IAudioService audioService = AudioServiceManager.findRunningAudioHolder();
        if (null != audioService && audioService.canClose()) {
            audioService.close(Reason.SUBJECTIVE);
        }
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        if (RingMusicPlayer.instance().isPlaying()) {
            updateViewWithPlaying();
        } else {
            updateViewWithLoading();
        }
    }

    @Override
    public void onPause(MusicEntity musicEntity) {
        SLogKt.SLogApi.d(TAG, "play pause");
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        updateViewWithPause();
    }

    @Override
    public void onStop(boolean flag, MusicEntity musicEntity) {
        SLogKt.SLogApi.d(TAG, "play stop");
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        updateViewWithStop();
    }

    /**
     * Progress arrives in milliseconds; the bar takes seconds and the label is formatted from
     * milliseconds.
     */
    @Override
    public void updateProgress(long progress, MusicEntity musicEntity) {
        if (!isCurrentMusic(musicEntity)) {
            return;
        }
        mProgress.setProgress((int) (progress / 1000));
        mProgressText.setText(Tools.stringForTime((int) progress, 0));
    }

    /**
     * Index in mMusicPostList of the post being played.
     */
    private int mCurrMusicIndex = 0;
    private List<MusicPost> mMusicPostList;

    /**
     * An empty result is ignored so the old list stays. Otherwise the list is replaced, the first
     * post is shown and played.
     */
    private void updateMusicPostList(List<MusicPost> posts) {
        if (ListUtils.isEmpty(posts)) {
            return;
        }
        mCurrMusicIndex = 0;
        mMusicPostList = posts;
        updateViewsWithPostInfo(mMusicPostList.get(0));
        startPlay();
    }

    /**
     * Shows the panel without calling play on the player.
     */
    @Override
    public void onlyShow() {
        doShow(false);
    }

    /**
     * Acts only after hideLevitateWhenConflict created the map and while the window status is
     * non-zero. It stops early when another media conflicts or the audio manager paused this
     * holder. An activity not in the map resumes the same track, or re-shows the post and restarts
     * it if it was playing, then shows the window. An activity in the map hides it, whatever
     * Boolean was stored.
     */
    @Override
    public void onAttachToActivity(@NonNull Activity activity) {
        super.onAttachToActivity(activity);
        if (mActivityConflictSettings != null && mLevitateWindow.getStatus() != 0) {
            if (MediaUtil.checkConflictExcludeName("MusicLevitate")) {
                return;
            }
            if (audioService instanceof AudioService && ((AudioService) audioService).isPaused) {
                return;
            }
            Boolean setting = mActivityConflictSettings.get(activity.getClass());
            if (setting == null) {
                MusicEntity musicEntity = RingMusicPlayer.instance().getCurrentMusic();
                if (MusicEntityHelper.equalsMusicPost(musicEntity, mCurrentPost)) {
                    resumeWithStatus();
                } else {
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
     * Keyed by activity class; created lazily and cleared in onDismiss.
     */
    private HashMap<Class<? extends Activity>, Boolean> mActivityConflictSettings;

    /**
     * Hiding pauses playback while remembering whether it was playing. Not hiding records the
     * playing state so that onAttachToActivity can restart the track.
     */
    public void hideLevitateWhenConflict(Activity approveActivity, boolean hide) {
        if (mActivityConflictSettings == null) {
            mActivityConflictSettings = new HashMap<>();
        }
        mActivityConflictSettings.put(approveActivity.getClass(), hide);
        if (hide) {
            pauseWithStatus();
        } else {
            mIsPlayingWhenAttachActivity = isPlaying();
        }
    }

    /**
     * Keeps an earlier true record when our track is already paused, so a second call does not
     * overwrite it with false. For example, pausing twice still lets resumeWithStatus resume.
     */
    public void pauseWithStatus() {
        if (mIsPlayingWhenInterrupt) {
            if (isCurrentMusic(RingMusicPlayer.instance().getCurrentMusic()) && !isPlaying()) {
                return;
            }
        }
        mIsPlayingWhenInterrupt = isPlaying();
        pause();
    }

    /**
     * Resumes only if the last pauseWithStatus found playback running, and clears the record.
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

    private MusicLevitateClickInterceptor mClickInterceptor;

    public MusicPost getCurrentMusicPost() {
        return mCurrentPost;
    }

    /**
     * Guards hideWithStatus against repeated calls; cleared by the show methods and
     * updateShowState.
     */
    private boolean mInHideStatus = false;

    @Override
    public void onDetachFromActivity(@NonNull Activity activity) {
        super.onDetachFromActivity(activity);
    }

    /**
     * Records whether the window was shown (status 1) before hiding, so the show methods only
     * reopen a window that was visible.
     */
    public void hideWithStatus() {
        if (mInHideStatus) {
            return;
        }
        mIsShownWhenHide = mLevitateWindow.getStatus() == 1;
        mInHideStatus = true;
        mLevitateWindow.hide();
    }

    /**
     * Remembers the post for the external check in reports and shows the window. Playback is
     * skipped during a voice chat or when VoiceManagerService.systemStart() returns true.
     */
    public void playPostMusic(MusicPost musicPost) {
        mOriginMusicPost = musicPost;
        mLevitateWindow.show();
        if (VoiceRtcEngine.getInstance().isInChatWithoutToast()) {
            return;
        }

        if (RingRouter.instance().service(VoiceManagerService.class).systemStart()) {
            return;
        }
        LevitateWindow.instance().show();
        updateViewsWithPostInfo(musicPost);
        startPlay();
    }

    private MusicPost mOriginMusicPost;

    /**
     * Skipped for visitors. Clears the styles and refetches them without a callback, so no dialog
     * is updated.
     */
    public void resetStyleList() {
        if (DataCenter.isVisitor()) {
            return;
        }
        if (mStyleList != null) {
            mStyleList.clear();
        }
        mStyleId = -1L;
        getStyleData(null);
    }

    /**
     * Emptying the local list makes the next requestNextMusic fetch a new list with the new type
     * and tag.
     */
    public void updateInfo(OriMusicInfo info) {
        tag = info.tag;
        mType = info.type;
        this.source = info.source;
        if (mMusicPostList != null) {
            mMusicPostList.clear();
            mCurrMusicIndex = 0;
        }
    }

    public void showWithStatus() {
        mInHideStatus = false;
        if (mIsShownWhenHide) {
            mIsShownWhenHide = false;
            mLevitateWindow.show();
        }
    }

    /**
     * Like showWithStatus, but marks the show as one-time on the window before showing it.
     */
    public void onlyShowWithStatus() {
        mInHideStatus = false;
        if (mIsShownWhenHide) {
            mIsShownWhenHide = false;
            mLevitateWindow.isOnlyShowThisTime = true;
            mLevitateWindow.show();
        }
    }

    /**
     * Each flag picks one step; pausing runs before hiding.
     */
    public void pauseAndHideWithStatus(boolean isPause, boolean isHide) {
        if (isPause) {
            pauseWithStatus();
        }
        if (isHide) {
            hideWithStatus();
        }
    }

    /**
     * Mirror of pauseAndHideWithStatus: resume first, then show.
     */
    public void resumeAndShowWithStatus(boolean isPause, boolean isHide) {
        if (isPause) {
            resumeWithStatus();
        }
        if (isHide) {
            showWithStatus();
        }
    }

    private void setPraiseIcon(boolean liked) {
        if (liked) {
            mPraiseIcon.setImageResource(R.drawable.c_ms_icon_music_follow_pre);
        } else {
            mPraiseIcon.setImageResource(R.drawable.c_ms_icon_music_follow);
        }
    }

    /**
     * Leaves only the "all" entry selected; does nothing if the dialog was never opened.
     */
    private void unSelectStyle() {
        if (musicStyleListDialog == null)
            return;

        for (MusicStyle style : mStyleList) {
            style.isSelected = style.id == -1L;
        }
        musicStyleListDialog.updateList(mStyleList);
    }

    /**
     * Carries the old selection into the new list by id, using -3 to mean none found. A praised
     * (-2) selection is never carried over, and is cleared in the old list when praise mode is
     * off. For example, if style 5 was selected before, style 5 in the new list is selected too.
     */
    private void updateList(List<MusicStyle> mList) {
        if (!ListUtils.isEmpty(mStyleList)) {
            long newStyleId = -3;
            for (MusicStyle style : mStyleList) {
                if (style.isSelected) {
                    newStyleId = style.id;
                    if (newStyleId == -2L && !CommonConstants.isPraiseMusic) {
                        style.isSelected = false;
                    }
                    break;
                }
            }
            for (MusicStyle style : mList) {
                if (newStyleId != -3 && newStyleId != -2 && style.id == newStyleId) {
                    style.isSelected = true;
                }
            }
            mStyleList = mList;
        } else {
            mStyleList = mList;
        }
    }

    /**
     * Lazily creates the holder so that register, unregister and the instanceof checks all see one
     * instance.
     */
    private IAudioService getAudioService() {
        if (audioService == null) {
            audioService = new AudioService();
        }
        return audioService;
    }

    /**
     * Exposes the panel to AudioServiceManager. isPaused is set by pause() and cleared by play(),
     * close() and resetAudioServicePaused; onAttachToActivity checks it.
     */
    private static class AudioService extends AbstractAudioServiceExt {
        public boolean isPaused = false;

        @Override
        public boolean canPause() {
            return true;
        }

        @Override
        public boolean canClose() {
            return true;
        }

        /**
         * Running while the player plays or while the window from LevitateManager 1201 shows this
         * provider.
         */
        @Override
        public boolean isRunning() {
            LevitateWindow window = LevitateManager.getInstance(1201);
            return RingMusicPlayer.instance().isPlaying() || (window != null && window.isShow(MusicLevitate.class));
        }

        /**
         * Paused only when that window hides this provider and the manager paused it.
         */
        @Override
        public boolean isPause() {
            LevitateWindow window = LevitateManager.getInstance(1201);
            return window != null
                    && window.isHide(MusicLevitate.class)
                    && isPaused;
        }

        @NotNull
        @Override
        public HolderType getHolderType() {
            return HolderType.Audio;
        }

        @NotNull
        @Override
        public String getHolderName() {
            return "MusicLevitate";
        }

        /**
         * Stops the player and dismisses the panel; it always reports success.
         */
        @Override
        public boolean close(@NotNull Reason reason) {
            RingMusicPlayer.instance().stop();
            OriMusicManager.instance().dismiss();
            isPaused = false;
            return true;
        }

        /**
         * Re-shows the panel through onlyShowWithStatus when MusicLevitate is the current
         * provider, which does not call play on the player.
         */
        @Override
        public void play() {
            isPaused = false;
            LevitateManager.getInstance(1201).ifCurrent(MusicLevitate.class, MusicLevitate::onlyShowWithStatus);
        }

        /**
         * Marks the holder paused and hides the panel through hideWithStatus when MusicLevitate is
         * the current provider.
         */
        @Override
        public void pause() {
            isPaused = true;
            LevitateManager.getInstance(1201).ifCurrent(MusicLevitate.class, MusicLevitate::hideWithStatus);
        }
    }

    /**
     * Clears the hide guard when the window is known to be showing, so a later hideWithStatus is
     * not skipped.
     */
    public void updateShowState() {
        if (mLevitateWindow != null && mLevitateWindow.isShow()) {
            mInHideStatus = false;
        }
    }

    public View getRootView() {
        return rootView;
    }
}
