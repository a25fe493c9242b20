/*
 * Plays a video inside a scalable TextureView using an IjkMediaPlayer and reports playback events
 * to one MainThreadMediaPlayerListener. Construction sets up gesture handling and a first player.
 * When the surface texture arrives, the player is bound either straight to a Surface or, in edit
 * mode, through the shared VideoFilterRender held in STUtils. playVideo sets the source and calls
 * prepareAsync. onPrepared then starts playback and a 500 ms timer that reports the position;
 * completion, error, detach, stop, reset and release stop that timer. Most public calls first run
 * checkEmpty, which recreates a missing player before it is used.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import cn.syvefen.lib.basic.utils.rxjava.SimpleObserver;
import cn.syvefen.android.mediaedit.utils.AndroidQWrapperHelper;
import cn.syvefen.android.lib.common.view.MediaPlayerManager;
import cn.syvefen.android.mediaedit.utils.RxUtils;
import cn.syvefen.android.mediaedit.utils.STUtils;
import cn.syvefen.lib.sensetime.view.ScalableTextureView;
import cn.syvefen.playereffect.VideoFilterRender;

import app.rx.MainThreadScheduler;
import app.schedulers.RxSchedulers2;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Acts as its own surface-texture listener and player listener, so initPlayer and reset register
 * this one object for every player callback.
 */
public class VideoView extends ScalableTextureView implements TextureView.SurfaceTextureListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnSeekCompleteListener {

    /**
     * 是否是Android 10以上
     */
    private final boolean isQMore = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

    private GestureDetector gestureDetector;
    /**
     * Guards startTimer so only one interval subscription runs at a time; stopTimer clears it.
     */
    private boolean isTimerStart;
    /**
     * Holds the timer observer; clear() disposes it but keeps the container usable for the next
     * startTimer.
     */
    private CompositeDisposable disposables;
    /**
     * Set to true only by pause, and back to false by playVideo, start and reset; callers read it
     * through isClickPause().
     */
    private boolean isClickPause;
    /**
     * Stored copies of the click listeners, because onTouchEvent consumes every event and the
     * gesture listener invokes these itself.
     */
    private View.OnClickListener onClickListener;
    private View.OnLongClickListener onLongClickListener;
    private OnDoubleClickListener onDoubleClickListener;
    /**
     * Last texture handed over by TextureView; onSurfaceTextureAvailable compares against it, and
     * clearSurfaceTexture sets it to null.
     */
    SurfaceTexture surfaceTexture;
    /**
     * Null after release or after a failed play attempt; checkEmpty creates a new player lazily.
     */
    private IjkMediaPlayer mediaPlayer;
    /**
     * 非单例播放器
     */
    private boolean notSingletonMedia;
    /**
     * Set only by the three-argument constructor; selects the filter-render path in
     * onSurfaceTextureAvailable and auto-rotation in playVideo.
     */
    private boolean isEdit;
    /**
     * 在主线程的播放listener
     */
    private MainThreadMediaPlayerListener listener;
    private OnMediaPlayerSeekCompleteListener onMediaPlayerSeekCompleteListener;

    /**
     * Each constructor creates the disposable container and then runs initView, which builds the
     * first player; the boolean variants only record their flags first.
     */
    public VideoView(Context context) {
        super(context);
        disposables = new CompositeDisposable();
        initView();
    }

    public VideoView(Context context, boolean notSingletonMedia) {
        super(context);
        this.notSingletonMedia = notSingletonMedia;
        disposables = new CompositeDisposable();
        initView();
    }

    public VideoView(Context context, boolean notSingletonMedia, boolean isEdit) {
        super(context);
        this.notSingletonMedia = notSingletonMedia;
        this.isEdit = isEdit;
        disposables = new CompositeDisposable();
        initView();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disposables = new CompositeDisposable();
        initView();
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        disposables = new CompositeDisposable();
        initView();
    }

    /**
     * Three cases: no player builds a new one; a player without a texture has its surface
     * detached; on API 26+ a texture that is already released gets a fresh player. The new player
     * is not bound to any surface here.
     */
    private void checkEmpty() {
        if (mediaPlayer == null) {
            initPlayer();
        } else if (surfaceTexture == null) {
            mediaPlayer.setSurface(null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (surfaceTexture.isReleased()) {
                initPlayer();
            }
        }
    }

    /**
     * Registers this view through super because the surface-texture callbacks drive player
     * binding; FILL is the scaling used until video size arrives.
     */
    private void initView() {
        gestureDetector = new GestureDetector(getContext(), simpleOnGestureListener);
        setScaleType(ScaleType.FILL);
        super.setSurfaceTextureListener(this);
        initPlayer();
    }

    private void notifyOnErrorMainThread(int what, int extra) {
        if (null != listener) {
            listener.onErrorMainThread(what, extra);
        }
    }

    /**
     * Called only by the timer; it reads the player's position on each tick.
     */
    private void notifyOnTimer() {
        if (null != listener) {
            listener.onVideoPlayTimeChanged(mediaPlayer.getCurrentPosition());
        }
    }

    private void notifyOnVideoCompletionMainThread() {
        if (null != listener) {
            listener.onVideoCompletionMainThread();
        }
    }

    private void notifyOnVideoPreparedMainThread() {
        if (null != listener) {
            listener.onVideoPreparedMainThread();
        }
    }

    private void notifyOnVideoSizeChangedMainThread(int width, int height) {
        if (null != listener) {
            listener.onVideoSizeChangedMainThread(width, height);
        }
    }

    private void notifyOnVideoStopped() {
        if (null != listener) {
            listener.onVideoStoppedMainThread();
        }
    }

    /**
     * Returns false when a timer is already running. The interval fires at 0 and then every 500
     * ms, so after 1.2 s of playback the listener has seen three ticks, at 0, 500 and 1000 ms.
     * Ticks are produced on a background scheduler and observed on the main thread.
     */
    private boolean startTimer() {
        if (isTimerStart) {
            return false;
        }
        isTimerStart = true;
        SimpleObserver observer = new SimpleObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                super.onNext(aLong);
                notifyOnTimer();
            }
        };
        Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .subscribeOn(RxSchedulers2.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(observer);
        disposables.add(observer);
        return true;
    }

    /**
     * clear() disposes everything in the container, which holds only the timer observer.
     */
    private void stopTimer() {
        isTimerStart = false;
        disposables.clear();
    }

    /**
     * Releases the texture and drops its frame listener; setting the field to null makes a later
     * checkEmpty detach the player's surface.
     */
    public void clearSurfaceTexture() {
        if (surfaceTexture == null) {
            return;
        }
        surfaceTexture.release();
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture = null;
    }

    public void destroyFilterRender() {
        STUtils.destroyVideoFilterRender();
    }

    /**
     * Returns 0 when no player exists, for example after release.
     */
    public long getCurrentPostion() {
        if (mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        if (mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getDuration();
    }

    /**
     * Replaces the field with a new player without touching the previous one. Looping is on by
     * default, so the end of a clip is reported through onInfo rather than onCompletion.
     */
    public void initPlayer() {
        mediaPlayer = MediaPlayerManager.createPlayerNew();
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);

        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        // Caps decoding at 26 frames per second.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 26);//将帧率限制到26帧以下
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,"framedrop",5);//解码过慢，丢包

        //增加拉流广播---开始
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1L);
        //增加拉流广播---结束
        mediaPlayer.setLooping(true);
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
    }

    public boolean isClickPause() {
        return isClickPause;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
    }

    /**
     * Reached only when looping is off, for example after setLoop(false).
     */
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        notifyOnVideoCompletionMainThread();
        stopTimer();
    }

    /**
     * Stops only the position ticks; the player is neither paused nor released on detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        notifyOnErrorMainThread(i, i1);
        stopTimer();
        return false;
    }

    /**
     * Always returns false. A rotation of 90 rotates the view, and any other angle is ignored,
     * which onVideoSizeChanged relies on when it swaps width and height.
     */
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {

        switch (what) {
            case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                if (extra == 90) {
                    setRotation(extra);
                }
                break;
            // With looping on, this info code marks a loop restart (or the end of a seekTo), so
            // completion is reported once per loop, since onCompletion is not reached while looping.
            case 10100:
                //用于setLooping(true)
                if (iMediaPlayer.isLooping() && !isUserSeek) {
                    notifyOnVideoCompletionMainThread();
                }
                // Cleared on every such event, so a seekTo suppresses just the one completion
                // report that follows it.
                isUserSeek = false;
                break;
            // The first rendered frame, not onPrepared, is what reaches the listener as
            // "prepared".
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                //用于第一帧渲染
                notifyOnVideoPreparedMainThread();
                break;
        }
        return false;
    }

    /**
     * Starts playback automatically, so playVideo's prepareAsync leads to playback without the
     * caller calling start.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        mediaPlayer.start();
        startTimer();
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        if (onMediaPlayerSeekCompleteListener != null) {
            onMediaPlayerSeekCompleteListener.onSeekComplete(iMediaPlayer);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A texture already held is not bound again. TextureView supplies a new texture after
        // reattach, which replaces the held one and is bound to the player.
        if (this.surfaceTexture == surfaceTexture) return;
        // With a non-null texture stored, checkEmpty only builds a player when none exists or, on
        // API 26+, when this texture is already released.
        this.surfaceTexture = surfaceTexture;
        checkEmpty();
        // In edit mode the previous shared render is destroyed, and a new one draws onto this
        // texture. The player is bound to the input surface that the render hands back later, and
        // that binding is moved to the UI thread.
        if (isEdit) {
            STUtils.destroyVideoFilterRender();
            STUtils.filterRender=new VideoFilterRender(surfaceTexture, width, height);
            STUtils.filterRender.getSurface(surface -> RxUtils.runOnUiThread(v -> mediaPlayer.setSurface(surface)));
        } else {
            mediaPlayer.setSurface(new Surface(surfaceTexture));
        }
    }

    /**
     * Returning false leaves releasing the texture to this class, done through
     * clearSurfaceTexture.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        STUtils.destroyVideoFilterRender();
        return false;
    }

    /**
     * Forwards the new size to the shared render whenever one exists, even when this view is not
     * in edit mode.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
        if (STUtils.filterRender != null) {
            STUtils.filterRender.setDisplaySize(i, i1);
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        if (listener != null) {
            listener.onSurfaceTextureUpdated(surfaceTexture);
        }
    }

    /**
     * Always returns true and never calls super, so the standard click handling is bypassed and
     * clicks arrive only through simpleOnGestureListener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * When the view is rotated 90 degrees the dimensions are swapped, so a 1920x1080 stream
     * becomes content of 1080x1920. Zero sizes skip resizing but are still reported, along with
     * the swapped values.
     */
    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int i2, int i3) {
        if (0 != width && 0 != height) {
            if (getRotation() == 90.0f) {
                int temp = width;
                width = height;
                height = temp;
            }
            setContentWidth(width);
            setContentHeight(height);
            updateTextureViewSize();
        }
        notifyOnVideoSizeChangedMainThread(width, height);
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // The flag is set even when there is no player to pause.
        isClickPause = true;
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.pause();
    }

    /**
     * An empty path only clears the pause flag. A path equal to the current source resumes
     * playback if it is stopped; any other path is loaded and prepared, and onPrepared starts it.
     */
    public void playVideo(String path) {
        isClickPause = false;
        if (TextUtils.isEmpty(path)) {
            return;
        }
        String httpUrl = path;
        checkEmpty();
        // Rotation is set on the filter render before the source changes.
        if (isEdit && STUtils.filterRender != null) {
            STUtils.filterRender.autoRotate(httpUrl);
        }
        try {
            if (httpUrl.equals(mediaPlayer.getDataSource())) {
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    startTimer();
                }
            } else {
                setDataSource(httpUrl);
                mediaPlayer.prepareAsync();
            }
        } catch (Exception ignored) {
            // 播放器异常时重建后重试一次
            try {
                // The failed player is released and rebuilt, and the retry binds it straight to a
                // Surface, even in edit mode.
                mediaPlayer.release();
                mediaPlayer = null;
                checkEmpty();
                if (surfaceTexture != null) {
                    mediaPlayer.setSurface(new Surface(surfaceTexture));
                }
                if (httpUrl.equals(mediaPlayer.getDataSource())) {
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                        startTimer();
                    }
                } else {
                    setDataSource(httpUrl);
                    mediaPlayer.prepareAsync();
                }
            } catch (Exception e) {
                // Only the second failure reaches the listener, as MEDIA_ERROR_UNKNOWN with extra
                // 0.
                notifyOnErrorMainThread(android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    /**
     * 释放掉播放器
     */
    public void release() {
        // The view stays usable afterwards, because the next call that runs checkEmpty creates a
        // new player.
        stopTimer();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 停止播放视频并重置播放器
     */
    public void reset() {
        // Makes sure a player exists before stop and reset; the listeners cleared by
        // resetListeners are set again, so a later playVideo is prepared and started.
        checkEmpty();
        // The timer stops before the player does, so no tick reads a stopped player.
        stopTimer();
        isClickPause = false;
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.resetListeners();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
    }

    /**
     * Unlike reset, this leaves the timer running, does not register the listeners again and
     * detaches the surface, so this view gets no player callbacks until reset or initPlayer runs.
     */
    public void resetMediaPlayer() {
        checkEmpty();
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.resetListeners();
        mediaPlayer.setSurface(null);
    }

    /**
     * Set by seekTo and consumed by the loop-restart info case in onInfo.
     */
    private boolean isUserSeek;

    /**
     * The flag is set after the seek call, before the player reports that the seek has finished.
     */
    public void seekTo(long timeMS) {
        checkEmpty();
        mediaPlayer.seekTo(timeMS);
        isUserSeek = true;
    }

    /**
     * 设置数据源
     *
     * @param path 文件路径或url
     */
    public void setDataSource(String path) {
        checkEmpty();
        try {
            if (path.startsWith("content://") || path.startsWith("file://")) {
                mediaPlayer.setDataSource(getContext(), Uri.parse(path));
            } else {
                if (TextUtils.isEmpty(path)) {
                    mediaPlayer.setDataSource(path);
                } else if (AndroidQWrapperHelper.isAndroidQ()) {
                    // On Android Q the path is turned into a content Uri and opened as a read-only
                    // file descriptor, which is closed once handed to the player. Any failure here
                    // is printed and dropped, leaving the previous source.
                    Uri uri = AndroidQWrapperHelper.getUriFromPath(getContext(), path);
                    ParcelFileDescriptor pfd = getContext().getContentResolver()
                            .openFileDescriptor(uri, "r");
                    try {
                        mediaPlayer.setDataSource(pfd.getFileDescriptor());
                    } finally {
                        pfd.close();
                    }
                } else {
                    mediaPlayer.setDataSource(path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no effect until an edit-mode surface has created the shared render.
     */
    public void setFilter(Bitmap bitmap) {
        if (STUtils.filterRender != null) {
            STUtils.filterRender.setFilter(bitmap);
        }
    }

    /**
     * Needs an existing player; unlike setVolume there is no null check.
     */
    public void setLoop(boolean isLoop) {
        mediaPlayer.setLooping(isLoop);
    }

    public void setMediaPlayerListener(MainThreadMediaPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
        this.onClickListener = onClickListener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        this.onDoubleClickListener = onDoubleClickListener;
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        super.setOnLongClickListener(onLongClickListener);
        this.onLongClickListener = onLongClickListener;
    }

    public void setOnMediaPlayerSeekCompleteListener(OnMediaPlayerSeekCompleteListener onMediaPlayerSeekCompleteListener) {
        this.onMediaPlayerSeekCompleteListener = onMediaPlayerSeekCompleteListener;
    }

    public void setSingletonMedia(boolean singletonMedia) {
        this.notSingletonMedia = singletonMedia;
    }

    public void setSlreFilter(VideoFilterRender.OnProcessEffectCallBack effectCallBack) {
        if (STUtils.filterRender != null) {
            STUtils.filterRender.setSlreFilter(effectCallBack);
        }
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * Does not start the timer, so position ticks resume only if a timer is already running or
     * onPrepared starts one.
     */
    public void start() {
        checkEmpty();
        isClickPause = false;
        mediaPlayer.start();
    }

    /**
     * 停止播放视频并清空数据源
     */
    public void stop() {
        // Stops the timer, keeps the double-tap and context-click listeners, resets the player so
        // the source is cleared, and notifies listeners.
        checkEmpty();
        stopTimer();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The context-click listener exists only from API 23.
            gestureDetector.setContextClickListener(simpleOnGestureListener);
        }
        gestureDetector.setOnDoubleTapListener(simpleOnGestureListener);
        // The player is reset, given an empty source and reset again, which leaves it without a
        // data source before listeners hear onVideoStoppedMainThread.
        mediaPlayer.stop();
        mediaPlayer.reset();
        setDataSource("");
        mediaPlayer.reset();
        notifyOnVideoStopped();
    }

    /**
     * Callbacks for playback events; the comparison in playVideo and the timer path mean each call
     * here arrives on the main thread only where the caller is already on it, apart from the timer
     * ticks, which are observed on the main thread.
     */
    public interface MainThreadMediaPlayerListener {
        void onBufferingUpdateMainThread(int precent);

        void onErrorMainThread(int what, int extra);

        void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture);

        void onVideoCompletionMainThread();

        void onVideoPlayTimeChanged(long currentTime);

        void onVideoPreparedMainThread();

        void onVideoSizeChangedMainThread(int width, int height);

        void onVideoStoppedMainThread();
    }

    /**
     * The return value of onDoubleClick is ignored; onDoubleTap always reports the tap as handled.
     */
    public interface OnDoubleClickListener {
        boolean onDoubleClick(VideoView videoView, MotionEvent e);
    }

    public interface OnMediaPlayerSeekCompleteListener {
        void onSeekComplete(IMediaPlayer iMediaPlayer);
    }
    /**
     * A disabled view returns false for taps. Listeners fire only when they are set and the view
     * is clickable. Single taps are confirmed only after the double-tap window passes, so onClick
     * arrives slightly late.
     */
    private GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!isEnabled()) return false;

            if (onDoubleClickListener != null && isClickable()) {
                onDoubleClickListener.onDoubleClick(VideoView.this, e);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            if (onLongClickListener != null) {
                onLongClickListener.onLongClick(VideoView.this);
            }
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (!isEnabled()) return false;

            if (onClickListener != null && isClickable()) {
                onClickListener.onClick(VideoView.this);
            }
            return true;
        }
    };
}
