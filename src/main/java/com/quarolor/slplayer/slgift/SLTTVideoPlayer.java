/*
 * Adapts a RingTTWrapperPlayer to the AbsNWrapperPlayer contract by turning its listener callbacks
 * into an integer state held in mCurrentState. attach() creates the media player and keeps the
 * boot bridge. init() binds the surface, registers every listener and sets state 1, and
 * dataSource() then starts asynchronous preparation. Info code 3 with extra 10001 starts playback,
 * other info codes move between playing and buffering states, and completion, error and resize
 * events go to the controller, the boot bridge and the supply callbacks. callState reports each
 * state change on the main thread.
 */
package com.quarolor.slplayer.slgift;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.quarolor.slplayer.extra.IMediaPlayer;
import com.quarolor.slplayer.extra.LogUtil;
import com.quarolor.slplayer.extra.RingNVideoPlayerController;
import com.quarolor.slplayer.extra.RingTTWrapperPlayer;
import com.quarolor.slplayer.extra.ScalingType;
import com.quarolor.slplayer.player.SLPlayerKit;

import java.io.IOException;
import java.util.Map;

public class SLTTVideoPlayer extends AbsNWrapperPlayer {
    private final String TAG = SLTTVideoPlayer.class.getSimpleName();
    /**
     * True from seek() until the seek-complete callback; getPlayerState(8) returns it.
     */
    private boolean isSeeking;
    private SLVideoNPlayerBoot.INPlayerBootBridge mPlayerBoot;    

    /**
     * Starts at 0. It is set to 1 by init, 2 on prepared, -1 on the handled errors and 0 on stop
     * and release, besides the named STATE_ constants.
     */
    private int mCurrentState = 0;
    private ScalingType scaleType = ScalingType.SCALE_ASPECT_CENTER_CROP;
    private AbsNWrapperPlayer.IVideoNPlayerSupply mSupplyNPlayer;

    //size changed callback
    private int resizeWidth, resizeHeight;

    /**
     * State reports and the supply's complete and error callbacks are posted here, so they run on
     * the main thread whatever thread the player calls back on.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SLTTVideoPlayer(AbsNWrapperPlayer.IVideoNPlayerSupply video) {
        this.mSupplyNPlayer = video;
    }

    private final IMediaPlayer.OnPreparedListener mOnPreparedListener =
            new IMediaPlayer.OnPreparedListener() {
                @Override public void onPrepared(IMediaPlayer iMediaPlayer) {
                    // Only records state 2. Playback is not started here but on info code 3 with
                    // extra 10001.
                    mCurrentState = 2;
                    callState();
                }
            };

    private final IMediaPlayer.OnOpenStartListener mOnOpenStartListener =
            new IMediaPlayer.OnOpenStartListener() {
                @Override public void onOpenStart(IMediaPlayer iMediaPlayer) {

                }
            };

    private final IMediaPlayer.OnOpenEndListener mOnOpenEndListener =
            new IMediaPlayer.OnOpenEndListener() {
                @Override public void onOpenEnd(IMediaPlayer iMediaPlayer) {

                }
            };

    private final IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener =
            new IMediaPlayer.OnVideoSizeChangedListener() {
                @Override public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen, int ret4Resize) {
                    // The size is stored before it is forwarded, so a later info 10001 can resize
                    // with the same width and height.
                    resizeWidth = width;
                    resizeHeight = height;
                    if (mPlayerBoot != null) {
                        mPlayerBoot.resizeView(width, height, ret4Resize);
                    }
                }
            };

    private final IMediaPlayer.OnStoppedListener mOnStoppedListener =
            new IMediaPlayer.OnStoppedListener() {
                @Override public void onStopped(IMediaPlayer iMediaPlayer) {
                    mCurrentState = 0;
                    callState();
                }
            };

    private final IMediaPlayer.OnCompletionListener mOnCompletionListener =
            new IMediaPlayer.OnCompletionListener() {
                @Override public void onCompletion(IMediaPlayer iMediaPlayer) {
                    // In looping playback, a GONE view or a position of -1 pauses the player,
                    // releases the controller and returns before any complete callback. Otherwise
                    // the controller is told that a loop finished. mCurrentState is left unchanged
                    // in the looping case, so the closing onPlayStateChanged reports the earlier
                    // state.
                    if (mMediaPlayer != null && mMediaPlayer.isLooping()) {
                        LogUtil.d("isLoop onCompletion ——> STATE_COMPLETED");
                        if (mViewVisible == View.GONE || mMediaPlayer.getCurrentPosition() == -1) {
                            mMediaPlayer.pause();
                            if (mController != null) {
                                mController.release();
                            }
                            return;
                        } else if (mController != null) {
                            mController.loopingCompleted();
                        }
                    } else {
                        // Non-looping playback ends in STATE_COMPLETED and the boot bridge is
                        // told.
                        mCurrentState = STATE_COMPLETED;
                        LogUtil.d("onCompletion ——> STATE_COMPLETED");
                        if (mPlayerBoot != null) {
                            mPlayerBoot.playComplete();
                        }
                    }
                    if (mHandler != null) {
                        // handleComplete runs 200 ms later on the main thread, both after a
                        // finished non-looping play and after each loop that was not cut short.
                        mHandler.postDelayed(() -> {
                            if (mSupplyNPlayer != null) {
                                mSupplyNPlayer.handleComplete();
                            }
                        }, 200);
                    }
                    if (mController != null) {
                        mController.playCompleted();
                        mController.onPlayStateChanged(mCurrentState);
                    }
                }
            };

    private final IMediaPlayer.OnErrorListener mOnErrorListener =
            new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int framework_err, int impl_err) {
                    // Only these seven impl codes set state -1 and reach handleError. Any other
                    // code returns true without a state change. The IOException path in dataSource
                    // passes -1, so it falls in this set.
                    if (impl_err == -1 || impl_err == -10 || impl_err == -2 || impl_err == -6 || impl_err == -11 || impl_err == -7 || impl_err == -8) {
                        if (mHandler != null) {
                            mHandler.post(() -> {
                                if (mSupplyNPlayer != null) {
                                    mSupplyNPlayer.handleError(impl_err);
                                }
                            });
                        }
                        mCurrentState = -1;
                        callState();
                    }
                    return true;
                }
            };

    private final IMediaPlayer.OnInfoListener mOnInfoListener =
            new IMediaPlayer.OnInfoListener() {
                @Override public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                    // Playback starts only when code 3 arrives with extra 10001. The supply is
                    // told first, then innerStart applies mute and starts.
                    if (what == 3) {
                        if (extra == 10001) {
                            if (mSupplyNPlayer != null) {
                                mSupplyNPlayer.startCallBack();
                            }
                            innerStart();
                        }
                    } else if (what == 10002) {
                        mCurrentState = STATE_PLAYING;
                        callState();
                    } else if (what == 701) {
                        // Buffering start is ignored while the state is 2 or lower. A paused state
                        // becomes STATE_BUFFERING_PAUSED, and any other state above 2 becomes
                        // STATE_BUFFERING_PLAYING.
                        if (mCurrentState > 2) {
                            if (mCurrentState == STATE_PAUSED || mCurrentState == STATE_BUFFERING_PAUSED) {
                                mCurrentState = STATE_BUFFERING_PAUSED;
                                LogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PAUSED");
                            } else {
                                mCurrentState = STATE_BUFFERING_PLAYING;
                                LogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PLAYING");
                            }
                            callState();
                        }
                    } else if (what == 702) {
                        // Buffering end restores the state held before buffering. The controller
                        // is told directly, not through callState.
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
                        // Repeats the resize with the stored size, passing this event's extra.
                        if (mPlayerBoot != null)
                            mPlayerBoot.resizeView(resizeWidth, resizeHeight, extra);
                    } else if (what == 801) {
                        LogUtil.d("视频不能seekTo，为直播视频");
                    }
                    return true;
                }
            };

    private final IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener =
            new IMediaPlayer.OnBufferingUpdateListener() {
                @Override public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {

                }
            };

    private final IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener =
            new IMediaPlayer.OnSeekCompleteListener() {
                @Override public void onSeekComplete(boolean flag) {
                    isSeeking = false;
                }
            };

    /**
     * The lambda reads mCurrentState when it runs, not when it is posted, so two quick changes can
     * both be reported with the later value.
     */
    private void callState() {
        mHandler.post(() -> callState(mCurrentState));
    }

    /**
     * Does nothing before attach has created mMediaPlayer; the mute setting goes to the logic
     * before start(mMute).
     */
    private void innerStart() {
        if (mMediaPlayer != null) {
            if (mVideoLogic != null) {
                mVideoLogic.muteMode(mContext, mMute);
            }
            mMediaPlayer.start(mMute);
        }
    }

    /**
     * The bridge is kept only when it is the SLVideoNPlayerBoot subtype; otherwise mPlayerBoot
     * keeps its earlier value. Every call creates a new media player.
     */
    @Override protected void attach(Context context, boolean isNeedFullScreenPlay,
            INPlayerBoot.INPlayerBootBridge bridge) {
        mContext = context;
        if (bridge instanceof SLVideoNPlayerBoot.INPlayerBootBridge) {
            mPlayerBoot = (SLVideoNPlayerBoot.INPlayerBootBridge)bridge;
        }
        mMediaPlayer = new RingTTWrapperPlayer(mContext);
    }

    @Override public void dataSource(String dataSource) {
        // Null or blank input is ignored. attach() must already have created mMediaPlayer.
        if (dataSource != null && !TextUtils.isEmpty(dataSource.trim())) {
            mUri = Uri.parse(dataSource);
            // An IOException is printed and handled as a fatal error -1 (state -1 and
            // handleError); prepareAsync is not called.
            if (mUri != null) {
                try {
                    mMediaPlayer.setDataSource(mContext.getApplicationContext(), mUri,
                            (Map<String, String>)null);
                    mMediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                    mOnErrorListener.onError(mMediaPlayer, -1, -1);
                }
            }
        }
    }

    @Override public long getCurDuration() {
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * STATE_PLAYING asks the player directly instead of reading mCurrentState, 8 returns
     * isSeeking, and other values are compared with mCurrentState. With no media player every
     * query returns false.
     */
    @Override public boolean getPlayerState(int checkState) {
        boolean result = false;
        if (mMediaPlayer != null) {
            switch (checkState) {
                case STATE_PLAYING:
                    return mMediaPlayer.isPlaying();
                case 8:
                    return isSeeking;
                default:
                    return mCurrentState == checkState;
            }
        }
        return result;
    }

    @Override public long getTotalDuration() {
        return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
    }

    /**
     * Requires attach() first, because mMediaPlayer is used without a null check. Every listener
     * is registered before the surface is set, then the state becomes 1.
     */
    @Override protected void init(TextureView texture, Surface surface) {
        mMediaPlayer.initConfig(scaleType, texture);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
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
        mMediaPlayer.setSurface(surface);
        mCurrentState = 1;
        callState();
    }

    @Override public void loop(boolean isLoop) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(isLoop);
        }
    }

    /**
     * The state is set and reported before the player itself is paused.
     */
    @Override public void pause() {
        if (mMediaPlayer != null) {
            mCurrentState = STATE_PAUSED;
            callState();
            mMediaPlayer.pause();
        }
    }

    /**
     * State 0 is reported first. Listeners are unset and auto looping is reset before the player's
     * release, and both references are nulled so later calls skip them.
     */
    @Override protected void release() {
        mCurrentState = 0;
        callState();
        if (mVideoLogic != null) {
            mVideoLogic.release();
        }
        if (mMediaPlayer != null) {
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
            mMediaPlayer.setLoopingByAuto(false,true);
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mPlayerBoot != null) {
            mPlayerBoot.release();
            mPlayerBoot = null;
        }
    }

    /**
     * Sets STATE_PLAYING at once instead of waiting for info code 10002.
     */
    @Override public void resume() {
        if (mMediaPlayer != null) {
            if (mVideoLogic != null) {
                mVideoLogic.muteMode(mContext, mMute);
            }
            mMediaPlayer.resume(mMute);
            mCurrentState = STATE_PLAYING;
            callState();
        }
    }

    @Override public void seek(long time) {
        if (mMediaPlayer != null) {
            isSeeking = true;
            mMediaPlayer.seekTo(time);
        }
    }

    @Override public void setLoopingByAuto(boolean isLoop, boolean reset) {
        if (mMediaPlayer != null) mMediaPlayer.setLoopingByAuto(isLoop, reset);
    }

    /**
     * This volume goes through the logic object, while the float overload below goes straight to
     * the media player.
     */
    @Override public void setVolume(int volume) {
        if (mVideoLogic != null) {
            mVideoLogic.setVolume(volume);
        }
    }

    /**
     * Logs the player class name, then starts playback the same way the info-code path does.
     */
    @Override public void start() {
        SLPlayerKit.getInstance().log("sln player type :"+TAG);
        innerStart();
    }

    @Override public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    @Override public void setVolume(float leftVolume, float rightVolume) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }
}
