// Stand-in for cn.jzvd.Jzvd of the modified JiaoZiVideoPlayer 7.x (7.0.x states and screens) that the app
// was built with; no registry serves that fork (the served 7.7.0 lacks init(Context, AttributeSet),
// gotoScreenFullscreen/Normal, setSeekToInAdvance and SCALE_TYPE). Only the members the code calls.
// Nothing is fetched or decoded on the JVM: startVideo() goes preparing and, on the next main-thread turn,
// playing; pause/resume only change the state; the screen modes only set `screen`.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public abstract class Jzvd extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        View.OnTouchListener {
    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN = 1;
    public static final int SCREEN_TINY = 2;

    public static final int STATE_IDLE = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARING_CHANGING_URL = 2;
    public static final int STATE_PREPARED = 3;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_AUTO_COMPLETE = 6;
    public static final int STATE_ERROR = 7;

    /** How the picture is fitted into the player: rotated/cropped to a 9:16 or a 4:3 frame. */
    public enum SCALE_TYPE {ROTATE_9_16, ROTATE_4_3}

    public static Jzvd CURRENT_JZVD;
    public static boolean WIFI_TIP_DIALOG_SHOWED = false;

    public int state = STATE_IDLE;
    public int screen = SCREEN_NORMAL;
    public String url;
    public String title;
    public boolean looping;
    public long seekToInAdvance = 0;
    public SCALE_TYPE scaleType = SCALE_TYPE.ROTATE_9_16;

    public ImageView startButton;
    public SeekBar progressBar;
    public ImageView fullscreenButton;
    public TextView currentTimeTextView, totalTimeTextView;
    public ViewGroup textureViewContainer;
    public ViewGroup topContainer, bottomContainer;

    public Jzvd(Context context) {
        super(context);
        init(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public abstract int getLayoutId();

    /** Inflates getLayoutId() and finds the controls; subclasses read their attributes before calling it. */
    public void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        startButton = findViewById(R.id.start);
        fullscreenButton = findViewById(R.id.fullscreen);
        progressBar = findViewById(R.id.bottom_seek_progress);
        currentTimeTextView = findViewById(R.id.current);
        totalTimeTextView = findViewById(R.id.total);
        bottomContainer = findViewById(R.id.layout_bottom);
        textureViewContainer = findViewById(R.id.surface_container);
        topContainer = findViewById(R.id.layout_top);
        if (startButton != null) startButton.setOnClickListener(this);
        if (fullscreenButton != null) fullscreenButton.setOnClickListener(this);
        if (progressBar != null) progressBar.setOnSeekBarChangeListener(this);
        if (textureViewContainer != null) {
            textureViewContainer.setOnClickListener(this);
            textureViewContainer.setOnTouchListener(this);
        }
    }

    public void setUp(String url, String title, int screen, boolean looping) {
        if (this.url != null && this.url.equals(url) && state != STATE_IDLE && state != STATE_NORMAL) return;
        this.url = url;
        this.title = title;
        this.screen = screen;
        this.looping = looping;
        onStateNormal();
    }

    public void setScaleType(SCALE_TYPE scaleType) {
        this.scaleType = scaleType;
    }

    public void setSeekToInAdvance(long seekToInAdvance) {
        this.seekToInAdvance = seekToInAdvance;
    }

    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.reset();
            CURRENT_JZVD = null;
        }
    }

    public static void goOnPlayOnPause() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.state == STATE_PLAYING) {
            CURRENT_JZVD.onStatePause();
        }
    }

    public static void goOnPlayOnResume() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.state == STATE_PAUSE) {
            CURRENT_JZVD.onStatePlaying();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.start) {
            // An empty url returns without any message here, while the library shows its no-url
            // toast.
            if (url == null || url.isEmpty()) return;
            // From normal the stub starts at once; the library first shows its Wi-Fi dialog for a
            // network url when not on Wi-Fi.
            if (state == STATE_NORMAL || state == STATE_AUTO_COMPLETE || state == STATE_ERROR) {
                startVideo();
            } else if (state == STATE_PLAYING) {
                onStatePause();
            } else if (state == STATE_PAUSE) {
                onStatePlaying();
            }
        } else if (i == R.id.fullscreen) {
            if (state == STATE_AUTO_COMPLETE) return;
            if (screen == SCREEN_FULLSCREEN) {
                gotoScreenNormal();
            } else {
                gotoScreenFullscreen();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false with no gesture handling; in full screen the library follows swipes here
        // to seek and to change volume and brightness.
        return false;
    }

    public void startVideo() {
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) releaseAllVideos();
        CURRENT_JZVD = this;
        onStatePreparing();
        post(() -> {
            if (CURRENT_JZVD == this && state == STATE_PREPARING) onPrepared();
        });
    }

    public void onPrepared() {
        state = STATE_PREPARED;
        seekToInAdvance = 0;
        onStatePlaying();
    }

    public void reset() {
        if (CURRENT_JZVD == this) CURRENT_JZVD = null;
        onStateNormal();
    }

    public void onStateNormal() {
        state = STATE_NORMAL;
        resetProgressAndTime();
    }

    public void onStatePreparing() {
        state = STATE_PREPARING;
        resetProgressAndTime();
    }

    public void onStatePlaying() {
        state = STATE_PLAYING;
    }

    public void onStatePause() {
        state = STATE_PAUSE;
    }

    public void onStateError() {
        state = STATE_ERROR;
    }

    public void onStateAutoComplete() {
        state = STATE_AUTO_COMPLETE;
        if (progressBar != null) progressBar.setProgress(100);
    }

    public void onInfo(int what, int extra) {
    }

    public void onError(int what, int extra) {
        onStateError();
    }

    public void setBufferProgress(int bufferProgress) {
        if (bufferProgress != 0 && progressBar != null) progressBar.setSecondaryProgress(bufferProgress);
    }

    public void resetProgressAndTime() {
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0);
        }
        if (currentTimeTextView != null) currentTimeTextView.setText("00:00");
        if (totalTimeTextView != null) totalTimeTextView.setText("00:00");
    }

    public void gotoScreenFullscreen() {
        screen = SCREEN_FULLSCREEN;
    }

    public void gotoScreenNormal() {
        screen = SCREEN_NORMAL;
    }

    /**
     * The x argument, which the library uses to pick landscape or reverse landscape, is ignored
     * here.
     */
    public void autoFullscreen(float x) {
        if (CURRENT_JZVD == this && state == STATE_PLAYING && screen != SCREEN_FULLSCREEN) {
            gotoScreenFullscreen();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * A drag on the seek bar seeks nothing in this stub; when the drag ends, the library seeks the
     * media to the chosen progress.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
}
