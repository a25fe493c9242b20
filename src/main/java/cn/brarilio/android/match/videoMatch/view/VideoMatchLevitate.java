/*
 * Drives a floating window shown while a video or voice match runs away from the match page.
 * onShow registers the audio service for the current mode, builds a chatting listener and a status
 * listener, and calls freshLevitate. freshLevitate picks between a connecting view, the partner's
 * avatar and the partner's remote video, according to the match status and the partner's video
 * flag. onDismiss and onHide undo this: they unregister audio services, remove listeners and empty
 * the video container. The static removeSmallWindow cancels the match and tears the window down on
 * the UI thread; a tap on the window returns to the match page, and the close button cancels while
 * still matching or connecting.
 */
package cn.brarilio.android.match.videoMatch.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quarolor.android.service.audio_service.AudioServiceManager;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.AbstractLevitateProvider;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.standard.LevitateManager;
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack;
import cn.syvefen.android.client.component.middle.platform.view.NewSACallView;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;
import cn.syvefen.android.platform.view.VideoRelativeLayout;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.callback.RecordAudioCallback;
import cn.brarilio.android.business.R;
import cn.brarilio.android.match.MatchAudioService;
import cn.brarilio.android.match.VideoMatchEngine;
import cn.brarilio.android.match.ChattingNotifier;
import cn.brarilio.android.match.logic.MatchFlowControl;
import cn.brarilio.android.match.logic.MatchJumpHelper;
import cn.brarilio.android.match.logic.MatchStatusManager;
import cn.brarilio.android.match.logic.Status;

import kotlin.Unit;

import outline.RoundOutlineProvider;

public class VideoMatchLevitate extends AbstractLevitateProvider {
    private View videoContainer;
    private View mConnectingView;
    private TextView mStatusText;
    private View iv_close;
    private MateImageView hisAvatar;
    /**
     * A new listener is created on every onShow. It is added to the engine only once the status
     * reaches chatting, and it is removed in onDismiss.
     */
    private VideoMatchEngine.OnChattingListener timeListener;
    private MatchStatusManager.StatusListener statusListener;
    /**
     * Only read and cleared in onDismiss; while it is true, a dismiss leaves both listeners
     * registered.
     */
    private boolean isClickOpenVideoMatch;

    @Override
    protected int getLevitateLayoutId() {
        return R.layout.c_wn_layout_video_match_float;
    }

    @Override
    public boolean interceptLevitateShow() {
        // Returning true blocks the window from appearing, so without every record-audio
        // permission a toast is shown and the window stays hidden.
        if (!Permissions
                .hasAllPermissions(getContext(), RecordAudioCallback.PERMISSIONS)) {
            ToastUtils.show("请先开启录音权限");
            return true;
        }
        return super.interceptLevitateShow();
    }

    @Override
    public void onCreate(View levitateView) {
        mConnectingView = levitateView.findViewById(R.id.video_match_connecting);
        mStatusText = levitateView.findViewById(R.id.tv_status);
        iv_close = levitateView.findViewById(R.id.iv_close);
        hisAvatar = levitateView.findViewById(R.id.iv_his_avatar);
        videoContainer = levitateView.findViewById(R.id.video_container);

        levitateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the window reopens the match page for the current match type,
                // then removes the window with true, so the camera preview keeps running.
                MatchJumpHelper.newInstance().backToMatchPage(MatchFlowControl.INSTANCE.getCurMatchType());
                removeSmallWindow(true);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close acts only during matching or connecting; in any other state the tap does
                // nothing. Passing false also stops the camera preview.
                if (MatchStatusManager.INSTANCE.isInMatching() || MatchStatusManager.INSTANCE.isConnecting()) {
                    removeSmallWindow(false);
                }
            }
        });
    }

    @Override
    public void onDismiss() {
        // Both audio services are unregistered, without tracking which one onShow registered for
        // the current mode.
        AudioServiceManager.unregister(MatchAudioService.INSTANCE.getVideoMatchAudioService());
        AudioServiceManager.unregister(MatchAudioService.INSTANCE.getVoiceMatchAudioService());

        if (isClickOpenVideoMatch) {
            isClickOpenVideoMatch = false;
        } else {
            VideoMatchEngine.getInstance().removeChattingListener(timeListener);
            MatchStatusManager.INSTANCE.removeStatusListener(statusListener);
        }
    }

    @Override
    public void onHide() {
        // Clears the engine flag set in onShow, shows the connecting view again and removes the
        // remote video from the container.
        VideoMatchEngine.getInstance().enterLowWindow = false;
        mConnectingView.setVisibility(View.VISIBLE);
        VideoRelativeLayout videoContainer = ((VideoRelativeLayout) getContentView().findViewById(R.id.video_container));
        videoContainer.removeAllViews();
        videoContainer.setIntercept(false);
    }

    /**
     * Static, so it can be called without an instance. Cancelling the match and unregistering
     * audio run on the calling thread, while dismissing the window and removing the provider are
     * posted to the UI thread.
     */
    public static void removeSmallWindow(boolean isTurnToBackground) {
        MatchFlowControl.INSTANCE.cancelMatch();
        AudioServiceManager.unregister(MatchAudioService.INSTANCE.getVideoMatchAudioService());
        AudioServiceManager.unregister(MatchAudioService.INSTANCE.getVoiceMatchAudioService());

        LightExecutor.ui(() -> {
            LevitateManager.getInstance(1006).dismiss(VideoMatchLevitate.class);
            LevitateManager.getInstance(1006).removeProvider(
                    VideoMatchLevitate.class);

            // With false, as from the close button, the shared camera preview is stopped too; with
            // true, as from a tap back to the match page, it keeps running.
            if (!isTurnToBackground) {
                NewSACallView saCallView = VideoMatchEngine.saCallView;
                if (saCallView != null) {
                    saCallView.stopPreview();
                }
            }
            // The lambda returns Unit because LightExecutor.ui takes a Kotlin function.
            return Unit.INSTANCE;
        });
    }

    @Override
    public boolean hideDismissView() {
        return true;
    }

    @Override
    public void onShow() {
        VideoMatchEngine.getInstance().enterLowWindow = true;
        // Only one of the two audio services is registered here, although onDismiss and
        // removeSmallWindow unregister both.
        if (MatchFlowControl.INSTANCE.videoMode()) {
            AudioServiceManager.register(MatchAudioService.INSTANCE.getVideoMatchAudioService());
        } else {
            AudioServiceManager.register(MatchAudioService.INSTANCE.getVoiceMatchAudioService());
        }

        // The three timing callbacks only forward their values to ChattingNotifier.
        // onTargetVideoState switches between remote video and avatar each time the partner
        // toggles video.
        timeListener = new VideoMatchEngine.OnChattingListener() {
            @Override
            public void onChattingTime(int time) {
                ChattingNotifier.notifyChattingStarted(this, time);
            }

            @Override
            public void onCountdownTime(int time) {
                ChattingNotifier.notifyChattingEnded(this, time);
            }

            @Override
            public void onRemainTime(int millis) {
                ChattingNotifier.notifyChattingError(this, millis);
            }

            @Override
            public void onTargetVideoState(boolean open) {
                if (open) {
                    matchVisible();
                } else {
                    matchInVisible();
                }
            }
        };

        // Every status change rebuilds the window contents. The direct freshLevitate call below
        // covers the status already in force when the window appears.
        statusListener = status -> freshLevitate();
        MatchStatusManager.INSTANCE.addStatusListener(statusListener);

        freshLevitate();
    }

    private void freshLevitate() {
        // Before the chatting status the connecting view is shown; from chatting on, the avatar is
        // loaded and the chatting listener is attached. For example, partner video on but voice
        // mode gives the avatar, because both conditions must hold.
        if (MatchStatusManager.INSTANCE.statusLessThan(Status.STATUS_MATCHING_CHATTING)) {
            showBeforeMatchChatting();
        } else {
            hisAvatar.load(VideoMatchEngine.getInstance().targetAvatarName);
            VideoMatchEngine.getInstance().addChattingListener(timeListener);
            if (VideoMatchEngine.getInstance().targetOpenVideo && MatchFlowControl.INSTANCE.videoMode()) {
                matchVisible();
            } else {
                matchInVisible();
            }
        }
    }

    private void matchInVisible() {
        mConnectingView.setVisibility(View.GONE);
        videoContainer.setVisibility(View.GONE);
        hisAvatar.setVisibility(View.VISIBLE);
    }

    private void matchVisible() {
        hisAvatar.setVisibility(View.GONE);
        mConnectingView.setVisibility(View.GONE);
        videoContainer.setVisibility(View.VISIBLE);

        // Looks the container up again as VideoRelativeLayout, the same view as the field, so that
        // removeAllViews and setIntercept can be used.
        VideoRelativeLayout videoContainer = ((VideoRelativeLayout) getContentView().findViewById(R.id.video_container));
        videoContainer.removeAllViews();
        videoContainer.setVisibility(View.VISIBLE);
        FrameLayout videoView = VideoMatchEngine.getInstance().getRemoteView();
        // When the remote view is missing or has no children, the event is logged and the
        // container stays visible but empty.
        if (videoView == null || videoView.getChildCount() == 0) {
            LYBTrack.onPerfEvent("VideoMatch", "showVideo", "videoView == null");
            return;
        }
        // A view can have only one parent, so the remote view is detached from its previous
        // container first; otherwise addView would throw.
        if (videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        videoView.setVisibility(View.VISIBLE);
        LYBTrack.onPerfEvent("VideoMatch", "showVideo", "addView = " + videoView);
        videoContainer.addView(videoView);

        // Clips the video to rounded corners of 8dp, converted to pixels.
        videoView.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.dpToPx(8f)));
        videoView.setClipToOutline(true);

        // Existing params are reused but forced to fill the container; new params are created only
        // when none are set.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        videoView.setLayoutParams(layoutParams);

        videoView.requestLayout();
        // Resets any translation left from an earlier placement, so the video sits at the
        // container's top-left.
        videoView.setX(0);
        videoView.setY(0);

        // Interception is turned on only here, while video is attached; onHide and
        // showBeforeMatchChatting turn it off.
        videoContainer.setIntercept(true);
    }

    private void showBeforeMatchChatting() {
        mConnectingView.setVisibility(View.VISIBLE);
        VideoRelativeLayout videoContainer = ((VideoRelativeLayout) getContentView().findViewById(R.id.video_container));
        videoContainer.removeAllViews();
        videoContainer.setVisibility(View.GONE);
        videoContainer.setIntercept(false);

        // Matching shows the matching text with close visible, while connecting shows a different
        // text and hides close. Any other status leaves the text and button as they were.
        if (MatchStatusManager.getStatus() == Status.STATUS_MATCHING.getValue()) {
            mStatusText.setText(mStatusText.getContext().getText(R.string.c_wn_video_matching));
            iv_close.setVisibility(View.VISIBLE);
        } else if (MatchStatusManager.getStatus() == Status.STATUS_CONNECTING.getValue()) {
            mStatusText.setText(mStatusText.getContext().getText(R.string.c_wn_video_matching_no_leave));
            iv_close.setVisibility(View.GONE);
        }
    }
}
