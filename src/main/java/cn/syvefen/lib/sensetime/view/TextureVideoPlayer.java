/*
 * Wraps a MediaPlayer around this view's SurfaceTexture. start records the loop flag and either
 * opens the source at once or, with no surface yet, sets pendingStart so that
 * onSurfaceTextureAvailable opens it. openAndPlay builds a fresh player for each start and moves
 * videoState to palying once it is prepared; pause, resume, completion and errors move the state
 * on, and a main-thread task reports progress every 500 ms while playing. Losing the surface
 * releases both the player and the surface, so a later start waits for a new surface again.
 */
package cn.syvefen.lib.sensetime.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays one video (a file path or an asset descriptor) on a TextureView with the platform
 * MediaPlayer. A start before the surface exists is kept and runs once the surface is ready.
 */
public class TextureVideoPlayer extends TextureView implements TextureView.SurfaceTextureListener {

    /** palying and pause are the states callers check; their ordinals are sent on. */
    public enum VideoState {
        init, palying, pause, stop
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    public interface OnProgressListener {
        /** @param progress played part in percent, 0 to 100 */
        void onProgress(int progress);
    }

    private static final long PROGRESS_INTERVAL_MS = 500;

    /**
     * Runs progressTask on the main thread, so listeners get their progress calls on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String playPath;
    private AssetFileDescriptor assetFileDescriptor;
    private boolean asyncPrepare;
    private boolean loop;
    /**
     * Set when start comes before the surface exists; stop clears it, so a start that never ran is
     * dropped.
     */
    private boolean pendingStart;
    private VideoState videoState = VideoState.init;
    private OnCompleteListener onCompleteListener;
    private OnProgressListener onProgressListener;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            MediaPlayer player = mediaPlayer;
            // Stops rescheduling itself once playback is paused, stopped, failed or released, on
            // top of the removeCallbacks calls.
            if (player == null || videoState != VideoState.palying) {
                return;
            }
            OnProgressListener listener = onProgressListener;
            if (listener != null) {
                int duration = player.getDuration();
                if (duration > 0) {
                    // Long arithmetic keeps position * 100 from overflowing int: 30000 ms of
                    // 120000 ms gives 25. A duration of 0 or less sends nothing.
                    listener.onProgress((int) (player.getCurrentPosition() * 100L / duration));
                }
            }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public TextureVideoPlayer(Context context) {
        this(context, null);
    }

    public TextureVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setPlayPath(String path) {
        // A path and an asset descriptor exclude each other: setting one clears the other, and
        // openAndPlay checks the descriptor first.
        this.playPath = path;
        this.assetFileDescriptor = null;
    }

    public void setAssetFileDescriptor(AssetFileDescriptor fd) {
        this.assetFileDescriptor = fd;
        this.playPath = null;
    }

    /** With async prepare the player is prepared off the calling thread. */
    public void setAsyncPrepare(boolean asyncPrepare) {
        this.asyncPrepare = asyncPrepare;
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.onCompleteListener = listener;
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
    }

    public VideoState getVideoState() {
        return videoState;
    }

    public void start() {
        start(loop);
    }

    public void start(boolean loop) {
        this.loop = loop;
        if (surface == null) {
            pendingStart = true;
            return;
        }
        // A start with a surface replaces any current player, so playback restarts from the
        // beginning rather than resuming.
        pendingStart = false;
        openAndPlay();
    }

    public void pause() {
        if (mediaPlayer != null && videoState == VideoState.palying) {
            mediaPlayer.pause();
            videoState = VideoState.pause;
            handler.removeCallbacks(progressTask);
        }
    }

    public void resume() {
        if (mediaPlayer != null && videoState == VideoState.pause) {
            mediaPlayer.start();
            videoState = VideoState.palying;
            handler.post(progressTask);
        }
    }

    public void stop() {
        // Clearing pendingStart keeps a surface that appears later from starting playback after
        // stop.
        pendingStart = false;
        releasePlayer();
        videoState = VideoState.stop;
    }

    private void openAndPlay() {
        // Releases the previous player first; with no source set, nothing plays and videoState is
        // left as it was.
        releasePlayer();
        if (TextUtils.isEmpty(playPath) && assetFileDescriptor == null) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            if (assetFileDescriptor != null) {
                player.setDataSource(assetFileDescriptor.getFileDescriptor(),
                        assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            } else {
                player.setDataSource(playPath);
            }
            player.setSurface(surface);
            player.setLooping(loop);
            player.setOnPreparedListener(mp -> {
                // A stale player, replaced before its async prepare completed, is not started.
                if (mediaPlayer != mp) {
                    return;
                }
                mp.start();
                videoState = VideoState.palying;
                handler.post(progressTask);
            });
            player.setOnCompletionListener(mp -> {
                // When looping, the state and the progress task are left running; otherwise
                // playback counts as stopped.
                if (!mp.isLooping()) {
                    videoState = VideoState.stop;
                    handler.removeCallbacks(progressTask);
                }
                if (onCompleteListener != null) {
                    onCompleteListener.onComplete();
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                videoState = VideoState.stop;
                handler.removeCallbacks(progressTask);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            if (asyncPrepare) {
                player.prepareAsync();
            } else {
                player.prepare();
            }
        } catch (Exception e) {
            // Any failure while setting the source or preparing leaves no player and the stop
            // state.
            releasePlayer();
            videoState = VideoState.stop;
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            // Cleared before stopping, so callbacks that compare against mediaPlayer treat this
            // player as stale.
            mediaPlayer = null;
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not prepared yet
            }
            player.release();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (pendingStart) {
            pendingStart = false;
            openAndPlay();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        releasePlayer();
        // init and stop are kept; a playing or paused video counts as stopped because its player
        // is gone.
        if (videoState == VideoState.palying || videoState == VideoState.pause) {
            videoState = VideoState.stop;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the SurfaceTexture be released, since neither the player nor the
        // Surface uses it any more.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Keeps the progress task from running on after the view leaves its window.
        handler.removeCallbacks(progressTask);
    }
}
