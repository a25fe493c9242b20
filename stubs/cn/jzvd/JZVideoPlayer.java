// Stand-in for cn.jzvd.JZVideoPlayer of JiaoZiVideoPlayer 6.x (as modified for the app: showNoNetworkDialog,
// JZMediaManager.isMute), the base of JZVideoPlayerSimple; 6.x is not served and can't stand beside the 7.x
// fork (both have cn.jzvd.JZUtils). Only the members the code calls. Nothing is fetched or decoded on the
// JVM: startVideo() goes preparing and, on the next main-thread turn, playing; rendering never starts.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.LinkedHashMap;

public abstract class JZVideoPlayer extends FrameLayout implements View.OnClickListener {
    public static final String URL_KEY_DEFAULT = "URL_KEY_DEFAULT";

    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int SCREEN_WINDOW_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;
    public static final int SCREEN_WINDOW_TINY = 3;

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PREPARING_CHANGING_URL = 2;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    public static final int EVENT_CLICK_START_ICON = 0;
    public static final int EVENT_CLICK_START_ERROR = 1;
    public static final int EVENT_CLICK_START_AUTO_COMPLETE = 2;
    public static final int EVENT_CLICK_PAUSE = 3;
    public static final int EVENT_CLICK_RESUME = 4;

    public static JZVideoPlayer CURRENT_PLAYER;
    public static boolean WIFI_TIP_DIALOG_SHOWED = false;

    public int currentState = -1;
    public int currentScreen = -1;
    public Object[] objects = null;
    public LinkedHashMap urlMap;
    public int currentUrlMapIndex = 0;
    public int seekToInAdvance = 0;
    public boolean isVideoRendingStart = false;

    public ImageView startButton;
    public SeekBar progressBar;
    public ImageView fullscreenButton;
    public TextView currentTimeTextView, totalTimeTextView;
    public ViewGroup textureViewContainer;
    public ViewGroup topContainer, bottomContainer;

    public JZVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public void init(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        startButton = findViewById(R.id.start);
        fullscreenButton = findViewById(R.id.fullscreen);
        progressBar = findViewById(R.id.bottom_seek_progress);
        currentTimeTextView = findViewById(R.id.current);
        totalTimeTextView = findViewById(R.id.total);
        bottomContainer = findViewById(R.id.layout_bottom);
        textureViewContainer = findViewById(R.id.surface_container);
        topContainer = findViewById(R.id.layout_top);
        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        textureViewContainer.setOnClickListener(this);
    }

    public void setUp(String url, int screen, Object... objects) {
        LinkedHashMap map = new LinkedHashMap();
        map.put(URL_KEY_DEFAULT, url);
        setUp(map, 0, screen, objects);
    }

    public void setUp(LinkedHashMap urlMap, int defaultUrlMapIndex, int screen, Object... objects) {
        if (this.urlMap != null && this.urlMap.equals(urlMap) && currentState != CURRENT_STATE_NORMAL
                && currentState != -1) {
            return;
        }
        this.urlMap = urlMap;
        this.currentUrlMapIndex = defaultUrlMapIndex;
        this.currentScreen = screen;
        this.objects = objects;
        onStateNormal();
    }

    /**
     * This stub only returns the current player to normal through onCompletion; the library also
     * releases its shared media player here.
     */
    public static void releaseAllVideos() {
        if (CURRENT_PLAYER != null) {
            JZVideoPlayer player = CURRENT_PLAYER;
            CURRENT_PLAYER = null;
            player.onCompletion();
        }
    }

    /**
     * Only the start button is handled here; in the library a click on the fullscreen button opens
     * or leaves full screen, which this stub never does.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.start) {
            if (urlMap == null || urlMap.isEmpty()
                    || JZUtils.getCurrentUrlFromMap(urlMap, currentUrlMapIndex) == null) {
                Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                return;
            }
            if (currentState == CURRENT_STATE_NORMAL) {
                String url = JZUtils.getCurrentUrlFromMap(urlMap, currentUrlMapIndex);
                if (!url.startsWith("file") && !url.startsWith("/")
                        && !JZUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                    showWifiDialog(EVENT_CLICK_START_ICON);
                    return;
                }
                startVideo();
                onEvent(EVENT_CLICK_START_ICON);
            } else if (currentState == CURRENT_STATE_PLAYING) {
                onEvent(EVENT_CLICK_PAUSE);
                // Pause and resume change only currentState in this stub; the library also pauses
                // and restarts its media player.
                onStatePause();
            } else if (currentState == CURRENT_STATE_PAUSE) {
                onEvent(EVENT_CLICK_RESUME);
                onStatePlaying();
            } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
                onEvent(EVENT_CLICK_START_AUTO_COMPLETE);
                startVideo();
            }
        }
    }

    public void startVideo() {
        if (CURRENT_PLAYER != null && CURRENT_PLAYER != this) releaseAllVideos();
        CURRENT_PLAYER = this;
        onStatePreparing();
        post(() -> {
            if (CURRENT_PLAYER == this && currentState == CURRENT_STATE_PREPARING) onStatePlaying();
        });
    }

    public void onEvent(int type) {
    }

    public void onStateNormal() {
        currentState = CURRENT_STATE_NORMAL;
        isVideoRendingStart = false;
        resetProgressAndTime();
    }

    public void onStatePreparing() {
        currentState = CURRENT_STATE_PREPARING;
        resetProgressAndTime();
    }

    public void onStatePreparingChangingUrl(int urlMapIndex, int seekToInAdvance) {
        currentState = CURRENT_STATE_PREPARING_CHANGING_URL;
        this.currentUrlMapIndex = urlMapIndex;
        this.seekToInAdvance = seekToInAdvance;
    }

    public void onStatePlaying() {
        currentState = CURRENT_STATE_PLAYING;
    }

    public void onStatePause() {
        currentState = CURRENT_STATE_PAUSE;
    }

    public void onStatePlaybackBufferingStart() {
    }

    public void onStateError() {
        currentState = CURRENT_STATE_ERROR;
    }

    public void onStateAutoComplete() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
        if (progressBar != null) progressBar.setProgress(100);
    }

    public void onVideoRendingStart() {
        isVideoRendingStart = true;
    }

    public void onAutoCompletion() {
        onStateAutoComplete();
    }

    public void onCompletion() {
        onStateNormal();
        clearFullscreenLayout();
    }

    /** Full screen is not opened by the stand-in, so only the screen mode goes back to normal. */
    public void clearFullscreenLayout() {
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN || currentScreen == SCREEN_WINDOW_TINY) {
            currentScreen = SCREEN_WINDOW_NORMAL;
        }
    }

    public void showNoNetworkDialog() {
    }

    public void showWifiDialog(int action) {
    }

    public void setProgressAndText(int progress, int currentTime, int totalTime) {
        if (progressBar != null && progress != 0) progressBar.setProgress(progress);
        if (currentTimeTextView != null && currentTime != 0) currentTimeTextView.setText(JZUtils.stringForTime(currentTime));
        if (totalTimeTextView != null) totalTimeTextView.setText(JZUtils.stringForTime(totalTime));
    }

    public void setBufferProgress(int bufferProgress) {
        if (progressBar != null && bufferProgress != 0) progressBar.setSecondaryProgress(bufferProgress);
    }

    public void resetProgressAndTime() {
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0);
        }
        if (currentTimeTextView != null) currentTimeTextView.setText(JZUtils.stringForTime(0));
        if (totalTimeTextView != null) totalTimeTextView.setText(JZUtils.stringForTime(0));
    }
}
