/*
 * Lets the user pick a time range inside a local video on a timeline strip while previewing it,
 * then opens an editor activity with that range. The static launch methods either start this
 * screen or, once the stored "device_not_supported_clip_video" flag reads false, go straight to an
 * editor. init reads the extras and creates the controller, bindEvent wires the views and requests
 * thumbnails, and the thumbnail callback starts the player. Timeline callbacks keep leftProgress
 * and rightProgress in milliseconds and start SeekRunnable, which polls the player and jumps back
 * to the left bound. On "next", trimmerVideo turns both bounds into fractions of duration and
 * hands them on.
 */
package cn.syvefen.lib.sensetime.media.video.edit.clip.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BasePlatformActivity;
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.android.lib.common.utils.BitmapUtils;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.MediaUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.basic.utils.ViewTools;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.bean.RestCameraUiEvent;
import cn.syvefen.lib.sensetime.media.video.edit.clip.controller.VideoClipController;
import cn.syvefen.lib.sensetime.media.video.edit.clip.view.view.SLVideoTimelineView;
import cn.syvefen.lib.sensetime.ui.page.edt_image.NewEditActivity;
import cn.syvefen.lib.sensetime.ui.page.edt_image.SquareCameraEditActivity;
import cn.syvefen.lib.sensetime.ui.page.edt_image.events.FinishMediaPlatform;
import cn.syvefen.lib.sensetime.view.MediaPlayerManager;
import cn.syvefen.lib.sensetime.view.VideoView;

import com.quarolor.slmediasdkandroid.shortVideo.transcode.clip.SLTimelineViewListener;
import com.quarolor.slplayer.extra.RingVideoView;
import com.quarolor.slplayer.extra.ScalingType;
import com.quarolor.slplayer.normalPlayer.NormalPlayer;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import logging.Logger2;


import tv.danmaku.ijk.media.player.IMediaPlayer;

@Router(path = "/edit/videoClipActivity")
@RegisterEventBus
@StatusBar(show = false)
public class VideoClipActivity extends BasePlatformActivity implements View.OnClickListener, VideoView.OnMediaPlayerSeekCompleteListener, VideoClipController.Callback, IPageParams {
    private static final String TAG = VideoClipActivity.class.getSimpleName();

    /**
     * Carries publishId as a long; only launchFromPreview sets it, and every hand-off to
     * NewEditActivity forwards it back.
     */
    public static final String EXTRA_KEY_PUBLIC = "publicId";
    public static final String EXTRA_KEY_INDEX = "index";
    public static final String EXTRA_KEY_SOURCE = "source";
    /**
     * Read with default false; when true, every hand-off goes to SquareCameraEditActivity instead
     * of NewEditActivity.
     */
    public static final String EXTRA_KEY_FROM_CAMERA = "isFromCamera";
    private RingVideoView ringVideoView;
    private VideoClipController videoClipController;

    private SeekRunnable seekRunnable;
    private SLVideoTimelineView mSLClipView;
    private TextView mTvShootTip;

    private RelativeLayout topMenuLayout;
    private RelativeLayout bottomLayout;
    private RelativeLayout surfaceLayout;
    private NormalPlayer normalPlayer;
    private ImageView playControlIv;
    private ConstraintLayout rootLayout;

    /**
     * Length cap in milliseconds, set in bindEvent: 600000 (10 min) for VIP or ssr users,
     * otherwise 300000 (5 min). Here it only drives a warning message.
     */
    private long maxDuration;
    private long publishId;
    /**
     * Full video length in milliseconds, read from the file; trimmerVideo divides by it and does
     * nothing when it is 0 or less.
     */
    private long duration;
    /**
     * Trim bounds in milliseconds, computed as duration times the handle fraction. For example,
     * duration 30000 and fraction 0.25 give 7500.
     */
    private long leftProgress;
    private long rightProgress;
    private long scrollPos = 0;
    /**
     * Main-thread handler that runs SeekRunnable and the delayed too-long message; onDestroy
     * clears all of its messages.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by the first onDurationChanged; until then "next" hands on the whole video without
     * bounds.
     */
    private boolean thumbnailInitSuccess = false;
    private boolean positionInMotion = false;
    /**
     * Set once the controller reports thumbnails; it gates whether onPrepared pauses and whether
     * onResume restarts playback.
     */
    private boolean onGetVideoThumbnailSuccess;
    private String mVideoPath;
    private int[] wh;
    private int source = 0;
    private int index = -1;
    private int startL;
    private int lastLeft;
    private int mScaledTouchSlop;

    private NormalPlayer.NormalPlayerListener normalPlayerListener;
    private ArrayList<MaterialsInfo> materialsInfoList;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle bundle) {
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_KEY_SOURCE)) {
            source = intent.getIntExtra(EXTRA_KEY_SOURCE, 0);
        }
        if (intent.hasExtra(EXTRA_KEY_INDEX)) {
            // Absent extras keep the field defaults: source 0, index -1, publishId 0.
            index = intent.getIntExtra(EXTRA_KEY_INDEX, 0);
        }
        if (intent.hasExtra(EXTRA_KEY_PUBLIC)) {
            publishId = intent.getLongExtra(EXTRA_KEY_PUBLIC,0);
        }
        mVideoPath = intent.getStringExtra("videoFilePath");
        // Unchecked cast. None of this class's launch methods put this key, so it is null on those
        // paths and is forwarded to the editor as is.
        materialsInfoList = (ArrayList<MaterialsInfo>) intent.getSerializableExtra("material_info_key");
        // The controller gets the source path before the layout is set; bindEvent later uses both
        // the controller and the views inflated here.
        videoClipController = new VideoClipController(this);
        videoClipController.configVideoOriginFilePath(mVideoPath);
        setContentView(R.layout.layout_activity_video_clip);
        ViewConfiguration configuration = ViewConfiguration.get(this);
        mScaledTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    protected void bindEvent() {
        findViews();
        // VIP status or the user's ssr flag doubles the allowed length.
        if (DataCenter.getVIP() || (DataCenter.getUser() != null && DataCenter.getUser().ssr)) {
            maxDuration = 600000L;
        } else {
            maxDuration = 300000L;
        }
        initRingVideoView();
        duration = MediaUtils.getVideoDuration(mVideoPath);
        // Longer videos are not rejected here. A message naming the cap in minutes (600000 / 60000
        // = 10) is posted 150 ms later on the main handler.
        if (duration > maxDuration) {
            AsyncHelper.mainHandler.postDelayed(() -> showMessage(getString(R.string.video_too_long_opening_super_star_tips, maxDuration / 60000L)),150);
        }
        // Asynchronous; the result comes back through onGetVideoThumbnailSuccess or
        // onGetThumbnailFailed, which start playback or just dismiss the loading view.
        videoClipController.getThumbnail(this);
    }

    private void findViews() {
        rootLayout = findViewById(R.id.rootLayout);
        topMenuLayout = findViewById(R.id.ll_top_menu);
        bottomLayout = findViewById(R.id.rl_bottom);
        surfaceLayout = findViewById(R.id.layout_surface_view);
        mTvShootTip = findViewById(R.id.video_shoot_tip);
        playControlIv = findViewById(R.id.iv_play_control);
        playControlIv.setOnClickListener(this);
        mSLClipView = findViewById(R.id.sl_clip_View);
        mSLClipView.setListener(new SLTimelineViewListener() {
            @Override
            public void onLeftProgressChanged(int pos, float progress) {
                // The fraction is scaled to milliseconds and truncated, e.g. 0.1 of 30000 gives
                // 3000.
                leftProgress = (long) (duration * progress);
            }

            @Override
            public void onPlayProgressChanged(float progress) {
            }

            @Override
            public void onRightProgressChanged(int pos, float progress) {
                rightProgress = (long) (duration * progress);
            }

            @Override
            public void onDurationChanged(int leftPos, int rightPos, long duration, boolean isRight) {
                // Only a right-handle change overwrites rightProgress with the reported time
                // stamp; a left-handle change keeps the earlier right bound.
                if (isRight){
                    rightProgress = duration;
                }
                // Each change refreshes the selected-length tip, but only the first call creates
                // and posts SeekRunnable, because afterwards seekRunnable is no longer null.
                ViewTools.viewShowHideSwitch(mTvShootTip,true);
                setShootTips(duration);
                thumbnailInitSuccess = true;
                if (seekRunnable == null) {
                    handler.removeCallbacks(null);
                    handler.post(seekRunnable = new SeekRunnable());
                }
            }

            @Override
            public void onDraggingStateChanged(boolean dragging) {
                // When a drag ends, a fresh SeekRunnable (with tmp reset) replaces the old one,
                // playback jumps to the new left bound, and play resumes.
                if (!dragging) {
                    handler.removeCallbacks(seekRunnable);
                    handler.post(seekRunnable = new SeekRunnable());
                    seekToPosition((int) leftProgress);
                    videoPlay();
                }
            }
        });
        mSLClipView.setVideoPath(mVideoPath);
        findViewById(R.id.tv_next_step).setOnClickListener(this);
        findViewById(R.id.ib_back).setOnClickListener(this);
        // Half of the height left over after a 16:9 area of the screen width. For example, width
        // 1080 gives 1920, and height 2160 leaves a 120 px top margin; at 0 or below, the action
        // bar size is used instead.
        int nevigationBarHeight = (ScreenUtils.getScreenHeightWithoutNav(this) - ScreenUtils.getScreenWidth()*16/9)/2;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) topMenuLayout.getLayoutParams();
        int topMenuTopMargin = nevigationBarHeight <=0 ? ScreenUtils.getActionBarSize(): nevigationBarHeight;
        params.setMargins(0,topMenuTopMargin,0,0);
        topMenuLayout.setLayoutParams(params);
    }

    /**
     * 初始化RingVideoView
     */
    private void initRingVideoView() {
        try {
            // Any exception here is only logged, leaving ringVideoView or normalPlayer null; the
            // null checks in the play, pause and seek helpers depend on that.
            ringVideoView = new RingVideoView(getContext());
            ringVideoView.setScaleType(ScalingType.SCALE_ASPECT_FIT);
            ringVideoView.setOnClickListener(this);
            normalPlayer = new NormalPlayer(ringVideoView);
            // Looping off: returning to the range start is done by SeekRunnable, not by the
            // player.
            normalPlayer.setLoop(false);
            normalPlayer.setContext(getContext());
            RelativeLayout.LayoutParams fps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            fps.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Inserted at child index 0 so the video is drawn beneath surfaceLayout's other
            // children.
            surfaceLayout.addView(ringVideoView, 0, fps);
            normalPlayerListener = new NormalPlayer.NormalPlayerListener() {
                @Override
                public void onPrepared() {
                    // Runs on the UI thread and pauses the freshly prepared video if thumbnails
                    // have not been reported yet.
                    LightExecutor.ui(()-> {
                        if (!onGetVideoThumbnailSuccess) {
                            ringVideoView.pause();
                        }
                        return null;
                    });
                }

                @Override
                public void onVideoSizeChanged(int width, int height) {

                }

                @Override
                public void onStopped() {
                    lastLeft = 0;
                }

                @Override
                public void onProgress(long sample, long currentDuration) {

                }

                @Override
                public void onError(int i) {
                    lastLeft = 0;
                }

                @Override
                public void onCompleted() {
                    lastLeft = 0;
                }
            };
            normalPlayer.setNormalPlayerListener(normalPlayerListener);
            rootLayout.setOnClickListener(this);
        } catch (Exception e) {
            Logger2.d("", e);
        }
    }

    /**
     * All three subscriptions only close this screen.
     */
    @Subscribe
    public void handleRestCameraUiEvent(RestCameraUiEvent event) {
        finish();
    }

    @Subscribe
    public void handleSenseTimeEvent(SenseTimeEvent event) {
        finish();
    }

    /**
     * Overload of the name above, distinguished by its FinishMediaPlatform parameter.
     */
    @Subscribe
    public void handleRestCameraUiEvent(FinishMediaPlatform event) {
        finish();
    }


    /**
     * 循环检查播放进度，超过右侧裁剪点时回到左侧裁剪点
     */
    private class SeekRunnable implements Runnable {
        /**
         * Position at which the last jump back was issued, so the same stale position right after
         * a seek does not trigger repeated seeks.
         */
        long tmp;

        @Override
        public void run() {
            if (ringVideoView != null) {
                // Moves the timeline playhead to the current playback position.
                mSLClipView.audoPlay(ringVideoView.getCurrentPosition(), rightProgress);
                // Example: right bound 8000 ms and position 8030 ms makes it seek to leftProgress,
                // which gives a looped preview of the range.
                if (tmp != ringVideoView.getCurrentPosition() && ringVideoView.getCurrentPosition() >= rightProgress) {
                    tmp = ringVideoView.getCurrentPosition();
                    seekToPosition((int) leftProgress);
                }
            }
            handler.removeCallbacks(null);
            // Reposts itself every 100 ms, paused or not; it stops only when videoPause or a drag
            // end removes it, or when onDestroy clears the handler.
            handler.postDelayed(this, 100);
        }
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {

    }

    @Override
    public void onClick(View v) {
        // "Next" hands the range on to the editor and records a click event.
        if (v.getId() == R.id.tv_next_step) {
            trimmerVideo();
            PlatformUBTRecorder.onClickEvent("CameraVideoCut_EditNext");
        } else if (v.getId() == R.id.iv_play_control) {
            videoPlay();
            ViewTools.viewShowHideSwitch(playControlIv,false);
        } else if (v == ringVideoView) {
            if (ringVideoView.isPlaying()) {
                videoPause();
                ViewTools.viewShowHideSwitch(playControlIv,true);
            }
        } else if (v.getId() == R.id.ib_back) {
            finish();
        }
    }

    /**
     * The stored flag defaults to true, so this screen opens unless onClipError has written false.
     * In that case the editor opens directly, and source is not passed on.
     */
    public static void launch(Activity activity, String filePath, int source, int index) {
        if (StApp.component().spUtils.getBoolean("device_not_supported_clip_video", true)) {
            Intent intent = new Intent(activity, VideoClipActivity.class);
            intent.putExtra("videoFilePath", filePath);
            intent.putExtra(EXTRA_KEY_SOURCE, source);
            intent.putExtra(EXTRA_KEY_INDEX, index);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
        } else {
            NewEditActivity.launchFromVideoClipping(filePath, -1, index, 0);
        }
    }

    /**
     * Same as launch, but also carries publishId, in both branches.
     */
    public static void launchFromPreview(Activity activity, String filePath, int source, int index,long publishId) {
        if (StApp.component().spUtils.getBoolean("device_not_supported_clip_video", true)) {
            Intent intent = new Intent(activity, VideoClipActivity.class);
            intent.putExtra("videoFilePath", filePath);
            intent.putExtra(EXTRA_KEY_SOURCE, source);
            intent.putExtra(EXTRA_KEY_INDEX, index);
            intent.putExtra(EXTRA_KEY_PUBLIC, publishId);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
        } else {
            NewEditActivity.launchFromVideoClipping(filePath, -1, index, publishId);
        }
    }

    private void seekToPosition(int position) {
        if (null != ringVideoView) {
            ringVideoView.seekTo(position);
        }
    }

    private void setShootTips(long duration) {
        // Formats milliseconds as minutes:seconds in UTC so no local offset is added, e.g. 75000
        // shows "01:15". Minutes wrap past 59.
        final DateFormat mDateFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
        mDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.selected_seconds)).append(mDateFormat.format(new Date(duration)));
        mTvShootTip.setText(sb);
    }

    /**
     * Returns true when the image's height ([1]) is at least a third of the canvas's maximum
     * bitmap height, or its width ([0]) reaches the maximum width. It also stores the size in wh.
     */
    private boolean softwareLayer(String videoPath) {
        wh = BitmapUtils.getImageInfo(videoPath);
        Canvas canvas = new Canvas();
        if (canvas.getMaximumBitmapHeight() / 3 <= wh[1] || canvas.getMaximumBitmapWidth() <= wh[0]) {
            return true;
        }
        return false;
    }

    /**
     * 裁剪视频
     */
    private void trimmerVideo() {
        if (duration<=0){
            return;
        }
        // Before the timeline has reported a range, the video goes on whole with no start or end
        // values.
        if (!thumbnailInitSuccess){
            if (getIntent() != null && getIntent().getBooleanExtra(EXTRA_KEY_FROM_CAMERA,false)){
                SquareCameraEditActivity.launch(this, mVideoPath, "video");
            }else {
                ActivityUtils.jump(NewEditActivity.class, intent -> {
                    intent.putExtra("path", mVideoPath);
                    intent.putExtra("type", "video");
                    intent.putExtra("fromChat", false);
                    intent.putExtra("fromClip", true);
                    intent.putExtra("source",source);
                    intent.putExtra("fromPreview",true);
                    intent.putExtra("index",index);
                    intent.putExtra(EXTRA_KEY_PUBLIC, publishId);
                    intent.putExtra("material_info_key", materialsInfoList);
                });
            }
            return;
        }
        videoPause();
        // Bounds become fractions of duration with 4 decimals rounded down, e.g. 3000 / 7000 gives
        // 0.4285. The duration check above rules out dividing by zero.
        float left = new BigDecimal(String.valueOf(leftProgress))
                .divide(new BigDecimal(String.valueOf(duration)), 4, BigDecimal.ROUND_DOWN).floatValue();
        float right = new BigDecimal(String.valueOf(rightProgress))
                .divide(new BigDecimal(String.valueOf(duration)), 4, BigDecimal.ROUND_DOWN).floatValue();
        // The camera flow gets the fractions and the total length as arguments. Otherwise
        // NewEditActivity gets them as startDuration, endDuration and totalDuration.
        if (getIntent() != null && getIntent().getBooleanExtra(EXTRA_KEY_FROM_CAMERA,false)){
            SquareCameraEditActivity.launch(this, mVideoPath, "video", left, right, duration);
        }else {
            ActivityUtils.jump(NewEditActivity.class, intent -> {
                intent.putExtra("path", mVideoPath);
                intent.putExtra("type", "video");
                intent.putExtra("fromChat", false);
                intent.putExtra("startDuration", left);
                intent.putExtra("endDuration", right);
                intent.putExtra("totalDuration", duration);
                intent.putExtra("fromPreview",true);
                intent.putExtra("fromClip", true);
                intent.putExtra("source",source);
                intent.putExtra("index",index);
                intent.putExtra(EXTRA_KEY_PUBLIC, publishId);
                intent.putExtra("material_info_key", materialsInfoList);
            });
        }
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }

    /**
     * The polling runnable is removed only when the video was actually playing.
     */
    private void videoPause() {
        if (ringVideoView != null && ringVideoView.isPlaying()) {
            ringVideoView.pause();
            if (seekRunnable != null) {
                handler.removeCallbacks(seekRunnable);
            }
        }
        handler.removeCallbacks(null);
    }

    /**
     * Reposts the existing SeekRunnable without creating one. Before the first onDurationChanged,
     * seekRunnable is null, so playback runs with no range check.
     */
    private void videoPlay() {
        if (ringVideoView != null && !ringVideoView.isPlaying()) {
            ringVideoView.start();
            if (seekRunnable != null) {
                handler.removeCallbacks(seekRunnable);
                handler.post(seekRunnable);
            }
        }
    }

    private void videoRelease() {
        if (ringVideoView != null) {
            ringVideoView.release();
        }
    }

    /**
     * Prepares and starts the source file through NormalPlayer; it is called only after thumbnails
     * succeed.
     */
    private void videoStart() {
        if (normalPlayer != null) {
            normalPlayer.prepare(mVideoPath);
            normalPlayer.start();
        }
    }

    private void videoStop() {
        if (ringVideoView != null && ringVideoView.isPlaying()) {
            ringVideoView.pause();
        }
        handler.removeCallbacks(null);
    }

    @Override
    protected void onDestroy() {
        // The view is released and handler messages are cleared before the controller is
        // destroyed, so SeekRunnable stops polling the released view. The shared player manager is
        // released last, after super.
        videoRelease();
        handler.removeCallbacksAndMessages(null);
        if (videoClipController != null){
            videoClipController.onDestroy();
        }
        super.onDestroy();
        MediaPlayerManager.releasePlayer();
    }

    @Override
    public void onGetVideoThumbnailSuccess(String outPath) {
        // Set before starting so that onPrepared sees it and does not pause the new playback.
        onGetVideoThumbnailSuccess = true;
        try {
            videoStart();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The loading view is dismissed only while the activity is not finishing.
        if (!isFinishing()) {
            StApp.getInstance().getCall().dismissLoading();
        }
    }

    @Override
    public void onGetThumbnailFailed() {
        if (!isFinishing()) {
            StApp.getInstance().getCall().dismissLoading();
        }
    }

    @Override
    public void onClipError(int err) {
        // Only code -10000 is handled; every other code is ignored. It shows a notice, finishes
        // this screen, opens the editor with the whole video and stores false, so later launches
        // skip this screen.
        if (err == -10000) {
            showMessage(getString(R.string.device_not_supported_clip_video_tips));
            MediaPlayerManager.releasePlayer();
            finish();
            if (getIntent() != null && getIntent().getBooleanExtra(EXTRA_KEY_FROM_CAMERA,false)){
                SquareCameraEditActivity.launch(this, mVideoPath, "video");
            }else {
                ActivityUtils.jump(NewEditActivity.class, intent -> {
                    intent.putExtra("path", mVideoPath);
                    intent.putExtra("type", "video");
                    intent.putExtra("fromChat", false);
                    intent.putExtra("fromClip", true);
                    intent.putExtra("fromPreview",true);
                    intent.putExtra("source",source);
                    intent.putExtra("index",index);
                    intent.putExtra(EXTRA_KEY_PUBLIC, publishId);
                    intent.putExtra("material_info_key", materialsInfoList);
                });
            }
            StApp.component().spUtils.put("device_not_supported_clip_video", false);
        }

    }

    /**
     * Forwards the controller's output path, not the source, with no range values.
     */
    @Override
    public void onClipVideoSuccess(String outPath) {
        if (getIntent() != null && getIntent().getBooleanExtra(EXTRA_KEY_FROM_CAMERA,false)){
            SquareCameraEditActivity.launch(this, outPath, "video");
        }else {
            ActivityUtils.jump(NewEditActivity.class, intent -> {
                intent.putExtra("path", outPath);
                intent.putExtra("type", "video");
                intent.putExtra("fromChat", false);
                intent.putExtra("fromClip", true);
                intent.putExtra("fromPreview",true);
                intent.putExtra("source",source);
                intent.putExtra("index",index);
                intent.putExtra(EXTRA_KEY_PUBLIC, publishId);
                intent.putExtra("material_info_key", materialsInfoList);
            });
        }
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
        if (!isFinishing()) {
            StApp.getInstance().getCall().dismissLoading();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Backgrounding pauses playback and its polling.
        videoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Resumes only if thumbnails are ready and the play button is hidden, that is, the
            // user had not paused by tapping the video.
            if (!ViewTools.viewIsShowing(playControlIv) && onGetVideoThumbnailSuccess){
                videoPlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PlatformUBTRecorder.onPvEvent(this);
    }

    /**
     * Camera-flow variant: no index extra, so index stays -1. When the flag is false, it picks the
     * editor from isFromCamera.
     */
    public static void launch(Activity activity, String filePath, int source, boolean isFromCamera) {
        if (StApp.component().spUtils.getBoolean("device_not_supported_clip_video", true)) {
            Intent intent = new Intent(activity, VideoClipActivity.class);
            intent.putExtra("videoFilePath", filePath);
            intent.putExtra(EXTRA_KEY_SOURCE, source);
            intent.putExtra(EXTRA_KEY_FROM_CAMERA, isFromCamera);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
        } else {
            if (isFromCamera){
                SquareCameraEditActivity.launch(activity, filePath, "video");
            }else {
                NewEditActivity.launchFromVideoClipping(filePath, -1, -1, 0);
            }
        }
    }

    /**
     * Page id passed with the page-view event that onResume records; params supplies none.
     */
    @Override
    public String id() {
        return "Camera_VideoCut";
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }
}
