/*
 * Shows decoded video on a GL texture view and wraps a player with a small state machine.
 * setPlayerType must come first: it creates the player, stores the listener and creates the
 * gesture handler. The render is created when the surface first becomes available. From then on,
 * frames and size changes from the player reach the render through an internal callback, and
 * progress, preparation and completion go to the listener. Public controls check the view's own
 * state before forwarding to the player. Filter setters go straight to the render, and touch
 * events are passed to the gesture handler for pinch and rotate.
 */
package com.quarolor.slmediasdkandroid.clip.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import cn.syvefen.android.core.GLTextureView;

import com.quarolor.slmediasdkandroid.clip.player.interfaces.IFrameCallback;
import com.quarolor.slmediasdkandroid.clip.player.interfaces.ISegPlayer;
import com.quarolor.slmediasdkandroid.clip.player.render.SegRender;
import com.quarolor.slmediasdkandroid.clip.player.utils.MediaParam;
import com.quarolor.slmediasdkandroid.shortVideo.C;
import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.interfaces.OnSurfaceTextureListener;
import com.quarolor.slmediasdkandroid.shortVideo.photoAlbum.interfaces.OnUpdateListener;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillMode;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillModeCustomItem;

import java.io.FileDescriptor;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 视频播放器
 */
public class PlayerView extends GLTextureView {

    /**
     * 播放器的状态，等待，播放，暂停，停止，回收
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_START = 1;
    private static final int STATE_PAUSE = 2;
    private static final int STATE_STOP = 3;
    private static final int STATE_RELEASE = 4;
    /**
     * Moves from IDLE to START, PAUSE, STOP or RELEASE through the methods below and is never set
     * back to IDLE here, so the data-source setters work only before the first start, stop or
     * release.
     */
    private int state = STATE_IDLE;
    /**
     * Created when the surface first becomes available, so filter setters and gestures before that
     * point find it null and have no effect.
     */
    SegRender mRender;
    private List<String> inputVideos = null;
    IPlayerViewActiveListener callback;
    private OnSurfaceTextureListener onChangeListener;
    /**
     * Set only by setPlayerType; methods here that skip the null check need that call to have
     * happened first.
     */
    private ISegPlayer player;
    private PlayerEventHandle eventHandle;
    /**
     * Bridges player events to this view: decoded frames and size changes go to the render, while
     * progress, preparation, thumbnails and completion go to the listener. Errors reach the
     * listener as onFinished, and each event is skipped while its target is null.
     */
    IFrameCallback mCallBack = new IFrameCallback() {
        @Override
        public void onPrepared(MediaParam mediaParam) {
            if (callback != null) {
                callback.onPrepared(mediaParam);
            }
        }

        @Override
        public void onError(String error) {
            if (callback != null) {
                callback.onFinished();
            }
        }

        @Override
        public void onFrame(byte[] frame, int width, int height) {
            if (mRender != null) {
                mRender.setYuvData(frame, width, height);
            }
        }

        @Override
        public void onUpdate(long duration, int type) {
            if (callback != null) {
                callback.onUpdate(duration, type);
            }
        }

        @Override
        public void onFinished() {
            if (callback != null) {
                callback.onFinished();
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (mRender != null) {
                mRender.adjustVideoChanged(width, height);
            }
        }

        @Override
        public void onTumb(String path, int index, Bitmap bitmap, long curentTime) {
            if (callback != null) {
                callback.onTumb(path, index, bitmap, curentTime);
            }
        }
    };

    public PlayerView(Context context) {
        super(context, null);
    }

    /**
     * Builds the render with the view's current width and height and installs it as the GL
     * renderer; only onSurfaceTextureAvailable calls it, and only while no render exists.
     */
    private void initRender() {
        WeakReference mWeakReference = new WeakReference<>(this);
        if (mWeakReference.get() != null) {
            int width = ((GLTextureView) mWeakReference.get()).getWidth();
            int height = ((GLTextureView) mWeakReference.get()).getHeight();
            mRender = new SegRender(((GLTextureView) mWeakReference.get()), width, height);
            ((GLTextureView) mWeakReference.get()).setRenderer(mRender);
            ((GLTextureView) mWeakReference.get()).setRenderMode(0);
        }
    }

    /**
     * 允许声音
     */
    public void enableAudio(boolean enable) {
        // Audio toggles made while still IDLE are dropped, not remembered, so this takes effect
        // only after playback has left IDLE.
        if (state == STATE_IDLE) {
            return;
        }
        if (player != null) {
            player.enableAudio(enable);
        }
    }


    public synchronized long getCurrentPosition() {
        // Reports 0 before any start and after release without asking the player.
        if ((state == STATE_IDLE || state == STATE_RELEASE)) {
            return 0;
        }
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    public synchronized long getDuration() {
        if ((state == STATE_IDLE || state == STATE_RELEASE)) {
            return 0;
        }
        if (player != null) {
            return player.getDurationMs();
        }
        return 0;
    }

    /**
     * Both answers come from the view's own state, not from the player, so they change only
     * through this view's start, pause, resume, stop and release.
     */
    public boolean isPaused() {
        return state == STATE_PAUSE;
    }

    public boolean isPlaying() {
        return state == STATE_START;
    }

    @Override
    public void onResume() {
        // Before setPlayerType this does nothing at all, including the GL view's own resume.
        if (player != null) {
            super.onResume();
            if (mRender != null) {
                mRender.resume();
            }
        }
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        // The render is created once, on the first available surface, and later surfaces reuse it.
        // An existing gesture handler is rebuilt so it holds this render, because setPlayerType
        // may have created it while mRender was still null.
        if (mRender == null) {
            initRender();
            mRender.resume();
            if (eventHandle != null) {
                eventHandle = new PlayerEventHandle(PlayerView.this, mRender);
            }
        }
        super.onSurfaceTextureAvailable(st, width, height);
        if (onChangeListener != null) {
            onChangeListener.onSurfaceTextureAvailable();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (onChangeListener != null) {
            onChangeListener.onSurfaceTextureDestroyed();
        }
        return super.onSurfaceTextureDestroyed(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        super.onSurfaceTextureSizeChanged(surface, width, height);
        if (onChangeListener != null) {
            onChangeListener.onSurfaceTextureSizeChanged(width, height);
        }

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        super.onSurfaceTextureUpdated(surface);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (eventHandle != null) {
            eventHandle.handleTouchEvent(event);
        }
        // The gesture handler never consumes the event; super decides the result, and because
        // setPlayerType makes the view clickable, the later move events of a gesture keep
        // arriving.
        return super.onTouchEvent(event);
    }

    public synchronized void pause() {
        // Pauses only from START and only if the player reports itself started; otherwise the
        // state is left unchanged.
        if (state != STATE_START) {
            return;
        }
        if (player.isStarted()) {
            player.pause();
            state = STATE_PAUSE;
        }
    }

    /**
     * 停止播放释放资源
     */
    public synchronized void release() {
        if (state == STATE_RELEASE) {
            return;
        }
        // State is set before the calls, so a second release returns early; this throws if the
        // player type was never set.
        state = STATE_RELEASE;
        if (mRender != null) {
            mRender.pause();
        }
        player.release();
    }

    public synchronized void resume() {
        // Unlike pause, this ignores the view state: the player's started flag alone decides, and
        // a successful resume sets START from whatever the state was.
        if (!player.isStarted()) {
            return;
        }
        player.resume();
        state = STATE_START;
    }

    public synchronized void seekTo(long time, boolean later) {
        // Seeking is forwarded in every state except RELEASE, including before the first start.
        if (state == STATE_RELEASE) {
            return;
        }
        if (player != null) {
            player.seekTo(time, later);
        }
    }

    /**
     * 设置当前Canvas
     */
    public synchronized void setCanvas(GlFilter filter) {
        if ((mRender != null)) {
            mRender.setCanvasFilter(filter);
        }
    }

    public void setDataSource(@NonNull String path, @NonNull String[] videoPath) {
        int length = videoPath.length;
        String[] filePaths = new String[videoPath.length];
        for (int i = 0; i < length; i++) {
            // Joins directory and name with a slash, e.g. "dir" and "a.mp4" give "dir/a.mp4"; the
            // order of videoPath is kept.
            String tempfile = String.format("%s/%s", path, videoPath[i]);
            filePaths[i] = tempfile;
        }
        setDataSource(filePaths);
    }


    public synchronized void setEffectFilter(String path) {
        if ((mRender != null)) {
            mRender.setEffectFilter(path);

        }
    }

    public void setFillMode(@NonNull FillMode fillMode) {
        if (player != null) {
            player.setFillMode(fillMode);
        }
    }

    public void setFillModeCustomItem(@NonNull FillModeCustomItem fillModeCustomItem) {
        if (player != null) {
            player.setFillModeCustomItem(fillModeCustomItem);
        }
    }


    public synchronized void setLookupFilter(String lookupPath) {
        if (mRender != null) {
            mRender.setLookupFilter(lookupPath);
        }
    }

    public synchronized void setLoop(boolean loop) {
        if (player == null) {
            return;
        }
        player.setLoop(loop);
    }

    public void setOnChangeListener(OnSurfaceTextureListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        player.setOnUpdateListener(onUpdateListener);
    }

    /**
     * 设置播放器类型和状态监听
     */
    public void setPlayerType(@C.PLAYER_TYPE int playerType, IPlayerViewActiveListener callback) {
        //监听器
        this.callback = callback;
        //根据类型选择创建
        switch (playerType) {
            // Only type 0 creates a player; any other value leaves player as it was, possibly
            // null.
            case 0:
                player = new MediaPlayer(mCallBack);
                break;
        }
        //创建手势交互类
        eventHandle = new PlayerEventHandle(PlayerView.this, mRender);
        // The gesture handler was just built with mRender, which is still null if the surface has
        // not appeared yet; onSurfaceTextureAvailable replaces it later.
        setClickable(true);
    }

    public void setVideoTemplate(String path) {
        player.setVideoTemplate(path);
    }

    public synchronized void setVolume(float value) {
        if (player == null) {
            return;
        }
        player.setVolume(value);
    }

    /**
     * TYPE_PLAY and TYPE_SEEK label onUpdate calls; the view passes on whatever type the player
     * reports without checking it.
     */
    public interface IPlayerViewActiveListener {
        /**
         * 播放的类型
         */
        int TYPE_PLAY = 1;
        int TYPE_SEEK = 2;

        void onUpdate(long time, int type);

        void onPrepared(MediaParam mediaParam);

        void onFinished();

        void onTumb(String path, int index, Bitmap bitmap, long currentTime);
    }

    /**
     * 开始播放，播放本次，暂停了，停止了都可以
     */
    public synchronized void start() {
        // START is set before the player starts, so a repeated call returns early; starting is
        // allowed from IDLE, PAUSE or STOP.
        if (state == STATE_START) {
            return;
        }
        state = STATE_START;
        player.start();
    }

    /**
     * 停止播放
     */
    public synchronized void stop() {
        // A repeated stop, or a stop before setPlayerType, returns without changing the state.
        if (state == STATE_STOP) {
            return;
        }
        if (player == null) {
            return;
        }
        state = STATE_STOP;
        player.stop();

    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置视频数据
     */
    public void setDataSource(@NonNull String[] videoPath) {
        // Only accepted while IDLE; once playback has started, stopped or been released, the call
        // is ignored without notice.
        if (state != STATE_IDLE) {
            return;
        }
        player.setDataSource(videoPath);
    }

    /**
     * 设置视频和裁剪点的数据
     */
    public void setDataSource(@NonNull String[] videoPath, long startTime) {
        if (state != STATE_IDLE) {
            return;
        }
        // startTime is handed to the player as the offset at which playback of the list begins.
        player.setDataSource(videoPath, startTime);
    }

    public void setDataSource(String videoPath) {
        if (state != STATE_IDLE) {
            return;
        }
        player.setDataSource(videoPath);
    }

    public void setDataSource(FileDescriptor videoPath) {
        if (state != STATE_IDLE) {
            return;
        }
        player.setDataSource(videoPath);
    }

    public void setDataSource(String videoPath, long startTime) {
        if (state != STATE_IDLE) {
            return;
        }
        // startTime is not passed on in the FileDescriptor overload below, so playback there
        // starts from the beginning.
        player.setDataSource(new String[]{videoPath}, startTime);
    }

    public void setDataSource(FileDescriptor videoPath, long startTime) {
        if (state != STATE_IDLE) {
            return;
        }
        player.setDataSource(videoPath);
    }
}
