/*
 * Both the renderer and the player are attached to one bridge object in the constructor; through
 * it the renderer's texture reaches the player, and the player's size, completion and release
 * reach the renderer. Call windowSize before the player reports a video size, or the renderer is
 * resized against 0 by 0. Two flags keep the renderer's init and release to one call each,
 * whichever side asks first.
 */
package com.quarolor.slplayer.slgift;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.List;

/**
 * The video counterpart of SLGiftNPlayerBoot: wires one wrapper player and one renderer through a
 * shared bridge. start prepares the renderer once (its surface reaches the player through the bridge)
 * and starts the player; pause/resume go to the player; the video size the player reports resizes the
 * renderer and goes to the param callbacks.
 */
public class SLVideoNPlayerBoot implements INPlayerBoot {

    private final AbsNWrapperPlayer mNPlayer;
    private final AbsNPlayerRender mPlayerRender;
    /**
     * Listeners for the video size; they are cleared on release.
     */
    private final List<INPlayerBootParamCallback> paramCallbacks = new ArrayList<>();
    /**
     * Zero until windowSize is called; read when the player reports a video size.
     */
    private int windowWidth, windowHeight;
    /**
     * Makes the renderer's init run on the first start only.
     */
    private boolean renderStarted;
    /**
     * Release can come from the bridge or from release(); this flag makes the renderer release
     * once.
     */
    private boolean renderReleased;
    /**
     * Created when the renderer hands over its texture, and freed in release().
     */
    private Surface mSurface;

    private final INPlayerBootBridge mBootBridge = new INPlayerBootBridge() {
        @Override
        public void prepare(TextureView tV, SurfaceTexture sT) {
            // The renderer's SurfaceTexture is wrapped in a Surface and kept, so release() can
            // free it later; the player gets this Surface to draw on.
            mSurface = new Surface(sT);
            mNPlayer.init(tV, mSurface);
        }

        @Override
        public void resizeView(int videoWidth, int videoHeight, int playFlag) {
            // The renderer fits the video into the window size last set by windowSize.
            mPlayerRender.resize(videoWidth, videoHeight, windowWidth, windowHeight, playFlag);
            for (INPlayerBootParamCallback callback : paramCallbacks) {
                callback.onVideoSize(videoWidth, videoHeight);
            }
        }

        @Override
        public void playComplete() {
            mPlayerRender.complete();
        }

        @Override
        public void release() {
            // A release from the player side goes through the same once-only guard as release().
            releaseRender();
        }
    };

    /**
     * Both nplayer and nplayerRender must be set on the builder first, because attach is called on
     * each of them here.
     */
    private SLVideoNPlayerBoot(Context context, NPlayerBuilder builder) {
        this.mPlayerRender = builder.mPlayerRender;
        this.mNPlayer = builder.mNPlayer;
        this.mPlayerRender.attach(mBootBridge);
        this.mNPlayer.attach(context, builder.useMediaCodec, mBootBridge);
    }

    /**
     * Does nothing; the renderer is set up on the first start.
     */
    @Override
    public void prepare() {
    }

    @Override
    public void start() {
        // A later start, for example after stop, only starts the player again and leaves the
        // renderer as it is.
        if (!renderStarted) {
            renderStarted = true;
            mPlayerRender.init();
        }
        mNPlayer.start();
    }

    @Override
    public void stop() {
        mNPlayer.stop();
    }

    public void pause() {
        mNPlayer.pause();
    }

    public void resume() {
        mNPlayer.resume();
    }

    /** The player is released, and through the bridge the renderer. */
    @Override
    public void release() {
        // The player goes first, then the renderer through the guard, so there is no second
        // release if the bridge already did it; then the Surface.
        mNPlayer.release();
        releaseRender();
        if (null != mSurface) {
            mSurface.release();
            mSurface = null;
        }
        // After this no callback hears further size reports.
        paramCallbacks.clear();
    }

    private void releaseRender() {
        if (!renderReleased) {
            renderReleased = true;
            mPlayerRender.release();
        }
    }

    @Override
    public void windowSize(int width, int height) {
        this.windowWidth = width;
        this.windowHeight = height;
    }

    public void addParamInfoCallback(INPlayerBootParamCallback callback) {
        // Null and duplicate callbacks are ignored, so a listener added twice is called only once
        // per size.
        if (callback != null && !paramCallbacks.contains(callback)) {
            paramCallbacks.add(callback);
        }
    }

    public static final class NPlayerBuilder {
        AbsNWrapperPlayer mNPlayer;
        AbsNPlayerRender mPlayerRender;
        /**
         * Stays false unless set, and is passed to the player's attach.
         */
        boolean useMediaCodec;

        public SLVideoNPlayerBoot build(Context context) {
            return new SLVideoNPlayerBoot(context, this);
        }

        public NPlayerBuilder nplayer(AbsNWrapperPlayer nPlayer) {
            // A null player fails here in the builder instead of later in the constructor.
            if (null == nPlayer) {
                throw new NullPointerException("nPlayer == null");
            }
            this.mNPlayer = nPlayer;
            return this;
        }

        public NPlayerBuilder nplayerRender(AbsNPlayerRender nPlayerRender) {
            if (null == nPlayerRender) {
                throw new NullPointerException("nPlayerRender == null");
            }
            this.mPlayerRender = nPlayerRender;
            return this;
        }

        public NPlayerBuilder useMediaCodec(boolean useMediaCodec) {
            this.useMediaCodec = useMediaCodec;
            return this;
        }
    }

    public interface INPlayerBootBridge extends INPlayerBoot.INPlayerBootBridge {
        /** The player let go of its engine: the renderer goes too. */
        void release();
    }
}
