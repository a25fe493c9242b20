/*
 * A TextureView-based video player view that plays through an IjkMediaPlayer, passes player events
 * to one listener and turns taps into click, double-click and long-press callbacks. The
 * constructors build the player through initView and initPlayer, and checkEmpty rebuilds it on
 * demand before most operations. onSurfaceTextureAvailable wraps the held SurfaceTexture in a
 * Surface for the player. Playback starts in onPrepared after prepareAsync, which also starts a
 * 500 ms position timer; completion, error, stop and detach clear that timer. Player listeners are
 * dropped on detach and bound again on attach, while isClickPause and isUserSeek track pause calls
 * and user seeks for callers and for onInfo.
 */
package cn.syvefen.lib.sensetime.view;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.service.MiddlePlanetService;
import cn.syvefen.android.client.component.middle.platform.service.MsgService;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.rxjava.SimpleObserver;
import cn.syvefen.android.lib.common.utils.RawDataSourceProvider;
import cn.syvefen.lib.storage.helper.MediaHelper;
import cn.syvefen.lib.storage.helper.PathHelper;

import app.rx.MainThreadScheduler;
import app.schedulers.RxSchedulers2;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The view implements every player callback itself, so one instance is registered for all of them
 * in initPlayer and again in onAttachedToWindow.
 */
public class VideoView extends ScalableTextureView implements TextureView.SurfaceTextureListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnSeekCompleteListener {

    /**
     * This seek listener is kept apart from MainThreadMediaPlayerListener; onSeekComplete passes
     * the player's callback on as received, with no scheduler involved.
     */
    public void setOnMediaPlayerSeekCompleteListener(OnMediaPlayerSeekCompleteListener onMediaPlayerSeekCompleteListener) {
        this.onMediaPlayerSeekCompleteListener = onMediaPlayerSeekCompleteListener;
    }

    private OnMediaPlayerSeekCompleteListener onMediaPlayerSeekCompleteListener;

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        if (onMediaPlayerSeekCompleteListener != null) {
            onMediaPlayerSeekCompleteListener.onSeekComplete(mp);
        }
    }

    public interface OnMediaPlayerSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    /**
     * In this code only onVideoPlayTimeChanged is delivered through a main-thread scheduler; the
     * other methods are called straight from the player callbacks that trigger them.
     */
    public interface MainThreadMediaPlayerListener {

        void onVideoSizeChangedMainThread(int width, int height);

        void onVideoPreparedMainThread();

        void onVideoCompletionMainThread();

        void onErrorMainThread(int what, int extra);

        void onBufferingUpdateMainThread(int percent);

        /**
         * The value passed is mediaPlayer.getCurrentPosition(), the playback position read on each
         * timer tick, not the total length.
         */
        void onVideoPlayTimeChanged(long duration);

        /**
         * 已停止 播放
         */
        void onVideoStoppedMainThread();
    }

    private MainThreadMediaPlayerListener listener;

    public void setMediaPlayerListener(MainThreadMediaPlayerListener listener) {
        this.listener = listener;
    }

    private IjkMediaPlayer mediaPlayer;

    /**
     * When true, initPlayer obtains its player from MediaPlayerManager.createPlayerNew; otherwise
     * it uses createPlayer.
     */
    private boolean notSingletonMedia;

    /**
     * The argument is stored unchanged into notSingletonMedia, so passing true selects
     * createPlayerNew. It only affects players created by later initPlayer calls.
     */
    public void setSingletonMedia(boolean notSingletonMedia) {
        this.notSingletonMedia = notSingletonMedia;
    }

    public void setFilter(Bitmap bitmap) {
    }

    private boolean isEdit;

    public interface OnDoubleClickListener {
        boolean onDoubleClick(VideoView view, MotionEvent e);
    }

    /**
     * Long press goes to the stored long-click listener whether or not the view is enabled. Single
     * tap and double tap return false when the view is disabled. onSingleTapConfirmed fires only
     * after the double-tap window has passed, so a double tap does not also produce a click.
     */
    private GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            if (null != onLongClickListener) {
                onLongClickListener.onLongClick(VideoView.this);
            }
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (!isEnabled()) {
                return false;
            }
            // A click needs both a stored listener and isClickable(); the method still returns
            // true, so the detector treats the tap as consumed either way.
            if (null != onClickListener && isClickable()) {
                onClickListener.onClick(VideoView.this);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!isEnabled()) {
                return false;
            }
            if (null != onDoubleClickListener && isClickable()) {
                onDoubleClickListener.onDoubleClick(VideoView.this, e);
            }
            return true;
        }

    };

    private OnDoubleClickListener onDoubleClickListener;
    private View.OnClickListener onClickListener;
    private GestureDetector gestureDetector;
    private View.OnLongClickListener onLongClickListener;

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        this.onDoubleClickListener = onDoubleClickListener;
    }


    public VideoView(Context context) {
        super(context);
        initView();
    }


    /**
     * notSingletonMedia is set before initView, so the first initPlayer call already picks the
     * matching factory method.
     */
    public VideoView(Context context, boolean notSingletonMedia) {
        super(context);
        this.notSingletonMedia = notSingletonMedia;
        initView();
    }


    public VideoView(Context context, boolean notSingletonMedia, boolean isEdit) {
        super(context);
        this.notSingletonMedia = notSingletonMedia;
        this.isEdit = isEdit;
        initView();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Makes sure the player can be used. A null player is created. With no texture held, the
     * surface is detached from the player. On API 26 and later, a held texture that has been
     * released causes a new player to be built, and that new player gets no surface here until
     * onSurfaceTextureAvailable supplies one.
     */
    private void checkEmpty() {
        if (mediaPlayer == null) {
            initPlayer();
        } else {
            if (surfaceTexture == null) {
                mediaPlayer.setSurface(null);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && surfaceTexture.isReleased()) {
                    initPlayer();
                }
            }
        }
    }

    /**
     * initPlayer runs in the constructor so that mediaPlayer is non-null before onAttachedToWindow
     * dereferences it.
     */
    private void initView() {
        gestureDetector = new GestureDetector(getContext(), simpleOnGestureListener);
        setScaleType(ScaleType.FILL);
        super.setSurfaceTextureListener(this);
        initPlayer();
    }

    private void notifyOnVideoSizeChangedMainThread(int width, int height) {
        if (null != listener) {
            listener.onVideoSizeChangedMainThread(width, height);
        }
    }

    private void notifyOnVideoPreparedMainThread() {
        if (null != listener) {
            listener.onVideoPreparedMainThread();
        }
    }

    private void notifyOnVideoCompletionMainThread() {
        if (null != listener) {
            listener.onVideoCompletionMainThread();
        }
    }

    private void notifyOnErrorMainThread(int what, int extra) {
        if (null != listener) {
            listener.onErrorMainThread(what, extra);
        }
    }

    /**
     * Reads the position from mediaPlayer on each tick; observeOn in startTimer puts this call on
     * the main thread.
     */
    private void notifyOnTimer() {
        if (null != listener) {
            listener.onVideoPlayTimeChanged(mediaPlayer.getCurrentPosition());
        }
    }

    private void notifyOnVideoStopped() {
        if (null != listener) {
            listener.onVideoStoppedMainThread();
        }
    }

    private boolean isTimerStart;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The isTimerStart guard stops a second interval from running; a repeat call returns false.
     * interval(0, 500) emits at once and then every 500 ms, so positions are reported at 0, 500,
     * 1000 ms after start. The observer goes into disposables so stopTimer can dispose of it.
     */
    private boolean startTimer() {
        if (isTimerStart) {
            return false;
        }
        isTimerStart = true;
        SimpleObserver<Long> simpleObserver = new SimpleObserver<Long>() {
            @Override
            public void onNext(Long integer) {
                super.onNext(integer);
                notifyOnTimer();
            }
        };
        Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .subscribeOn(RxSchedulers2.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(simpleObserver);
        disposables.add(simpleObserver);
        return true;
    }

    /**
     * clear() disposes the running interval but leaves the composite usable, so a later startTimer
     * can add to it again.
     */
    private void stopTimer() {
        isTimerStart = false;
        disposables.clear();
    }

    /**
     * Each call replaces mediaPlayer with a new player from MediaPlayerManager. Options are set
     * here, before any data source or prepareAsync.
     */
    public void initPlayer() {
        if (notSingletonMedia) {
            mediaPlayer = MediaPlayerManager.createPlayerNew();
        } else {
            mediaPlayer = MediaPlayerManager.createPlayer();
        }
        // 设置硬编码
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
        // 设置自动旋转
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
        // 设置精确seek
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
        // 跳过环路滤波
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        // 设置最大的fps为26
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 26);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 5);
        // These format-category options control how the input is probed when it is opened.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1L);
        // 设置包缓冲为0
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1L);
        // 循环播放
        mediaPlayer.setLooping(true);
        // 设置播放时屏幕常亮
        mediaPlayer.setScreenOnWhilePlaying(true);
        // The same set of listeners is bound again in onAttachedToWindow after detach has cleared
        // them.
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);

        // The silent setting is read only when a player is created, so a rebuilt player picks up
        // the current value; setVolume can change it afterwards.
        MsgService msgService = RingRouter.instance().service(MsgService.class);
        if (msgService.getIsSilent()) {
            mediaPlayer.setVolume(0, 0);
        }
    }

    /**
     * A held texture is required, because surfaceTexture is used without a null check. Once the
     * field is null, checkEmpty detaches the player's surface on the next call, and
     * onSurfaceTextureAvailable binds whatever texture arrives next.
     */
    public void clearSurfaceTexture() {
        surfaceTexture.release();
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture = null;
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
        this.onClickListener = onClickListener;
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        super.setOnLongClickListener(onLongClickListener);
        this.onLongClickListener = onLongClickListener;
    }


    /**
     * Returns 0 when no player exists; otherwise the player's position.
     */
    public long getCurrentPostion() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    /**
     * For content URIs that pass the MediaHelper and PathHelper checks, the source is set with
     * CornerStone's context and prepared right away. There is no comparison with the current
     * source on this path, so the same URI is prepared again each time.
     */
    public void playVideo(String url) {
        if (MediaHelper.checkAndroid_Q() && PathHelper.isContentUri(url)) {
            Uri uri = Uri.parse(url);
            if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                isClickPause = false;
                checkEmpty();
                try {
                    mediaPlayer.setDataSource(CornerStone.getContext(), uri);
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }

        // isClickPause is cleared before the empty check, so an empty url still clears the flag
        // but leaves the player untouched.
        isClickPause = false;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        checkEmpty();
        try {
            // If the url matches the current source, a stopped player is resumed and the timer
            // started without preparing again; any other url is set and prepared, and onPrepared
            // then starts it. Example: calling playVideo with the same url after pause() only
            // resumes playback.
            if (url.equals(mediaPlayer.getDataSource())) {
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    startTimer();
                }
            } else {
                setDataSource(url);
                mediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            // 播放器异常时重建后再试一次
            try {
                // Retry path: the failed player is released and nulled so that checkEmpty builds a
                // new one. The held texture is then bound again, because a new player starts with
                // no surface.
                mediaPlayer.release();
                mediaPlayer = null;
                checkEmpty();
                if (surfaceTexture != null) {
                    mediaPlayer.setSurface(new Surface(surfaceTexture));
                }
                if (url.equals(mediaPlayer.getDataSource())) {
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                        startTimer();
                    }
                } else {
                    setDataSource(url);
                    mediaPlayer.prepareAsync();
                }
            } catch (Exception ignore) {
                // Only when the retry also throws is the listener told of an error, with
                // MEDIA_ERROR_UNKNOWN and an extra of 0.
                notifyOnErrorMainThread(android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }


    /**
     * Set when a seekTo call returns without throwing; onInfo clears it at the event it checks.
     */
    private boolean isUserSeek;

    /**
     * Exceptions are swallowed, including a null player; in that case isUserSeek stays false.
     */
    public void seekTo(long position) {
        try {
            mediaPlayer.seekTo(position);
            isUserSeek = true;
        } catch (Exception e) {
        }
    }


    /**
     * Any exception is swallowed, so callers get no signal from this method that the source was
     * not set.
     */
    public void setDataSource(String url) {
        checkEmpty();
        try {
            mediaPlayer.setDataSource(url);
        } catch (Exception e) {
        }
    }


    public void setVolume(float left, float right) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(left, right);
        }
    }


    /**
     * The flag is set even when there is no player, so isClickPause() reports true after any pause
     * call.
     */
    public void pause() {
        isClickPause = true;
        if (null == mediaPlayer) {
            return;
        }
        mediaPlayer.pause();
    }

    private boolean isClickPause;


    public boolean isClickPause() {
        return isClickPause;
    }


    /**
     * mediaPlayer stays non-null after release, so checkEmpty does not replace it and later calls
     * reach the released player.
     */
    public void release() {
        mediaPlayer.release();
    }


    /**
     * resetListeners drops the player callbacks, so onPrepared and the others stop reaching this
     * view until onAttachedToWindow or initPlayer binds them again.
     */
    public void reset() {
        checkEmpty();
        isClickPause = false;
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.resetListeners();
    }

    /**
     * Same teardown as reset, but the surface is also detached and isClickPause is left as it was.
     */
    public void resetMediaPlayer() {
        checkEmpty();
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.resetListeners();
        mediaPlayer.setSurface(null);
    }

    /**
     * Starts the timer only indirectly: the timer starts in onPrepared and in playVideo's same-url
     * path, not here.
     */
    public void start() {
        checkEmpty();
        isClickPause = false;
        mediaPlayer.start();
    }


    /**
     * The timer is stopped first, so no tick reads the position while the player is being torn
     * down. The gesture listener is set again as double-tap listener and, on API 23 and later, as
     * context-click listener. The stopped notice is sent only after the player has been reset.
     */
    public void stop() {
        checkEmpty();
        stopTimer();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            gestureDetector.setContextClickListener(simpleOnGestureListener);
        }
        gestureDetector.setOnDoubleTapListener(simpleOnGestureListener);
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.resetListeners();
        setDataSource("");
        mediaPlayer.reset();
        notifyOnVideoStopped();
    }



    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }


    /**
     * Overrides the looping that initPlayer turns on; onInfo's completion notice depends on this
     * value.
     */
    public void setLoop(boolean loop) {
        mediaPlayer.setLooping(loop);
    }

    /**
     * Wraps the descriptor in a RawDataSourceProvider and always prepares anew; a null descriptor
     * returns without changing isClickPause.
     */
    public void playVideo(AssetFileDescriptor assetFileDescriptor) {
        if (assetFileDescriptor == null) {
            return;
        }
        isClickPause = false;
        checkEmpty();
        try {
            mediaPlayer.setDataSource(new RawDataSourceProvider(assetFileDescriptor));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only android.resource URIs are played; any other scheme returns silently, leaving the player
     * and isClickPause unchanged.
     */
    public void playVideo(Uri uri) {
        if (uri == null) {
            return;
        }
        if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme())) {
            RawDataSourceProvider assetFileDescriptor = RawDataSourceProvider.create(MartianApp.getInstance(), uri);
            isClickPause = false;
            checkEmpty();
            try {
                mediaPlayer.setDataSource(assetFileDescriptor);
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Content URIs use the caller's context; any other scheme falls back to playVideo(String) with
     * the URI's string form.
     */
    public void playQVideo(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            isClickPause = false;
            checkEmpty();
            try {
                mediaPlayer.setDataSource(context, uri);
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            playVideo(uri.toString());
        }
    }

    /**
     * Every prepared source starts playing automatically. startTimer's guard keeps a running timer
     * from being doubled. The listener's prepared notice comes later, from
     * MEDIA_INFO_VIDEO_RENDERING_START in onInfo.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        mediaPlayer.start();
        startTimer();
        RingRouter.instance().service(MiddlePlanetService.class).handleOnVideoStart();
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
    }

    /**
     * The timer stops only after the listener has been notified of completion.
     */
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        notifyOnVideoCompletionMainThread();
        stopTimer();
    }

    /**
     * Binds the listeners that onDetachedFromWindow cleared; mediaPlayer was already created in
     * the constructor.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer is stopped so that no position ticks reach the listener after detach.
        super.onDetachedFromWindow();
        stopTimer();
        // Listeners are dropped on detach so callbacks stop reaching this view. Reattaching
        // rebinds them in onAttachedToWindow.
        mediaPlayer.resetListeners();
    }

    /**
     * The timer stops after the listener has been notified; returning false reports the error as
     * unhandled to the player.
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        notifyOnErrorMainThread(i, i1);
        stopTimer();
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        // Only a rotation value of 90 rotates the view; any other value leaves the rotation
        // unchanged. The listener's prepared notice is sent when rendering starts, not when
        // preparation finishes.
        switch (i) {
            case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                if (i1 == 90) {
                    setRotation(90.0f);
                }
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                notifyOnVideoPreparedMainThread();
                break;
            default:
                break;
        }

        // 循环播放时，非用户seek触发的此事件视为一轮播放完成
        if (i == 10100) {
            // The flag is cleared after each such event, so one user seek holds back exactly one
            // completion notice. Example: seekTo followed by this event sends nothing, and the
            // next event while looping sends a completion notice.
            if (iMediaPlayer.isLooping() && !isUserSeek) {
                notifyOnVideoCompletionMainThread();
            }
            isUserSeek = false;
        }
        return false;
    }

    /**
     * Package-private, so classes in this package can read or replace the held texture.
     */
    SurfaceTexture surfaceTexture;

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int w, int h) {
        // A texture already held is not bound again. TextureView supplies a new texture after
        // reattach, which replaces the held one and is bound to the player.
        if (this.surfaceTexture == surfaceTexture) return;
        // Each new texture is wrapped in a new Surface before it is handed to the player.
        this.surfaceTexture = surfaceTexture;
        checkEmpty();
        mediaPlayer.setSurface(new Surface(surfaceTexture));
    }

    /**
     * Returning false tells TextureView not to release the texture; this view keeps it until
     * clearSurfaceTexture releases it.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * Every event is consumed, so the detector sees whole gesture sequences. View's own click
     * handling is bypassed, which is why the click listeners are stored and called from the
     * gesture listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * A zero width or height skips the layout update but is still passed to the listener. When the
     * view is rotated by 90, the dimensions are swapped: 1920x1080 becomes content size 1080x1920,
     * and the listener receives the swapped values.
     */
    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int i2, int i3) {
        if (width != 0 && height != 0) {
            if (getRotation() == 90) {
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
}
