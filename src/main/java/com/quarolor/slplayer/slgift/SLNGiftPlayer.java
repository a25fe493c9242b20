/*
 * Wraps an SLGiftPlayer as an AbsNPlayer for gift playback, and the calls must come in order:
 * attach, then dataSource and loop, then init. attach creates the player and a Handler once it is
 * given a gift boot bridge, dataSource and loop store settings, and init registers the listeners,
 * applies the settings and starts asynchronous preparation. The listeners keep mCurrentState and
 * report to the boot bridge (play state, view resize, completion) and to the IGiftNPlayerSupply
 * (start, completion, error). The completion and error reports to the supply are posted through
 * the Handler. release drops the player, the boot and the supply, so later callbacks find null
 * references and do nothing.
 */
package com.quarolor.slplayer.slgift;

import android.content.Context;
import android.os.Handler;
import android.view.Surface;
import android.view.TextureView;

import com.quarolor.slplayer.extra.IMediaPlayer;
import com.quarolor.slplayer.extra.LogUtil;
import com.quarolor.slplayer.gift.SLGiftPlayer;

/**
 * 类描述：N-播放器
 */

public class SLNGiftPlayer extends AbsNPlayer {

    /**
     * 待机
     */
    public static final int STATE_IDLE = 0;
    /**
     * 准备中
     */
    public static final int STATE_PREPARING = 1;
    /**
     * 准备完成
     */
    public static final int STATE_PREPARED = 2;
    /**
     * 播放中
     */
    public static final int STATE_PLAYING = 3;
    /**
     * 暂停中
     */
    public static final int STATE_PAUSED = 4;
    /**
     * 播放中-缓冲中
     */
    public static final int STATE_BUFFERING_PLAYING = 5;
    /**
     * 暂停中-缓冲中
     */
    public static final int STATE_BUFFERING_PAUSED = 6;
    /**
     * 播放完成
     */
    public static final int STATE_COMPLETED = 7;
    /**
     * 错误
     */
    public static final int STATE_ERROR = -1;

    /**
     * Created in attach on the calling thread, since the no-argument Handler binds to that
     * thread's Looper. It is set just before mPlayer, so whenever mPlayer is non-null this is too,
     * which stop relies on.
     */
    private Handler mHandler;

    /**
     * 播放器
     */
    private SLGiftPlayer mPlayer;

    /**
     * 播放引导器
     */
    private SLGiftNPlayerBoot.INPlayerBootBridge mPlayBoot;

    /**
     * 播放地址
     */
    private String urlPath;

    /**
     * 是否循环
     */
    private boolean isLoop;

    /**
     * 准备完成监听
     */
    private final IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            mCurrentState = STATE_PREPARED;
        }
    };

    /**
     * 打开播放开始监听
     */
    private final IMediaPlayer.OnOpenStartListener mOnOpenStartListener = new IMediaPlayer.OnOpenStartListener() {
        @Override
        public void onOpenStart(IMediaPlayer mp) {
        }
    };

    /**
     * 打开播放结束监听
     */
    private final IMediaPlayer.OnOpenEndListener mOnOpenEndListener = new IMediaPlayer.OnOpenEndListener() {
        @Override
        public void onOpenEnd(IMediaPlayer mp) {
        }
    };

    /**
     * 视频尺寸变化监听
     */
    private final IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den, int rotation) {
            LogUtil.d("onVideoSizeChanged ——> width：" + width + "， height：" + height);
            // The video size goes to the boot bridge together with the rotation. The change is
            // dropped when the boot is null, as it is before attach or after release.
            if (mPlayBoot != null) {
                mPlayBoot.resizeView(width, height, rotation);
            }
        }
    };

    /**
     * 播放完成监听
     */
    private final IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            mCurrentState = STATE_COMPLETED;
            // Play state is cleared on every completion, but playComplete is only reported when
            // isLoop is false; with looping on, the boot only receives updatePlayState(false).
            if (mPlayBoot != null) {
                mPlayBoot.updatePlayState(false);
                if (!isLoop) {
                    mPlayBoot.playComplete();
                }
            }
            if (mHandler != null) {
                // handleComplete runs 100 ms later on the Handler's thread. mSupplyNPlayer is read
                // when the task runs, so a release within those 100 ms suppresses the call.
                mHandler.postDelayed(() -> {
                    if (mSupplyNPlayer != null) {
                        mSupplyNPlayer.handleComplete();
                    }
                }, 100);
            }
        }
    };

    /**
     * 错误监听
     */
    private final IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
            // Unlike completion, an error reports playComplete even when looping. The supply is
            // called through a plain post with no delay and receives only the last int argument.
            mCurrentState = STATE_ERROR;
            if (mHandler != null) {
                mHandler.post(() -> {
                    if (mSupplyNPlayer != null) {
                        mSupplyNPlayer.handleError(i1);
                    }
                });
            }
            if (mPlayBoot != null) {
                mPlayBoot.updatePlayState(false);
                mPlayBoot.playComplete();
            }
            return true;
        }
    };

    /**
     * 缓冲信息监听
     */
    private final IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            if (what == 3) {
                //视频开始呈现在屏幕上，实际上从此也代表视频开始播放
                if (extra == 10001) {
                    // Playback starts only on this extra: the supply's startCallBack runs first,
                    // then start() marks the boot as playing and starts the player.
                    if (mSupplyNPlayer != null) {
                        mSupplyNPlayer.startCallBack();
                    }
                    start();
                }
            } else if (what == 701) {
                //视频开始卡顿，开始缓冲数据
                if (mCurrentState > STATE_PREPARED) {
                    // Reached only for states above PREPARED (3 to 7). PAUSED (4) or
                    // BUFFERING_PAUSED (6) becomes BUFFERING_PAUSED; PLAYING (3),
                    // BUFFERING_PLAYING (5) or COMPLETED (7) becomes BUFFERING_PLAYING. IDLE,
                    // PREPARING, PREPARED and ERROR are left unchanged.
                    if (mCurrentState == STATE_PAUSED || mCurrentState == STATE_BUFFERING_PAUSED) {
                        mCurrentState = STATE_BUFFERING_PAUSED;
                        LogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PAUSED");
                    } else {
                        mCurrentState = STATE_BUFFERING_PLAYING;
                        LogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PLAYING");
                    }
                }
            } else if (what == 702) {
                // Buffering end undoes what buffering start recorded: BUFFERING_PLAYING (5)
                // returns to PLAYING (3) and BUFFERING_PAUSED (6) to PAUSED (4). Any other state
                // stays, and the two checks never both match.
                if (mCurrentState == STATE_BUFFERING_PLAYING) {
                    mCurrentState = STATE_PLAYING;
                    LogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PLAYING");
                }
                if (mCurrentState == STATE_BUFFERING_PAUSED) {
                    mCurrentState = STATE_PAUSED;
                    LogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PAUSED");
                }
            }
            return true;
        }
    };

    //当前状态
    private int mCurrentState = STATE_IDLE;
    //协助接口
    private IGiftNPlayerSupply mSupplyNPlayer;

    /**
     * The supply may be null; every use of it is null-checked, and release sets it to null.
     */
    public SLNGiftPlayer(IGiftNPlayerSupply supplyNPlayer) {
        mSupplyNPlayer = supplyNPlayer;
    }

    /**
     * Owner callbacks: startCallBack when info 3 arrives with extra 10001, handleComplete 100 ms
     * after completion, and handleError with the error's last int code.
     */
    public interface IGiftNPlayerSupply {
        //开始回调
        void startCallBack();

        void handleComplete();

        void handleError(int error);
    }

    @Override
    protected void attach(Context context, boolean isSoftPlayer, INPlayerBoot.INPlayerBootBridge boot) {
        // init depends on this branch having run, because it uses mPlayer directly. The player is
        // kept across repeated attaches, while each attach replaces the Handler.
        if (boot instanceof SLGiftNPlayerBoot.INPlayerBootBridge) {
            mPlayBoot = (SLGiftNPlayerBoot.INPlayerBootBridge) boot;
            mHandler = new Handler();
            if (mPlayer == null) {
                mPlayer = new SLGiftPlayer(isSoftPlayer, context);
            }
        }
    }

    @Override
    public void dataSource(String path) {
        // Only stored here; init passes it to setDataSource, so it must be set before init.
        urlPath = path;
    }

    @Override
    public long getCurDuration() {
        // Returns 0 while no player exists, which is before attach or after release.
        return mPlayer != null ? mPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getTotalDuration() {
        return mPlayer != null ? mPlayer.getDuration() : 0;
    }

    @Override
    protected void init(TextureView display, Surface surface) {
        // Listeners are set before setDataSource and prepareAsync so no early callback is missed.
        // The state moves to PREPARING before prepareAsync so that the prepared callback's
        // STATE_PREPARED is the value that remains.
        mPlayer.setOnPreparedListener(mOnPreparedListener);
        mPlayer.setOnOpenStartListener(mOnOpenStartListener);
        mPlayer.setOnOpenEndListener(mOnOpenEndListener);
        mPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mPlayer.setOnCompletionListener(mOnCompletionListener);
        mPlayer.setOnErrorListener(mOnErrorListener);
        mPlayer.setOnInfoListener(mOnInfoListener);
        mPlayer.setDataSource(urlPath);
        mPlayer.setSurface(surface);
        mPlayer.setLooping(isLoop);
        mCurrentState = STATE_PREPARING;
        mPlayer.prepareAsync();
    }

    @Override
    public void loop(boolean loop) {
        // Stored as well as applied, so completion handling knows whether playComplete should be
        // skipped and init applies it, even if the player is not created yet.
        isLoop = loop;
        if (mPlayer != null) {
            mPlayer.setLooping(loop);
        }
    }

    @Override
    protected void release() {
        // The Handler is kept, but the tasks already posted read the cleared references when they
        // run and skip their work.
        mCurrentState = STATE_IDLE;
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mSupplyNPlayer = null;
        mPlayBoot = null;
    }

    @Override
    public void start() {
        if (mPlayer != null) {
            // The boot is marked as playing before the player is started.
            if (mPlayBoot != null) {
                mPlayBoot.updatePlayState(true);
            }
            mPlayer.start();
        }
    }

    @Override
    public void stop() {
        if (mPlayer != null) {
            // playComplete is reported on every stop, whether looping or not. The image is cleared
            // 150 ms later only if the player has not been released by then.
            mPlayer.stop();
            if (mPlayBoot != null) {
                mPlayBoot.updatePlayState(false);
                mPlayBoot.playComplete();
            }
            mHandler.postDelayed(() -> {
                if (mPlayer != null) {
                    mPlayer.clearImage();
                }
            }, 150);
        }
    }
}
