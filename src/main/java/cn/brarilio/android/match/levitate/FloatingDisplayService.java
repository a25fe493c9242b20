/*
 * Runs a foreground service that shows a small draggable overlay window tracking the current match
 * flow. onCreate sets up the notification channel, goes foreground, registers a MatchStatusManager
 * listener and prepares the window layout params; each onStartCommand reads the auto-match flag
 * and rebuilds and adds the overlay. Status changes and VideoMatchEngine chatting callbacks both
 * lead back to freshLevitate, which switches the overlay between a connecting text, the partner's
 * avatar and the remote video view. removeSmallWindow tears it all down and stops the service, and
 * the static isStarted flag lets other code ask whether the window is up.
 */
package cn.brarilio.android.match.levitate;

import android.animation.ValueAnimator;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import cn.daldedex.android.utils.MateScreenUtil;
import cn.quarolor.android.service.audio_service.AudioServiceManager;
import cn.quarolor.android.widget.image.MateImageView;
import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.syvefen.android.client.component.middle.platform.api.follow.FollowService;
import cn.syvefen.android.client.component.middle.platform.cons.SettingConstant;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack;
import cn.syvefen.android.client.component.middle.platform.view.NewSACallView;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;
import cn.syvefen.android.platform.view.VideoRelativeLayout;
import cn.syvefen.android.utils.FloatServiceHelper;
import cn.syvefen.lib.executors.LightExecutor;
import cn.brarilio.android.app.constants.BrarilioConstant;
import cn.brarilio.android.business.R;
import cn.brarilio.android.match.MatchAudioService;
import cn.brarilio.android.match.VideoMatchEngine;
import cn.brarilio.android.match.ChattingNotifier;
import cn.brarilio.android.match.logic.MatchFlowControl;
import cn.brarilio.android.match.logic.MatchJumpHelper;
import cn.brarilio.android.match.logic.MatchStatusManager;
import cn.brarilio.android.match.logic.Status;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import outline.RoundOutlineProvider;

/**
 * API 23 is needed because showFloatingWindow calls Settings.canDrawOverlays, which was added in
 * that level.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class FloatingDisplayService extends Service {

    /**
     * Reports running when FloatServiceHelper knows a service under this class's simple name, or
     * when the static isStarted flag is still set, so either source alone is enough.
     */
    public static boolean isServiceRunning() {
        Log.d("VideoMatch", "FloatingDisplayService isServiceRunning: "+ FloatServiceHelper.Companion.isFloatServiceRunning(FloatingDisplayService.class.getSimpleName())+" isStarted:"+isStarted);
        return FloatServiceHelper.Companion.isFloatServiceRunning(FloatingDisplayService.class.getSimpleName()) || isStarted;
    }

    private final int NOTIFICATION_ID = 123;
    /**
     * The simple class name is used as the channel id, the channel name and its description.
     */
    private final String CHANNEL_ID = FloatingDisplayService.class.getSimpleName();
    private android.view.WindowManager windowManager;
    private android.view.WindowManager.LayoutParams layoutParams;
    /**
     * Root of the inflated overlay; null until the first successful showFloatingWindow, and
     * freshLevitate does nothing while it is null.
     */
    private View displayView;

    private MateImageView hisAvatar;

    /**
     * Set in onCreate and cleared in onDestroy, onTaskRemoved and removeSmallWindow;
     * isServiceRunning reads it.
     */
    public static boolean isStarted = false;

    private View videoContainer;


    /**
     * Set to null after each removal, so whichever of the auto-receive branch, removeSmallWindow
     * or onDestroy runs first unregisters it and the others skip.
     */
    private MatchStatusManager.StatusListener statusListener;
    /**
     * Built in showFloatingWindow and handed to VideoMatchEngine by freshLevitate once the status
     * reaches chatting.
     */
    private VideoMatchEngine.OnChattingListener timeListener;

    /**
     * Channels exist only from Android O, so older versions skip this; high importance is set on
     * the channel.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_ID,
                    NotificationManager.IMPORTANCE_HIGH
            );
            serviceChannel.setDescription(CHANNEL_ID);
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    public FloatingDisplayService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel must exist before sendNotification posts to it with startForeground.
        createNotificationChannel();
        sendNotification();



        // On the auto-receive countdown the user is sent back to the match page, the window is
        // removed with the preview kept, and the method returns without refreshing;
        // removeSmallWindow already clears statusListener, so the following null check normally
        // finds nothing to remove. On STATUS_MATCHING in voice mode matching is started again for
        // the current match type. Every status other than the countdown ends in freshLevitate.
        statusListener = status -> {
                if (status == Status.STATUS_AUTO_RECEIVE_COUNT_DOWN.getValue()) {
                    MatchJumpHelper.newInstance().backToMatchPage(MatchFlowControl.INSTANCE.getCurMatchType());
                    removeSmallWindow(true);
                    if (statusListener != null) {
                        MatchStatusManager.INSTANCE.removeStatusListener(statusListener);
                        statusListener = null;
                    }
                    return;
                }

                if(status == Status.STATUS_MATCHING.getValue()){

                    if(MatchFlowControl.INSTANCE.voiceMode()){
                        MatchFlowControl.INSTANCE.startMatch(MatchFlowControl.INSTANCE.getCurMatchType(),false,"1");
                    }

                }

                freshLevitate();
                Log.d("VideoMatch", "FloatingDisplayService freshLevitate: 监听到状态变化" + status);
            };
        // Registered before any overlay exists; until onStartCommand inflates displayView,
        // freshLevitate returns early.
        MatchStatusManager.INSTANCE.addStatusListener(statusListener);
        isStarted = true;
        windowManager = (android.view.WindowManager) getSystemService(Context.WINDOW_SERVICE);
        //设置显示的模式
        layoutParams = new android.view.WindowManager.LayoutParams();
        //Android 8.0解决方法
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O, overlays from apps must use TYPE_APPLICATION_OVERLAY; earlier
            // versions use TYPE_SYSTEM_ALERT.
            layoutParams.type = android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        //设置展示的图片格式
        layoutParams.format = PixelFormat.RGBA_8888;
        //设置在屏幕左上角
        layoutParams.gravity = Gravity.TOP | Gravity.START;

        //点击可以跳转且外面还可以操作
        layoutParams.flags = android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        //设置显示的长和宽
        layoutParams.width = MateScreenUtil.INSTANCE.dp2px(116f);
        layoutParams.height = MateScreenUtil.INSTANCE.dp2px(150f);
        //设置默认显示位置
        layoutParams.x = MateScreenUtil.INSTANCE.getScreenWidth() - layoutParams.width;
        // x places the window flush with the right edge: on a 1080 px wide screen where 116 dp is
        // 348 px, x = 1080 - 348 = 732. y is 300 raw pixels from the top, not converted from dp.
        layoutParams.y = 300;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup mirrors removeSmallWindow, but it neither cancels the match nor unregisters the
        // audio services.
        isStarted = false;
        if(statusListener!=null){
            MatchStatusManager.INSTANCE.removeStatusListener(statusListener);
            statusListener = null;
        }
        // The getParent check only removes a view that is still attached, since removeSmallWindow
        // may already have removed it.
        if (windowManager != null && displayView != null && displayView.getParent() != null) {
            windowManager.removeView(displayView);
        }
    }

    /**
     * Taken from the "from_auto_match" extra; it decides what the close button does and whether
     * match audio services are registered.
     */
    private boolean isAutoMatch =false;

    /**
     * Blocks a second exit dialog while one is pending; it is reset on each rebuild of the overlay
     * and by both dialog buttons.
     */
    private boolean isDialogShowing = false;

    private View mConnectingView;

    private TextView mStatusText;

    private View mIvClose;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves isAutoMatch as it was from the previous start.
        if(intent!= null){
            isAutoMatch = intent.getBooleanExtra("from_auto_match", false);
        }
        Log.d("VideoMatch", "FloatingDisplayService onStartCommand: "+isAutoMatch);
        // Every start command rebuilds the overlay from scratch, replacing any window that is
        // already showing.
        showFloatingWindow();
        return super.onStartCommand(intent, flags, startId);
    }

    private void sendNotification() {
        // Below Android O no notification is posted and the service does not call startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setContentTitle(BrarilioConstant.getBrarilioAppName())
                    .setContentText("匹配流程中")
                    .setSmallIcon(R.drawable.c_wn_small_window)
                    .setOngoing(true)
                    .setChannelId(CHANNEL_ID)
                    .build();
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    private void showFloatingWindow() {
        // Without overlay permission nothing is inflated or added, so displayView keeps its
        // previous value, which may be null.
        if (!Settings.canDrawOverlays(this)) {//先判断有没有权限
        } else {
            //先remove掉存在的displayView
            if (windowManager != null && displayView != null && displayView.getParent() != null) {
                windowManager.removeView(displayView);
            }
            // Inflated without a parent because the window manager becomes its parent when addView
            // runs.
            displayView = LayoutInflater.from(this).inflate(R.layout.c_wn_image_display, null);
            //设置监听浮动窗口的触摸移动
            displayView.setOnTouchListener(new FloatingOnTouchListener());
            //找到布局中的控件
            mConnectingView = displayView.findViewById(R.id.video_match_connecting);
            mStatusText = displayView.findViewById(R.id.tv_status);
            mIvClose = displayView.findViewById(R.id.iv_close);
            hisAvatar = displayView.findViewById(R.id.iv_his_avatar);
            videoContainer = displayView.findViewById(R.id.video_container);

            // A tap returns to the match page and removes the window, keeping the preview. The
            // touch listener consumes the release after a drag, so only taps reach here.
            displayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MatchJumpHelper.newInstance().backToMatchPage(MatchFlowControl.INSTANCE.getCurMatchType());
                    removeSmallWindow(true);
                }
            });

            isDialogShowing = false;
            // In auto-match mode closing needs confirmation through the exit dialog. Otherwise the
            // window is removed at once, and if auto-answer is on for match or 1v1 calls, the auto
            // window is shown over the top resumed activity.
            mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isAutoMatch){
                        showExitDialog();
                    }else{
                        removeSmallWindow(true);
                       if(SettingConstant.Companion.isAutoAnswerMatch() || SettingConstant.Companion.isAutoAnswer1V1()){
                           if(AppListenerHelper.getTopResumedActivity()!=null){
                               new WindowManager().showAutoWindow(AppListenerHelper.getTopResumedActivity(),false,null);
                           }
                       }
                    }
                }
            });

            //重新add
            windowManager.addView(displayView, layoutParams);

            // Audio services are registered only outside auto-match and once the status is past
            // matching, picking video or voice by mode; removeSmallWindow unregisters both
            // whichever was registered.
            if(!isAutoMatch && MatchStatusManager.INSTANCE.statusGreaterThan(Status.STATUS_MATCHING)){
                if(MatchFlowControl.INSTANCE.videoMode()){
                    AudioServiceManager.register(MatchAudioService.INSTANCE.getVideoMatchAudioService());
                }else{
                    AudioServiceManager.register(MatchAudioService.INSTANCE.getVoiceMatchAudioService());
                }
            }

            // The target's video state switches between the remote video and the avatar, and the
            // three time callbacks are forwarded to ChattingNotifier.
            timeListener = new VideoMatchEngine.OnChattingListener() {
                @Override
                public void onTargetVideoState(boolean b) {
                    if (b) {
                        matchVisible();
                    } else {
                        matchInVisible();
                    }
                }

                @Override
                public void onChattingTime(int chattingTime) {
                    ChattingNotifier.notifyChattingStarted(this, chattingTime);
                }

                @Override
                public void onCountdownTime(int countdownTime) {
                    ChattingNotifier.notifyChattingEnded(this, countdownTime);
                }

                @Override
                public void onRemainTime(int remainTime) {
                    ChattingNotifier.notifyChattingError(this, remainTime);
                }
            };
            // Renders the current status at once instead of waiting for the next status change.
            freshLevitate();
        }
    }

    /**
     * Does nothing when a dialog is pending or no top activity exists. If the app is in the
     * background, the top activity's class is brought forward first and the dialog is shown 500 ms
     * later on the UI thread. isDialogShowing is set only once the dialog is actually shown.
     */
    private void showExitDialog() {
        if(isDialogShowing){
            return;
        }
        RingDialog.AttributeConfig attributeConfig = getAttributeConfig();

        FragmentActivity activity = (FragmentActivity) AppListenerHelper.getTopActivity();

        if(activity!=null){
            if(AppListenerHelper.isRunInBackground){
                Intent intent = new Intent();
                intent.setClassName("cn.brarilio.android",activity.getClass().getName());
                // Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                LightExecutor.ui(500, new Runnable() {
                    @Override
                    public void run() {
                        RingDialog.build(attributeConfig).showDialog(activity.getSupportFragmentManager());
                        isDialogShowing = true;
                    }
                });
            }else{
                RingDialog.build(attributeConfig).showDialog(activity.getSupportFragmentManager());
                isDialogShowing = true;
            }
        }
    }

    /**
     * Confirm removes the window without keeping the preview, so the call view preview stops. It
     * then sends updateConfig(0); on success it stores auto-answer status (1,0), and also (2,0) if
     * match auto-answer is still reported as enabled. Cancel only clears the dialog flag.
     */
    @NonNull
    private RingDialog.AttributeConfig getAttributeConfig() {
        RingDialog.AttributeConfig attributeConfig = new RingDialog.AttributeConfig();
        attributeConfig.setDialogType(RingDialogType.P12);
        attributeConfig.setTitle("确认关闭自动接听吗？");
        attributeConfig.setContent("关闭小窗后，无法自动接听1v1和匹配通话");
        attributeConfig.setConfirmText("关闭");
        attributeConfig.setCancelText("再等等");
        attributeConfig.setConfirmListener(() -> {
            removeSmallWindow(false);
            isDialogShowing = false;
            FollowService.updateConfig(0,new SimpleHttpCallback<Object>(){

                @Override
                public void onNext(Object o) {
                    SettingConstant.Companion.setAutoAnswerStatus(1,0);
                    if(SettingConstant.Companion.isAutoAnswerMatch()){
                        SettingConstant.Companion.setAutoAnswerStatus(2,0);
                    }

                }
            });
            return null;
        });
        attributeConfig.setCancelListener(() -> {
            isDialogShowing = false;
            return null;
        });

        return attributeConfig;
    }


    /**
     * Drags the window by applying each move's raw-pixel delta to layoutParams, then on release
     * snaps it to the nearer side edge. x and y hold the last seen raw position, not the start of
     * the gesture.
     */
    private class FloatingOnTouchListener implements View.OnTouchListener {
        private int x;
        private int y;

        private boolean isMoved;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    isMoved = false; // 重置移动状态
                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    int movedX = nowX - x;
                    int movedY = nowY - y;
                    // The 10 px test compares each step with the previous event, not with the
                    // touch-down point. Five moves of 6 px shift the window 30 px yet leave
                    // isMoved false, so that release counts as a tap.
                    if (Math.abs(movedX) >10 || Math.abs(movedY) > 10) {
                        isMoved = true; // 设置移动状态
                    }
                    x = nowX;
                    y = nowY;
                    layoutParams.x = layoutParams.x + movedX;
                    layoutParams.y = layoutParams.y + movedY;
                    windowManager.updateViewLayout(view, layoutParams);
                    break;
                case MotionEvent.ACTION_UP:
                    if (isMoved) {
                        int startX = layoutParams.x;
                        // Snaps by comparing against half the free width: on a 1080 px screen with
                        // a 348 px view the threshold is (1080 - 348) / 2 = 366, so x = 400
                        // animates to 732 and x = 300 animates to 0.
                        int endX = layoutParams.x > (MateScreenUtil.INSTANCE.getScreenWidth() - view.getWidth()) / 2 ? MateScreenUtil.INSTANCE.getScreenWidth() - view.getWidth() : 0;

                        ValueAnimator animator = ValueAnimator.ofInt(startX, endX);
                        animator.setDuration(200); // 动画时长200ms
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                // The window may be removed during the 200 ms animation, and
                                // updateViewLayout on a detached view is rejected by the window
                                // manager, so those frames are skipped.
                                if (view.isAttachedToWindow()) {
                                    layoutParams.x = (int) animation.getAnimatedValue();
                                    windowManager.updateViewLayout(view, layoutParams);
                                }
                            }
                        });
                        animator.start();
                    }
                    // 拖动后消费事件，避免触发点击
                    return isMoved;
                default:
                    break;
            }
            // Returning false for down, move and other events lets the view's own click handling
            // track the gesture, which is how a tap reaches the click listener.
            return false;
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Only the flag is cleared here; the overlay, the status listener and the service stay in
        // place.
        isStarted = false;
    }


    /**
     * Swaps the avatar and connecting views for the remote video. If the engine has no remote
     * view, or it has no children, a perf event with a stack trace is logged and the container is
     * left empty but visible. Otherwise the view is moved into the container at full size, clipped
     * to 8 dp rounded corners, with its x and y reset to 0.
     */
    private void matchVisible() {
        hisAvatar.setVisibility(View.GONE);
        mConnectingView.setVisibility(View.GONE);
        videoContainer.setVisibility(View.VISIBLE);
        // This local variable shadows the field to get the VideoRelativeLayout type, which
        // removeAllViews and setIntercept need.
        VideoRelativeLayout videoContainer = displayView.findViewById(R.id.video_container);
        videoContainer.removeAllViews();
        videoContainer.setVisibility(View.VISIBLE);
        FrameLayout videoView = VideoMatchEngine.getInstance().getRemoteView();
        if(videoView==null||videoView.getChildCount()==0){
            LYBTrack.onPerfEvent("VideoMatch","FloatingDisplayService matchVisible: videoView == null","strace", Log.getStackTraceString(new Throwable()));
            return;
        }
        // A view can have only one parent, so it is detached from wherever the engine placed it
        // before being added here.
        if(videoView.getParent()!=null){
            ((ViewGroup)videoView.getParent()).removeView(videoView);
        }
        videoView.setVisibility(View.VISIBLE);
        Log.d("VideoMatch", "FloatingDisplayService matchVisible: addView = "+videoView);
        LYBTrack.onPerfEvent("VideoMatch","FloatingDisplayService matchVisible: addView = "+videoView,"strace", Log.getStackTraceString(new Throwable()));

        videoContainer.addView(videoView);
        videoView.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(8f)));
        videoView.setClipToOutline(true);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        if(params == null){
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        videoView.setLayoutParams(params);

        videoView.requestLayout();
        videoView.setX(0);
        videoView.setY(0);

        videoContainer.setIntercept(true);
    }

    private void matchInVisible() {
        mConnectingView.setVisibility(View.GONE);
        videoContainer.setVisibility(View.GONE);
        hisAvatar.setVisibility(View.VISIBLE);

    }

    /**
     * Before the chatting status only the connecting state is shown. After it, the avatar is
     * loaded, timeListener is registered, and the video shows only when the target opened video
     * and the flow is in video mode; in any other case the avatar shows.
     */
    private void freshLevitate() {
        if (displayView == null) {
            return;
        }
        if (MatchStatusManager.INSTANCE.statusLessThan(Status.STATUS_MATCHING_CHATTING)) {
            showBeforeMatchChatting();
        } else {
            hisAvatar.load(VideoMatchEngine.getInstance().targetAvatarName);
            VideoMatchEngine.getInstance().addChattingListener(timeListener);
            if(!VideoMatchEngine.getInstance().targetOpenVideo || !MatchFlowControl.INSTANCE.videoMode()){
                matchInVisible();
            }else{
                matchVisible();
            }
        }
    }

    /**
     * Clears any video left in the container and turns off its intercept. While connecting, the
     * close button is hidden so the user cannot leave; matching and every other status show it
     * with the matching text.
     */
    private void showBeforeMatchChatting() {
        mConnectingView.setVisibility(View.VISIBLE);
        VideoRelativeLayout videoContainer = displayView.findViewById(R.id.video_container);
        videoContainer.removeAllViews();
        videoContainer.setVisibility(View.GONE);
        videoContainer.setIntercept(false);
        hisAvatar.setVisibility(View.GONE);
        if (MatchStatusManager.getStatus() == Status.STATUS_MATCHING.getValue()) {
            mStatusText.setText(mStatusText.getContext().getText(R.string.c_wn_video_matching));
            mIvClose.setVisibility(View.VISIBLE);
        } else if (MatchStatusManager.getStatus() == Status.STATUS_CONNECTING.getValue()) {
            mStatusText.setText(mStatusText.getContext().getText(R.string.c_wn_video_matching_no_leave));
            mIvClose.setVisibility(View.GONE);
        } else {
            //默认
            mStatusText.setText(mStatusText.getContext().getText(R.string.c_wn_video_matching));
            mIvClose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The listener is removed before cancelMatch, so status changes that follow do not call back
     * into freshLevitate. Passing false also stops the engine's call view preview; passing true
     * leaves it running.
     */
    public void removeSmallWindow(boolean needKeepPreview) {
        Log.d("VideoMatch", "FloatingDisplayService removeSmallWindow: "+needKeepPreview);
        if(statusListener!=null){
            MatchStatusManager.INSTANCE.removeStatusListener(statusListener);
            statusListener = null;
        }

        MatchFlowControl.INSTANCE.cancelMatch();
        AudioServiceManager.unregister(MatchAudioService.INSTANCE.getVideoMatchAudioService());
        AudioServiceManager.unregister(MatchAudioService.INSTANCE.getVoiceMatchAudioService());

        if(!needKeepPreview){
            NewSACallView saCallView = VideoMatchEngine.saCallView;
            if(saCallView!=null){
                saCallView.stopPreview();
            }
        }
        //移除悬浮窗口
        if (windowManager != null && displayView != null && displayView.getParent() != null) {
            windowManager.removeView(displayView);
        }
        isStarted = false;
        // stopSelf leads to onDestroy, where the listener and view checks find both already
        // cleared.
        stopSelf();
    }

}
