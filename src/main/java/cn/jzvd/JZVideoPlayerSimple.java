/*
 * Adapts the base player to a minimal standard-layout view: a thumbnail, a start button, a loading
 * spinner and a thin bottom progress bar, with the back, battery and bottom-container views
 * hidden. Each state callback calls a changeUiTo method, which on normal (0) and list (1) screens
 * passes five visibilities to setAllControlsVisible; showStartBtn and isloadGone can override the
 * start button and spinner there. Clicking the thumbnail checks the URL and the network, may show
 * a no-network or mobile-data dialog, then starts playback. Clicks and playback milestones go out
 * to an outer OnClickListener and a VideoListener.
 */
package cn.jzvd;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.syvefen.lib.basic.utils.NetUtils;

import java.util.LinkedHashMap;

public class JZVideoPlayerSimple extends JZVideoPlayer {
    public ImageView fullscreen;
    public TextView tvCurrent;
    public TextView tvTotal;
    public SeekBar seekBar;
    public TextView clarity;
    public ProgressBar bottomProgressBar;
    public ImageView thumbImageView;
    public ProgressBar loadingProgressBar;
    public LinearLayout llStart;
    /**
     * The start button is shown only when this is true and the current UI state also asks for it.
     */
    public boolean showStartBtn = false;
    /**
     * When true, the loading spinner stays GONE in every UI state.
     */
    private boolean isloadGone;
    public TextView retryTextView;
    /**
     * Receives thumbnail and surface clicks from onClick, plus the confirm on the mobile-data
     * dialog; set through the overridden setOnClickListener.
     */
    View.OnClickListener onClickListener;

    private VideoListener videoListener;

    public JZVideoPlayerSimple(Context context) {
        super(context);
    }

    public JZVideoPlayerSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_standard;
    }


    @Override
    public void init(Context context) {
        super.init(context);
        fullscreen = findViewById(R.id.fullscreen);
        tvCurrent = findViewById(R.id.current);
        tvTotal = findViewById(R.id.total);
        seekBar = findViewById(R.id.bottom_seek_progress);
        clarity = findViewById(R.id.clarity);
        llStart = findViewById(R.id.start_layout);
        bottomProgressBar = findViewById(R.id.bottom_progress);
        thumbImageView = findViewById(R.id.thumb);
        loadingProgressBar = findViewById(R.id.loading);
        retryTextView = findViewById(R.id.retry_text);

        thumbImageView.setOnClickListener(this);
        // Hidden at start; onlyShowFullScreen brings the container back with just the fullscreen
        // button.
        bottomContainer.setVisibility(View.INVISIBLE);
        findViewById(R.id.back).setVisibility(View.INVISIBLE);
        findViewById(R.id.battery_time_layout).setVisibility(View.INVISIBLE);
    }


    @Override
    public void setUp(LinkedHashMap urlMap, int defaultUrlMapIndex, int screen, Object... objects) {
        super.setUp(urlMap, defaultUrlMapIndex, screen, objects);
        // With no extra objects, the button image and size are left as they are.
        if (objects.length == 0) return;
        // 0: normal screen, 1: list screen
        if (currentScreen == 0 || currentScreen == 1) {
            fullscreenButton.setImageResource(R.drawable.jz_enlarge);
            // The start button and the spinner get the same square size.
            changeStartButtonSize((int) getResources().getDimension(R.dimen.jz_start_button_w_h_normal));
        }
    }


    /**
     * Picks the start-button icon for the current state; the retry text is visible only after
     * auto-complete.
     */
    public void updateStartImage() {
        // 3: playing, 7: error, 6: auto complete
        if (currentState == 3) {
            startButton.setImageResource(R.drawable.jz_click_pause_selector);
            retryTextView.setVisibility(INVISIBLE);
        } else if (currentState == 7) {
            startButton.setImageResource(R.drawable.jz_click_error_selector);
            retryTextView.setVisibility(INVISIBLE);
        } else if (currentState == 6) {
            startButton.setImageResource(R.drawable.jz_click_replay_selector);
            retryTextView.setVisibility(View.VISIBLE);
        } else {
            startButton.setImageResource(R.drawable.jz_click_play_selector);
            retryTextView.setVisibility(View.INVISIBLE);

        }
    }


    /**
     * Changes the existing layout params of both views in place, setting width and height to size
     * in pixels, the unit getDimension returns.
     */
    public void changeStartButtonSize(int size) {
        ViewGroup.LayoutParams lp = startButton.getLayoutParams();
        lp.height = size;
        lp.width = size;
        lp = loadingProgressBar.getLayoutParams();
        lp.height = size;
        lp.width = size;
    }


    @Override
    public void onStateNormal() {
        super.onStateNormal();
        changeUiToNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        changeUiToPreparingShow();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        changeUiToPlayingShow();
    }

    @Override
    public void onStateError() {
        super.onStateError();
        changeUiToError();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        changeUiToCompleteClear();
        // Forces the thin bar to full at the end, because setProgressAndText skips a progress of 0
        // and the last reported value may be below 100.
        bottomProgressBar.setProgress(100);
    }


    @Override
    public void onClick(View v) {
        // The base click handling runs first; the code below only adds the thumbnail and surface
        // behaviour.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.thumb) {
            // An empty or null URL for the current index stops here with a toast and no listener
            // call.
            if (TextUtils.isEmpty(JZUtils.getCurrentUrlFromMap(urlMap, currentUrlMapIndex))) {
                Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                return;
            }
            // Playback starts from a thumb click only in the normal (0) and error (7) states. In
            // other states only the outer listener is notified.
            if (currentState == 0 || currentState == 7) {
                // local files play without network checks
                if (!JZUtils.getCurrentUrlFromMap(urlMap, currentUrlMapIndex).startsWith("file") && !
                        JZUtils.getCurrentUrlFromMap(urlMap, currentUrlMapIndex).startsWith("/")) {
                    // Offline: the no-network dialog is shown and the method returns without
                    // starting playback or notifying the listener.
                    if (!NetUtils.isNetworkConnected()) {
                        showNoNetworkDialog();
                        return;
                    } else if (!JZUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                        showWifiDialog(0);
                        return;
                    }

                }
                // Event 101 is sent before startVideo, in the same order as on the mobile-data
                // dialog's confirm path.
                onEvent(101);
                startVideo();
            }
            // Runs whether or not playback was started, but not after an early return above.
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        } else if (i == R.id.surface_container) {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        }
    }

    @Override
    public void showNoNetworkDialog() {
        super.showNoNetworkDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getResources().getString(R.string.tips_no_network));
        builder.setPositiveButton(getResources().getString(R.string.confirm), (dialog, which) -> {
            dialog.dismiss();
        });
        // Cancelling while in fullscreen (2) also leaves fullscreen; the confirm button only
        // closes the dialog.
        builder.setOnCancelListener(dialog -> {
            dialog.dismiss();
            if (currentScreen == 2) {
                dialog.dismiss();
                clearFullscreenLayout();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void showWifiDialog(int state) {
        super.showWifiDialog(state);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getResources().getString(R.string.tips_not_wifi));
        builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), (dialog, which) -> {
            dialog.dismiss();
            // Confirm repeats the thumbnail start path, then passes this player rather than the
            // thumbnail to the outer listener.
            onEvent(101);
            startVideo();
            WIFI_TIP_DIALOG_SHOWED = true;
            if (onClickListener != null) {
                onClickListener.onClick(this);
            }
        });
        // Declining or cancelling does not start playback; in fullscreen (2) it also leaves
        // fullscreen.
        builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), (dialog, which) -> {
            dialog.dismiss();
            if (currentScreen == 2) {
                dialog.dismiss();
                clearFullscreenLayout();
            }
        });
        builder.setOnCancelListener(dialog -> {
            dialog.dismiss();
            if (currentScreen == 2) {
                dialog.dismiss();
                clearFullscreenLayout();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    @Override
    public void onStatePreparingChangingUrl(int urlMapIndex, int seekToInAdvance) {
        super.onStatePreparingChangingUrl(urlMapIndex, seekToInAdvance);
        startButton.setVisibility(INVISIBLE);
    }

    @Override
    public void onStatePlaybackBufferingStart() {
        super.onStatePlaybackBufferingStart();
        changeUiToPlayingBufferingShow();
    }

    public void changeUiToNormal() {
        // Only normal (0) and list (1) screens are handled, and other screens keep their current
        // visibilities; every changeUiTo method below follows the same rule.
        switch (currentScreen) {
            case 0:
            case 1:
                setAllControlsVisible(View.VISIBLE, View.VISIBLE, View.INVISIBLE,
                        View.VISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
        }
    }

    public void changeUiToPreparingShow() {
        switch (currentScreen) {
            case 0:
            case 1:
                setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                        View.VISIBLE, View.INVISIBLE);
                break;
        }
    }

    public void changeUiToPlayingShow() {
        switch (currentScreen) {
            case 0:
            case 1:
                setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.VISIBLE);
                updateStartImage();
                break;
        }
    }


    public void changeUiToPlayingBufferingShow() {
        switch (currentScreen) {
            case 0:
            case 1:
                // Buffering keeps the bottom bar and shows the spinner over the video.
                setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                        View.INVISIBLE, View.VISIBLE);
                break;
        }
    }

    public void changeUiToError() {
        switch (currentScreen) {
            case 0:
            case 1:
                setAllControlsVisible(View.VISIBLE, View.VISIBLE, View.INVISIBLE,
                        View.VISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
        }
    }

    public void changeUiToCompleteClear() {
        switch (currentScreen) {
            case 0:
            case 1:
                setAllControlsVisible(View.VISIBLE, View.VISIBLE, View.INVISIBLE,
                        View.VISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
        }
    }


    /**
     * The parameters are View visibility values for the top container, start button, spinner,
     * thumbnail and bottom bar, in that order. Example: the preparing call passes INVISIBLE,
     * INVISIBLE, VISIBLE, VISIBLE, INVISIBLE. That shows the spinner (GONE if isloadGone) and the
     * thumbnail, and hides the top container, the start button and the bottom bar.
     */
    private void setAllControlsVisible(int topCon, int startBtn, int loadingPro,
                                      int thumbImg, int bottomPro) {
        topContainer.setVisibility(topCon);
        // startBtn is compared with 0, the value of View.VISIBLE; any other value, GONE included,
        // gives INVISIBLE.
        if (startBtn == 0 && showStartBtn) {
            startButton.setVisibility(VISIBLE);
        } else {
            startButton.setVisibility(INVISIBLE);
        }
        if (!isloadGone) {
            loadingProgressBar.setVisibility(loadingPro);
        } else {
            loadingProgressBar.setVisibility(GONE);
        }

        // before rendering starts the thumb stays visible, except in fullscreen (2) and tiny (3) screens
        thumbImageView.setVisibility(
                (isVideoRendingStart)
                        ? thumbImg
                        : ((currentScreen == 2 || currentScreen == 3) ? thumbImg : VISIBLE));
        bottomProgressBar.setVisibility(bottomPro);
    }

    /**
     * Shows the bottom container with only the fullscreen button; the time texts, seek bar and
     * clarity stay invisible.
     */
    public void onlyShowFullScreen() {
        bottomContainer.setVisibility(View.VISIBLE);
        tvCurrent.setVisibility(View.INVISIBLE);
        tvTotal.setVisibility(View.INVISIBLE);
        seekBar.setVisibility(View.INVISIBLE);
        clarity.setVisibility(View.INVISIBLE);
        fullscreen.setVisibility(View.VISIBLE);
    }


    @Override
    public void setProgressAndText(int progress, int currentTime, int totalTime) {
        super.setProgressAndText(progress, currentTime, totalTime);
        // A progress of 0 is not copied to the thin bar, so it keeps its last value until
        // resetProgressAndTime clears it.
        if (progress != 0) bottomProgressBar.setProgress(progress);
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        super.setBufferProgress(bufferProgress);
        // Buffer progress follows the same rule: 0 is skipped.
        if (bufferProgress != 0) bottomProgressBar.setSecondaryProgress(bufferProgress);
    }

    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        bottomProgressBar.setProgress(0);
        bottomProgressBar.setSecondaryProgress(0);
    }



    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // super is not called, so the listener is only stored and is invoked from onClick and from
        // the mobile-data dialog.
        this.onClickListener = onClickListener;
    }



    public void setShowStartBtn(boolean showStartBtn) {
        this.showStartBtn = showStartBtn;
        try {
            // Applies at once: the button is visible only when enabled and not playing (3), and
            // any exception from the update is swallowed.
            if (showStartBtn && currentState != 3) {
                startButton.setVisibility(VISIBLE);
            } else {
                startButton.setVisibility(INVISIBLE);
            }

        }catch (Exception e){

        }


    }

    public void setIsloadGone(boolean isloadGone) {
        // Takes effect at the next setAllControlsVisible call.
        this.isloadGone = isloadGone;
    }


    public void setMute(boolean mute) {
        // Writes a static flag on JZMediaManager, so it reaches beyond this one player.
        JZMediaManager.isMute = mute;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public interface VideoListener {
        void onStart();

        void onCompletion();

        void onAutoCompletion();
    }

    @Override
    public void onVideoRendingStart() {
        super.onVideoRendingStart();
        // When the first frame renders, everything except the thin bottom bar is asked to hide,
        // and the listener's onStart fires here rather than at preparing.
        setAllControlsVisible(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                View.INVISIBLE, View.VISIBLE);
        if (videoListener != null) {
            videoListener.onStart();
        }
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        if (videoListener != null) {
            videoListener.onCompletion();
        }
    }

    @Override
    public void onAutoCompletion() {
        // Forwards to the VideoListener when one is set.
        if (videoListener != null) {
            videoListener.onAutoCompletion();
        }
    }
}
