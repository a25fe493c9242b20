/*
 * Adapts one playback slot of the shared, process-wide SLPlayer engine to the IMediaPlayer
 * interface, and draws that slot's decoded frames through its own EGL renderer with a gift drawer.
 * The constructor claims a play id from SLPlayer and registers both an event listener and this
 * object as the outer renderer under that id. Every later control call forwards that id to the
 * engine. Frames arrive through onFrame and go to the SurfaceEglRenderer, which init sets up on
 * the main thread and setSurface gives an output surface. Engine events return through a nested
 * listener that holds the player weakly and turns them into IMediaPlayer listener callbacks;
 * release frees the slot and the renderer, and a render error also triggers release.
 */
package com.quarolor.slplayer.gift;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

import com.quarolor.slplayer.extra.IMediaPlayer;
import com.quarolor.slplayer.extra.ScalingType;
import com.quarolor.slplayer.openGL.EglBase;
import com.quarolor.slplayer.player.OutRender;
import com.quarolor.slplayer.player.PlayerOptions;
import com.quarolor.slplayer.player.PlayerState;
import com.quarolor.slplayer.player.SLPlayer;
import com.quarolor.slplayer.player.SLPlayerEventListener;
import com.quarolor.slplayer.utils.ThreadUtils;
import com.quarolor.slplayer.utils.VideoFrame;
import com.quarolor.slplayer.videoRender.EglRenderer;
import com.quarolor.slplayer.videoRender.GlGiftDrawer;
import com.quarolor.slplayer.videoRender.RendererCommon;
import com.quarolor.slplayer.videoRender.SurfaceEglRenderer;

import java.lang.ref.WeakReference;
import java.util.Map;

public class SLGiftPlayer implements IMediaPlayer, OutRender, RendererCommon.RendererEvents {
    /**
     * Passed as the extra argument of the onInfo call made when the engine reports its first video
     * or audio, alongside the what code 3.
     */
    public static final int MEDIA_INFO_VIDEO_PREPARED_PAUSE = 10001;
    private static final String TAG = "RingGiftPlayer";
    /**
     * Per instance, so each gift player keeps its own options object; the constructor creates it
     * and updatePlayOption changes it.
     */
    private PlayerOptions options;
    /**
     * Named after the play id, so each gift player's render thread can be told apart; it is final
     * and built in the constructor, so the null checks below always pass once construction is
     * done.
     */
    private final SurfaceEglRenderer eglRenderer;
    /**
     * Assigned once from distributePlayer. setLooping and setLoopingByAuto skip the engine call
     * when it is negative.
     */
    private final int currentPlayId;
    /**
     * Starts false, and the constructor pushes that value to the engine. Only setLooping changes
     * it.
     */
    private boolean loop;
    private RendererCommon.RendererEvents rendererEvents;
    private String url;
    private Context mContext;
    /**
     * Handed to the renderer in the constructor; any render error releases the whole player, the
     * same as calling release from outside.
     */
    private EglRenderer.IRenderStateCallback renderStateCallback = new EglRenderer.IRenderStateCallback() {
        @Override
        public void onRenderError(Exception e) {
            SLGiftPlayer.this.release();
        }
    };
    private OnOpenStartListener mOnOpenStartListener;
    private OnOpenEndListener mOnOpenEndListener;
    private OnCompletionListener mOnCompletionListener;
    protected OnPreparedListener mOnPreparedListener;
    private OnErrorListener mOnErrorListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnInfoListener mOnInfoListener;
    private OnStoppedListener mOnStoppedListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;

    /**
     * The play id is requested first because the renderer name and the three engine registrations
     * below all depend on it.
     */
    public SLGiftPlayer(boolean useMediaCodec, Context context) {
        currentPlayId = SLPlayer.getInstance().distributePlayer(context);
        mContext = context;
        options = new PlayerOptions();
        options.setMediaCodecUsable(useMediaCodec);
        options.setStartPos(0);
        // The options start at position 0 with the pause flag and effect flag set. prepareAsync
        // later passes them to PrepareAndPlay unchanged, apart from any start position set through
        // updatePlayOption.
        options.setPause(true);
        options.setIsEffect(true);
        eglRenderer = new SurfaceEglRenderer("gift player-" + currentPlayId, renderStateCallback);
        // The listener keeps only a weak reference, so registering it with the singleton engine
        // does not keep this player reachable.
        SLPlayer.getInstance().setPlayerListener(currentPlayId, new EventListener(this));
        // Registers this object as the frame sink for the slot at index 0, which routes decoded
        // frames into onFrame.
        SLPlayer.getInstance().setOuterRender(currentPlayId, 0, this);
        // loop is still false here, so a new slot always starts without looping.
        SLPlayer.getInstance().setLoop(currentPlayId, loop);
    }

    /** Sets the player SDK up (the shared SLPlayer does it once per process). */
    public void SetupPlayerSdk(Context context, String key) {
        SLPlayer.getInstance().SetupPlayerSdk(context, key);
    }

    @Override
    public void setLogEnabled(boolean enable) {

    }

    @Override
    public void setKeepInBackground(boolean isBackground) {

    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IllegalArgumentException, SecurityException, IllegalStateException {
        // Only the URI string and context are kept; the headers argument is not used.
        url = uri.toString();
        mContext = context;
    }

    @Override
    public void setDataSource(String path)
            throws IllegalArgumentException, SecurityException, IllegalStateException {
        // Stores only the path, so prepareAsync uses the context passed to the constructor, or the
        // one from an earlier setDataSource call with a Uri.
        url = path;
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        // Needs a data source first, since url is parsed into a Uri here. Preparing and starting
        // are both asked of the engine in this one call, with the options built in the
        // constructor.
        SLPlayer.getInstance().PrepareAndPlay(mContext, currentPlayId, Uri.parse(url), null, options);
    }

    @Override
    public void start(boolean stopAudio) throws IllegalStateException {
        // Playback is started before the stopAudio flag is looked at.
        start();
        if (stopAudio) {
            setVolume(0, 0);
        }
    }

    @Override
    public void start() throws IllegalStateException {
        SLPlayer.getInstance().play(currentPlayId);
    }

    @Override
    public void pause() throws IllegalStateException {
        SLPlayer.getInstance().pause(currentPlayId);
    }

    @Override
    public void resume(boolean needRefresh) throws IllegalStateException {
        SLPlayer.getInstance().resume(currentPlayId);
    }

    @Override
    public void stop() throws IllegalStateException {
        SLPlayer.getInstance().stop(currentPlayId);
    }

    @Override
    public void release() {
        // Stops the slot before freeing it in the engine, then frees the renderer. Clearing the
        // context means a later prepareAsync would pass null unless setDataSource with a Uri runs
        // again.
        stop();
        SLPlayer.getInstance().release(currentPlayId);
        if (eglRenderer != null) {
            eglRenderer.release();
        }
        mContext = null;
    }

    @Override
    public void reset() {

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
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        // Forwards to seekToEx with its last argument false.
        SLPlayer.getInstance().seekToEx(currentPlayId, msec, false);
    }

    @Override
    public void setVolume(float left, float right) {

    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isPlayable() {
        return false;
    }

    public PlayerState.SLPlayerState getStatus() {
        // Reads the state straight from the engine for this slot; no state is cached here.
        return SLPlayer.getInstance().getStatus(currentPlayId);
    }

    @Override
    public void setWakeMode(Context context, int mode) {

    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {

    }

    @Override
    public boolean isLooping() {
        // Reflects only what setLooping last stored; setLoopingByAuto changes the engine but not
        // this field.
        return loop;
    }

    @Override
    public void setLoopingByAuto(boolean loop, boolean auto) {
        if (currentPlayId < 0)
            return;
        // The auto argument is not used; the call also writes the new loop value to the engine's
        // log for this slot.
        SLPlayer.getInstance().setLoop(currentPlayId, loop);
        SLPlayer.getInstance().logOutput(currentPlayId, "---gift--setLoopByAuto--bloop:" + loop);
    }

    @Override
    public void setLooping(boolean looping) {
        // Cached before the id check, so isLooping reports the requested value even when no slot
        // was assigned.
        loop = looping;
        if (currentPlayId < 0)
            return;
        SLPlayer.getInstance().setLoop(currentPlayId, looping);
    }

    @Override
    public void setAudioStreamType(int streamType) {

    }

    @Override
    public int getVideoSarNum() {
        return 0;
    }

    @Override
    public int getVideoSarDen() {
        return 0;
    }

    @Override
    public void mute(boolean mute) {

    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnStoppedListener(OnStoppedListener listener) {
        mOnStoppedListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {

    }

    @Override
    public void setOnOpenStartListener(OnOpenStartListener listener) {
        mOnOpenStartListener = listener;
    }

    @Override
    public void setOnOpenEndListener(OnOpenEndListener listener) {
        mOnOpenEndListener = listener;
    }

    @Override
    public void initConfig(ScalingType scalingType, TextureView textureView) {

    }

    @Override
    public void setSurface(Surface surface) {
        if (eglRenderer != null) {
            // The surface goes to the renderer, not to the engine, because frames reach the screen
            // through onFrame and the renderer.
            eglRenderer.createEglSurface(surface);
        }
    }

    @Override
    public void updatePlayOption(PlayerOptions option) throws IllegalStateException {
        // Only the start position is copied into this player's options; other fields of the argument
        // are ignored, and a null argument is ignored.
        if (option != null) {
            // Copies the start position into the options object that prepareAsync later sends.
            options.setStartPos(option.getStartPos());
        }
    }

    /**
     * Initialize the renderer, sharing resources with |sharedContext|, drawing frames with a
     * {@link GlGiftDrawer}.
     */
    @Override
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        init(sharedContext, rendererEvents, new GlGiftDrawer());
    }

    private void init(
            EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents, RendererCommon.GlDrawer drawer) {
        // Checked through ThreadUtils before any state changes, so a call from another thread
        // neither stores the events nor touches the renderer.
        ThreadUtils.checkIsOnMainThread();
        // The caller's events are kept here while this object is passed to the renderer as its
        // events sink, so renderer callbacks pass through onFirstFrameRendered before reaching the
        // caller.
        this.rendererEvents = rendererEvents;
        eglRenderer.init(sharedContext, this, EglBase.CONFIG_RGBA, drawer);
    }

    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
    }

    @Override
    public void onFirstFrameRendered() {
        // The null check covers first-frame events that come before init has stored a callback.
        if (rendererEvents != null) {
            rendererEvents.onFirstFrameRendered();
        }
    }

    @Override
    public void onFrame(VideoFrame frame) {
        // Called for each frame the engine renders out for this slot, through the registration
        // made in the constructor.
        eglRenderer.onFrame(frame);
    }

    public void clearImage() {
        if (eglRenderer != null) {
            eglRenderer.clearImage();
        }
    }

    /**
     * Static, so it holds no implicit reference to the player; every callback looks the player up
     * again through the weak reference and does nothing once it has been collected. The playId
     * arguments are not checked, since each instance is registered for one slot.
     */
    private static class EventListener implements SLPlayerEventListener {
        private final String TYPE_SAApmKit_PLAYERROR = "playError";
        private final WeakReference<SLGiftPlayer> playerWeakReference;

        EventListener(SLGiftPlayer player) {
            playerWeakReference = new WeakReference<>(player);
        }

        @Override
        public void onPrepared(int playId) {
            // get is called again for each use, so the player is looked up on every call.
            if (playerWeakReference.get() != null && playerWeakReference.get().mOnPreparedListener != null) {
                playerWeakReference.get().mOnPreparedListener.onPrepared(playerWeakReference.get());
            }
        }

        @Override
        public void onCompleted(int playId) {
            if (playerWeakReference.get() != null && playerWeakReference.get().mOnCompletionListener != null) {
                playerWeakReference.get().mOnCompletionListener.onCompletion(playerWeakReference.get());
                // The image is cleared only after the completion listener returns, and only when a
                // completion listener is set.
                playerWeakReference.get().clearImage();
            }
        }

        @Override
        public void onStopped(int playId) {
            if (playerWeakReference.get() != null && playerWeakReference.get().mOnStoppedListener != null) {
                playerWeakReference.get().mOnStoppedListener.onStopped(playerWeakReference.get());
            }
        }

        @Override
        public void onError(int playId, int errorType, String errorData) {
            if (playerWeakReference.get() != null && playerWeakReference.get().mOnErrorListener != null) {
                // The engine's play id goes into the listener's second argument and the error type
                // into the third; errorData is dropped.
                playerWeakReference.get().mOnErrorListener.onError(playerWeakReference.get(), playId, errorType);
            }
        }

        @Override
        public void onVideoSizeChange(int playId, int width, int height, int rotate) {
            if (playerWeakReference.get() != null && playerWeakReference.get().mOnVideoSizeChangedListener != null) {
                // Width and height come from the engine; the rotate value is replaced by the three
                // zero arguments.
                playerWeakReference.get().mOnVideoSizeChangedListener.onVideoSizeChanged(playerWeakReference.get(), width, height,
                        0, 0, 0);
            }
        }

        @Override
        public void onBufferStart(int playId) {
            if (playerWeakReference.get() != null && playerWeakReference.get().mOnInfoListener != null) {
                // 701: buffering started
                playerWeakReference.get().mOnInfoListener.onInfo(playerWeakReference.get(), 701, 0);
            }
        }

        @Override
        public void onBufferEnd(int playId, int delayMs) {
            if (playerWeakReference.get() != null && playerWeakReference.get().mOnInfoListener != null) {
                // 702: buffering ended
                playerWeakReference.get().mOnInfoListener.onInfo(playerWeakReference.get(), 702, 0);
            }
        }

        @Override
        public void onSeekCompleted(int playId) {
            if (playerWeakReference.get() != null && playerWeakReference.get().mOnSeekCompleteListener != null) {
                // Always reports the seek as complete with true; the engine passes no result.
                playerWeakReference.get().mOnSeekCompleteListener.onSeekComplete(true);
            }
        }

        @Override
        public void onFirstVideoOrAudio(int playId, int firstType, int param) {
            // Fires for whichever of video or audio comes first; firstType and param are not
            // passed on.
            if (playerWeakReference.get() != null && playerWeakReference.get().mOnInfoListener != null) {
                // 3: rendering started
                playerWeakReference.get().mOnInfoListener.onInfo(playerWeakReference.get(), 3, MEDIA_INFO_VIDEO_PREPARED_PAUSE);
            }
        }

        @Override
        public void onGetData(int playId, int dataType) {

        }

        @Override
        public void onFirstDisplay(int playId, int param) {

        }

        @Override
        public void onDecoderFPS(int playId, int fps) {

        }

        @Override
        public void onDisplayFPS(int playId, int fps) {

        }

        @Override
        public void onOpenStart(int playId) {
            // Like the other callbacks, this forwards only when the player is still reachable and
            // a listener is set.
            if (playerWeakReference.get() != null && playerWeakReference.get().mOnOpenStartListener != null) {
                playerWeakReference.get().mOnOpenStartListener.onOpenStart(playerWeakReference.get());
            }
        }

        @Override
        public void onOpenEnd(int playId) {
            if (playerWeakReference.get() != null && playerWeakReference.get().mOnOpenEndListener != null) {
                playerWeakReference.get().mOnOpenEndListener.onOpenEnd(playerWeakReference.get());
            }
        }
    }
}
