/*
 * Touches act only while the player reports full screen; outside it the event is just left
 * unconsumed, and in the idle, error, preparing, prepared or completed states the three change
 * overlays are also hidden. A drag picks one gesture on its first move past THRESHOLD pixels and
 * keeps it until the next ACTION_DOWN; lifting or cancelling ends it, and a seek drag then commits
 * its seek. A main-looper handler drives the progress timer, and subclasses supply all views
 * through the abstract show, hide and set methods.
 */
package com.quarolor.slplayer.extra;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The controller view laid over a RingVideoView: it shows the player's state and progress
 * (updateProgress, once a second while the timer runs) and, in full screen, turns drags into
 * seeking (horizontal), brightness (left half) and volume (right half).
 */
public abstract class RingVideoPlayerController extends FrameLayout implements View.OnTouchListener {

    /**
     * TICK identifies the timer message; THRESHOLD is the drag distance in pixels before any
     * gesture starts.
     */
    private static final int TICK = 1;
    private static final int THRESHOLD = 80;

    protected INiceVideoPlayer mNiceVideoPlayer;

    private float downX;
    private float downY;
    private boolean changePosition;
    private boolean changeVolume;
    private boolean changeBrightness;
    private long downPosition;
    private int downVolume;
    private float downBrightness;
    private long newPosition;

    /**
     * Each TICK queues the next one before calling updateProgress, so the cycle continues until
     * cancelUpdateProgressTimer removes it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TICK) {
                sendEmptyMessageDelayed(TICK, 1000);
                updateProgress();
            }
        }
    };

    public RingVideoPlayerController(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public void setNiceVideoPlayer(INiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    public abstract ImageView imageView();

    public abstract void setImage(int resId);

    public abstract void setTitle(String title);

    public abstract void setLength(long length);

    public abstract void onPlayStateChanged(int playState);

    public abstract void onPlayModeChanged(int playMode);

    /** Back to the state before playing; isCompletePlayer: the player itself was released. */
    public abstract void reset(boolean isCompletePlayer);

    protected abstract void updateProgress();

    protected abstract void showChangePosition(long duration, int newPositionProgress);

    protected abstract void hideChangePosition();

    protected abstract void showChangeVolume(int newVolumeProgress);

    protected abstract void hideChangeVolume();

    protected abstract void showChangeBrightness(int newBrightnessProgress);

    protected abstract void hideChangeBrightness();

    /** A looped playback reached its end and starts again. */
    public void loopingCompleted() {
        updateProgress();
    }

    /** The player's own progress report (at completion: position equal to duration). */
    protected void onProgressTick(long currentPosition, long duration) {
        updateProgress();
    }

    protected void startUpdateProgressTimer() {
        // Removing first keeps a second start from running two chains of ticks.
        handler.removeMessages(TICK);
        handler.sendEmptyMessageDelayed(TICK, 1000);
    }

    protected void cancelUpdateProgressTimer() {
        handler.removeMessages(TICK);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mNiceVideoPlayer == null || !mNiceVideoPlayer.isFullScreen()) {
            return false;
        }
        if (mNiceVideoPlayer.isIdle() || mNiceVideoPlayer.isError() || mNiceVideoPlayer.isPreparing()
                || mNiceVideoPlayer.isPrepared() || mNiceVideoPlayer.isCompleted()) {
            hideChangePosition();
            hideChangeBrightness();
            hideChangeVolume();
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                changePosition = false;
                changeVolume = false;
                changeBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - downX;
                float deltaY = y - downY;
                if (!changePosition && !changeVolume && !changeBrightness) {
                    // Horizontal movement is tested first, so a diagonal drag past both thresholds
                    // seeks; the side of the screen is taken from where the finger went down, not
                    // where it is now.
                    if (Math.abs(deltaX) >= THRESHOLD) {
                        // The timer stops during a seek drag and restarts only after seekTo on
                        // release.
                        cancelUpdateProgressTimer();
                        changePosition = true;
                        downPosition = mNiceVideoPlayer.getCurrentPosition();
                    } else if (Math.abs(deltaY) >= THRESHOLD) {
                        if (downX < getWidth() * 0.5f) {
                            changeBrightness = true;
                            downBrightness = windowBrightness();
                        } else {
                            changeVolume = true;
                            downVolume = mNiceVideoPlayer.getVolume();
                        }
                    }
                }
                if (changePosition) {
                    long duration = mNiceVideoPlayer.getDuration();
                    // Full width equals full duration: width 1000 px, duration 60000 and deltaX
                    // 250 move from 10000 to 25000, clamped to 0..duration, shown as progress 41.
                    long toPosition = (long) (downPosition + duration * deltaX / getWidth());
                    newPosition = Math.max(0, Math.min(duration, toPosition));
                    int progress = duration > 0 ? (int) (100f * newPosition / duration) : 0;
                    showChangePosition(duration, progress);
                }
                if (changeBrightness) {
                    // Dragging a third of the height changes brightness by 1 and upward drags
                    // (negative deltaY) brighten: from 0.5 with height 2000 and deltaY -200 it
                    // becomes 0.8.
                    float brightness = Math.max(0f, Math.min(1f, downBrightness - deltaY * 3 / getHeight()));
                    setWindowBrightness(brightness);
                    showChangeBrightness((int) (100 * brightness));
                }
                if (changeVolume) {
                    int maxVolume = mNiceVideoPlayer.getMaxVolume();
                    // Same scale as brightness: maxVolume 15, height 2000 and deltaY -400 raise 5
                    // by 9 to 14; the float result is truncated and then clamped.
                    int volume = (int) (downVolume - deltaY * maxVolume * 3 / getHeight());
                    volume = Math.max(0, Math.min(maxVolume, volume));
                    mNiceVideoPlayer.setVolume(volume);
                    // A zero maximum shows 0 instead of dividing by zero.
                    showChangeVolume(maxVolume > 0 ? 100 * volume / maxVolume : 0);
                }
                break;
            // A cancel is handled like a lift, so an interrupted seek drag still seeks to the last
            // previewed position.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (changePosition) {
                    mNiceVideoPlayer.seekTo(newPosition);
                    hideChangePosition();
                    startUpdateProgressTimer();
                    return true;
                }
                if (changeBrightness) {
                    hideChangeBrightness();
                    return true;
                }
                if (changeVolume) {
                    hideChangeVolume();
                    return true;
                }
                break;
            default:
                break;
        }
        // Down and move events are never consumed here; only the end of an active gesture returns
        // true.
        return false;
    }

    /**
     * Follows the ContextWrapper chain to the Activity; null if none, in which case brightness
     * reads 0.5 and writes are skipped.
     */
    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private float windowBrightness() {
        Activity activity = activity();
        if (activity == null) {
            return 0.5f;
        }
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        // A negative screenBrightness means the window has no override and follows the system
        // setting, so 0.5 is used as the starting point.
        return brightness < 0 ? 0.5f : brightness;
    }

    private void setWindowBrightness(float brightness) {
        Activity activity = activity();
        if (activity == null) {
            return;
        }
        // The changed attributes take effect only once set back on the window.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness;
        activity.getWindow().setAttributes(params);
    }
}
