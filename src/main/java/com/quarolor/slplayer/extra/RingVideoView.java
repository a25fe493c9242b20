/*
 * Plays one video through an IMediaPlayer inside an inner FrameLayout container that holds a
 * texture view and an optional controller. prepare() runs only from IDLE: it stores the URI and
 * headers, builds the audio manager, player and texture view, and adds the texture view. Once the
 * view's surface texture becomes available, openMediaPlayer() registers the player callbacks, sets
 * the data source and calls prepareAsync(). Most player callbacks post to a main-looper handler,
 * which updates mCurrentState and notifies the controller. Actual playback starts only after
 * PREPARED and a render-start info event. Full-screen and tiny-window modes move the container
 * into the activity content view and back.
 */
package com.quarolor.slplayer.extra;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.syvefen.lib.utils.core.NetStateUtils;

import com.quarolor.slplayer.normalPlayer.NormalPlayer;
import com.quarolor.slplayer.player.PlayerOptions;
import com.quarolor.slplayer.player.SLPlayer;
import com.quarolor.slplayer.player.SLPlayerKit;

import java.io.IOException;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Acts as its own SurfaceTextureListener, so the texture view it creates reports surface
 * availability back here, and that is what opens the player.
 */
public class RingVideoView extends FrameLayout implements INiceVideoPlayer,
        TextureView.SurfaceTextureListener {

    /**
     * 播放器的状态
     */
    public static final int STATE_ERROR = -1;              // 播放错误
    /**
     * The numeric order of these states is relied on: start() and innerStart() test >=
     * STATE_PREPARED, buffering-start tests > STATE_PREPARED, and isPlaying() tests >=
     * STATE_PLAYING, so ERROR (-1) and IDLE (0) always fall below those thresholds.
     */
    public static final int STATE_IDLE = 0;              // 播放未开始
    public static final int STATE_PREPARING = 1;         // 播放准备中
    public static final int STATE_PREPARED = 2;          // 播放准备就绪
    public static final int STATE_PLAYING = 3;           // 正在播放
    public static final int STATE_PAUSED = 4;            // 暂停播放
    public static final int STATE_BUFFERING_PLAYING = 5; // 缓冲中播放
    public static final int STATE_BUFFERING_PAUSED = 6;  // 缓冲中暂停
    public static final int STATE_COMPLETED = 7;         // 播放完成

    /**
     * 播放器模式
     */
    public static final int MODE_NORMAL = 10;      // 普通模式
    /**
     * Exactly one mode is current; the enter/exit methods switch it and report each change to the
     * controller through onPlayModeChanged.
     */
    public static final int MODE_FULL_SCREEN = 11; // 全屏模式
    public static final int MODE_TINY_WINDOW = 12;// 小屏模式

    /**
     * 渲染view-布局方位
     */
    private int layoutGravity = Gravity.CENTER;
    /**
     * 播放器类型
     */
    private boolean isNormalPlayer = false;

    /**
     * 播放器类型
     */
    public static final int TYPE_IJK = 111;
    /**
     * initMediaPlayer creates a RingMediaPlayer only when mPlayerType is TYPE_RING.
     */
    public static final int TYPE_NATIVE = 222;
    public static final int TYPE_RING = 333;

    /**
     * Set to true by seekTo() and cleared on the main thread when the player reports seek
     * completion, whatever the result flag says.
     */
    private boolean isSeeking;

    /**
     * Read in initMediaPlayer, so setPlayerType must be called before prepare() to take effect.
     */
    private int mPlayerType = TYPE_RING;

    public boolean isNormalPlayer() {
        return isNormalPlayer;
    }

    private long skipToPosition;

    /**
     * Filled from the measure specs in onMeasure; the video-size callback passes them to the
     * texture view only when a normalPlayerListener is set.
     */
    private int windowWidth;
    private int windowHeight;
    /**
     * 模式
     */
    private int mCurrentMode = MODE_NORMAL;

    /**
     * 播放状态
     */
    private int mCurrentState = STATE_IDLE;

    /**
     * Wraps mSurfaceTexture. It is created once in openMediaPlayer and reused when restart()
     * reopens the player, and stop()/releasePlayer() release it and set it to null.
     */
    private Surface mSurface;
    /**
     * The first texture the view delivers is kept here. While it is non-null,
     * onSurfaceTextureDestroyed returns false, so the framework leaves it alive and a re-added
     * texture view can be pointed back at it.
     */
    private SurfaceTexture mSurfaceTexture;
    /**
     * Fetched lazily in initAudioManager. While it is null, no focus is requested in innerStart
     * and the volume getters return 0.
     */
    private AudioManager mAudioManager;
    private RingVideoPlayerController mController;
    /**
     * Null until prepare() and null again after stop() or releasePlayer(); most accessors below
     * return 0 or do nothing while it is null.
     */
    private IMediaPlayer mMediaPlayer;
    private RingVideoTextureView mTextureView;
    /**
     * Only isVideoFinish() is read from it, when initMediaPlayer builds a new player;
     * releasePlayer() clears it.
     */
    private PlayerOptions option;
    private boolean continueFromLastPosition = true;
    private int releasePosition;

    /**
     * 资源的路径
     */
    private Uri mUri;
    /**
     * 请求头
     */
    private Map<String, String> mHeaders;

    /**
     * Picks the audio-focus gain type and is passed to start/resume. initAudioManager reads it
     * once, so set it before prepare() for the first focus request.
     */
    private boolean mMute;
    private OnPlayerInfoListener playerInfoListener;
    private NormalPlayer.NormalPlayerListener normalPlayerListener;

    /**
     * Remembers a start() request made before the player could start. The render-start info event
     * checks it and calls innerStart, which clears it only when playback really begins.
     */
    private boolean needPlay;
    /**
     * Set only when the window turns GONE while the player is playing, so that becoming visible
     * again resumes only playback this view paused itself.
     */
    private boolean autoPuase;

    /**
     * Written directly from the buffering callback without posting, and returned as-is by
     * getBufferPercentage().
     */
    private int mBufferPercentage;

    /**
     * Applied when the texture view is first created and on every openMediaPlayer through
     * initConfig.
     */
    private ScalingType scaleType = ScalingType.SCALE_ASPECT_CENTER_CROP;

    /**
     * Player callbacks post here so that state fields, controller calls and view changes run on
     * the main thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds the texture view at index 0 with the controller above it. This container, not this
     * view, is what full-screen and tiny-window modes move into the activity's content view.
     */
    private FrameLayout mContainer;

    /**
     * Passed with every focus request and abandoned in releasePlayer().
     */
    private AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // 焦点变化不做处理
        }
    };
    /**
     * Registered in init() and unregistered in releasePlayer(); it only logs the old and new
     * network type.
     */
    private Function2 netObserve = new Function2<Integer, Integer, Unit>() {

        @Override
        public Unit invoke(Integer oldType, Integer newType) {
            SLPlayerKit.getInstance().log("network change old state:" + oldType + " new state:" + newType);

            return null;
        }
    };

    /**
     * Marks PREPARED and notifies the controller, but does not start playback; starting waits for
     * the render-start info event.
     */
    private final IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {

            uiHandler.post(() -> {
                mCurrentState = STATE_PREPARED;
                if (mController != null) {
                    mController.onPlayStateChanged(mCurrentState);
                }
                LogUtil.d("onPrepared ——> STATE_PREPARED");
            });
        }
    };

    /**
     * Forwarded directly on whatever thread the player uses for callbacks, without going through
     * uiHandler.
     */
    private final IMediaPlayer.OnOpenStartListener mOnOpenStartListener = new IMediaPlayer.OnOpenStartListener() {
        @Override
        public void onOpenStart(IMediaPlayer mp) {
            if (playerInfoListener != null) {
                playerInfoListener.onOpenStart();
            }
        }
    };

    private final IMediaPlayer.OnOpenEndListener mOnOpenEndListener = new IMediaPlayer.OnOpenEndListener() {
        @Override
        public void onOpenEnd(IMediaPlayer mp) {
            if (playerInfoListener != null) {
                playerInfoListener.onOpenEnd();
            }
        }
    };

    /**
     * The original size reaches paramCallback only when it is an SLPlayerViewParamCallback
     * subclass. The texture view then resizes on the main thread, using the reported rotation.
     */
    private final IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen, int rotation) {
            if (paramCallback != null && paramCallback instanceof SLPlayerViewParamCallback) {
                SLPlayerViewParamCallback callback = (SLPlayerViewParamCallback) paramCallback;
                callback.onVideoOriginalSize(width, height);
            }
            if (normalPlayerListener != null) {
                normalPlayerListener.onVideoSizeChanged(width, height);
                // Pushes the size last measured in onMeasure, so the texture view can fit the
                // video to the window.
                mTextureView.setWindowSize(windowWidth, windowHeight);
            }
            uiHandler.post(() -> {
                mTextureView.adaptVideoSize(width, height, rotation);
                LogUtil.d("onVideoSizeChanged ——> width：" + width + "， height：" + height);
            });

        }
    };

    /**
     * Listeners hear about the stop immediately, while the state reset to IDLE and the controller
     * update run later on the main thread.
     */
    private final IMediaPlayer.OnStoppedListener mOnStoppedListener = new IMediaPlayer.OnStoppedListener() {
        @Override
        public void onStopped(IMediaPlayer mp) {
            if (normalPlayerListener != null) {
                normalPlayerListener.onStopped();
            }
            uiHandler.post(() -> {
                mCurrentState = STATE_IDLE;
                if (mController != null) {
                    mController.onPlayStateChanged(mCurrentState);
                }
                LogUtil.d("onStopped ——> STATE_STOPPED");
            });
        }
    };

    /**
     * When looping, mCurrentState is left unchanged and the controller gets loopingCompleted();
     * otherwise the state becomes COMPLETED and keep-screen-on is turned off.
     */
    private final IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {

            if (normalPlayerListener != null) {
                normalPlayerListener.onCompleted();
            }

            uiHandler.post(() -> {

                if (mMediaPlayer != null && mMediaPlayer.isLooping()) {
                    LogUtil.d("isLoop onCompletion ——> STATE_COMPLETED");
                    if (mController != null) {
                        mController.loopingCompleted();
                    }
                } else {
                    mCurrentState = STATE_COMPLETED;
                    LogUtil.d("onCompletion ——> STATE_COMPLETED");
                    // 清除屏幕常亮
                    mContainer.setKeepScreenOn(false);
                }

                // 重置播放进度
                if (mController != null) {
                    // Passing the duration as both position and total puts the progress at its
                    // end, for example onProgressTick(60000, 60000) for a one-minute clip, and
                    // onPlayStateChanged then reports the state that is current at that point.
                    mController.onProgressTick(getDuration(), getDuration());
                    mController.onPlayStateChanged(mCurrentState);
                }
            });
        }
    };

    private final IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            //视频相关错误
            if (extra == -1 || extra == -10 || extra == -2 || extra == -6 || extra == -11 || extra == -7 || extra == -8) {
                // Reached only for the extra codes listed above; any other code changes no state
                // and calls no listener.
                if (playerInfoListener != null) {
                    playerInfoListener.onError(extra);
                }
                if (normalPlayerListener != null) {
                    normalPlayerListener.onError(extra);
                }

                uiHandler.post(() -> {
                    mCurrentState = STATE_ERROR;
                    if (mController != null) {
                        mController.onPlayStateChanged(mCurrentState);
                    }
                    LogUtil.d("onError ——> STATE_ERROR ———— what：" + what + ", extra: " + extra);
                });

            }

            // Returns true for every error, including the ignored codes.
            return true;
        }
    };

    private final IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {

            // Every info branch runs on the main thread. The code values are matched as the log
            // messages name them: 3 for render start, 701 and 702 for buffering start and end,
            // 10001 for rotation, 801 for unseekable.
            uiHandler.post(() -> {
                if (what == 3) {
                    // Set for render start whatever the extra value is, but the prepared and
                    // play-start work below runs only when extra is 10001.
                    renderStart = true;
                    LogUtil.d("onInfo ——> MEDIA_INFO_VIDEO_RENDERING_START ---- needPlay = " + needPlay + " ," +
                            "renderStart = " + renderStart);
                    //可播放标记
                    if (extra == 10001) {
                        if (normalPlayerListener != null) {
                            normalPlayerListener.onPrepared();
                        }

                        if (paramCallback != null) {
                            if (mTextureView != null) {
                                paramCallback.onVideoSize(mTextureView,
                                        mTextureView.getMeasuredWidth(),
                                        mTextureView.getMeasuredHeight());
                            }
                        }
                        // This is where a start() made during PREPARING takes effect. For example,
                        // start() in PREPARING sets needPlay, and this event later calls
                        // innerStart(PLAYING). If the state is still below PREPARED when it
                        // arrives, innerStart does nothing and needPlay stays true.
                        if (needPlay) {
                            innerStart(STATE_PLAYING);
                            LogUtil.d("onInfo ——> STATE_PLAYING");
                        }
                        if (playerInfoListener != null) {
                            playerInfoListener.onPlayStart();
                        }
                    }
                } else if (what == 701) {

                    // onBufferStart is reported even when no state changes below.
                    if (playerInfoListener != null) {
                        playerInfoListener.onBufferStart();
                    }
                    // 开始缓冲
                    if (mCurrentState > STATE_PREPARED) {
                        // Only states above PREPARED (PLAYING, PAUSED, both buffering states and
                        // COMPLETED) react. Paused states become BUFFERING_PAUSED and the others
                        // become BUFFERING_PLAYING, so COMPLETED (7) also moves to
                        // BUFFERING_PLAYING (5).
                        if (mCurrentState == STATE_PAUSED || mCurrentState == STATE_BUFFERING_PAUSED) {
                            mCurrentState = STATE_BUFFERING_PAUSED;
                            LogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PAUSED");
                        } else {
                            mCurrentState = STATE_BUFFERING_PLAYING;
                            LogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PLAYING");
                        }

                        if (mController != null) {
                            mController.onPlayStateChanged(mCurrentState);
                        }
                    }
                } else if (what == 702) {

                    if (playerInfoListener != null) {
                        playerInfoListener.onBufferEnd();
                    }
                    // 结束缓冲
                    if (mCurrentState == STATE_BUFFERING_PLAYING) {
                        mCurrentState = STATE_PLAYING;
                        if (mController != null) {
                            mController.onPlayStateChanged(mCurrentState);
                        }
                        LogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PLAYING");
                    }
                    if (mCurrentState == STATE_BUFFERING_PAUSED) {
                        mCurrentState = STATE_PAUSED;
                        if (mController != null) {
                            mController.onPlayStateChanged(mCurrentState);
                        }
                        LogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PAUSED");
                    }
                } else if (what == 10001) {
                    if (mTextureView != null) {
                        // Here extra is used directly as the rotation of the texture view.
                        mTextureView.setRotation(extra);
                        LogUtil.d("视频旋转角度：" + extra);
                    }
                } else if (what == 801) {
                    LogUtil.d("视频不能seekTo，为直播视频");

                }
            });

            return true;
        }
    };

    private final IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            // Not posted, so a reader may see a value written on the player's callback thread.
            mBufferPercentage = percent;
        }
    };

    private final IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(boolean result) {
            uiHandler.post(() -> {
                // Cleared on the main thread, so isSeeking() called there stays true until this
                // runnable runs.
                isSeeking = false;
            });
        }
    };

    public RingVideoView(Context context) {
        this(context, null);
    }

    public RingVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors end here, so the container exists and the network observer is
        // registered as soon as the view is built.
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only stops the controller's progress timer; the player keeps its state and is not paused
        // here.
        if (mController != null) {
            mController.cancelUpdateProgressTimer();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 记录窗口尺寸，供渲染view适配使用
        windowWidth = View.getDefaultSize(0, widthMeasureSpec);
        windowHeight = View.getDefaultSize(0, heightMeasureSpec);
    }

    private void init() {
        // Every child goes into this inner container rather than into the view itself, so the
        // container can be moved between parents as one unit.
        mContainer = new FrameLayout(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER);
        addView(mContainer, params);

        if (netObserve != null) {
            // Pairs with the unregister in releasePlayer(); without a release() or releasePlayer()
            // call the observer stays registered.
            NetStateUtils.INSTANCE.registerNetTypeChangedObserver(netObserve);
        }
    }

    private void initAudioManager() {
        // Focus is requested only when the manager is first created here; innerStart makes the
        // later requests.
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            // Muted playback asks for transient may-duck focus and unmuted playback asks for full
            // gain, using stream type 3.
            int audioFocus = mMute ? AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK : AudioManager.AUDIOFOCUS_GAIN;
            mAudioManager.requestAudioFocus(focusChangeListener, 3, audioFocus);
            LogUtil.d("SLPlayer AudioManager requestAudioFocus ");
        }
    }

    private void initMediaPlayer(long initSeekPos) {
        // An existing player is reused, and initSeekPos is applied only when a new player is
        // created.
        if (mMediaPlayer == null) {
            if (mPlayerType == TYPE_RING) {
                mMediaPlayer = new RingMediaPlayer(-1, getContext());
                // An anonymous PlayerOptions subclass whose instance initializer sets the start
                // position and, when playConfig was given, the video-finish flag.
                mMediaPlayer.updatePlayOption(new PlayerOptions() {
                    {
                        setStartPos(initSeekPos);
                        if (option != null) {
                            setVideoFinish(option.isVideoFinish());
                        }
                    }
                });
            }

            //设置音频相关属性
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }

    private void initTextureView() {
        // Created once and reused across prepares, so the scale type in force at creation stays on
        // this view.
        if (mTextureView == null) {
            mTextureView = new RingVideoTextureView(getContext());
            mTextureView.setScallingType(scaleType);
            mTextureView.setSurfaceTextureListener(this);
        }
    }

    private void addTextureView() {
        try {
            // The texture view is removed first because addView fails for a child that already has
            // a parent. Inserting at index 0 keeps it below the controller.
            mContainer.removeView(mTextureView);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, layoutGravity);
            mContainer.addView(mTextureView, 0, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        LogUtil.d("onSurfaceTextureAvailable");
        if (getContext() != null) {
            // The first texture opens the player. Later deliveries, for example after the
            // container is re-attached, swap the retained texture back in so the player keeps
            // drawing on the same mSurface.
            if (mSurfaceTexture == null) {
                mSurfaceTexture = surfaceTexture;
                openMediaPlayer();
            } else {
                mTextureView.setSurfaceTexture(mSurfaceTexture);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
        LogUtil.d("onSurfaceTextureSizeChanged");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        LogUtil.d("onSurfaceTextureDestroyed");
        // TextureView releases the texture itself only when this returns true, which happens here
        // only once mSurfaceTexture is null.
        return mSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    private void openMediaPlayer() {
        // 屏幕常亮
        if (getContext() == null) return;
        // Keeps the screen on for the container; completion, stop() and releasePlayer() turn it
        // off again.
        mContainer.setKeepScreenOn(true);
        // The player config is set before the listeners and the data source, so the current scale
        // type and texture view are in place when opening.
        mMediaPlayer.initConfig(scaleType, mTextureView);
        // 设置监听
        mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
        mMediaPlayer.setOnOpenStartListener(mOnOpenStartListener);
        mMediaPlayer.setOnOpenEndListener(mOnOpenEndListener);
        mMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
        mMediaPlayer.setOnErrorListener(mOnErrorListener);
        mMediaPlayer.setOnInfoListener(mOnInfoListener);
        mMediaPlayer.setOnStoppedListener(mOnStoppedListener);
        mMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mMediaPlayer.setOnSeekCompleteListener(mOnSeekCompleteListener);
        try {
            // A normal player opens the URI as given; otherwise the URI is rewritten through the
            // SLPlayer proxy before opening.
            if (isNormalPlayer) {
                mMediaPlayer.setDataSource(getContext().getApplicationContext(), mUri, mHeaders);
            } else {
                mMediaPlayer.setDataSource(getContext().getApplicationContext(),
                        Uri.parse(SLPlayer.getInstance().getProxyUrl(mUri.toString())),
                        mHeaders);
            }
            // Created only on the first open, so a restart() from COMPLETED or ERROR reuses the
            // same surface.
            if (mSurface == null) {
                mSurface = new Surface(mSurfaceTexture);
            }
            mMediaPlayer.setSurface(mSurface);
            // The state becomes PREPARING only if the data source and surface were set without an
            // IOException. On failure the state becomes ERROR.
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
            if (mController != null) {
                mController.onPlayStateChanged(mCurrentState);
            }
            LogUtil.d("STATE_PREPARING");
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e("打开播放器发生错误", e);
            mCurrentState = STATE_ERROR;
            if (mController != null) {
                mController.onPlayStateChanged(mCurrentState);
            }
        }
    }

    /**
     * 开始播放，播放准备就绪后开始播放
     */
    @Override
    public void start() {
        // Set even when the state is too early, so the render-start event can start playback
        // later.
        needPlay = true;

        if (mCurrentState >= STATE_PREPARED) {
            innerStart(STATE_PLAYING);
        } else {
            LogUtil.d("NiceVideoPlayer只有在mCurrentState >= STATE_PREPARED之后才能调用start方法.");
        }
    }

    private boolean renderStart;

    /**
     * Starts only when the state is PREPARED or later and the first frame has rendered; otherwise
     * it returns silently and needPlay stays as it was.
     */
    private void innerStart(int targetState) {
        LogUtil.d("innerStart pre --- mCurrentState = " + mCurrentState + " ," +
                "renderStart = " + renderStart);
        if (mCurrentState >= STATE_PREPARED && renderStart) {
            if (mMediaPlayer != null) {
                LogUtil.d("innerStart");
                if (mAudioManager != null) {
                    int audioFocus = mMute ? AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK : AudioManager.AUDIOFOCUS_GAIN;
                    mAudioManager.requestAudioFocus(focusChangeListener, 3, audioFocus);
                }
                // Cleared before starting, so a later render-start event does not start the player
                // a second time.
                needPlay = false;
                mMediaPlayer.start(mMute);
                // The target state lets restart() resume into BUFFERING_PLAYING instead of PLAYING
                // when it is called during a buffering pause.
                mCurrentState = targetState;
                if (mController != null) {
                    mController.onPlayStateChanged(targetState);
                }
                LogUtil.d("current state = " + targetState);
            }
        }
    }

    /**
     * 暂停播放
     */
    @Override
    public void pause() {
        if (mMediaPlayer != null) {
            // The two checks run in turn, but the first moves PLAYING to PAUSED, which the second
            // does not match, so one call makes at most one change; any other state is ignored.
            if (mCurrentState == STATE_PLAYING) {
                mMediaPlayer.pause();
                mCurrentState = STATE_PAUSED;
                if (mController != null) {
                    mController.onPlayStateChanged(mCurrentState);
                }
                LogUtil.d("STATE_PAUSED");
            }
            if (mCurrentState == STATE_BUFFERING_PLAYING) {
                mMediaPlayer.pause();
                mCurrentState = STATE_BUFFERING_PAUSED;
                if (mController != null) {
                    mController.onPlayStateChanged(mCurrentState);
                }
                LogUtil.d("STATE_BUFFERING_PAUSED");
            }
        }
    }

    /**
     * 从暂停中恢复播放，或者从错误中重新播放
     */
    @Override
    public void restart() {
        if (mCurrentState == STATE_PAUSED) {
            innerStart(STATE_PLAYING);
            LogUtil.d("STATE_PLAYING");
        } else if (mCurrentState == STATE_BUFFERING_PAUSED) {
            innerStart(STATE_BUFFERING_PLAYING);
            LogUtil.d("STATE_BUFFERING_PLAYING");
        } else if (mCurrentState == STATE_COMPLETED || mCurrentState == STATE_ERROR) {
            if (getContext() != null) {
                // Clears the saved position for this URI, so a replay after completion or error
                // starts from zero.
                RingVideoUtil.savePlayPosition(getContext(), mUri.toString(), 0);
            }
            // reset() followed by openMediaPlayer() registers the listeners again, sets the data
            // source and calls prepareAsync on the same player and surface.
            mMediaPlayer.reset();
            openMediaPlayer();
        } else {
            LogUtil.d("NiceVideoPlayer在mCurrentState == " + mCurrentState + "时不能调用restart()方法.");
        }
    }

    @Override
    public void stop() {
        // Tears down the player, surface and texture but leaves mCurrentState, the controller,
        // audio focus and the network observer untouched; releasePlayer() also handles focus and
        // the observer.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        // The texture view object is kept, so the next prepare() can re-add it and get a fresh
        // surface texture.
        mContainer.removeView(mTextureView);
        mContainer.setKeepScreenOn(false);

        // The Surface is released before the SurfaceTexture it wraps; setting both to null makes
        // the next onSurfaceTextureAvailable store a new texture and open the player.
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }

        if (mUri != null) {
            LogUtil.d("stop Player " + mUri.toString() + ",mCurrentState = STATE_STOPPED");
        }
        needPlay = false;
        // Clearing both flags means the next playback again waits for its own render-start event.
        renderStart = false;
    }

    @Override
    public void releasePlayer() {
        option = null;
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(focusChangeListener);
            // The listener is set to null along with the manager, and later focus calls are
            // skipped because the manager is null.
            focusChangeListener = null;
            mAudioManager = null;
            LogUtil.d("SLPlayer mAudioManager abandonAudioFocus");
        }

        if (mMediaPlayer != null) {
            // The listeners are detached before release, so late player callbacks no longer reach
            // this view's state or listeners.
            mMediaPlayer.setOnPreparedListener(null);
            mMediaPlayer.setOnOpenStartListener(null);
            mMediaPlayer.setOnOpenEndListener(null);
            mMediaPlayer.setOnVideoSizeChangedListener(null);
            mMediaPlayer.setOnCompletionListener(null);
            mMediaPlayer.setOnErrorListener(null);
            mMediaPlayer.setOnInfoListener(null);
            mMediaPlayer.setOnStoppedListener(null);
            mMediaPlayer.setOnBufferingUpdateListener(null);
            mMediaPlayer.setOnSeekCompleteListener(null);
            mMediaPlayer.setLoopingByAuto(false, true);
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        mContainer.removeView(mTextureView);
        mContainer.setKeepScreenOn(false);

        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }

        if (mUri != null) {
            LogUtil.d("release Player " + mUri.toString() + ",mCurrentState = STATE_IDLE");
        }
        needPlay = false;
        renderStart = false;
        if (netObserve != null) {
            NetStateUtils.INSTANCE.unRegisterNetTypeChangedObserver(netObserve);
        }
    }

    @Override
    public void release() {
        // 保存播放位置
        if (getContext() != null) {
            // Position is saved before releasePlayer() clears the player, because
            // getCurrentPosition() returns 0 without one. Active or paused states store the
            // current position and COMPLETED stores 0; any other state leaves the saved value
            // alone.
            if (isPlaying() || isBufferingPlaying() || isBufferingPaused() || isPaused()) {
                RingVideoUtil.savePlayPosition(getContext(), mUri.toString(), getCurrentPosition());
            } else if (isCompleted()) {
                RingVideoUtil.savePlayPosition(getContext(), mUri.toString(), 0);
            }
        }
        // Set to IDLE before teardown, which is what allows prepare() to run again.
        mCurrentState = STATE_IDLE;

        // 退出全屏或小窗口
        if (isFullScreen()) {
            // The container is moved back under this view before the player is released.
            exitFullScreen();
        }
        if (isTinyWindow()) {
            exitTinyWindow();
        }
        mCurrentMode = MODE_NORMAL;

        // 释放播放器
        releasePlayer();

        // 恢复控制器
        if (mController != null) {
            // Passing true, unlike the false used in setController, lets the controller return to
            // its initial look after a full release.
            mController.reset(true);
        }
    }

    @Override
    public long getCurrentPosition() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void seekTo(long time) {
        if (mMediaPlayer != null) {
            // The seek may finish asynchronously; isSeeking stays true until the completion
            // callback's runnable runs.
            isSeeking = true;
            mMediaPlayer.seekTo(time);
        }
    }

    @Override
    public long getDuration() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public int getMaxVolume() {
        if (mAudioManager != null) {
            return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    @Override
    public int getVolume() {
        if (mAudioManager != null) {
            return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    @Override
    public void setVolume(int volume) {
        if (mAudioManager != null) {
            // Flags 0 means the volume changes without showing the system volume UI.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    @Override
    public void setVolume(float v1, float v2) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(v1, v2);
        }
    }

    @Override
    public void setSpeed(float speed) {
        // Speed is not supported by this player; the call only logs, and getSpeed always returns
        // 0.
        LogUtil.d("只有IjkPlayer才能设置播放速度");
        return;
    }

    @Override
    public float getSpeed(float speed) {
        return 0f;
    }

    @Override
    public long getTcpSpeed() {
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    @Override
    public boolean isIdle() {
        return mCurrentState == STATE_IDLE;
    }

    @Override
    public boolean isPreparing() {
        return mCurrentState == STATE_PREPARING;
    }

    @Override
    public boolean isPrepared() {
        return mCurrentState == STATE_PREPARED;
    }

    @Override
    public boolean isBufferingPlaying() {
        return mCurrentState == STATE_BUFFERING_PLAYING;
    }

    @Override
    public boolean isBufferingPaused() {
        return mCurrentState == STATE_BUFFERING_PAUSED;
    }

    @Override
    public boolean isPlaying() {
        // The set of states counted as playing is PLAYING (3), BUFFERING_PLAYING (5) and COMPLETED
        // (7), because 4 and 6 are the only excluded values at or above 3.
        return mCurrentState >= STATE_PLAYING && mCurrentState != STATE_PAUSED && mCurrentState != STATE_BUFFERING_PAUSED;
    }

    @Override
    public boolean isPaused() {
        return mCurrentState == STATE_PAUSED;
    }

    public boolean isSeeking() {
        return isSeeking;
    }

    @Override
    public boolean isError() {
        return mCurrentState == STATE_ERROR;
    }

    @Override
    public boolean isCompleted() {
        return mCurrentState == STATE_COMPLETED;
    }

    @Override
    public boolean isFullScreen() {
        return mCurrentMode == MODE_FULL_SCREEN;
    }

    @Override
    public boolean isTinyWindow() {
        return mCurrentMode == MODE_TINY_WINDOW;
    }

    @Override
    public boolean isNormal() {
        return mCurrentMode == MODE_NORMAL;
    }

    @Override
    public void continueFromLastPosition(boolean continueFromLastPosition) {
        this.continueFromLastPosition = continueFromLastPosition;
    }

    @Override
    public void setLoop(boolean isLoop) {
        if (mMediaPlayer != null) {
            // Has no effect before prepare(), because the player does not exist yet and the flag
            // is not stored.
            mMediaPlayer.setLooping(isLoop);
        }
    }

    @Override
    public void muteMode(boolean mute) {
        // Only stored; it takes effect on the next focus request and the next start or resume.
        this.mMute = mute;
    }

    @Override
    public void enterFullScreen() {
        // A repeated call does nothing; getContext() must be non-null for the activity lookup
        // below.
        if (mCurrentMode == MODE_FULL_SCREEN) return;

        if (getContext() == null) return;

        // 隐藏ActionBar，并横屏
        RingVideoUtil.hideActionBar(getContext());
        // The orientation is requested on the activity found from the context before the container
        // is moved, so the content view lays it out in landscape.
        RingVideoUtil.scanForActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        ViewGroup contentView = RingVideoUtil.scanForActivity(getContext())
                .findViewById(android.R.id.content);
        // The container's current parent depends on the mode: the content view when in tiny
        // window, otherwise this view.
        if (mCurrentMode == MODE_TINY_WINDOW) {
            contentView.removeView(mContainer);
        } else {
            this.removeView(mContainer);
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Added last, so the container draws above the activity's other content.
        contentView.addView(mContainer, params);

        mCurrentMode = MODE_FULL_SCREEN;
        if (mController != null) {
            mController.onPlayModeChanged(mCurrentMode);
        }
        LogUtil.d("MODE_FULL_SCREEN");
    }

    @Override
    public boolean exitFullScreen() {
        if (mCurrentMode == MODE_FULL_SCREEN) {

            // Returns false with nothing changed when there is no context; the mode stays
            // FULL_SCREEN.
            if (getContext() == null) return false;
            // 显示ActionBar，并竖屏
            RingVideoUtil.showActionBar(getContext());

            RingVideoUtil.scanForActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ViewGroup contentView = RingVideoUtil.scanForActivity(getContext())
                    .findViewById(android.R.id.content);
            contentView.removeView(mContainer);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            // Re-attaching the container here also re-attaches the texture view inside it.
            this.addView(mContainer, params);

            mCurrentMode = MODE_NORMAL;
            if (mController != null) {
                mController.onPlayModeChanged(mCurrentMode);
            }
            LogUtil.d("MODE_NORMAL");
            return true;
        }
        return false;
    }

    @Override
    public void enterTinyWindow() {
        // A repeated call does nothing, and full screen can switch straight to tiny window.
        if (mCurrentMode == MODE_TINY_WINDOW) return;

        if (getContext() == null) return;

        ViewGroup contentView = RingVideoUtil.scanForActivity(getContext())
                .findViewById(android.R.id.content);
        if (mCurrentMode == MODE_FULL_SCREEN) {
            contentView.removeView(mContainer);
        } else {
            this.removeView(mContainer);
        }
        // 小窗口的宽度为屏幕宽度的60%，长宽比默认为16:9，右边距、下边距为8dp。
        LayoutParams params = new LayoutParams(
                (int) (RingVideoUtil.getScreenWidth(getContext()) * 0.6f),
                (int) (RingVideoUtil.getScreenWidth(getContext()) * 0.6f * 9f / 16f));
        // From a full-screen parent or from this view, the container is pinned to the
        // bottom-right. For a 1080-pixel-wide screen the window is (int) 648 wide and (int) 364.5
        // = 364 high.
        params.gravity = Gravity.BOTTOM | Gravity.END;
        // Both margins use dp2px, so the 8dp gap scales with screen density.
        params.rightMargin = RingVideoUtil.dp2px(getContext(), 8f);
        params.bottomMargin = RingVideoUtil.dp2px(getContext(), 8f);

        contentView.addView(mContainer, params);

        mCurrentMode = MODE_TINY_WINDOW;
        if (mController != null) {
            mController.onPlayModeChanged(mCurrentMode);
        }
        LogUtil.d("MODE_TINY_WINDOW");
    }

    @Override
    public boolean exitTinyWindow() {
        // Does nothing in other modes and returns false so callers can tell whether a switch
        // happened.
        if (mCurrentMode == MODE_TINY_WINDOW) {
            if (getContext() == null) return false;
            ViewGroup contentView = RingVideoUtil.scanForActivity(getContext())
                    .findViewById(android.R.id.content);
            contentView.removeView(mContainer);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            this.addView(mContainer, params);

            mCurrentMode = MODE_NORMAL;
            if (mController != null) {
                mController.onPlayModeChanged(mCurrentMode);
            }
            LogUtil.d("MODE_NORMAL");
            return true;
        }
        return false;
    }

    public void setController(RingVideoPlayerController controller) {
        // The previous controller is removed first. The new one is reset without the full flag,
        // linked back to this view and added after the texture view, so it lies on top.
        this.mContainer.removeView(mController);
        mController = controller;
        mController.reset(false);
        mController.setNiceVideoPlayer(this);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER);
        mContainer.addView(mController, params);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only GONE counts as hidden here. Auto-looping is switched off, and a playing player is
        // paused and flagged so it can resume later.
        if (visibility == View.GONE) {
            if (mMediaPlayer != null) {
                mMediaPlayer.setLoopingByAuto(false, true);
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    autoPuase = true;
                }
            }
        } else {
            // Any visibility other than GONE, including INVISIBLE, lands here. A playing player
            // only restarts the timer; a stopped one resumes only if this view paused it itself.
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    if (mController != null) {
                        mController.startUpdateProgressTimer();
                    }
                } else {
                    if (autoPuase) {
                        mMediaPlayer.resume(mMute);
                        // 开启更新进度的计时器
                        if (mController != null && mMediaPlayer.isPlaying()) {
                            mController.startUpdateProgressTimer();
                        }
                        // Cleared after the resume attempt so later visibility changes do not
                        // resume again.
                        autoPuase = false;
                    }
                }
            }
        }
    }

    /**
     * Gets the texture view's measured size on the render-start event; SLPlayerViewParamCallback
     * subclasses also get the original video size.
     */
    private IPlayerViewParamCallBack paramCallback;

    public void setOnPlayerViewParamCallBack(IPlayerViewParamCallBack callBack) {
        this.paramCallback = callBack;
    }

    @Override
    public void prepare(String url, Map<String, String> headers) {
        // Both overloads without a position end in the three-argument prepare with position 0.
        prepare(Uri.parse(url), headers);
    }

    public void prepare(String url, Map<String, String> headers, long position) {
        prepare(Uri.parse(url), headers, position);
    }

    @Override
    public void prepare(Uri uri, Map<String, String> headers) {
        prepare(uri, headers, 0L);
    }

    /**
     * Read only when the texture view is added in prepare(), so set it before prepare() to take
     * effect.
     */
    public void setLayoutGravity(int gravity) {
        this.layoutGravity = gravity;
    }

    @Override
    public void start(long position) {
        // With a player, the start position is pushed as a new option and start() runs. Without
        // one, the position is only stored.
        skipToPosition = position;
        if(mMediaPlayer != null){
            PlayerOptions options = new PlayerOptions();
            options.setStartPos(position);
            mMediaPlayer.updatePlayOption(options);
            start();
        }
        new StringBuilder().append("----********start(position)*******--------position:").append(position);
    }

    public void prepare(Uri uri, Map<String, String> headers, long position) {
        // The SDK setup runs on every call with a context, even when the state check below rejects
        // the prepare.
        if (getContext() != null) {
            //do some initialization
            SLPlayer.getInstance().SetupPlayerSdk(getContext().getApplicationContext(), null);
            // Prepare runs only from IDLE; release() resets the state so prepare can be called
            // again. The URI and headers are stored only then. The player is actually opened
            // later, in onSurfaceTextureAvailable, once the added texture view has a surface.
            if (mCurrentState == STATE_IDLE) {
                this.mUri = uri;
                this.mHeaders = headers;
                initAudioManager();
                // The position only takes effect when this call creates the player; an existing
                // player keeps its options.
                initMediaPlayer(position);
                initTextureView();

                // Adding the texture view makes the system deliver a surface texture, which is
                // what triggers openMediaPlayer.
                addTextureView();
            } else {
                LogUtil.d("NiceVideoPlayer只有在mCurrentState == STATE_IDLE时才能调用prepare方法.");
            }
        }
    }

    public void setScaleType(ScalingType type) {
        // Affects texture views created afterwards and the config passed on each openMediaPlayer.
        this.scaleType = type;
    }

    public void setNormalPlayer(boolean normalPlayer) {
        // Read in openMediaPlayer, so it decides the data source of the next open, including one
        // started by restart().
        isNormalPlayer = normalPlayer;
    }

    public void setPlayerInfoListener(OnPlayerInfoListener onPlayerInfoListener) {
        this.playerInfoListener = onPlayerInfoListener;
    }

    public void setNormalPlayerListener(NormalPlayer.NormalPlayerListener normalPlayerListener) {
        this.normalPlayerListener = normalPlayerListener;
    }

    public void playConfig(PlayerOptions option) {
        // Read only when initMediaPlayer builds a new player, so set it before prepare().
        this.option = option;
    }

    public void setPlayerType(int type) {
        // Only TYPE_RING creates a player in initMediaPlayer.
        mPlayerType = type;
    }

    /**
     * onOpenStart, onOpenEnd and onError are called directly on the player's callback thread.
     * onPlayStart, onBufferStart and onBufferEnd come from the main-thread info handler, and
     * onError fires only for the listed error codes.
     */
    public interface OnPlayerInfoListener {
        /**
         * 播放器打开流无数据，开始链接
         */
        void onOpenStart();

        /**
         * 播放器打开流成功，数据相关的信息已经通过回调返回
         */
        void onOpenEnd();

        /**
         * 播放器首帧渲染
         */
        void onPlayStart();

        /**
         * 加载数据
         *
         * @param size
         */
        void onGetData(int size);

        /**
         * 开始加载
         */
        void onBufferStart();

        /**
         * 加载结束
         */
        void onBufferEnd();

        /**
         * 播放错误
         *
         * @param error
         */
        void onError(int error);
    }

    /**
     * Subclass this instead of implementing the interface directly to also get the original video
     * size; the default body does nothing.
     */
    public static abstract class SLPlayerViewParamCallback implements IPlayerViewParamCallBack {

        /**
         * 获取原始分辨率
         *
         * @param orgWidth
         * @param orgHeight
         */
        public void onVideoOriginalSize(int orgWidth, int orgHeight) {

        }
    }

    /**
     * 窗口的宽高
     */
    public interface IPlayerViewParamCallBack {

        /**
         * 窗口的宽高
         *
         * @param textureView 渲染视图
         * @param videoWidth  渲染视图宽度
         * @param videoHeight 渲染视图高度
         */
        void onVideoSize(RingVideoTextureView textureView, int videoWidth, int videoHeight);

    }

    /**
     * ViewType 的拉伸的样式
     */
    public enum ViewScaleType {
        SCALETYPE_PRE,
        SCALETYPE_CROP,
    }
}
