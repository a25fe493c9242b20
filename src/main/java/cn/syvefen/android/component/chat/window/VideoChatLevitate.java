/*
 * Supplies the content of a floating window for an ongoing video or voice chat, driven by
 * AbstractLevitateProvider's lifecycle callbacks. onCreate binds the views and handles taps on the
 * window. If the engine reports the chat is no longer alive, a tap ends it. Otherwise, after
 * StableSolibUtils.shouldDownloadSo runs its callback, the tap reopens VideoChatActivity with the
 * current call state. onShow pauses other audio and then shows content for the chat mode: either
 * the engine's remote video view moved into this window, or an animated voice badge with a call
 * timer. onHide undoes this and stops the timer. All call state comes from the VideoChatEngine
 * singleton; this class keeps only view references and the timer's Future.
 */
package cn.syvefen.android.component.chat.window;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.AbstractLevitateProvider;
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.VideoChatActivity;
import cn.syvefen.android.component.chat.helper.VideoChatEngine;
import cn.syvefen.android.component.chat.utils.VoiceManager;
import cn.syvefen.android.component.music.OriMusicManager;
import cn.syvefen.android.platform.view.VideoRelativeLayout;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.callback.RecordAudioCallback;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import outline.RoundOutlineProvider;

public class VideoChatLevitate extends AbstractLevitateProvider {
    /**
     * Compared with VideoChatEngine's curChatMode; any other value leaves the content untouched in
     * onShow, onHide and showVideo.
     */
    private final int MODE_VIDEO = 1;
    private final int MODE_VOICE = 2;

    private View mVideoLayout;
    private View mAudioLayout;
    private TextView mStatusText;
    private View mConnectingView;
    /**
     * Handle of the per-second status refresh; null while no refresh is scheduled.
     */
    private Future mScheduleFuture;

    @Override
    public void onCreate(View view) {
        mConnectingView = view.findViewById(R.id.video_connecting);
        mVideoLayout = view.findViewById(R.id.video_layout);
        mAudioLayout = view.findViewById(R.id.audio_layout);
        mStatusText = mAudioLayout.findViewById(R.id.statusTv);
        view.setOnClickListener(v -> {
            // For a chat that is no longer alive, the tap only ends it and never opens the chat
            // screen.
            if (!VideoChatEngine.getInstance().isAlive()) {
                VideoChatEngine.getInstance().endChat();
                return;
            }
            // With no resumed Activity the application context is used for the library check, and
            // the callback then returns without starting anything.
            Activity curAct = AppListenerHelper.getTopResumedActivity();
            StableSolibUtils.shouldDownloadSo(curAct == null ? CornerStone.getContext() : curAct, true, () -> {
                if (curAct == null) return;
                Intent i = new Intent(curAct, VideoChatActivity.class);
                i.putExtra(VideoChatActivity.CHAT_MODE, VideoChatEngine.getInstance().curChatMode);
                i.putExtra(VideoChatActivity.CHAT_RECEIVE, VideoChatEngine.getInstance().isReceiver);
                // The extras copy the engine's mode, receiver flag, chat message and video
                // capability, and mark the launch as coming from the floating window.
                i.putExtra(VideoChatActivity.CHAT_FROM_FLOAT, true);
                i.putExtra(VideoChatActivity.CHAT_DATA, VideoChatEngine.getInstance().voiceChatMsg);
                i.putExtra(VideoChatActivity.CHAT_CAN_VIDEO, VideoChatEngine.getInstance().canVideo);
                curAct.startActivity(i);
            });
        });
    }

    @Override
    protected int getLevitateLayoutId() {
        return R.layout.c_ct_layout_chat_video_float;
    }

    @Override
    public void onShow() {
        // Music and voice playback are paused before the call content appears.
        OriMusicManager.instance().pauseWithStatus();
        VoiceManager.getInstance().systemPause();
        switch (VideoChatEngine.getInstance().curChatMode) {
            case MODE_VIDEO:
                videoVisible();
                break;
            case MODE_VOICE:
                audioVisible();
                break;
        }

        // Runs after the mode-specific content is switched, so the adjustment sees whichever
        // layout is now visible.
        mLevitateWindow.regulateContentPosition();
    }

    @Override
    public void onHide() {
        switch (VideoChatEngine.getInstance().curChatMode) {
            case MODE_VIDEO:
                videoInvisible();
                break;
            case MODE_VOICE:
                audioInvisible();
                break;
        }
        // Stopped regardless of mode, so a mode change between show and hide cannot leave the
        // refresh running.
        stopRefreshTimer();
    }

    @Override
    public void onDismiss() {

    }

    private void videoVisible(){
        mVideoLayout.setVisibility(View.VISIBLE);
        mAudioLayout.setVisibility(View.GONE);
        initVideoView();
    }

    /**
     * The connecting placeholder returns and the container drops the remote view, so the view has
     * no parent here any more; the intercept flag set in initVideoView is reset.
     */
    private void videoInvisible(){
        mConnectingView.setVisibility(View.VISIBLE);
        VideoRelativeLayout videoContainer = getContentView().findViewById(R.id.video_container);
        videoContainer.removeAllViews();
        videoContainer.setIntercept(false);
    }

    private void audioVisible(){
        // A fixed 108dp square for the voice badge, e.g. 324 px at density 3.
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(dpToPx(108), dpToPx(108));
        mAudioLayout.setLayoutParams(frameLayoutParams);
        mAudioLayout.setVisibility(View.VISIBLE);
        mVideoLayout.setVisibility(View.GONE);

        LottieAnimationView lottieAnimationView = mAudioLayout.findViewById(R.id.lottie);
        // Cancelled first so each show reloads and restarts the animation instead of acting on one
        // already running.
        lottieAnimationView.cancelAnimation();
        lottieAnimationView.setImageAssetsFolder("icon_call_connected/");
        lottieAnimationView.setAnimation("lot_call.json");
        lottieAnimationView.playAnimation();
        mStatusText.setVisibility(View.VISIBLE);
        // Once connected, the elapsed time is shown at once and then refreshed every second;
        // before that, any refresh is stopped and a fixed waiting text is shown.
        if (VideoChatEngine.getInstance().isConnect()){
            mStatusText.setText(VideoChatEngine.getInstance().getFormatTime());
            startRefreshTimer();
        } else {
            stopRefreshTimer();
            mStatusText.setText("等待接通");
        }
    }

    private void audioInvisible(){
        LottieAnimationView lottieAnimationView = mAudioLayout.findViewById(R.id.lottie);
        lottieAnimationView.cancelAnimation();
    }

    /**
     * Moves the engine's remote video view into this window's container, filling it with rounded
     * 9dp corners.
     */
    private void initVideoView() {
        mConnectingView.setVisibility(View.GONE);
        VideoRelativeLayout videoContainer = getContentView().findViewById(R.id.video_container);
        videoContainer.removeAllViews();
        videoContainer.setVisibility(View.VISIBLE);
        View videoView = VideoChatEngine.getInstance().getRemoteView();
        videoView.setOutlineProvider(new RoundOutlineProvider(dpToPx(9)));
        videoView.setClipToOutline(true);
        // A View can have only one parent and addView throws IllegalStateException otherwise, so
        // it is detached from any previous container first.
        if (videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        // Existing params must be RelativeLayout.LayoutParams or null for this cast; width and
        // height are forced to MATCH_PARENT either way.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        videoView.setLayoutParams(layoutParams);
        videoView.requestLayout();
        // Clears leftover position offsets so the view starts at the container's top-left corner.
        videoView.setX(0);
        videoView.setY(0);
        videoContainer.addView(videoView);
        videoContainer.setIntercept(true);
        // Logs a performance event with the current stack trace, which records the call path that
        // opened the small window.
        LYBTrack.onPerfEvent("VideoChatInitVideoView", "initVideoView", "showSmallWindow", "strace", Log.getStackTraceString(new Throwable()));
    }

    private void startRefreshTimer() {
        // Stopping first keeps at most one scheduled refresh alive across repeated audioVisible
        // calls.
        stopRefreshTimer();
        // The text update is posted to the UI thread because it touches a view; the arguments ask
        // for a one-second delay and a one-second period.
        mScheduleFuture =  AsyncHelper.runIntervalTask(1, 1, TimeUnit.SECONDS, () -> AsyncHelper.runOnUiThread(() -> mStatusText.setText(VideoChatEngine.getInstance().getFormatTime())));
    }

    private void stopRefreshTimer() {
        if (mScheduleFuture != null) {
            // cancel(true) also interrupts a tick in progress; nulling the field makes later stop
            // calls no-ops.
            mScheduleFuture.cancel(true);
            mScheduleFuture = null;
        }
    }

    @Override
    public boolean hideDismissView() {
        return true;
    }

    @Override
    public boolean interceptLevitateShow() {
        // Without the record-audio permissions, a toast is shown and false is returned; otherwise
        // the base class decides.
        if (!Permissions.hasAllPermissions(getContext(), RecordAudioCallback.PERMISSIONS)) {
            ToastUtils.show(R.string.c_ct_voice_alert_permmision);
            return false;
        }
        return super.interceptLevitateShow();
    }

    public void showVideo() {
        // The same mode switch as onShow, without pausing audio or adjusting the window position.
        switch (VideoChatEngine.getInstance().curChatMode) {
            case MODE_VIDEO:
                videoVisible();
                break;
            case MODE_VOICE:
                audioVisible();
                break;
        }
    }
}
