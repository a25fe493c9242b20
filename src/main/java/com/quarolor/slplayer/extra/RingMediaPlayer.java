/*
 * Wraps one engine player slot from the SLPlayer singleton behind the IMediaPlayer interface, and
 * draws its decoded frames through a SurfaceEglRenderer. The constructor gets a play id, then
 * registers an EventListener and this object as that slot's outer renderer. The control methods
 * then pass that id to SLPlayer. Frames arrive in onFrame and go to the renderer, which is set up
 * by init on the main thread and given a Surface by setSurface. The usual order is setDataSource,
 * prepareAsync, then start. release stops the slot, frees the id and the renderer, and sets the id
 * to -1.
 */
package com.quarolor.slplayer.extra;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

import com.quarolor.slplayer.openGL.EglBase;
import com.quarolor.slplayer.player.Constant;
import com.quarolor.slplayer.player.OutRender;
import com.quarolor.slplayer.player.PlayerOptions;
import com.quarolor.slplayer.player.PlayerState;
import com.quarolor.slplayer.player.SLPlayer;
import com.quarolor.slplayer.player.SLPlayerEventListener;
import com.quarolor.slplayer.utils.ThreadUtils;
import com.quarolor.slplayer.utils.VideoFrame;
import com.quarolor.slplayer.videoRender.EglRenderer;
import com.quarolor.slplayer.videoRender.GlRectDrawer;
import com.quarolor.slplayer.videoRender.RendererCommon;
import com.quarolor.slplayer.videoRender.SurfaceEglRenderer;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Ring 统一播放渲染
 *
 */

public class RingMediaPlayer implements IMediaPlayer, OutRender, RendererCommon.RendererEvents {
    private static final String TAG = "RingMediaPlayer";
    /**
     * Passed as the extra value of info code 3 from EventListener.onFirstVideoOrAudio.
     */
    public static final int MEDIA_INFO_VIDEO_PREPARED_PAUSE = 10001;
    public static final int MEDIA_INFO_VIDEO_RENDERING = 10002;

    private Context mContext;
    private Uri uri;
    private boolean loop;


    /**
     * Per instance: each constructor creates it, and updatePlayOption changes it for this
     * player's next prepare.
     */
    private PlayerOptions options;
    /**
     * -1 means no engine slot; the constructor replaces it with the id from distributePlayer and
     * release sets it back, and setVolume, setLooping and prepareAsync check for it.
     */
    private int currentPlayId = -1;

    protected OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnOpenStartListener mOnOpenStartListener;
    private OnOpenEndListener mOnOpenEndListener;
    private OnStoppedListener mOnStoppedListener;

    private long startTime;

    /**
     * Set by init; onFirstFrameRendered forwards the renderer's first-frame event here, and drops
     * it while this is still null.
     */
    private RendererCommon.RendererEvents rendererEvents;
    /**
     * Named after the play id; its render errors reach renderStateCallback, which releases the
     * whole player, not only the renderer.
     */
    private final SurfaceEglRenderer eglRenderer;

    /**
     * @see RingMediaPlayer#RingMediaPlayer(int, Context)
     * @param scalingType 缩放方式
     * @param context
     */
    @Deprecated
    public RingMediaPlayer(ScalingType scalingType, Context context) {
        // Delegates with player type 1, then stores scalingType after construction; init reads
        // that field to configure the drawer, so it only takes effect because it is set before
        // init.
        this(1, context);
        this.scalingType = scalingType;
    }

    /**
     * @param ttPlayType 播放模式
     *
     */
    public RingMediaPlayer(@Constant.PLAYER_TYPE int ttPlayType, Context context){

        // The engine hands out the play id that every later call on this instance passes back to
        // SLPlayer.
        currentPlayId = SLPlayer.getInstance().distributePlayer(context);
        options = new PlayerOptions();
        // Defaults for the first prepare: media codec allowed, start position 0, paused start.
        options.setMediaCodecUsable(true);
        options.setStartPos(0);
        options.setPause(true);

        // renderStateCallback is a field with an initializer, so it is already assigned when this
        // constructor body runs even though it is declared further down.
        eglRenderer = new SurfaceEglRenderer("resourceName-"+currentPlayId, renderStateCallback);
        SLPlayer.getInstance().setPlayerListener(currentPlayId, new EventListener(this));
        SLPlayer.getInstance().setOuterRender(currentPlayId, ttPlayType, this);
        // loop still holds its default false here, so the slot starts non-looping until setLooping
        // is called.
        SLPlayer.getInstance().setLoop(currentPlayId,loop);
    }

    /**
     * Only the deprecated constructor assigns this; with the other constructor it stays null when
     * init passes it to the drawer.
     */
    private ScalingType scalingType;

    /**
     * 初始化渲染器
     * @param eglBaseContext
     * @param rendererEvents
     */
    @Override
    public void init(EglBase.Context eglBaseContext,RendererCommon.RendererEvents rendererEvents) {
        // A new GlRectDrawer per init call, configured with whatever scalingType holds at that
        // moment.
        GlRectDrawer drawer = new GlRectDrawer();
        drawer.setScaleType(scalingType);
        init(eglBaseContext, rendererEvents, drawer );
    }

    private void init(EglBase.Context eglBaseContext, RendererCommon.RendererEvents rendererEvents,
                      RendererCommon.GlDrawer drawer){
        // init must run on the main thread; this check comes before any state is changed.
        ThreadUtils.checkIsOnMainThread();

        this.rendererEvents = rendererEvents;
        // This object is passed as the renderer's event sink, so its first-frame event comes back
        // through onFirstFrameRendered before reaching the caller's events.
        eglRenderer.init(eglBaseContext, this, EglBase.CONFIG_PLAIN, drawer );
    }

    public void clearImage(){
        if (eglRenderer != null)  eglRenderer.clearImage();
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoSarNum(){ return 0; }

    @Override
    public int getVideoSarDen(){ return 0; }

    @Override
    public boolean isPlaying() {
        // Only the Playing state counts; any other engine state returns false.
        return SLPlayer.getInstance().getStatus(currentPlayId) == PlayerState.SLPlayerState.SLPlayerStatePlaying;
    }

    @Override
    public void start() throws IllegalStateException {
        startTime = System.currentTimeMillis();
        SLPlayer.getInstance().play(currentPlayId);
    }

    @Override
    public void start(boolean mute) throws IllegalStateException {
        // Playback is requested first, then the mute setting is applied through setVolume.
        start();
        mute(mute);
    }

    @Override
    public void pause() throws IllegalStateException {
        SLPlayer.getInstance().pause(currentPlayId);
    }

    @Override
    public void resume(boolean mute) throws IllegalStateException {
        SLPlayer.getInstance().resume(currentPlayId);
        mute(mute);
    }

    @Override
    public void stop() throws IllegalStateException {
        SLPlayer.getInstance().stop(currentPlayId);
    }

    @Override
    public void reset() {

    }

    @Override
    public void release() {
        // The slot is stopped before its id is released, then the renderer is released and the id
        // cleared; afterwards setVolume and setLooping skip the engine and prepareAsync takes its
        // CleanupSDK branch.
        stop();
        SLPlayer.getInstance().release(currentPlayId);

        if (eglRenderer != null){
            eglRenderer.release();
        }

        mContext = null;
        currentPlayId = -1;
    }

    @Override
    public void seekTo(long millisecond) throws IllegalStateException {
        // Completion of the seek is reported back through EventListener.onSeekCompleted.
        SLPlayer.getInstance().seekToEx(currentPlayId, millisecond, false);
    }

    @Override
    public void setWakeMode(Context context, int mode) {

    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {

    }

    @Override
    public void setSurface(Surface surface) {
        if (eglRenderer != null) {
            // Each call creates a new EGL surface on the given Surface, which is where rendered
            // frames are drawn.
            eglRenderer.createEglSurface(surface);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (currentPlayId < 0) return;
        // The engine only mutes or unmutes: audio mutes only when both channels are 0, so (0.5f,
        // 0f) unmutes and the level itself is not passed on.
        SLPlayer.getInstance().muteAudio(currentPlayId, leftVolume == 0 && rightVolume == 0);
    }
    @Override
    public void mute(boolean mute) {
        // Goes through setVolume, so after release it does nothing.
        if (mute) {
            setVolume(0f, 0f);
        } else {
            setVolume(1f, 1f);
        }
    }


    @Override
    public final void setOnPreparedListener(OnPreparedListener mOnPreparedListener) {
        this.mOnPreparedListener = mOnPreparedListener;
    }

    @Override
    public final void setOnCompletionListener(OnCompletionListener listener) {
        this.mOnCompletionListener = listener;
    }

    @Override
    public final void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.mOnBufferingUpdateListener = listener;
    }

    @Override
    public final void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.mOnSeekCompleteListener = listener;
    }

    @Override
    public final void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.mOnVideoSizeChangedListener = listener;
    }

    @Override
    public final void setOnErrorListener(OnErrorListener listener) {
        this.mOnErrorListener = listener;
    }

    @Override
    public final void setOnInfoListener(OnInfoListener listener) {
        this.mOnInfoListener = listener;
    }

    @Override
    public void setOnOpenStartListener(OnOpenStartListener listener) {
        this.mOnOpenStartListener = listener;
    }

    @Override
    public void setOnOpenEndListener(OnOpenEndListener listener) {
        this.mOnOpenEndListener = listener;
    }

    @Override
    public void setOnStoppedListener(OnStoppedListener listener) {
        this.mOnStoppedListener = listener;
    }

    @Override
    public void setLooping(boolean loop) {
        // Stored before the id check so isLooping still reports the value after release.
        this.loop = loop;
        if (currentPlayId < 0) return;
        SLPlayer.getInstance().setLoop(currentPlayId,loop);
    }

    @Override
    public void setLoopingByAuto(boolean bloop, boolean isShowing) {
        setLooping(bloop);
        SLPlayer.getInstance().logOutput(currentPlayId,"--setLoopByAuto--bloop:"+bloop);
    }

    @Override
    public boolean isLooping() {
        return loop;
    }

    @Override
    public boolean isPlayable() {
        return false;
    }

    @Override
    public long getCurrentPosition() {
        return SLPlayer.getInstance().getCurrentPosition(currentPlayId);
    }

    @Override
    public long getDuration() {
        return SLPlayer.getInstance().getDuration(currentPlayId);
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {

    }

    @Override
    public void setLogEnabled(boolean enable) {

    }

    @Override
    public void setAudioStreamType(int streamtype) {
    }

    /**
     * headers are not used; the context is kept for prepareAsync.
     */
    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IllegalArgumentException, SecurityException, IllegalStateException {
        this.uri = uri;
        this.mContext = context;
    }

    @Override
    public void setDataSource(String path) throws IllegalArgumentException, SecurityException, IllegalStateException {
        // Only the uri changes; mContext keeps whatever an earlier setDataSource(Context, ...)
        // stored, or null, and prepareAsync passes it on.
        this.uri = Uri.parse(path);
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        // With no slot, as after release, the engine SDK is cleaned up first; the prepare call
        // below still runs with id -1.
        if (currentPlayId == -1) SLPlayer.getInstance().CleanupSDK();

        // Prepare and playback start in one engine call; with setPause(true) set in the
        // constructor, this player's options start it paused.
        SLPlayer.getInstance().PrepareAndPlay(mContext, currentPlayId, uri, null, options);
    }

    @Override
    public void initConfig(ScalingType type, TextureView textureView) {
    }

    @Override
    public void updatePlayOption(PlayerOptions playerOptions) throws IllegalStateException {
        // null is ignored; only start position and video-finish flag are copied, so the codec and
        // paused-start defaults stay, and the change applies at the next prepareAsync, which
        // passes options.
        if (playerOptions != null){
            options.setStartPos(playerOptions.getStartPos());
            options.setVideoFinish(playerOptions.isVideoFinish());
        }
    }

    @Override
    public void onFirstFrameRendered() {
        if (rendererEvents != null){
            rendererEvents.onFirstFrameRendered();
        }
    }

    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
    }

    private EglRenderer.IRenderStateCallback renderStateCallback = new EglRenderer.IRenderStateCallback() {
        @Override
        public void onRenderError(Exception e) {
            // A render error tears down the engine slot and the renderer through release.
            RingMediaPlayer.this.release();
        }
    };

    @Override
    public void onFrame(VideoFrame frame) {
        // Renderer exceptions are printed and swallowed so they never propagate back into the
        // engine's frame delivery.
        try {
            eglRenderer.onFrame(frame);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放监听
     */
    private static class EventListener implements SLPlayerEventListener{

        private final String TYPE_SAApmKit_PLAYERROR = "playError";
        /**
         * Weak so the listener held by the engine does not keep the player alive; once the player
         * is collected, every callback here does nothing.
         */
        private final WeakReference<RingMediaPlayer> playerWeakReference;

        EventListener(RingMediaPlayer player){
            playerWeakReference = new WeakReference<>(player);
        }

        @Override
        public void onOpenStart(int playID) {
            if (playerWeakReference != null && playerWeakReference != null) {
                RingMediaPlayer player = playerWeakReference.get();
                if (player != null && player.mOnOpenStartListener != null) {
                    player.mOnOpenStartListener.onOpenStart(player);
                }
            }
        }

        @Override
        public void onGetData(int playID, int flag) {
        }

        @Override
        public void onPrepared(int playID) {
            RingMediaPlayer player = playerWeakReference.get();

            if (player != null && player.mOnPreparedListener != null) {
                player.mOnPreparedListener.onPrepared(player);
            }
        }

        @Override
        public void onCompleted(int playID) {
            if ( playerWeakReference != null) {
                RingMediaPlayer player = playerWeakReference.get();

                if (player != null && player.mOnCompletionListener != null) {
                    player.mOnCompletionListener.onCompletion(player);
                }
            }
        }

        @Override
        public void onOpenEnd(int playID) {
            if ( playerWeakReference != null) {
                RingMediaPlayer player = playerWeakReference.get();

                if (player != null
                        && player.mOnOpenEndListener != null) {
                    player.mOnOpenEndListener.onOpenEnd(player);
                }
            }
        }

        @Override
        public void onError(int playID, int errorCode, String err) {
            if (playerWeakReference != null) {
                RingMediaPlayer player = playerWeakReference.get();

                if (player != null
                        && player.mOnErrorListener != null) {
                    // Forwards the engine's play id and error code; the err text is not passed on.
                    player.mOnErrorListener.onError(player,playID,errorCode);
                }
            }
        }

        @Override
        public void onVideoSizeChange(int playID, int width, int height, int sar_num) {
            if (playerWeakReference != null) {
                RingMediaPlayer player = playerWeakReference.get();

                if (player != null && player.mOnVideoSizeChangedListener != null) {
                    // Width, height and sar_num are forwarded; the two middle arguments are always
                    // 0.
                    player.mOnVideoSizeChangedListener.onVideoSizeChanged(player, width, height, 0, 0,sar_num);
                }
            }
        }

        @Override
        public void onFirstDisplay(int playID,int msec) {
            if (playerWeakReference != null
                    && playerWeakReference.get() != null
                    && playerWeakReference.get().mOnInfoListener != null) {
                // The first-display time in msec becomes the info extra value.
                playerWeakReference.get().mOnInfoListener.onInfo(playerWeakReference.get(), 704,msec);
            }
        }


        @Override
        public void onSeekCompleted(int playID) {
            if (playerWeakReference != null
                    && playerWeakReference.get() != null
                    && playerWeakReference.get().mOnSeekCompleteListener != null) {
                // Always reports true.
                playerWeakReference.get().mOnSeekCompleteListener.onSeekComplete(true);
            }
        }

        @Override
        public void onBufferStart(int playID) {
            if (playerWeakReference != null
                    && playerWeakReference.get() != null
                    && playerWeakReference.get().mOnInfoListener != null){
                // Buffer start is reported with extra 0; buffer end below carries the engine's
                // duration instead.
                playerWeakReference.get().mOnInfoListener.onInfo(playerWeakReference.get(),701,0);
            }
        }

        @Override
        public void onBufferEnd(int playID, int duration) {
            if (playerWeakReference != null
                    && playerWeakReference.get() != null
                    && playerWeakReference.get().mOnInfoListener != null){
                playerWeakReference.get().mOnInfoListener.onInfo(playerWeakReference.get(),702,duration);
            }
        }

        @Override
        public void onDisplayFPS(int playID, int display) {
            if (playerWeakReference != null
                    && playerWeakReference.get() != null
                    && playerWeakReference.get().mOnInfoListener != null) {
                // The display and decoder fps values are passed as the info extra.
                playerWeakReference.get().mOnInfoListener.onInfo(playerWeakReference.get(), 706,display);
            }
        }

        @Override
        public void onDecoderFPS(int playID, int decoder) {
            if (playerWeakReference != null
                    && playerWeakReference.get() != null
                    && playerWeakReference.get().mOnInfoListener != null) {
                playerWeakReference.get().mOnInfoListener.onInfo(playerWeakReference.get(), 705,decoder);
            }
        }

        @Override
        public void onFirstVideoOrAudio(int playerId, int type, int time) {
            // type and time are ignored, so each call reports code 3 with
            // MEDIA_INFO_VIDEO_PREPARED_PAUSE; listener exceptions are swallowed.
            try {
                if (playerWeakReference != null
                        && playerWeakReference.get() != null
                        && playerWeakReference.get().mOnInfoListener != null){
                    playerWeakReference.get().mOnInfoListener.onInfo(playerWeakReference.get(),3, MEDIA_INFO_VIDEO_PREPARED_PAUSE);
                }
            }catch (Exception e){}
        }

        @Override
        public void onStopped(int playID) {
            if (playerWeakReference != null
                    && playerWeakReference.get() != null
                    && playerWeakReference.get().mOnStoppedListener != null){
                playerWeakReference.get().mOnStoppedListener.onStopped(playerWeakReference.get());
            }
        }


    }
}
