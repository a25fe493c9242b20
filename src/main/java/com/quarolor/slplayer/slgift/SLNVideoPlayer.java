/*
 * Plays a video through a RingMediaPlayer drawn onto a TextureView surface, behind the
 * INiceVideoPlayer interface, and keeps its own integer playback state that both the player
 * callbacks and the public calls update and report to the controller. prepare stores the URI and
 * headers and calls attach, which creates the media player. init must come after that: it
 * registers the listeners, sets a proxied data source and the surface, and calls prepareAsync.
 * Playback begins only when the state is at least prepared and a rendering-start info event has
 * arrived; start records the request in needPlay, and innerStart runs it either at once or later
 * from onInfo. Most player callbacks are reposted to a main-looper handler, so state changes and
 * controller and bridge calls happen on the UI thread.
 */
package com.quarolor.slplayer.slgift;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.quarolor.slplayer.extra.IMediaPlayer;
import com.quarolor.slplayer.extra.INiceVideoPlayer;
import com.quarolor.slplayer.extra.LogUtil;
import com.quarolor.slplayer.extra.RingMediaPlayer;
import com.quarolor.slplayer.extra.RingVideoTextureView;
import com.quarolor.slplayer.extra.RingVideoUtil;
import com.quarolor.slplayer.extra.ScalingType;
import com.quarolor.slplayer.player.PlayerOptions;
import com.quarolor.slplayer.player.SLPlayer;
import com.quarolor.slplayer.player.SLPlayerKit;

import java.io.IOException;
import java.util.Map;

public class SLNVideoPlayer extends AbsNWrapperPlayer implements INiceVideoPlayer {
    private final String TAG = SLNVideoPlayer.class.getSimpleName();
    /**
     * Headers given to prepare; init passes them to setDataSource along with the proxied mUri.
     */
    private Map<String, String> mHeaders;
    /**
     * Applied in init both to a RingVideoTextureView and to the media player's config; nothing in
     * this class reassigns it.
     */
    private ScalingType scaleType = ScalingType.SCALE_ASPECT_CENTER_CROP;
    /**
     * Bridge that receives resizeView, playComplete and release. attach casts the argument to this
     * type; prepare calls attach with null, so that path clears it.
     */
    private SLVideoNPlayerBoot.INPlayerBootBridge mPlayerBoot;

    // States: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused,
    // 5 buffering while playing, 6 buffering while paused, 7 completed. Mode 10 is normal.
    private int mCurrentState = 0;
    /**
     * Only release writes this field, setting it back to 10, and isNormal is the only reader.
     */
    private int mCurrentMode = 10;
    /**
     * Last percentage from onBufferingUpdate; the listener writes it directly on the callback
     * thread, not through uiHandler.
     */
    private int mBufferPercentage;
    /**
     * Read only in attach to copy isVideoFinish into the new player's options; releasePlayer
     * clears it.
     */
    private PlayerOptions option;

    /**
     * Set by start and cleared by innerStart, so a start request that arrives before the first
     * frame is replayed by the rendering-start branch of onInfo.
     */
    private boolean needPlay;
    /**
     * innerStart refuses to start until this is true; onInfo sets it on what == 3, and stop and
     * releasePlayer clear it.
     */
    private boolean renderStart;

    /**
     * Last video size, cached so the what == 10001 info event can call resizeView again with a new
     * rotation value.
     */
    private int resizeWidth;
    private int resizeHeight;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private AbsNWrapperPlayer.IVideoNPlayerSupply mSupplyNPlayer;

    /**
     * Only stores the context and supply callback; the media player is not created until attach.
     */
    public SLNVideoPlayer(Context context, IVideoNPlayerSupply mSupplyNPlayer) {
        super();
        this.mContext = context;
        this.mSupplyNPlayer = mSupplyNPlayer;
    }

    /**
     * Moves to state 2 but does not start playback; the start waits for the rendering-start info
     * event, which innerStart requires.
     */
    private final IMediaPlayer.OnPreparedListener mOnPreparedListener
            = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            uiHandler.post(() -> {
                mCurrentState = 2;
                if (mController != null) {
                    mController.onPlayStateChanged(mCurrentState);
                }
                LogUtil.d("onPrepared ——> STATE_PREPARED");
            });
        }
    };

    /**
     * The open start and end events are accepted and ignored.
     */
    private final IMediaPlayer.OnOpenStartListener mOnOpenStartListener = iMediaPlayer -> {
    };

    private final IMediaPlayer.OnOpenEndListener mOnOpenEndListener = iMediaPlayer -> {
    };

    /**
     * Passes the size and the rotation argument on to the bridge after caching the size.
     */
    private final IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener
            = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen, int rotation) {
            uiHandler.post(() -> {
                resizeWidth = width;
                resizeHeight = height;
                LogUtil.d("onVideoSizeChanged ——> width：" + width + "， height：" + height);
                if (mPlayerBoot != null) {
                    mPlayerBoot.resizeView(resizeWidth, resizeHeight, rotation);
                }
            });
        }
    };

    /**
     * Returning to idle (0) here is what lets prepare's idle check pass again after the player
     * reports it has stopped.
     */
    private final IMediaPlayer.OnStoppedListener mOnStoppedListener = iMediaPlayer -> uiHandler.post(() -> {
        mCurrentState = 0;
        if (mController != null) {
            mController.onPlayStateChanged(mCurrentState);
        }
        LogUtil.d("onStopped ——> STATE_STOPPED");
    });

    /**
     * A looping player does not enter state 7. If the view is GONE it pauses, releases the
     * controller and returns before playCompleted. Otherwise it calls loopingCompleted and then
     * reports the unchanged state.
     */
    private final IMediaPlayer.OnCompletionListener mOnCompletionListener
            = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            uiHandler.post(() -> {
                if (mMediaPlayer != null && mMediaPlayer.isLooping()) {
                    LogUtil.d("isLoop onCompletion ——> STATE_COMPLETED");
                    if (mViewVisible == View.GONE) {
                        mMediaPlayer.pause();
                        if (mController != null) {
                            mController.release();
                        }
                        return;
                    } else if (mController != null) {
                        mController.loopingCompleted();
                    }
                } else {
                    // The non-looping end sets state 7 first, so the controller, boot bridge and
                    // supply see the completed state.
                    mCurrentState = 7;
                    LogUtil.d("onCompletion ——> STATE_COMPLETED");
                    if (mPlayerBoot != null) {
                        mPlayerBoot.playComplete();
                    }
                    if (mSupplyNPlayer != null) {
                        mSupplyNPlayer.handleComplete();
                    }
                }
                if (mController != null) {
                    mController.playCompleted();
                    mController.onPlayStateChanged(mCurrentState);
                }
            });
        }
    };

    private final IMediaPlayer.OnErrorListener mOnErrorListener
            = new IMediaPlayer.OnErrorListener() {
        // Returns true in every case, so the error always counts as handled toward the player.
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // Only the extra codes listed here are fatal. Any other extra, for example -3, returns
            // at once and leaves the state untouched. init reports an IOException with extra -1 so
            // that it takes the fatal path.
            if (extra != -1
                    && extra != -10
                    && extra != -2
                    && extra != -6
                    && extra != -11
                    && extra != -7
                    && extra != -8) {
                return true;
            }
            // The fatal path sets state -1, notifies the controller and passes the extra code to
            // the supply's handleError.
            uiHandler.post(() -> {
                mCurrentState = -1;
                if (mController != null) {
                    mController.onPlayStateChanged(mCurrentState);
                }
                if (mSupplyNPlayer != null) {
                    mSupplyNPlayer.handleError(extra);
                }
                LogUtil.d("onError ——> STATE_ERROR ———— what：" + what + ", extra: " + extra);
            });
            return true;
        }
    };

    private final IMediaPlayer.OnInfoListener mOnInfoListener
            = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            uiHandler.post(() -> {
                // Rendering start. renderStart is set whatever the extra is, but the start
                // callback and the delayed start run only when extra is 10001. Example: start() at
                // state 2 before the first frame leaves needPlay true because innerStart returns
                // early; this event then calls innerStart(3).
                if (what == 3) {
                    renderStart = true;
                    LogUtil.d("onInfo ——> MEDIA_INFO_VIDEO_RENDERING_START ---- needPlay = " + needPlay + " ,renderStart = " + renderStart);
                    if (extra == 10001) {
                        if (mSupplyNPlayer != null) {
                            mSupplyNPlayer.startCallBack();
                        }
                        if (needPlay) {
                            innerStart(3);
                            LogUtil.d("onInfo ——> STATE_PLAYING");
                        }
                    }
                } else if (what == 701) {
                    // Buffering start only applies past the prepared state. Paused states map to 6
                    // and the rest to 5; for example 3 becomes 5 and 4 becomes 6.
                    if (mCurrentState > 2) {
                        if (mCurrentState == 4
                                || mCurrentState == 6) {
                            mCurrentState = 6;
                            LogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PAUSED");
                        } else {
                            mCurrentState = 5;
                            LogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_START：STATE_BUFFERING_PLAYING");
                        }
                        callState(mCurrentState);
                    }
                } else if (what == 702) {
                    // Buffering end undoes the mapping above: 5 returns to 3 and 6 returns to 4.
                    // Any other state is left alone.
                    if (mCurrentState == 5) {
                        mCurrentState = 3;
                        if (mController != null) {
                            mController.onPlayStateChanged(mCurrentState);
                        }
                        LogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PLAYING");
                    }
                    if (mCurrentState == 6) {
                        mCurrentState = 4;
                        if (mController != null) {
                            mController.onPlayStateChanged(mCurrentState);
                        }
                        LogUtil.d("onInfo ——> MEDIA_INFO_BUFFERING_END： STATE_PAUSED");
                    }
                } else if (what == 10001) {
                    // The extra value is passed as the rotation, together with the cached width
                    // and height.
                    if (mPlayerBoot != null) {
                        mPlayerBoot.resizeView(resizeWidth, resizeHeight, extra);
                    }
                } else if (what == 801) {
                    LogUtil.d("视频不能seekTo，为直播视频");
                }
            });
            return true;
        }
    };

    private final IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener
            = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            mBufferPercentage = percent;
        }
    };

    private final IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener
            = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(boolean successful) {
        }
    };

    /**
     * Refuses to start before prepared (state < 2), before the first rendered frame, or without a
     * player. startWithState lets restart resume a buffering-paused player (6) into
     * buffering-playing (5) instead of 3.
     */
    private void innerStart(int startWithState) {
        LogUtil.d("innerStart pre --- mCurrentState = " + mCurrentState + " ,renderStart = " + renderStart);
        if (mCurrentState < 2 ||
                !renderStart || mMediaPlayer == null) {
            return;
        }
        LogUtil.d("innerStart");
        if (mVideoLogic != null) {
            mVideoLogic.muteMode(mContext, mMute);
        }

        // needPlay is cleared before starting so that a later rendering-start event does not start
        // playback a second time.
        needPlay = false;
        mMediaPlayer.start(mMute);
        mCurrentState = startWithState;
        callState(mCurrentState);
        LogUtil.d("current state = " + mCurrentState);
    }


    @Override
    protected void attach(Context context, boolean net, INPlayerBoot.INPlayerBootBridge playerBridge) {
        this.mContext = context;
        this.mPlayerBoot = (SLVideoNPlayerBoot.INPlayerBootBridge) playerBridge;
        if (null == mMediaPlayer) {
            mMediaPlayer = new RingMediaPlayer(-1, context);
            // The instance initializer of this PlayerOptions subclass copies isVideoFinish from
            // the current option, and only when one is set.
            mMediaPlayer.updatePlayOption(new PlayerOptions() {
                {
                    if (SLNVideoPlayer.this.option != null) {
                        setVideoFinish(SLNVideoPlayer.this.option.isVideoFinish());
                    }
                }
            });
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }

    @Override
    public void dataSource(String dataSource) {
        prepare(SLPlayer.getInstance().getProxyUrl(dataSource), null);
    }

    @Override
    public void enterFullScreen() {
        LogUtil.d("MODE_FULL_SCREEN");
    }

    @Override
    public void enterTinyWindow() {
        LogUtil.d("MODE_TINY_WINDOW");
    }

    @Override
    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    @Override
    public long getCurDuration() {
        return getCurrentPosition();
    }

    @Override
    public long getCurrentPosition() {
        long position = 0;
        if (mMediaPlayer != null) {
            position = mMediaPlayer.getCurrentPosition();
        }
        return position;
    }

    @Override
    public long getDuration() {
        long duration = 0;
        if (mMediaPlayer != null) {
            duration = mMediaPlayer.getDuration();
        }
        return duration;
    }

    @Override
    public boolean getPlayerState(int playerState) {
        return mCurrentState == playerState;
    }

    @Override
    public long getTotalDuration() {
        return getDuration();
    }

    @Override
    protected void init(TextureView textureView, Surface surface) {
        mContext = textureView.getContext();
        if (textureView instanceof RingVideoTextureView) {
            ((RingVideoTextureView) textureView).setScallingType(scaleType);
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.initConfig(scaleType, textureView);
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
                mMediaPlayer.setDataSource(textureView.getContext().getApplicationContext(),
                        Uri.parse(SLPlayer.getInstance().getProxyUrl(mUri.toString())),
                        mHeaders);
                mMediaPlayer.setSurface(surface);
                mMediaPlayer.prepareAsync();
                // The state becomes 1 only after setDataSource, setSurface and prepareAsync all
                // succeed. On IOException it is handled as fatal error -1.
                mCurrentState = 1;
                if (mController != null) {
                    mController.onPlayStateChanged(1);
                }
                LogUtil.d("STATE_PREPARING");
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.e("打开播放器发生错误", e);
                // Sent through the error listener with extra -1, so the failure leads to state -1
                // and the supply's handleError(-1).
                mOnErrorListener.onError(mMediaPlayer, -1, -1);
            }
        }
    }

    @Override
    public boolean isBufferingPaused() {
        return mCurrentState == 6;
    }

    @Override
    public boolean isBufferingPlaying() {
        return mCurrentState == 5;
    }

    @Override
    public boolean isCompleted() {
        return mCurrentState == 7;
    }

    @Override
    public boolean isError() {
        return mCurrentState == -1;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isIdle() {
        return mCurrentState == 0;
    }

    @Override
    public boolean isNormal() {
        return mCurrentMode == 10;
    }

    @Override
    public boolean isPaused() {
        return mCurrentState == 4;
    }

    @Override
    public boolean isPlaying() {
        return mCurrentState >= 3
                && mCurrentState != 4
                && mCurrentState != 6;
    }

    @Override
    public boolean isPrepared() {
        return mCurrentState == 2;
    }

    @Override
    public boolean isPreparing() {
        return mCurrentState == 1;
    }

    @Override
    public boolean isTinyWindow() {
        return false;
    }

    @Override
    public void loop(boolean isLoop) {
        setLoop(isLoop);
    }

    @Override
    public void pause() {
        if (mMediaPlayer != null) {
            if (mCurrentState == 3) {
                mMediaPlayer.pause();
                mCurrentState = 4;
                if (mController != null) {
                    mController.onPlayStateChanged(mCurrentState);
                }
                LogUtil.d("STATE_PAUSED");
            }
            if (mCurrentState == 5) {
                mMediaPlayer.pause();
                mCurrentState = 6;
                if (mController != null) {
                    mController.onPlayStateChanged(mCurrentState);
                }
                LogUtil.d("STATE_BUFFERING_PAUSED");
            }
        }
    }

    @Override
    public void prepare(String path, Map<String, String> header) {
        prepare(Uri.parse(path), header);
    }

    @Override
    public void release() {
        if (mContext != null) {
            if (isPlaying() || isBufferingPlaying() || isBufferingPaused() || isPaused()) {
                RingVideoUtil.savePlayPosition(mContext, mUri.toString(), getCurrentPosition());
            } else if (isCompleted()) {
                RingVideoUtil.savePlayPosition(mContext, mUri.toString(), 0);
            }
        }
        mCurrentState = 0;
        if (mController != null) {
            mController.onPlayStateChanged(mCurrentState);
        }
        // isFullScreen and isTinyWindow in this class both return false, so neither exit call
        // runs.
        if (isFullScreen()) {
            exitFullScreen();
        }
        if (isTinyWindow()) {
            exitTinyWindow();
        }
        mCurrentMode = 10;
        releasePlayer();
    }

    @Override
    public boolean exitFullScreen() {
        return false;
    }

    @Override
    public boolean exitTinyWindow() {
        return false;
    }

    @Override
    public void releasePlayer() {
        option = null;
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
            mMediaPlayer.setLoopingByAuto(false, true);
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mPlayerBoot != null) {
            mPlayerBoot.release();
        }
        if (mController != null) {
            mController.release();
        }
        if (mUri != null) {
            LogUtil.d("release Player " + mUri.toString() + ",mCurrentState = STATE_IDLE");
        }
        needPlay = false;
        renderStart = false;
        mContext = null;

    }

    @Override
    public void restart() {
        if (mCurrentState == 4) {
            innerStart(3);
            LogUtil.d("STATE_PLAYING");
        } else if (mCurrentState == 6) {
            innerStart(5);
            LogUtil.d("STATE_BUFFERING_PLAYING");
        } else if (mCurrentState == 7
                || mCurrentState == -1) {
            if (mContext != null) {
                RingVideoUtil.savePlayPosition(mContext, mUri.toString(), 0);
            }
            mMediaPlayer.reset();
        } else {
            LogUtil.d("NiceVideoPlayer在mCurrentState == " + mCurrentState + "时不能调用restart()方法.");
        }
    }

    @Override
    public void resume() {
        if (mVideoLogic != null) {
            mVideoLogic.muteMode(mContext, mMute);
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.resume(mMute);
        }
        mCurrentState = 3;
        callState(mCurrentState);
    }

    @Override
    public void seek(long time) {
        seekTo(time);
    }

    @Override
    public void seekTo(long time) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(time);
        }
    }

    @Override
    public void setLoop(boolean isLoop) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(isLoop);
        }
    }

    @Override
    public void setLoopingByAuto(boolean looping, boolean mute) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setLoopingByAuto(looping, mute);
        }
    }

    @Override
    public void setSpeed(float speed) {//只有IjkPlayer才能设置播放速度
        LogUtil.d("只有IjkPlayer才能设置播放速度");
    }

    @Override
    public void setVolume(int start) {
        if (mVideoLogic != null) {
            mVideoLogic.setVolume(start);
        }
    }

    @Override
    public float getSpeed(float speed) {
        return 0;
    }

    @Override
    public long getTcpSpeed() {
        return 0;
    }

    @Override
    public void start() {
        SLPlayerKit.getInstance().log("sln player type :" + TAG);
        needPlay = true;
        if (mCurrentState == 3) {
            return;
        }
        if (mCurrentState >= 2) {
            innerStart(3);
        } else {
            mCurrentState = 0;
            LogUtil.d("NiceVideoPlayer只有在mCurrentState >= STATE_PREPARED之后才能调用start方法.");
        }
    }

    @Override
    public void start(long time) {

    }

    @Override
    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mUri != null) {
            LogUtil.d("stop Player " + mUri.toString() + ",mCurrentState = STATE_STOPPED");
        }
        needPlay = false;
        renderStart = false;
    }

    @Override
    public int getMaxVolume() {
        return 0;
    }

    @Override
    public int getVolume() {
        return 0;
    }

    @Override
    public void prepare(Uri uri, Map<String, String> header) {
        if (mContext != null) {
            SLPlayer.getInstance().SetupPlayerSdk(mContext.getApplicationContext(), null);
            mUri = uri;
            mHeaders = header;
            if (mCurrentState == 0) {
                if (mVideoLogic != null) {
                    mVideoLogic.muteMode(mContext, mMute);
                }
                attach(mContext, true, null);
            } else {
                LogUtil.d("NiceVideoPlayer只有在mCurrentState == STATE_IDLE时才能调用prepare方法.");
            }
        }
    }

    @Override
    public void setVolume(float left, float right) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(left, right);
        }
    }

    @Override
    public void continueFromLastPosition(boolean continueFromLastPosition) {

    }
}
