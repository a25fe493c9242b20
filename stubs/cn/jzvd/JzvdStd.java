// Stand-in for cn.jzvd.JzvdStd of the modified JiaoZiVideoPlayer 7.x the app was built with (see Jzvd.java):
// the standard controls (thumb, loading, bottom bars, retry), the play/pause icons a subclass picks
// (getPlayImageRes/getPauseImageRes), showVideoBottom, mute and BottomProgressListener. Only the members the
// code calls; nothing is decoded on the JVM.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Drives the standard controls from the player state: each onState callback picks one visibility
 * set for the top bar, start button, loading spinner, thumb, thin progress bar and retry layout,
 * and updateStartImage sets the start icon from the state. Unlike JiaoZiVideoPlayer, which hides
 * shown controls after a delay, controls shown here stay until another tap clears them.
 */
public class JzvdStd extends Jzvd {
    /** The fork's callbacks of the thin bottom progress bar. */
    public interface BottomProgressListener {
        void onProgress(int progress);

        void onTouch(int touch);

        void onStateAutoComplete();

        void resetProgressAndTime();

        void setAllControlsVisiblity(int gone);

        void dissmissControlView();

        void setBufferProgress(int bufferProgress);
    }

    public ProgressBar bottomProgressBar, loadingProgressBar;
    public ImageView thumbImageView;
    public LinearLayout mRetryLayout;
    /** When set, the bottom bar shows in the normal screen too, not only in full screen. */
    public boolean showVideoBottom;
    public boolean mute;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std;
    }

    public int getPlayImageRes() {
        return R.drawable.jz_click_play_selector;
    }

    public int getPauseImageRes() {
        return R.drawable.jz_click_pause_selector;
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        bottomProgressBar = findViewById(R.id.bottom_progress);
        loadingProgressBar = findViewById(R.id.loading);
        thumbImageView = findViewById(R.id.thumb);
        mRetryLayout = findViewById(R.id.retry_layout);
        if (thumbImageView != null) thumbImageView.setOnClickListener(this);
        if (bottomContainer != null && !showVideoBottom) bottomContainer.setVisibility(View.GONE);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** Starts the video as the list's auto-play does; the fork's flag is passed through unused here. */
    public void autoPlay(boolean flag) {
        startVideo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.thumb) {
            // A thumb click without a url returns silently in this stub, where JiaoZiVideoPlayer
            // shows a no-url toast; on mobile data it also starts at once, skipping the library's
            // data warning dialog.
            if (url == null || url.isEmpty()) return;
            if (state == STATE_NORMAL) startVideo();
            else if (state == STATE_AUTO_COMPLETE) onClickUiToggle();
        } else if (i == R.id.surface_container) {
            onClickUiToggle();
        }
    }

    public void onClickUiToggle() {
        if (bottomContainer == null || bottomContainer.getVisibility() != View.VISIBLE) {
            if (state == STATE_PLAYING) changeUiToPlayingShow();
            else if (state == STATE_PAUSE) changeUiToPauseShow();
        } else {
            if (state == STATE_PLAYING) changeUiToPlayingClear();
            else if (state == STATE_PAUSE) changeUiToPauseClear();
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        changeUiToNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        changeUiToPreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        changeUiToPlayingClear();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        changeUiToPauseShow();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        changeUiToError();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        changeUiToComplete();
        if (bottomProgressBar != null) bottomProgressBar.setProgress(100);
        if (looping) startVideo();
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        if (bottomProgressBar != null) {
            bottomProgressBar.setProgress(0);
            bottomProgressBar.setSecondaryProgress(0);
        }
    }

    public void changeUiToNormal() {
        setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.GONE);
        updateStartImage();
    }

    public void changeUiToPreparing() {
        setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.GONE);
        updateStartImage();
    }

    public void changeUiToPlayingShow() {
        setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.GONE);
        updateStartImage();
    }

    public void changeUiToPlayingClear() {
        setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE);
    }

    public void changeUiToPauseShow() {
        setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.GONE);
        updateStartImage();
    }

    public void changeUiToPauseClear() {
        setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.GONE);
    }

    public void changeUiToComplete() {
        setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.GONE);
        updateStartImage();
    }

    public void changeUiToError() {
        setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE);
        updateStartImage();
    }

    /** Top bar, start button, loading, thumb, thin bottom bar, retry; the bottom bar follows the top bar. */
    public void setAllControlsVisiblity(int topCon, int startBtn, int loadingPro, int thumbImg, int bottomPro,
                                        int retryLayout) {
        if (topContainer != null) topContainer.setVisibility(topCon);
        if (bottomContainer != null) {
            bottomContainer.setVisibility(showVideoBottom || screen == SCREEN_FULLSCREEN ? topCon : View.GONE);
        }
        if (startButton != null) startButton.setVisibility(startBtn);
        if (loadingProgressBar != null) loadingProgressBar.setVisibility(loadingPro);
        if (thumbImageView != null) thumbImageView.setVisibility(thumbImg);
        if (bottomProgressBar != null) bottomProgressBar.setVisibility(bottomPro);
        if (mRetryLayout != null) mRetryLayout.setVisibility(retryLayout);
    }

    public void updateStartImage() {
        if (startButton == null) return;
        if (state == STATE_PLAYING) {
            startButton.setImageResource(getPauseImageRes());
        } else if (state == STATE_ERROR) {
            startButton.setImageResource(R.drawable.jz_click_error_selector);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setImageResource(R.drawable.jz_click_replay_selector);
        } else {
            startButton.setImageResource(getPlayImageRes());
        }
    }
}
