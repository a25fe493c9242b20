/*
 * A card view that shows a song's cover, title and singer and plays or pauses it through the
 * shared RingMusicPlayer singleton. Every click first checks isMediaConflict. In publish mode the
 * whole card toggles playback. Otherwise the card opens the story detail route and only the cover
 * toggles playback. playMusic either pauses the matching current track, or starts playback
 * (through the floating music service when isSquare, else the shared player), reports analytics by
 * source and switches the icon to playing. While attached the view listens to the player, and its
 * end callbacks switch it back to paused.
 */
package cn.syvefen.android.square.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.ClassExposed;
import cn.quarolor.android.service.audio_service.AudioServiceManager;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.quarolor.android.widget.image.CDNHelper;
import cn.quarolor.android.widget.image.MateRequestOptions;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.music.levitatewindow.NewMusicLevitate;
import cn.syvefen.android.component.square.track.SquareEventV2;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.api.musicstory.MusicStoryService;
import cn.syvefen.android.square.compoentservice.LoveBellingService;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.android.square.music.OriMusicInfo;
import cn.syvefen.android.square.music.RingMusicPlayer;
import cn.syvefen.android.square.music.bean.Params;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.track.LocalCityEventUtilsV2;
import cn.syvefen.android.square.post.track.SquarePostEventUtilsV2;
import cn.syvefen.android.square.track.MusicStoryTrackEvent;
import cn.syvefen.android.square.track.PostEventV2;
import cn.syvefen.android.square.track.SquareAnalyticsEvent;
import cn.syvefen.android.square.utils.MusicEntityHelper;
import cn.syvefen.android.square.utils.SquareABUtils;
import cn.syvefen.lib.basic.proxy.SingleClickListener;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.Map;

@ClassExposed
public class MusicStoryPlayView extends FrameLayout implements RingMusicPlayer.MusicPlayListener {

    /**
     * Read by init, which runs inside the constructor before any setter, so the delete icon starts
     * GONE until setShowDelete(true) is called.
     */
    private boolean showDelete;
    private ImageView ivDelete;

    /**
     * Defaults to true, so the tag icon shows unless setShowTag(false) is called.
     */
    private boolean showTag = true;
    private ImageView ivTag;

    /**
     * When true, playMusic hands the whole post to OriMusicService instead of playing
     * songInfoModel on the shared player.
     */
    private boolean isSquare = false;  //是否是广场调用

    private ImageView ivIcon;
    private ImageView ivPlay;
    private LottieAnimationView lotPlay;
    private TextView tvTitle;
    private TextView tvDesc;

    /**
     * Holds the same singleton that playMusic and the callbacks also reach through
     * RingMusicPlayer.instance(), so both references act on one player.
     */
    private RingMusicPlayer mPlayer;
    private SongInfoModel songInfoModel;
    private RequestOptions requestOptions;

    private OnDeleteClickListener onDeleteClickListener;
    private OnPlayListener onPlayListener;

    private Post post;
    public IPageParams iPageParams;

    private String source;

    /**
     * Read in init to choose the click handlers and in playMusic to skip the interaction report; a
     * later setPublish changes only the latter, because the handlers are already bound.
     */
    private boolean isPublish = false;  //是否是发布使用

    /**
     * Builds the non-publish variant: card click opens the detail page and cover click plays.
     */
    public MusicStoryPlayView(@NonNull Context context) {
        super(context);
        mPlayer = RingMusicPlayer.instance();
        init(context);
    }

    public MusicStoryPlayView(@NonNull Context context, boolean isPublish) {
        super(context);
        this.isPublish = isPublish;
        mPlayer = RingMusicPlayer.instance();
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_music_story_play, this);
        ivDelete = findViewById(R.id.iv_delete);
        ivTag = findViewById(R.id.iv_tag);
        ViewGroup musicContainer = findViewById(R.id.music_container);
        ivIcon = findViewById(R.id.iv_icon);
        ivPlay = findViewById(R.id.iv_play);
        lotPlay = findViewById(R.id.lot_play);
        tvTitle = findViewById(R.id.tv_title);
        tvDesc = findViewById(R.id.tv_desc);

        ivDelete.setVisibility(showDelete ? VISIBLE : GONE);
        ivTag.setVisibility(showTag ? VISIBLE : GONE);
        requestOptions = new MateRequestOptions().centerCrop();

        // Publish mode binds only the container, with a plain lambda; there is no detail
        // navigation and no analytics routing here, only play or pause.
        if (isPublish) {
            musicContainer.setOnClickListener(view -> {
                if (isMediaConflict()) {
                    ToastUtils.show("媒体正在占用中");
                    return;
                }
                playMusic();
            });
        } else {
            musicContainer.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (isMediaConflict()) {
                        ToastUtils.show("媒体正在占用中");
                        return;
                    }

                    // The click type 1 marks this card click, while playMusic sends 0 for a play
                    // click, so the event sinks can tell them apart.
                    if (SquareABUtils.inSquareSpaceEvent(iPageParams)) {
                        SquareAnalyticsEvent.trackClickSquare_PostMusic(post, 1, iPageParams);
                    } else {
                        trackData(1);
                    }

                    // The detail page gets post.songInfoResModel rather than the songInfoModel
                    // field, so post must be set before the card can be clicked.
                    Params params = new Params(post.songInfoResModel, post.id, "");
                    RingRouter.instance().route("/music/StoryDetail").withParcelable("param", params).navigate();
                }
            });


            ivIcon.setOnClickListener(view -> {
                if (isMediaConflict()) {
                    ToastUtils.show("媒体正在占用中");
                    return;
                }

                // A null model shows a generic failure toast; a model whose canPlay() is false
                // shows its own toast text instead.
                if (songInfoModel == null || !songInfoModel.canPlay()) {
                    ToastUtils.show(songInfoModel == null ? "播放失败" : songInfoModel.toast);
                    return;
                }

                playMusic();

                // Sent after playMusic, which has already reported click type 0 when it started
                // playback, so one cover tap that starts a song reports two events.
                PostEventV2.trackClickPost_MusicStory_clk(post, "2",iPageParams);
            });
        }

        // The delete tap is forwarded only if a listener was set; otherwise it does nothing.
        RxUtils.clicks(o -> {
            if (onDeleteClickListener != null) {
                onDeleteClickListener.onDeleteClick();
            }
        }, ivDelete);
    }

    @ClassExposed
    public interface OnDeleteClickListener {
        void onDeleteClick();
    }

    public interface OnPlayListener {
        void onPlay();
    }

    /**
     * Returns true only when some other audio holder is running; the floating music window's
     * AudioService never counts as a conflict, and no holder at all means no conflict.
     */
    private boolean isMediaConflict() {
        IAudioService service = AudioServiceManager.findRunningAudioHolder();
        if (service instanceof NewMusicLevitate.AudioService) {
            return false;
        }
        return service != null && service.isRunning();
    }

    private void playMusic() {
        // Acts as a toggle: it pauses only when the player is playing and its current track
        // matches songInfoModel; any other state, including another song playing, starts this one.
        if (mPlayer.isPlaying() && MusicEntityHelper.equalsSongInfoModel(mPlayer.getCurrentMusic(), songInfoModel)) {
            RingMusicPlayer.instance().pause();
        } else {

            if (SquareABUtils.inSquareSpaceEvent(iPageParams)) {
                SquareAnalyticsEvent.trackClickSquare_PostMusic(post, 0,iPageParams);
            } else {
                trackData(0);
            }
            // The square path sends the user token and a wav Accept header with the post, and it
            // dereferences post, so post must be non-null here.
            if (isSquare) {
                Map<String, String> map = new HashMap<>();
                map.put("X-Auth-Token", DataCenter.getToken());
                map.put("Accept", "audio/x-wav");
                OriMusicInfo oriMusicInfo = new OriMusicInfo(post.toMusicPost(), false, map, "POST_DETAIL", "", "squareRecommend");
                OriMusicService service = RingRouter.instance().service(OriMusicService.class);
                if (service != null) {
                    service.startMusicLevitate(oriMusicInfo);
                }
            } else {
                // Non-square playback converts the card's own songInfoModel into a MusicEntity for
                // the shared player.
                MusicEntity current = MusicEntityHelper.fromSongInfoModel(songInfoModel);
                RingMusicPlayer.instance().playMusic(current);
            }

            // Reports interaction type 3 only outside publish mode and only when the post carries
            // a song; the response is ignored.
            if (!isPublish && post != null && post.songInfoResModel != null) {
                SongInfoModel songInfoResModel = post.songInfoResModel;
                MusicStoryService.songInteract(songInfoResModel.songId, songInfoResModel.songMId, 3, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onNext(Object o) {
                    }
                });
            }
            // Switches the icon to playing at once, without waiting for a player callback;
            // onPrepare does the same again if the prepared id matches.
            updatePlay();

            if (onPlayListener != null) {
                onPlayListener.onPlay();
            }

        }


    }

    /**
     * Routes a click to the tracker for the current source; a null post or empty source tracks
     * nothing. Matching is exact and case-sensitive, so a source not listed below tracks nothing
     * either.
     */
    private void trackData(int clickType) {
        if (post == null || StringUtils.isEmpty(source)) {
            return;
        }
        switch (source) {
            case "AUDIO_SQUARE":
            case "CREATE_MUSIC_SQUARE":
            case "IMG_SQUARE":
            case "TXT_SQUARE":
            case "VIDEO_SQUARE":
            case "PLANET_SQUARE":
            case "TOP_SQUARE":
            case "RINGMATE_SQUARE":
                MusicStoryTrackEvent.trackContentPostMusicClick(post.id, clickType);
                break;
            case "LOCAT_CITY_SQUARE":
                LocalCityEventUtilsV2.trackClickLocalCitySquare_PostMusic(String.valueOf(clickType));
                break;
            case "HOT_CONTENT":
                SquarePostEventUtilsV2.trackClickHotContentSquare_PostMusic(String.valueOf(clickType));
                break;
            case "POST_DETAIL":
                // Reads post.extraData without a null check, so a POST_DETAIL post must carry
                // extraData.
                if (!post.extraData.isDetailHeader) {
                    SquarePostEventUtilsV2.trackClickPostDetail_RecommendPostMusic(post.algExt, post.id + "", clickType + "");
                } else {
                    SquarePostEventUtilsV2.trackClickPostDetail_PostMusic(String.valueOf(clickType));
                }
                break;
            case "PostSquare_Campus":
                // Builds a one-off page params object whose id is the source string and whose
                // params map is empty.
                SquarePostEventUtilsV2.trackClickCampusSquare_PostMusic("" + post.id, "" + clickType, new IPageParams() {
                    @Override
                    public String id() {
                        return source;
                    }

                    @Override
                    public Map<String, Object> params() {
                        return new HashMap<>();
                    }
                });
                break;
            case "RECOMMEND_SQUARE":
                MusicStoryTrackEvent.trackRecommendPostMusicClick(post.id, clickType, post.algExt);
                break;
            case "TAG_SQUARE":
                MusicStoryTrackEvent.trackTagPostMusicClick(post.id, clickType, post.pSearch);
                break;
            case "NEWEST_SQUARE":
                MusicStoryTrackEvent.trackNewestPostMusicClick(post.id, clickType);
                break;
            case "FOLLOW_SQUARE":
                MusicStoryTrackEvent.trackFollowPostMusicClick(post.id, clickType, post.isFocusRecommend ? 1 : 0);
                break;
            case "MAP_SQUARE":
                MusicStoryTrackEvent.trackMapPostMusicClick(post.id, clickType);
                break;
            case "NOTICE_LIST":
                MusicStoryTrackEvent.trackInteractedPostMusicClick(post.id, clickType);
                break;
            case "USER_COLLECT":
                MusicStoryTrackEvent.trackOtherHomeMusicClick(post.id, clickType);
                break;
            case "search":
                MusicStoryTrackEvent.trackRingmateSpaceMusicClick(post.id, clickType);
                break;
            case "USER_HOME":
                // The user home page picks the newer event only when the page params are in the
                // user-opt experiment, else the older home tracker.
                if (SquareABUtils.inUserOptEvent(iPageParams)) {
                    SquareEventV2.trackClickHomePage_PostMusic(post, clickType, iPageParams);
                } else {
                    MusicStoryTrackEvent.trackHomeMusicClick(post.id, clickType);
                }
                break;
            case "SEARCH_RESULT_SQUARE":
                MusicStoryTrackEvent.trackSearchResultPostMusicClick(post.id, clickType, post.pSearch, post.searchId);
                break;
            case "OFFICIAL_TAG_SQUARE":
                MusicStoryTrackEvent.trackClickAnonymousSquare_PostMusic(String.valueOf(post.id), String.valueOf(clickType));
                break;
        }
    }

    /**
     * 更新成暂停
     */
    private void updatePause() {
        // Posted onto the view's queue so the view changes run on the UI thread, whichever thread
        // the player callback arrives on.
        post(() -> {
            ivPlay.setSelected(false);
            lotPlay.setVisibility(GONE);
            lotPlay.pauseAnimation();
        });
    }

    /**
     * 更新成播放
     */
    private void updatePlay() {
        // Unlike updatePause this touches the views directly, so it must be called on the UI
        // thread.
        ivPlay.setSelected(true);
        lotPlay.setVisibility(VISIBLE);
        lotPlay.playAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view is registered only while attached and removed in onDetachedFromWindow, so a
        // detached card gets no player callbacks.
        RingMusicPlayer.instance().addMusicPlayListener(this);
    }

    @Override
    public void onCompletion(MusicEntity music) {
        // Completion, error, pause and stop all reset the icon without comparing music to
        // songInfoModel, so the end of any track resets this card.
        updatePause();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RingMusicPlayer.instance().removeMusicPlayListener(this);
    }

    @Override
    public void onError(MusicEntity music) {
        updatePause();
    }

    @Override
    public void onPause(MusicEntity music) {
        updatePause();
    }

    @Override
    public void onPlay(MusicEntity music) {
        // When any track starts, the bell service's music is stopped if that service is available.
        LoveBellingService loveBellSData = RingRouter.instance().service(LoveBellingService.class);
        if (loveBellSData != null) {
            loveBellSData.stopMusic();
        }
    }

    @Override
    public void onPrepare(MusicEntity music) {
        // Only a prepared track whose id equals songMId switches this card to playing; with no
        // model the callback is ignored.
        if (songInfoModel == null) {
            return;
        }
        if (music.getId().equals(songInfoModel.songMId)) {
            updatePlay();
        }
    }

    @Override
    public void onStop(boolean byClickPlayButton, MusicEntity music) {
        updatePause();
    }

    @Override
    public void updateProgress(long newProgress, MusicEntity music) {

    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    public void setPageParams(IPageParams iPageParams) {
        this.iPageParams = iPageParams;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public void setPublish(boolean publish) {
        isPublish = publish;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        if (ivDelete != null) {
            ivDelete.setVisibility(showDelete ? VISIBLE : GONE);
        }
    }

    public void setShowTag(boolean showTag) {
        this.showTag = showTag;
        if (ivTag != null) {
            ivTag.setVisibility(showTag ? VISIBLE : GONE);
        }
    }

    /**
     * A null model is ignored and the previous song stays displayed.
     */
    public void setSongInfoModel(SongInfoModel songInfoModel) {
        if (songInfoModel == null) {
            return;
        }

        this.songInfoModel = songInfoModel;

        // An empty cover URL falls back to the bundled cover drawable.
        if (StringUtils.isEmpty(songInfoModel.songPic)) {
            ivIcon.setImageResource(R.drawable.img_musicstory_cover);
        } else {
            // Glide is skipped when the hosting activity is finished, leaving the old image in
            // place.
            if (!GlideUtils.isActivityFinished(ivIcon.getContext())) {
                // In the CDN test branch the URL asks for a 48dp by 48dp image, matching the icon
                // size.
                if (CDNSwitchUtils.isCutTestA()) {
                    Glide.with(ivIcon).asDrawable()
                            .load(CDNHelper.getCDNUrl(songInfoModel.songPic, Dp2pxUtils.dip2px(48), Dp2pxUtils.dip2px(48)))
                            .apply(requestOptions)
                            .into(ivIcon);
                } else {
                    Glide.with(ivIcon).asDrawable()
                            .load(songInfoModel.songPic)
                            .apply(requestOptions)
                            .into(ivIcon);
                }
            }
        }

        tvTitle.setText(songInfoModel.songName);
        tvDesc.setText(songInfoModel.singerName);

        // After 400 ms the icon and animation are synced to the player: both show playing only
        // when it is playing this card's songMId, so a card bound to the current song comes up
        // animated.
        new Handler().postDelayed(() -> {
            ivPlay.setSelected(RingMusicPlayer.instance().isPlaying() && RingMusicPlayer.instance().getCurrentMusic().getId().equals(songInfoModel.songMId));
            lotPlay.setVisibility(!RingMusicPlayer.instance().isPlaying() || !RingMusicPlayer.instance().getCurrentMusic().getId().equals(songInfoModel.songMId) ? GONE : VISIBLE);
            if (RingMusicPlayer.instance().isPlaying() && RingMusicPlayer.instance().getCurrentMusic().getId().equals(songInfoModel.songMId)) {
                lotPlay.playAnimation();
            } else {
                lotPlay.pauseAnimation();
            }
        }, 400);

    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSquare(boolean square) {
        isSquare = square;
    }

    /**
     * Stops the player only when it is playing this card's song; a missing model, idle player,
     * null current track or any other song leaves playback alone.
     */
    public void stopMediaPlay() {
        if (songInfoModel == null) {
            return;
        }
        if (!RingMusicPlayer.instance().isPlaying()) {
            return;
        }
        if (RingMusicPlayer.instance().getCurrentMusic() == null) {
            return;
        }
        if (RingMusicPlayer.instance().getCurrentMusic().getId().equals(songInfoModel.songMId)) {
            RingMusicPlayer.instance().stop();
        }
    }

}
