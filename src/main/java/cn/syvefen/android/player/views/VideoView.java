/*
 * A TextureView that plays video through an ISLMediaPlayer obtained from MediaPlayerManager and
 * relays player events to one MainThreadMediaPlayerListener. playVideo records the url and sets
 * the data source. When the surface texture becomes available, the view attaches a Surface and
 * calls prepareAsync, but only if the player is idle and this view still owns the global
 * currentUrl. onPrepared then starts playback and a 500 ms timer that reports progress and
 * position until stopTimer clears it. The static surfaceTexture and currentUrl are shared by every
 * instance, and touches go through a GestureDetector to the stored click, double-click and
 * long-click listeners.
 */
package cn.syvefen.android.player.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import app.rx.MainThreadScheduler;
import cn.jzvd.R;
import cn.syvefen.android.player.meidiaplayer.ISLMediaPlayer;
import cn.syvefen.android.client.component.middle.platform.tools.AsyncHelper;
import cn.syvefen.android.player.utils.MediaPlayerManager;
import cn.syvefen.android.player.utils.SimpleObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import app.schedulers.RxSchedulers2;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import cn.syvefen.lib.sensetime.view.ScalableTextureView;

/**
 * 自定义播放器
 * TextureView + ISLMediaPlayer
 * {@link ScalableTextureView}
 */
public class VideoView extends ScalableTextureView implements
        TextureView.SurfaceTextureListener,
        ISLMediaPlayer.OnPreparedListener, ISLMediaPlayer.OnCompletionListener,
        ISLMediaPlayer.OnBufferingUpdateListener, ISLMediaPlayer.OnErrorListener,
        ISLMediaPlayer.OnInfoListener, ISLMediaPlayer.OnVideoSizeChangedListener{
    /**
     * When true, initPlayer calls createPlayerNew instead of createPlayer. The flag is read on
     * each initPlayer call, so changing it affects only players created afterwards.
     */
    private boolean notSingletonMedia = false;
    private boolean isSilent;
    /**
     * Kept so that a player recreated by checkEmpty gets the same looping setting that setLoop
     * last applied.
     */
    private boolean loop;
    /**
     * Lets startTimer keep a single interval subscription alive; stopTimer resets it.
     */
    private boolean isTimerStart;
    /**
     * Set only by pause and cleared by playVideo, start and reset.
     */
    private boolean isClickPause;    //是否手点暂停播放
    /**
     * Static, so one texture reference is shared by all views; checkEmpty reads it to decide
     * whether to detach the surface or recreate the player.
     */
    public static SurfaceTexture surfaceTexture;
    public String url;  //记录当前视频播放url
    public static String currentUrl; //全局控制当前显示的视频url
    private ISLMediaPlayer mediaPlayer;
    private GestureDetector gestureDetector;
    private GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureListener();
    /**
     * Holds the timer subscription; clear() disposes it but leaves the container usable for the
     * next startTimer.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private MainThreadMediaPlayerListener listener;
    private View.OnClickListener mOnClickListener;
    private OnDoubleClickListener mOnDoubleClickListener;
    private View.OnLongClickListener mOnLongClickListener;

    public interface MainThreadMediaPlayerListener {
        void onVideoPreparedMainThread();//播放器准备好

        void onVideoCompletionMainThread();//播放结束

        void onErrorMainThread(int what, int extra);//出错了

        void onBufferingUpdateMainThread(int percent);//buffer改变，开始准备

        void onVideoSizeChangedMainThread(int width, int height);//视频尺寸改变

        void onVideoPlayTimeChanged(long time);//millisecond 播放计时器

        /**
         * Percent is position*100/duration, so 15000 ms of 60000 ms gives 25; it is not sent while
         * the duration is 0.
         */
        void onVideoPlayProgress(int progress);//none-zero-百分比

        void onVideoStoppedMainThread();//正常停止
    }

    public interface OnDoubleClickListener {
        boolean onDoubleClick(VideoView v, MotionEvent event);
    }

    public VideoView(Context context) {
        super(context);
        initView();
    }

    /**
     * Both flags are assigned before initView so the first player already honours them.
     */
    public VideoView(Context context, boolean notSingletonMedia, boolean isSilent) {
        super(context);
        this.isSilent = isSilent;
        this.notSingletonMedia = notSingletonMedia;
        initView();
    }

    /**
     * The XML constructor reads only notSingletonMedia from attributes before initView; isSilent
     * stays false.
     */
    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VideoView);
        notSingletonMedia = a.getBoolean(R.styleable.VideoView_notSingletonMedia, false);
        initView();
    }

    /**
     * Recreates the player when it is missing, or on API 26+ when the shared texture has been
     * released; isReleased exists only from that level. With no shared texture, the player's
     * surface is detached instead.
     */
    private void checkEmpty() {
        if (mediaPlayer == null){
            initPlayer();
        } else if (surfaceTexture == null) {
            mediaPlayer.setSurface(null);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (surfaceTexture.isReleased()){
                initPlayer();
            }
        }
    }
    /**
     * Registering itself as the texture listener is what lets onSurfaceTextureAvailable attach and
     * prepare the player.
     */
    private void initView() {
        gestureDetector = new GestureDetector(getContext(), simpleOnGestureListener);
        super.setSurfaceTextureListener(this);
        initPlayer();
    }

    /**
     * Replaces mediaPlayer with a fresh instance, applies decoder, rotation, looping and screen-on
     * options, routes all six callbacks back to this view and mutes it when isSilent.
     */
    public void initPlayer() {
        if (notSingletonMedia){
            mediaPlayer = MediaPlayerManager.getInstance().createPlayerNew();
        }else {
            mediaPlayer = MediaPlayerManager.getInstance().createPlayer();
        }
        mediaPlayer.setMediacodecType(1);
        mediaPlayer.setAutoRotate(1);
        mediaPlayer.setLooping(loop);
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        if (isSilent){
            mediaPlayer.setVolume(0f,0f);
        }
    }

    public boolean isClickPause(){
        return isClickPause;
    }

    /**
     * Both the field and the global currentUrl are set before the empty check, so an empty url
     * still claims currentUrl. Preparation is not started here; it happens once the texture is
     * available.
     */
    public void playVideo(final String url) {
        isClickPause = false;
        currentUrl = url;
        this.url = url;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        checkEmpty();
        try {
            mediaPlayer.setDataSource(url);
        } catch (Exception e){
        }
    }

    /**
     * Unlike reset, this also detaches the surface and leaves isClickPause unchanged.
     */
    public void resetMediaPlayer() {
        checkEmpty();
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.resetListeners();
        mediaPlayer.setSurface(null);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // If view A played url1 and view B later played url2, currentUrl is url2, so when A's
        // texture appears url1 differs and A does not prepare.
        if (!mediaPlayer.isPlaying() && (currentUrl == null || currentUrl.equals(url))){
            // Stored before checkEmpty so the released-texture check looks at the new texture.
            VideoView.surfaceTexture = surfaceTexture;
            checkEmpty();
            try {
                mediaPlayer.setSurface(new Surface(surfaceTexture));
                // Asynchronous prepare; onPrepared later starts playback and the timer.
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false tells TextureView not to release the texture itself, which keeps the
        // static reference usable.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the gesture detector, which routes taps, double taps and long presses
        // to the stored listeners.
        gestureDetector.onTouchEvent(event);
        // Consuming every touch gives the detector the full gesture sequence; the stored listeners
        // are then invoked through GestureListener.
        return true;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iSLMediaPlayer, int percent) {
    }

    @Override
    public boolean onInfo(IMediaPlayer iSLMediaPlayer, int what, int extra) {
        // Buffering start is reported as buffering percent 0. The first rendered frame, not
        // onPrepared, triggers the listener's prepared callback, so that callback means the
        // picture is visible.
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (listener != null) {
                    listener.onBufferingUpdateMainThread(0);
                }
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                notifyOnVideoPreparedMainThread();
                break;
        }
        return false;
    }

    @Override
    public boolean onError(IMediaPlayer iSLMediaPlayer, int what, int extra) {
        // Stopping the timer ensures no progress ticks follow the error callback.
        notifyOnErrorMainThread(what, extra);
        stopTimer();
        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iSLMediaPlayer, int width, int height, int sarNum, int sarDen) {
        // Zero dimensions leave the content size untouched but are still forwarded to the
        // listener.
        if (width==0||height==0){
        }else {
            setContentWidth(width);
            setContentHeight(height);
            updateTextureViewSize();
        }
        notifyOnVideoSizeChangedMainThread(width,height);
    }

    @Override
    public void onPrepared(IMediaPlayer iSLMediaPlayer) {
        // Playback starts as soon as preparation ends; startTimer does nothing if a timer is
        // already running.
        mediaPlayer.start();
        startTimer();
    }

    @Override
    public void onCompletion(IMediaPlayer iSLMediaPlayer) {
        notifyOnVideoCompletionMainThread();
        stopTimer();
    }

    public long getCurrentPostion() {
        // Without a player both getters report 0, which also stops the timer from computing a
        // progress percent.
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
     * A copy is kept so GestureListener can call it on a confirmed single tap; the super call
     * still marks the view clickable, which that path checks.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
        mOnClickListener = onClickListener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        mOnDoubleClickListener = listener;
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        // Kept for GestureListener's long-press path; the super call also marks the view
        // long-clickable.
        super.setOnLongClickListener(onLongClickListener);
        mOnLongClickListener = onLongClickListener;
    }

    /**
     * Clears the manual-pause flag and starts the timer before the player, recreating the player
     * first if needed.
     */
    public void start() {
        checkEmpty();
        isClickPause = false;
        startTimer();
        mediaPlayer.start();
    }

    public void seekTo(long msec) {
        // The position is in milliseconds and goes straight to the player.
        mediaPlayer.seekTo(msec);
    }

    /**
     * Stops, resets and clears the player listeners but keeps the surface attached.
     */
    public void reset(){
        checkEmpty();
        isClickPause = false;
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.resetListeners();
    }

    public void pause() {
        // The flag is set even when no player exists.
        isClickPause = true;
        if (mediaPlayer != null) {
            stopTimer();
            mediaPlayer.pause();
        }
    }

    public void setVolume(float leftVolume,float rightVolume){
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(leftVolume,rightVolume);
        }
    }

    public void releaseAsync() {
        // The release runs on the IO thread and reads mediaPlayer when it executes, so it releases
        // whichever player the field holds at that moment.
        AsyncHelper.runOnIOThread(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
            }
        });
    }

    public boolean isPlaying(){
        return mediaPlayer!=null&&mediaPlayer.isPlaying();
    }

    private void notifyOnVideoPreparedMainThread() {
        if (listener != null) {
            listener.onVideoPreparedMainThread();
        }
    }

    public void stop() {
        checkEmpty();
        // The timer is disposed first so no tick arrives after the stopped callback. After stop
        // and reset, an empty data source is set and the player is reset again before the listener
        // is notified.
        stopTimer();
        mediaPlayer.stop();
        mediaPlayer.reset();
        setDataSource("");
        mediaPlayer.reset();
        notifyOnVideoStopped();
    }

    public void setDataSource(String path){
        checkEmpty();
        try {
            mediaPlayer.setDataSource(path);
        } catch (Exception e) {
        }
    }

    private void notifyOnVideoCompletionMainThread() {
        if (listener != null) {
            listener.onVideoCompletionMainThread();
        }
    }

    private void notifyOnErrorMainThread(int what, int extra) {
        if (listener != null) {
            listener.onErrorMainThread(what, extra);
        }
    }

    private void notifyOnVideoSizeChangedMainThread(int width, int height) {
        if (listener != null) {
            listener.onVideoSizeChangedMainThread(width, height);
        }
    }

    private void notifyOnVideoStopped() {
        if (listener != null) {
            listener.onVideoStoppedMainThread();
        }
    }
    /**
     * Despite its name, true here means a separately created player for the next initPlayer call.
     */
    public void setSingletonMedia(boolean notSingletonMedia){
        this.notSingletonMedia = notSingletonMedia;
    }

    public void setLoop(boolean loop) {
        // Remembered in the field so recreated players loop the same way.
        this.loop = loop;
        mediaPlayer.setLooping(loop);
    }

    // 手势监听
    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Taps are ignored while disabled; a click fires only after the detector rules out a
            // double tap.
            if (!isEnabled()) {
                return false;
            }

            if (mOnClickListener != null && isClickable()) {
                mOnClickListener.onClick(VideoView.this);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!isEnabled()) {
                return false;
            }
            // Double taps also require isClickable, which setOnClickListener turns on.
            if (mOnDoubleClickListener != null && isClickable()) {
                mOnDoubleClickListener.onDoubleClick(VideoView.this, e);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            // Long presses skip the enabled and clickable checks, and the listener's return value
            // is ignored.
            if (mOnLongClickListener != null) {
                mOnLongClickListener.onLongClick(VideoView.this);
            }
        }
    }

    public void setMediaPlayerListener(MainThreadMediaPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching ends the progress ticks but does not pause or release the player.
        stopTimer();
    }

    /**
     * 开启计时器
     *
     * @return true代表开启了，false代表计时器已在运行
     */
    private boolean startTimer() {
        // Returns false without subscribing when a timer is already running, so repeated start
        // calls never stack subscriptions.
        if (isTimerStart) {
            return false;
        }
        isTimerStart = true;
        SimpleObserver<Long> observer = new SimpleObserver<Long>() {
            @Override
            public void onNext(Long value) {
                super.onNext(value);
                if (listener != null && getDuration() != 0) {
                    listener.onVideoPlayProgress((int) (getCurrentPostion() * 100 / getDuration()));
                }
                notifyOnTimer();
            }
        };
        // Starts with delay 0, so the first tick is immediate and then every 500 ms; ticks are
        // observed on the main thread before the listener is called.
        Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .subscribeOn(RxSchedulers2.background())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(observer);
        disposables.add(observer);
        return true;
    }

    private void notifyOnTimer() {
        if (listener != null) {
            // Position comes directly from mediaPlayer each tick.
            listener.onVideoPlayTimeChanged(mediaPlayer.getCurrentPosition());
        }
    }

    private void stopTimer() {
        isTimerStart = false;
        disposables.clear();
    }

    public MainThreadMediaPlayerListener getListener() {
        return listener;
    }

    /**
     * Because the field is static, the next checkEmpty in any view detaches that view's player
     * surface.
     */
    public void clearSurfaceTexture() {
        surfaceTexture = null;
    }
}
