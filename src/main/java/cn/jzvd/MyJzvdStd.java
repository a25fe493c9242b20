/*
 * Extends the standard player so its layout and play and pause icons can be chosen through XML
 * attributes, and reports playback states and UI changes to an optional VideoListener. init reads
 * the attributes into fields that getLayoutId and the image getters return. Most overrides call
 * the base method first and then notify the listener, so the listener sees the base UI already
 * updated. When showVideoBottom is false, the bottom controls appear only in fullscreen.
 */
package cn.jzvd;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

public class MyJzvdStd extends JzvdStd {
    private VideoListener videoListener;
    @LayoutRes
    private int layoutId;
    @DrawableRes
    private int playImageRes;
    @DrawableRes
    private int pauseImageRes;

    public MyJzvdStd(Context context) {
        // Passing null attrs makes init fall back to every default resource.
        this(context, null);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public int getPauseImageRes() {
        return pauseImageRes;
    }

    @Override
    public int getPlayImageRes() {
        return playImageRes;
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        // The fields are filled before super.init, so if the base setup calls the overridden
        // getters it already sees the chosen resources; the TypedArray is recycled right after
        // reading.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyJzvdStd);
        layoutId = typedArray.getResourceId(R.styleable.MyJzvdStd_video_layout, R.layout.jz_layout_std);
        playImageRes = typedArray.getResourceId(R.styleable.MyJzvdStd_play_image, R.drawable.icon_video_play_videopreview);
        pauseImageRes = typedArray.getResourceId(R.styleable.MyJzvdStd_pause_image,
                R.drawable.icon_video_pause_videopreview);
        typedArray.recycle();
        super.init(context, attrs);
    }


    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
    }

    @Override
    public void autoFullscreen(float x) {
        super.autoFullscreen(x);
    }


    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
        // onStart fires when the preparing UI appears, before any frame renders; onRealStart marks
        // the first rendered frame.
        if (videoListener != null) {
            videoListener.onStart();
        }
    }


    @Override
    public void gotoScreenFullscreen() {
        super.gotoScreenFullscreen();
        // Without showVideoBottom, the bottom bar is shown only in fullscreen, and
        // gotoScreenNormal sets it back to GONE.
        if (!showVideoBottom)
            bottomContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void gotoScreenNormal() {
        super.gotoScreenNormal();
        if (!showVideoBottom) {
            bottomProgressBar.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first; the checks below only add listener calls and read state and
        // screen as the base left them.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.fullscreen) {

            // 6: auto complete
            if (state == 6) return;
            // 1: already fullscreen
            if (screen != 1) {
                if (videoListener != null) {
                    videoListener.onGoToFullScreen();
                }
            }
        } else if (i == R.id.start) {
        } else if (i == R.id.tv_more) {
            // tv_more clicks are only forwarded, with no state change here.
            if (videoListener != null) {
                videoListener.onMoreClick();
            }
        }
    }

    @Override
    public void startVideo() {
        super.startVideo();
    }

    @Override
    public void setSeekToInAdvance(long seekToInAdvance) {
        super.setSeekToInAdvance(seekToInAdvance);
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        // 3: video rendering start
        if (videoListener != null && what == 3) {
            videoListener.onRealStart();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
    }


    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        // Errors are forwarded with the raw what and extra codes after the base error handling.
        if (videoListener != null) {
            videoListener.onError(what, extra);
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (videoListener != null) {
            videoListener.onStatePause();
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (videoListener != null) {
            videoListener.onStatePlaying();
        }
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        if (videoListener != null) {
            videoListener.onStatePreparing();
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();
        if (videoListener != null) {
            videoListener.onStateError();
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        if (videoListener != null) {
            videoListener.onNormal();
        }
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        if (videoListener != null) {
            videoListener.onUiPauseShow();
        }
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        if (videoListener != null) {
            videoListener.onUiPauseClear();
        }
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        if (videoListener != null) {
            videoListener.onUiPlayingShow();
        }
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        if (videoListener != null) {
            videoListener.onUiPlayingClear();
        }
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
        if (videoListener != null) {
            videoListener.onUiError();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (videoListener != null) {
            videoListener.onStateAutoComplete();
        }
    }

    @Override
    public void changeUiToComplete() {
        // The listener's onAutoCompletion comes from this UI change, while onStateAutoComplete
        // comes from the state callback above; they are separate calls.
        super.changeUiToComplete();
        if (videoListener != null) {
            videoListener.onAutoCompletion();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The base touch handling runs, but its result is discarded and false is always returned,
        // so the event is not reported as consumed here; the ACTION_DOWN and ACTION_UP cases do
        // nothing.
        super.onTouch(v, event);
        int i = v.getId();
        if (i == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
        }
        return false;
    }

    public void setVideoListener(VideoListener videoListener) {
        // Holds a single listener; setting another replaces it, and null stops all notifications.
        this.videoListener = videoListener;
    }

    /**
     * Methods named onUi follow the changeUiTo overrides, and those named onState follow the state
     * overrides.
     */
    public interface VideoListener {
        void onGoToFullScreen();

        void onStart();

        void onMoreClick();

        void onAutoCompletion();

        void onError(int what, int extra);

        void onRealStart();

        void onStateAutoComplete();

        void onStateError();

        void onNormal();

        void onUiPauseShow();

        void onUiPauseClear();

        void onUiPlayingShow();

        void onUiPlayingClear();

        void onUiError();

        void onStatePlaying();

        void onStatePause();

        void onStatePreparing();
    }
}
