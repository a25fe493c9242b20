/*
 * Plays video in a scalable TextureView by driving an IjkMediaPlayer. playVideo sets a data source
 * and calls prepareAsync. onPrepared then starts playback and a 500 ms position timer, and the
 * first rendered frame is reported as "prepared". Surface callbacks bind the current
 * SurfaceTexture to the player, and checkEmpty builds a new player when none exists or when the
 * held texture was released. Player callbacks stop the timer on completion or error and forward
 * events to one MainThreadMediaPlayerListener, while touches pass through a GestureDetector to
 * separate click, double-click and long-click listeners.
 */
package cn.syvefen.android.lib.common.view;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;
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

import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.lib.common.R;
import cn.syvefen.android.lib.common.track.CommonEventUtils;
import cn.syvefen.android.lib.common.utils.RawDataSourceProvider;
import cn.syvefen.android.lib.utils.RxUtils;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.rxjava.SimpleObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import app.rx.MainThreadScheduler;
import app.schedulers.RxSchedulers2;

import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import cn.syvefen.lib.sensetime.view.ScalableTextureView;

/**
 * VideoView 播放视频
 */
public class VideoView extends ScalableTextureView implements TextureView.SurfaceTextureListener,
		IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnErrorListener,
		IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener {

	/**
	 * Guards startTimer so that only one interval subscription runs until stopTimer clears it.
	 */
	private boolean isTimerStart;
	//是否点击停止播放
	private boolean isClickPause;
	/**
	 * Replaced by initPlayer, which the constructors call and which checkEmpty calls when the
	 * player is null or its texture was released.
	 */
	private IjkMediaPlayer mediaPlayer;
	/**
	 * Chooses which MediaPlayerManager factory initPlayer uses; it is read only there, so changing
	 * it affects the next player built, not the current one.
	 */
	private boolean notSingletonMedia;
	/**
	 * Sole receiver of forwarded events; each notify method does nothing while it is null.
	 */
	private MainThreadMediaPlayerListener listener;
	/**
	 * Holds only the timer subscription; clear() in stopTimer disposes it.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();
	/**
	 * Only the three-argument constructor sets this; initPlayer mutes each player it builds while
	 * it is true.
	 */
	private boolean isSilent;
	/**
	 * Last texture bound to the player; null makes checkEmpty detach the player's surface.
	 */
	SurfaceTexture surfaceTexture;

	private GestureDetector gestureDetector;
	private OnClickListener onClickListener;
	private View.OnLongClickListener onLongClickListener;
	private OnDoubleClickListener onDoubleClickListener;
	/**
	 * On a disabled view, taps return false, but a long press still reaches its listener whatever
	 * the enabled or clickable state.
	 */
	private GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			if (!isEnabled()) {
				return false;
			}
			// onSingleTapConfirmed fires only after the double-tap timeout passes with no second
			// tap, so a double tap never also triggers onClick.
			if (onClickListener != null && isClickable()) {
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

		@Override
		public void onLongPress(MotionEvent e) {
			super.onLongPress(e);
			// Unlike the taps, this ignores isClickable.
			if (null != onLongClickListener) {
				onLongClickListener.onLongClick(VideoView.this);
			}
		}

	};

	/**
	 * Code-created view: shared-style factory (notSingletonMedia false), not muted.
	 */
	public VideoView(Context context) {
		super(context);
		initView();
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VideoView);
		// The attribute defaults to false here but to true in the three-argument constructor.
		notSingletonMedia = typedArray.getBoolean(R.styleable.VideoView_notSingletonMedia, false);
		typedArray.recycle();
		initView();
	}

	/**
	 * Only way to start muted; isMute is stored before initView so the first player is muted.
	 */
	public VideoView(Context context, boolean notSingletonMedia, boolean isMute) {
		super(context);
		this.isSilent = isMute;
		this.notSingletonMedia = notSingletonMedia;
		initView();
	}

	public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VideoView, defStyleAttr, 0);
		notSingletonMedia = typedArray.getBoolean(R.styleable.VideoView_notSingletonMedia, true);
		typedArray.recycle();
		initView();
	}

	/**
	 * Null check comes first so that the later branches can touch the player; on API 26+ a
	 * released texture also forces a new player.
	 */
	private void checkEmpty() {
		if (null == this.mediaPlayer) {
			initPlayer();
		} else if (this.surfaceTexture == null) {
			this.mediaPlayer.setSurface(null);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && surfaceTexture.isReleased()) {
			initPlayer();
		}

	}

	/**
	 * Builds the player at construction, so mediaPlayer is non-null before any public call.
	 */
	private void initView() {
		gestureDetector = new GestureDetector(getContext(), simpleOnGestureListener);
		setScaleType(ScaleType.FILL);
		super.setSurfaceTextureListener(this);
		this.initPlayer();
	}

	private void notifyOnErrorMainThread(int what, int extra) {
		if (listener != null) {
			listener.onErrorMainThread(what, extra);
		}
	}

	private void notifyOnTimer() {
		if (listener != null) {
			listener.onVideoPlayTimeChanged(mediaPlayer.getCurrentPosition());
		}
	}

	private void notifyOnVideoCompletionMainThread() {
		if (listener != null) {
			listener.onVideoCompletionMainThread();
		}
	}

	/**
	 * Driven by the rendering-start info event, not onPrepared; besides the listener, it logs the
	 * data source and sends a tracking event with it.
	 */
	private void notifyOnVideoPreparedMainThread() {
		if (listener != null) {
			listener.onVideoPreparedMainThread();
		}
		String url = mediaPlayer.getDataSource();
		SLogKt.SLogApi.dOnlyPrint("VideoViewStartPlay","url == " + url);
		CommonEventUtils.trackClickDownloadVideo_Start(url);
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
	 * Returns false when a timer already runs, so repeated prepare or resume calls never stack
	 * timers.
	 */
	private boolean startTimer() {
		if (isTimerStart) {
			return false;
		}
		isTimerStart = true;
		SimpleObserver<Long> observer = new SimpleObserver<Long>() {
			@Override
			public void onNext(Long aLong) {
				super.onNext(aLong);
				notifyOnTimer();
			}
		};
		// First tick at 0 ms, then every 500 ms (500, 1000, ...), each delivered on the main
		// thread.
		Observable.interval(0, 500, TimeUnit.MILLISECONDS).subscribeOn(RxSchedulers2.background()).observeOn(MainThreadScheduler.mainThread()).subscribe(observer);
		disposables.add(observer);
		return true;
	}

	private void stopTimer() {
		isTimerStart = false;
		disposables.clear();
	}

	/**
	 * 清除保存的SurfaceTexture
	 */
	public void clearSurfaceTexture() {
		// With the field null, the next onSurfaceTextureAvailable binds whatever texture arrives,
		// even the same object as before.
		surfaceTexture = null;
	}

	/**
	 * Returns 0 when no player exists; getDuration does the same.
	 */
	public long getCurrentPostion() {
		if (null == mediaPlayer) {
			return 0;
		}
		return mediaPlayer.getCurrentPosition();
	}

	public long getDuration() {
		if (null == mediaPlayer) {
			return 0;
		}
		return mediaPlayer.getDuration();
	}

	/**
	 * Decoder options are set here before any data source; every new player loops by default and
	 * registers this view for all six callbacks.
	 */
	public void initPlayer() {
		if (notSingletonMedia) {
			mediaPlayer = MediaPlayerManager.createPlayerNew();
		} else {
			mediaPlayer = MediaPlayerManager.createPlayer();
		}
		//开启硬解码
		mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
				"mediacodec", 1);
		//部分手机旋转角度错误的情况下自动适配旋转角度
		mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
				"mediacodec-auto-rotate", 1);
		//预览seek精确到每帧解码
		mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
				"enable-accurate-seek",1);
		mediaPlayer.setLooping(true);
		mediaPlayer.setScreenOnWhilePlaying(true);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnInfoListener(this);
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnVideoSizeChangedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		// When not silent, the volume is left at the player's default.
		if (isSilent) {
			mediaPlayer.setVolume(0, 0);
		}
	}

	public boolean isClickPause() {
		return isClickPause;
	}

	public boolean isPlaying() {
		return null != mediaPlayer && mediaPlayer.isPlaying();
	}

	/**
	 * Buffering progress is dropped; onBufferingUpdateMainThread is never called from this class.
	 */
	@Override
	public void onBufferingUpdate(IMediaPlayer mp, int percent) {

	}

	@Override
	public void onCompletion(IMediaPlayer mp) {
		// The listener hears completion before the timer stops.
		notifyOnVideoCompletionMainThread();
		stopTimer();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopTimer();
	}

	@Override
	public boolean onError(IMediaPlayer mp, int what, int extra) {
		notifyOnErrorMainThread(what, extra);
		stopTimer();
		return false;
	}

	@Override
	public boolean onInfo(IMediaPlayer mp, int what, int extra) {
		// Listeners are told "prepared" only once the first frame renders.
		if (what == IjkMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
			notifyOnVideoPreparedMainThread();
		}
		return false;
	}

	@Override
	public void onPrepared(IMediaPlayer mp) {
		// Playback begins automatically once preparation finishes; callers of playVideo need no
		// separate start.
		mediaPlayer.start();
		startTimer();
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		// A texture already held is not bound again. TextureView supplies a new texture after
		// reattach, which replaces the held one and is bound to the player.
		if (this.surfaceTexture == surface) {
			return;
		}
		this.surfaceTexture = surface;
		// Runs after the field is set, so the null-texture branch is skipped and a missing player
		// is built before setSurface.
		checkEmpty();
		mediaPlayer.setSurface(new Surface(surface));
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// Returning false keeps the texture alive after the view drops it; on reattach the view
		// supplies a new one through onSurfaceTextureAvailable.
		return false;
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Always returns true so that the view keeps receiving the whole gesture; since super is
		// not called, clicks come only from the detector.
		gestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
		// A zero dimension skips resizing but is still forwarded; 1920x1080 sets both content
		// sizes and rescales the texture.
		if (width != 0 && height != 0) {
			setContentWidth(width);
			setContentHeight(height);
			updateTextureViewSize();
		}
		notifyOnVideoSizeChangedMainThread(width, height);
	}

	/**
	 * The flag is set before the null check and the timer keeps running, so ticks keep reporting
	 * the paused position; exceptions are printed and swallowed.
	 */
	public void pause() {
		try {
			isClickPause = true;
			if (null == mediaPlayer) {
				return;
			}
			mediaPlayer.pause();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void playVideo(Uri uri) {
		// Only android.resource URIs are played; null and other schemes return with nothing done.
		if (uri == null) {
			return;
		}
		if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme())) {
			RawDataSourceProvider rawDataSourceProvider = RawDataSourceProvider.create(MartianApp.getInstance(), uri);
			isClickPause = false;
			checkEmpty();
			try {
				mediaPlayer.setDataSource(rawDataSourceProvider);
				mediaPlayer.prepareAsync();
			} catch (Exception e) {
				// Any failure here reaches the listener as MEDIA_ERROR_UNKNOWN with extra 0.
				notifyOnErrorMainThread(android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			}
		}
	}

	public void releaseAsync() {
		RxUtils.runThread(b -> {
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
		});
	}

	/**
	 * Returns the player to idle but keeps it and its surface; unlike resetMediaPlayer it
	 * registers this view's callbacks again, and unlike stop it neither stops the timer nor
	 * notifies.
	 */
	public void reset() {
		try {
			checkEmpty();
			isClickPause = false;
			mediaPlayer.stop();
			mediaPlayer.reset();
			// Listeners are cleared, then this view's own listeners are set again.
			mediaPlayer.resetListeners();
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnInfoListener(this);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.setOnVideoSizeChangedListener(this);
			mediaPlayer.setOnCompletionListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Leaves the player with no listeners and no surface, so no callback reaches this view until
	 * reset or a new player registers them again; exceptions propagate.
	 */
	public void resetMediaPlayer() {
		checkEmpty();
		mediaPlayer.stop();
		mediaPlayer.reset();
		mediaPlayer.resetListeners();
		mediaPlayer.setSurface(null);
	}

	public void seekTo(long timestamp) {
		mediaPlayer.seekTo(timestamp);
	}

	/**
	 * Failures are swallowed, so neither playVideo nor stop sees a bad path here.
	 */
	public void setDataSource(String path) {
		checkEmpty();
		try {
			mediaPlayer.setDataSource(path);
		} catch (Exception e) {
		}
	}

	public void setLoop(boolean isLoop) {
		mediaPlayer.setLooping(isLoop);
	}

	public void setMediaPlayerListener(MainThreadMediaPlayerListener listener) {
		this.listener = listener;
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// Stored for the gesture detector as well as passed to super.
		super.setOnClickListener(l);
		onClickListener = l;
	}

	public void setOnDoubleClickListener(OnDoubleClickListener l) {
		onDoubleClickListener = l;
	}

	@Override
	public void setOnLongClickListener(View.OnLongClickListener l) {
		super.setOnLongClickListener(l);
		onLongClickListener = l;
	}

	@Override
	public void setScaleType(ScaleType type) {
		super.setScaleType(type);
	}

	/**
	 * Takes effect only at the next initPlayer.
	 */
	public void setSingletonMedia(boolean notSingletonMedia) {
		this.notSingletonMedia = notSingletonMedia;
	}

	public void setVolume(float leftVolume, float rightVolume) {
		if (null != mediaPlayer) {
			mediaPlayer.setVolume(leftVolume, rightVolume);
		}
	}

	/**
	 * Unlike playVideo with the current url, this does not start the position timer.
	 */
	public void start() {
		try {
			checkEmpty();
			isClickPause = false;
			if (null == mediaPlayer) {
				return;
			}
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike reset, this ends the timer and tells the listener via onVideoStoppedMainThread; the
	 * callbacks stay registered.
	 */
	public void stop() {
		checkEmpty();
		stopTimer();
		mediaPlayer.stop();
		mediaPlayer.reset();
		setDataSource("");
		mediaPlayer.reset();
		notifyOnVideoStopped();
	}

	/**
	 * 设置播放资源
	 */
	public void playVideo(String url) {
		// Cleared even when the url is empty and nothing else happens.
		isClickPause = false;
		if (TextUtils.isEmpty(url)) {
			return;
		}
		checkEmpty();
		try {
			String currentVideo = mediaPlayer.getDataSource();
			// Same url resumes and starts the timer if not playing; a different url resets only
			// when a source exists, then prepares asynchronously. All exceptions are swallowed.
			if (url.equals(currentVideo)) {
				if (!mediaPlayer.isPlaying()) {
					mediaPlayer.start();
					startTimer();
				}
			} else {
				if (currentVideo != null) {
					mediaPlayer.reset();
				}
				setDataSource(url);
				mediaPlayer.prepareAsync();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * onVideoPlayTimeChanged arrives through the main-thread scheduler; the other callbacks come
	 * from the player's callbacks.
	 */
	public interface MainThreadMediaPlayerListener {
		void onBufferingUpdateMainThread(int percent);

		void onErrorMainThread(int what, int extra);

		void onVideoCompletionMainThread();

		void onVideoPlayTimeChanged(long curTime);

		void onVideoPreparedMainThread();

		void onVideoSizeChangedMainThread(int width, int height);

		void onVideoStoppedMainThread();
	}

	/**
	 * The returned value is ignored by the gesture listener.
	 */
	public interface OnDoubleClickListener {
		boolean onDoubleClick(VideoView view, MotionEvent event);
	}

}
