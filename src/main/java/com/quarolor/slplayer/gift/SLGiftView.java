/*
 * Hosts a gift-video player inside a FrameLayout and tracks its playback state for callers.
 * prepare() creates the SLGiftPlayer and a RingGiftVideoTextureView and adds the view to an inner
 * container. Playback opens only once that view reports its SurfaceTexture through
 * onSurfaceTextureAvailable. The player's callbacks are forwarded straight to an optional
 * SLPlayerListener, while state changes are posted to the container so the UI thread applies them.
 * start() only arms a request; playback begins once the state has reached PREPARED and the first
 * frame has been rendered.
 */
package com.quarolor.slplayer.gift;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.quarolor.slplayer.extra.IMediaPlayer;
import com.quarolor.slplayer.extra.LogUtil;
import com.quarolor.slplayer.extra.RingGiftVideoTextureView;
import com.quarolor.slplayer.player.PlayerState;

public class SLGiftView extends FrameLayout implements TextureView.SurfaceTextureListener{

    /**
     * The numeric order matters: start(), innerStart() and the buffering-start branch compare
     * states with >= and >, so any new state must keep this ordering.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_BUFFERING_PLAYING = 5;
    public static final int STATE_BUFFERING_PAUSED = 6;
    public static final int STATE_COMPLETED = 7;

    private final Context mContext;
    private SLGiftPlayer player;
    private FrameLayout mContainer;
    private RingGiftVideoTextureView mTextureView;

    private int mBufferPercentage;
    /**
     * Reset to STATE_IDLE only by release(); prepare() does nothing in any other state.
     */
    private int mCurrentState = STATE_IDLE;

    /**
     * needPlay records a start() request that could not run yet; renderStart becomes true on the
     * first rendered-frame info and stays true until release().
     */
    private boolean needPlay;
    private boolean renderStart;
    private String mUrl;

    private Surface mSurface;
    /**
     * Kept across detach and reattach of the texture view so the same surface can be handed back
     * to it, and released only in release().
     */
    private SurfaceTexture mSurfaceTexture;

    private final IMediaPlayer.OnPreparedListener mOnPreparedListener =
            new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    if (playerListener != null) {
                        playerListener.onPrepared();
                    }
                    // The client listener is called at once on the player's calling thread, but
                    // the state change is posted so the UI thread makes it.
                    mContainer.post(() -> {
                        mCurrentState = STATE_PREPARED;
                        LogUtil.d("onPrepared ——> STATE_PREPARED");
                    });
                }
            };

    private final IMediaPlayer.OnOpenStartListener mOnOpenStartListener =
            new IMediaPlayer.OnOpenStartListener() {
                @Override
                public void onOpenStart(IMediaPlayer mp) {
                    if (playerListener != null) {
                        playerListener.onOpenStart();
                    }
                }
            };

    private final IMediaPlayer.OnOpenEndListener mOnOpenEndListener =
            new IMediaPlayer.OnOpenEndListener() {
                @Override
                public void onOpenEnd(IMediaPlayer mp) {
                    if (playerListener != null) {
                        playerListener.onOpenEnd();
                    }
                }
            };

    private final IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener =
            new IMediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den, int isClear) {
                    if (playerListener != null) {
                        playerListener.onVideoSizeChange(width, height);
                    }
                    // Only the log is posted; the view is not resized here, so any layout change
                    // is left to the client's onVideoSizeChange.
                    mTextureView.post(() -> {
                        LogUtil.d("onVideoSizeChanged ——> width：" + width + "， height：" + height);
                    });
                }
            };

    private final IMediaPlayer.OnCompletionListener mOnCompletionListener =
            new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    if (playerListener != null) {
                        playerListener.onCompleted();
                    }
                    mContainer.post(() -> {
                        mCurrentState = STATE_COMPLETED;
                        LogUtil.d("onCompletion ——> STATE_COMPLETED");
                        // 清除屏幕常亮
                        mContainer.setKeepScreenOn(false);
                    });
                }
            };

    private final IMediaPlayer.OnErrorListener mOnErrorListener =
            new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
                    if (playerListener != null) {
                        // Only the implementation-specific code reaches the client; framework_err
                        // is dropped.
                        playerListener.onError(impl_err);
                    }
                    mContainer.post(() -> {
                        mCurrentState = STATE_ERROR;
                        LogUtil.d("onError ——> STATE_ERROR");
                        mContainer.setKeepScreenOn(false);
                    });
                    return true;
                }
            };

    private final IMediaPlayer.OnInfoListener mOnInfoListener =
            new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                    // Every branch runs on the UI thread through the container's queue, so a start
                    // triggered here happens after any state change posted earlier by onPrepared.
                    mContainer.post(() -> {
                        if (what == 3) {
                            // 首帧开始渲染
                            renderStart = true;
                            LogUtil.d("onInfo ——> MEDIA_INFO_VIDEO_RENDERING_START ---- needPlay = " + needPlay + " ,renderStart = " + renderStart);
                            // This is the only path that starts a start() request that arrived
                            // before the first frame, and it runs only when extra is 10001 and
                            // needPlay is still set.
                            if (extra == 10001 && needPlay) {
                                innerStart(STATE_PLAYING);
                                LogUtil.d("onInfo ——> STATE_PLAYING");
                            }
                        } else if (what == 701) {
                            // 播放器开始缓冲
                            if (mCurrentState > STATE_PREPARED) {
                                // Applies only to states above PREPARED. For example, PAUSED
                                // becomes BUFFERING_PAUSED and PLAYING becomes BUFFERING_PLAYING,
                                // so a user pause made during buffering is kept.
                                if (mCurrentState == STATE_PAUSED || mCurrentState == STATE_BUFFERING_PAUSED) {
                                    mCurrentState = STATE_BUFFERING_PAUSED;
                                    LogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PAUSED");
                                } else {
                                    mCurrentState = STATE_BUFFERING_PLAYING;
                                    LogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PLAYING");
                                }
                            }
                        } else if (what == 702) {
                            // 播放器结束缓冲
                            if (mCurrentState == STATE_BUFFERING_PLAYING) {
                                // Undoes the mapping made at buffering start: BUFFERING_PLAYING
                                // returns to PLAYING and BUFFERING_PAUSED to PAUSED. Other states
                                // are left unchanged.
                                mCurrentState = STATE_PLAYING;
                                LogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PLAYING");
                            }
                            if (mCurrentState == STATE_BUFFERING_PAUSED) {
                                mCurrentState = STATE_PAUSED;
                                LogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PAUSED");
                            }
                        } else if (what == 10001) {
                            // 视频旋转了extra度，需要恢复
                            if (mTextureView != null) {
                                // The view is rotated by the number of degrees the player reports
                                // in extra.
                                mTextureView.setRotation(extra);
                                LogUtil.d("视频旋转角度：" + extra);
                            }
                        } else if (what == 801) {
                            // 视频不可seek
                            LogUtil.d("视频不能seekTo，为直播视频");
                        } else {
                            LogUtil.d("onInfo ——> what：" + what);
                        }
                    });
                    return true;
                }
            };

    /**
     * Stored as reported with no range check; getBufferPercentage() returns the last value, or 0
     * before any update.
     */
    private final IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener =
            (mp, percent) -> mBufferPercentage = percent;

    private final IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener =
            mp -> {};

    public SLGiftView(Context context) {
        this(context, null);
    }

    public SLGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        init();
    }
    /**
     * May stay null; each callback checks for null before notifying.
     */
    private SLPlayerListener playerListener;

    public void setPlayerListener(SLPlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    /**
     * The texture view goes into this inner container rather than into the view itself, so
     * release() can remove it without touching other children.
     */
    private void init() {
        mContainer = new FrameLayout(mContext);
        LayoutParams params =
                new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT,
                        Gravity.CENTER);
        this.addView(mContainer, params);

    }

    public void setLoop(boolean loop) {
        if (player != null) {
            player.setLooping(loop);
        }
    }

    /**
     * 播放准备
     *
     * @param urlStr 视频播放地址
     *
     */
    public void prepare(String urlStr){
        prepare(urlStr, true);
    }

    /**
     * 播放准备
     *
     * @param urlStr 视频播放地址
     *
     */
    public void prepare(String urlStr, boolean autoSwitchSource){
        // Works only from IDLE, so a second prepare needs release() first. The URL is only stored
        // here and is parsed later when the surface is ready.
        if (mCurrentState == STATE_IDLE) {
            mUrl = urlStr;
            // autoSwitchSource applies only when the player is first created; a player that
            // already exists is reused unchanged.
            initMediaPlayer(autoSwitchSource);
            initTextureView();
            addTextureView();
        } else {
            LogUtil.d("NiceVideoPlayer只有在mCurrentState == STATE_IDLE时才能调用prepare方法.");
        }
    }

    public void start() {
        // Set before the state check so that a call made too early is picked up later by the
        // first-frame info callback.
        needPlay = true;
        if (mCurrentState >= STATE_PREPARED) {
            // 当前状态正常
            innerStart(STATE_PLAYING);
            LogUtil.d("STATE_PLAYING");
        } else {
            // 当前状态错误, 可能是由于播放失败, 播放准备未完成, 播放完成导致的
            LogUtil.d("NiceVideoPlayer只有在mCurrentState >= STATE_PREPARED之后才能调用start方法.");
        }
    }

    /**
     * From PAUSED or BUFFERING_PAUSED this resumes the player. From COMPLETED or ERROR it resets
     * the player and opens the stored URL again on the existing surface.
     */
    public void restart() {
        if (mCurrentState == STATE_PAUSED) {
            // 播放中暂停状态
            innerStart(STATE_PLAYING);
            LogUtil.d("STATE_PLAYING");
        } else if (mCurrentState == STATE_BUFFERING_PAUSED) {
            // 缓冲中暂停状态
            innerStart(STATE_BUFFERING_PLAYING);
            LogUtil.d("STATE_BUFFERING_PLAYING");
        } else if (mCurrentState == STATE_COMPLETED || mCurrentState == STATE_ERROR) {
            // 播放完成或出现错误状态
            player.reset();
            // Registers the listeners again, sets the data source again and puts the state back to
            // PREPARING.
            openMediaPlayer();
        } else {
            LogUtil.d("NiceVideoPlayer在mCurrentState == " + mCurrentState + "时不能调用restart()方法.");
        }
    }

    private void innerStart(int nextState) {
        LogUtil.d("innerStart pre --- mCurrentState = " + mCurrentState + " ,renderStart = " + renderStart);
        // Both conditions must hold: the player is prepared and a frame has already been rendered.
        // Otherwise needPlay stays set so the info callback can start later.
        if (mCurrentState < STATE_PREPARED || !renderStart) {
            return;
        }
        LogUtil.d("innerStart");
        // Cleared so a later first-frame info event does not start playback a second time.
        needPlay = false;
        player.start();
        mCurrentState = nextState;
    }

    public void pause() {
        // The two checks run in sequence, but a state set by the first one can never match the
        // second, so each call pauses at most once.
        if (mCurrentState == STATE_PLAYING) {
            player.pause();
            mCurrentState = STATE_PAUSED;
            LogUtil.d("STATE_PAUSED");
        }
        if (mCurrentState == STATE_BUFFERING_PLAYING) {
            player.pause();
            mCurrentState = STATE_BUFFERING_PAUSED;
            LogUtil.d("STATE_BUFFERING_PAUSED");
        }
    }


    public long getCurrentPosition(){
        if(player != null){
            return player.getCurrentPosition();
        }
        // Before prepare() or after release() there is no player, so 0 is returned instead of a
        // position.
        return 0;
    }


    public long getDuration(){
        if(player != null){
            return player.getDuration();
        }
        return 0;
    }


    public void seekTo(long l){
        if(player != null){
            player.seekTo(l);
        }
    }


    public int getBufferPercentage(){
        return mBufferPercentage;
    }

    private void initMediaPlayer(boolean autoSwitchSource) {
        // Created at most once per prepare cycle, because release() sets player back to null.
        if (player == null) {
            player = new SLGiftPlayer(autoSwitchSource, getContext());
        }
    }

    private void initTextureView() {
        if (mTextureView == null) {
            mTextureView = new RingGiftVideoTextureView(mContext);
            // The listener is registered once, when the view is created. The reused view keeps it,
            // so each re-add leads back to onSurfaceTextureAvailable.
            mTextureView.setOpaque();
            mTextureView.setSurfaceTextureListener(this);
        }
    }

    private void addTextureView() {
        // 移除原有的view
        mContainer.removeView(mTextureView);
        LayoutParams params =
                new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT,
                        Gravity.CENTER);
        // Index 0 places the video under any other children of the container; the removeView call
        // before this keeps the view from being added twice.
        mContainer.addView(mTextureView, 0, params);
    }

    private void openMediaPlayer() {
        // 屏幕常亮
        mContainer.setKeepScreenOn(true);
        // All listeners are set before prepareAsync so that no early callback is missed.
        player.setOnPreparedListener(mOnPreparedListener);
        player.setOnOpenStartListener(mOnOpenStartListener);
        player.setOnOpenEndListener(mOnOpenEndListener);
        player.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        player.setOnCompletionListener(mOnCompletionListener);
        player.setOnErrorListener(mOnErrorListener);
        player.setOnInfoListener(mOnInfoListener);
        player.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        player.setOnSeekCompleteListener(mOnSeekCompleteListener);
        player.setDataSource(mContext.getApplicationContext(), Uri.parse(mUrl), null);
        // A Surface is wrapped around the saved texture only once and reused by restart();
        // release() clears it so the next prepare cycle builds a new one.
        if (mSurface == null) {
            mSurface = new Surface(mSurfaceTexture);
        }
        player.setSurface(mSurface);
        // The state becomes PREPARING at once, and the posted onPrepared moves it to PREPARED
        // later.
        player.prepareAsync();

        mCurrentState = STATE_PREPARING;
        LogUtil.d("STATE_PREPARING");
    }

    /**
     * 释放播放器
     */
    public void release() {
        // Resources are freed in order: player first, then the view, then the Surface and
        // SurfaceTexture. Returning to IDLE with both flags cleared lets prepare() run a full new
        // cycle.
        if (player != null) {
            player.release();
            player = null;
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
        mCurrentState = STATE_IDLE;
        needPlay = false;
        renderStart = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first time, the texture is stored and the player is opened. When the view is
        // attached again, the stored texture is handed back to it, so the player keeps drawing to
        // its existing Surface.
        if (mSurfaceTexture == null) {
            mSurfaceTexture = surface;
            openMediaPlayer();
        } else {
            mTextureView.setSurfaceTexture(mSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps the SurfaceTexture alive after the view loses it, which the
        // reattach branch above depends on; release() frees it instead.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public PlayerState.SLPlayerState getStatus() {
        // SLPlayerStateClose is reported whenever no player exists, before prepare() and after
        // release().
        return player != null ? player.getStatus() : PlayerState.SLPlayerState.SLPlayerStateClose;
    }

    public void setupPlayerSdk(Context context, String key) {
        // Has no effect until prepare() has created the player.
        if (player != null) {
            player.SetupPlayerSdk(context, key);
        }
    }

    /**
     * Stops the player but leaves mCurrentState as it was.
     */
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Callbacks may arrive on the player's thread rather than the UI thread, because they are not
     * posted the way the state changes are.
     */
    public interface SLPlayerListener{
        void onPrepared();
        void onCompleted();
        void onError(int code);
        void onBufferStart();
        void onBufferEnd(int count);
        void onSeekCompleted();
        void onGetData(int count);
        void onFirstVideoOrAudio(int type);
        void onVideoSizeChange(int width, int height);
        void onOpenStart();
        void onOpenEnd();
    }

}
