/*
 * Runs a foreground service that shows a small draggable overlay window for a one-to-one call
 * handled by VideoChatEngine. onCreate posts the ongoing notification and prepares overlay layout
 * params near the right edge. Each onStartCommand reads the auto-answer extra and rebuilds the
 * window, replacing any earlier one while keeping its position. freshLevitate then shows a
 * connecting state, the engine's remote video view, or the peer's avatar. Tapping returns to the
 * full call unless in auto-answer mode, where the close button instead confirms turning
 * auto-answer off. Dragging moves the window, and on release it snaps to the nearer side.
 */
package cn.syvefen.android.component.chat.voicecall;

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
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.helper.ServiceHelper;
import cn.syvefen.android.component.chat.helper.VideoChatEngine;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;
import cn.syvefen.android.platform.view.VideoRelativeLayout;
import cn.syvefen.android.utils.FloatServiceHelper;
import cn.syvefen.lib.executors.LightExecutor;
import cn.brarilio.android.app.constants.BrarilioConstant;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import outline.RoundOutlineProvider;

@RequiresApi(api = Build.VERSION_CODES.M)
public class Floating1V1DisplayService extends Service {
    /**
     * Set in onCreate and cleared in onDestroy, so it tracks an instance in this process;
     * isServiceRunning asks FloatServiceHelper instead.
     */
    public static boolean isStarted = false;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private final int NOTIFICATION_ID = 121;
    /**
     * The channel id, channel name and channel description all use the simple class name.
     */
    private final String CHANNEL_ID = Floating1V1DisplayService.class.getSimpleName();
    private View displayView;
    private TextView mStatusText;
    private View videoContainer;
    private View mConnectingView;
    private View mIvClose;
    private MateImageView hisAvatar;
    /**
     * Recreated on every rebuild and passed to VideoChatEngine.addListener only in the connected
     * branch; the lambda ignores the time it receives.
     */
    private VideoChatEngine.OnChattingListener timeListener;
    /**
     * Comes from the from_auto_answer extra. When true, taps on the window do nothing and the
     * close button is shown while connecting.
     */
    private boolean isAutoReceiveCall = false;
    /**
     * Blocks a second exit dialog; reset when the window is rebuilt and by either dialog button.
     */
    private boolean isDialogShowing = false;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The channel is created before the notification, because on API 26+ a notification needs
        // its channel to exist.
        createNotificationChannel();
        sendNotification();
        isStarted = true;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();

        // TYPE_APPLICATION_OVERLAY is required for overlays from API 26; earlier levels use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // Not-focusable leaves input focus with the app beneath, and not-touch-modal passes
        // touches outside the window to windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = MateScreenUtil.INSTANCE.dp2px(116f);
        layoutParams.height = MateScreenUtil.INSTANCE.dp2px(150F);
        // Puts the window flush with the right edge: a 1080 px screen and a 348 px window (116 dp
        // at density 3) give x = 732; y is 300 px from the top.
        layoutParams.x = MateScreenUtil.INSTANCE.getScreenWidth() - layoutParams.width;
        layoutParams.y = 300;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isStarted = false;
        // A non-null parent means the view is still attached, and removing an unattached view from
        // WindowManager throws.
        if (windowManager != null && displayView != null && displayView.getParent() != null) {
            windowManager.removeView(displayView);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes from the system restarting the service, and it is treated as not
        // auto-answer.
        if (intent == null) {
            isAutoReceiveCall = false;
        } else {
            isAutoReceiveCall = intent.getBooleanExtra("from_auto_answer",false);
        }
        // Every start command inflates a fresh window, even if one is already showing.
        showFloatingWindow();
        return super.onStartCommand(intent, flags, startId);
    }

    private void sendNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setContentTitle(BrarilioConstant.getBrarilioAppName())
                    .setContentText("通话流程中")
                    .setSmallIcon(R.drawable.c_wn_small_window)
                    .setOngoing(true)
                    .setChannelId(CHANNEL_ID)
                    .build();
            // Only API 26+ promotes the service to the foreground; older levels post no
            // notification.
            startForeground(NOTIFICATION_ID, notification);

        }
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = Floating1V1DisplayService.class.getSimpleName();
            String description = Floating1V1DisplayService.class.getSimpleName();
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

    }

    private void showFloatingWindow() {
        // Without overlay permission nothing is drawn, but the service stays started.
        if (Settings.canDrawOverlays(this)) {
            // The old view is kept so it can be detached after the new one is built. The new view
            // reuses the same layoutParams, so the window's position survives the rebuild.
            View oldView = displayView;
            displayView = LayoutInflater.from(this).inflate(R.layout.c_ct_1v1_call_small_display, null);
            // On ACTION_UP the touch listener returns whether a drag happened. A drag therefore
            // consumes the up event and suppresses the click, while a plain tap reaches the click
            // listener.
            displayView.setOnTouchListener(new FloatingOnTouchListener());
            mConnectingView = displayView.findViewById(R.id.video_match_connecting);
            mStatusText = displayView.findViewById(R.id.tv_status);
            mIvClose = displayView.findViewById(R.id.iv_close);
            hisAvatar = displayView.findViewById(R.id.iv_his_avatar);
            videoContainer = displayView.findViewById(R.id.video_container);

            displayView.setOnClickListener(v -> {
                if (isAutoReceiveCall) {
                    return;
                }
                // Hands over to the full call screen and passes true, so removeSmallWindow does
                // not stop the call preview.
                ServiceHelper.startVideoChat();
                removeSmallWindow(true);
            });

            isDialogShowing = false;
            mIvClose.setOnClickListener(v -> showExitDialog());
            if (windowManager != null) {
                if (oldView != null && oldView.getParent() != null) {
                    windowManager.removeView(oldView);
                }
            }
            if (windowManager != null) {
                windowManager.addView(displayView, layoutParams);
            }
            // Paired with the unregister in removeSmallWindow.
            AudioServiceManager.register(VideoChatEngine.getInstance().mAudioService);
            timeListener = currentTime -> { };
            freshLevitate();
        }
    }

    private void freshLevitate() {
        if (!VideoChatEngine.getInstance().isConnect()) {
            showBeforeMatchChatting();
        } else {
            // If voiceChatMsg is null, the avatar is left unloaded.
            if (VideoChatEngine.getInstance().voiceChatMsg != null) {
                hisAvatar.load(VideoChatEngine.getInstance().voiceChatMsg.avatarName);
            }
            VideoChatEngine.getInstance().addListener(timeListener);
            if (VideoChatEngine.getInstance().videoMode()) {
                matchVisible();
            } else {
                matchInVisible();
            }
        }
    }

    private void matchVisible() {
        hisAvatar.setVisibility(View.GONE);
        mConnectingView.setVisibility(View.GONE);
        videoContainer.setVisibility(View.VISIBLE);
        // This is the same view as videoContainer, looked up again with its VideoRelativeLayout
        // type.
        VideoRelativeLayout videoLayout = displayView.findViewById(R.id.video_container);
        videoLayout.removeAllViews();
        videoLayout.setVisibility(View.VISIBLE);

        // The remote view belongs to the engine. A view can have only one parent, so it is
        // detached from its current one first, or addView would throw.
        FrameLayout remoteView = VideoChatEngine.getInstance().getRemoteView();
        if (remoteView == null || remoteView.getChildCount() == 0) {
            // With no usable remote view, only a perf event is recorded, and the empty container
            // stays visible.
            LYBTrack.onPerfEvent("VideoChat_videoViewNull", "Floating1V1DisplayService matchVisible: videoView == null", "strace", Log.getStackTraceString(new Throwable()));
        } else {
            if (remoteView.getParent() != null) {
                ViewGroup v =  ((ViewGroup) remoteView.getParent());
                v.removeView(remoteView);
            }
            remoteView.setVisibility(View.VISIBLE);
            LYBTrack.onPerfEvent("VideoChatAddSmallView","Floating1V1DisplayService matchVisible: addView = " + remoteView,"strace",Log.getStackTraceString(new Throwable()));
            videoLayout.addView(remoteView);
            remoteView.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(8)));
            remoteView.setClipToOutline(true);
            // Reuses the params the view brought from its old parent, or creates new ones. Either
            // way it is forced to fill the container.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) remoteView.getLayoutParams();
            if (params == null) {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            }
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            remoteView.setLayoutParams(params);
            remoteView.requestLayout();
            // Clears any leftover offset so the video sits at the container's top-left.
            remoteView.setX(0);
            remoteView.setY(0);
            // Interception is on only while video is attached, and showBeforeMatchChatting turns
            // it off.
            videoLayout.setIntercept(true);
        }
    }

    private void matchInVisible() {
        mConnectingView.setVisibility(View.GONE);
        videoContainer.setVisibility(View.GONE);
        hisAvatar.setVisibility(View.VISIBLE);
    }

    private void showBeforeMatchChatting() {
        mConnectingView.setVisibility(View.VISIBLE);
        VideoRelativeLayout videoLayout = displayView.findViewById(R.id.video_container);
        videoLayout.removeAllViews();
        videoLayout.setVisibility(View.GONE);
        videoLayout.setIntercept(false);
        mStatusText.setText("连接中\n请不要离开");
        // The close button appears only in auto-answer mode, where tapping the window does
        // nothing.
        if (isAutoReceiveCall) {
            mIvClose.setVisibility(View.VISIBLE);
        } else {
            mIvClose.setVisibility(View.GONE);
        }
    }

    /**
     * If startingVideoChat is false, the call is being left, so the NewSACallView preview is
     * stopped too. stopSelf then triggers onDestroy, whose removal is skipped because the view is
     * already detached.
     */
    public void removeSmallWindow(boolean startingVideoChat) {
        AudioServiceManager.unregister(VideoChatEngine.getInstance().mAudioService);
        if (!startingVideoChat) {
            NewSACallView saCallView = VideoChatEngine.saCallView;
            if (saCallView != null) {
                saCallView.stopPreview();
            }
        }
        if (windowManager != null && displayView != null && displayView.getParent() != null) {
            windowManager.removeView(displayView);
        }
        stopSelf();
    }

    public static boolean isServiceRunning() {
        return FloatServiceHelper.Companion.isFloatServiceRunning(Floating1V1DisplayService.class.getSimpleName());
    }

    private void showExitDialog() {
        if (isDialogShowing) return;
        RingDialog.AttributeConfig attributeConfig = new RingDialog.AttributeConfig();
        attributeConfig.setDialogType(RingDialogType.P12);
        attributeConfig.setTitle("确认关闭自动接听吗？");
        attributeConfig.setContent("关闭小窗后，无法自动接听1v1和匹配通话");
        attributeConfig.setConfirmText("关闭");
        attributeConfig.setCancelText("再等等");
        // Closes the window first, then sends config 0 through FollowService. Only when that
        // request succeeds are the local auto-answer statuses updated: key 2 always, and key 1
        // only if isAutoAnswer1V1 still reports true.
        attributeConfig.setConfirmListener(() -> {
            removeSmallWindow(false);
            isDialogShowing = false;
            //关闭通话相关的自动接听设置
            FollowService.updateConfig(0, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                    SettingConstant.Companion companion = SettingConstant.Companion;
                    companion.setAutoAnswerStatus(2, 0);
                    if (companion.isAutoAnswer1V1()) {
                        companion.setAutoAnswerStatus(1, 0);
                    }
                }
            });
            return null;
        });
        attributeConfig.setCancelListener(() -> {
            isDialogShowing = false;
            return null;
        });

        // The dialog needs a FragmentActivity. With no top activity, nothing is shown and
        // isDialogShowing stays false.
        FragmentActivity activity = (FragmentActivity) AppListenerHelper.getTopActivity();
        if (activity != null) {
            // From the background, the top activity's class is relaunched. NEW_TASK is required
            // when starting an activity from a Service context. The dialog follows 500 ms later on
            // the UI thread, giving the activity time to come forward.
            if (AppListenerHelper.isRunInBackground) {
                //如果在压后台 那么置前台
                Intent intent = new Intent();
                intent.setClassName("cn.brarilio.android", activity.getClass().getName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                LightExecutor.ui(500, new Runnable() {
                    @Override
                    public void run() {
                        RingDialog.build(attributeConfig).showDialog(activity.getSupportFragmentManager());
                        isDialogShowing = true;
                    }
                });
            } else {
                RingDialog.build(attributeConfig).showDialog(activity.getSupportFragmentManager());
                isDialogShowing = true;
            }
        }
    }

    /**
     * Drags the window by raw screen coordinates, writing straight into the service's shared
     * layoutParams.
     */
    private class FloatingOnTouchListener implements View.OnTouchListener {

        private int x;
        private int y;
        private boolean isMoved;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isMoved = false;
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    final int nowX = (int) event.getRawX();
                    final int nowY = (int) event.getRawY();
                    final int movedX = nowX - x;
                    final int movedY = nowY - y;
                    // The 10 px test compares each step between move events, not the total
                    // distance. A slow drag of 5 px steps moves the window but never sets isMoved,
                    // so no snap follows.
                    if (Math.abs(movedX) > 10 || Math.abs(movedY) > 10) {
                        isMoved = true;
                    }
                    x = nowX;
                    y = nowY;

                    // Changing the shared params also fixes where the next rebuilt window appears.
                    layoutParams.x += movedX;
                    layoutParams.y += movedY;

                    // 更新悬浮窗控件布局
                    windowManager.updateViewLayout(v, layoutParams);
                    break;
                case MotionEvent.ACTION_UP:
                    if (isMoved) {
                        // Picks the target edge by comparing x with half the movable range. With a
                        // 1080 px screen and a 348 px view the midpoint is 366, so x = 400
                        // animates to 732 and x = 300 animates to 0.
                        ValueAnimator valueAnimator = ValueAnimator.ofInt(layoutParams.x, layoutParams.x > (MateScreenUtil.INSTANCE.getScreenWidth() - v.getWidth()) / 2 ? MateScreenUtil.INSTANCE.getScreenWidth() - v.getWidth() : 0);
                        valueAnimator.setDuration(200L);
                        valueAnimator.setInterpolator(new DecelerateInterpolator());
                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                                // The window can be removed during the 200 ms animation, and
                                // updating a detached view's layout would throw.
                                if (v.isAttachedToWindow()) {
                                    layoutParams.x = (int) animation.getAnimatedValue();
                                    windowManager.updateViewLayout(v, layoutParams);
                                }
                            }
                        });
                        valueAnimator.start();
                    }
                    return isMoved;
            }
            // ACTION_DOWN and ACTION_MOVE return false, so the view still gets the down event it
            // needs to detect a click.
            return false;
        }
    }
}
