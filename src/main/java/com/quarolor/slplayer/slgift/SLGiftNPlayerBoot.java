/*
 * Ties an AbsNPlayer to an AbsNPlayerRender through one shared bridge. Construction attaches the
 * bridge first to the renderer, then to the player. After that, the player calls the bridge to
 * supply its surface, request resizes and signal completion, and the bridge forwards these to the
 * renderer along with the stored window size. The bridge's updatePlayState sets playFlag, which
 * start reads. release tears down the renderer, the player and the surface, then drops the bridge.
 */
package com.quarolor.slplayer.slgift;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

public class SLGiftNPlayerBoot implements INPlayerBoot {

    /**
     * Stays -1 until updatePlayState(true) sets it to 0; start initialises the renderer only while
     * it is negative.
     */
    private int playFlag = -1;
    private final AbsNPlayer mNPlayer;
    private final AbsNPlayerRender mPlayerRender;

    /**
     * Set by windowSize and passed to the renderer on every resize; both stay 0 until windowSize
     * is called.
     */
    private int windowWidth, windowHeight;
    private Surface mSurface;

    @Override
    public void prepare() {

    }

    @Override
    public void start() {
        boolean readyToRender = playFlag < 0;
        if (readyToRender) {
            mPlayerRender.init();
        }
    }

    @Override
    public void stop() {

    }

    @Override
    public void release() {
        if (null != mPlayerRender) {
            mPlayerRender.release();
        }
        if (null != mNPlayer) {
            mNPlayer.release();
        }
        // Nulled after release so that a repeated release call does not release the same Surface
        // twice.
        if (null != mSurface) {
            mSurface.release();
            mSurface = null;
        }
        if (null != mBootBridge) {
            mBootBridge = null;
        }
    }

    @Override
    public void windowSize(int width, int height) {
        this.windowWidth = width;
        this.windowHeight = height;
    }

    /**
     * Although declared after the constructor's inputs, this initialiser runs before the
     * constructor body, so the constructor can attach it.
     */
    private INPlayerBootBridge mBootBridge = new INPlayerBootBridge() {
        @Override
        public void prepare(TextureView tV, SurfaceTexture sT) {
            // The player receives the new Surface before the previous one is released, so it never
            // holds a released surface while switching.
            Surface oldSurface = mSurface;
            mSurface = new Surface(sT);
            SLGiftNPlayerBoot.this.mNPlayer.init(tV, mSurface);
            if (null != oldSurface) {
                oldSurface.release();
            }
        }

        @Override
        public void resizeView(int videoWidth, int videoHeight, int playFlag) {
            SLGiftNPlayerBoot.this.mPlayerRender.resize(videoWidth, videoHeight, windowWidth, windowHeight, playFlag);
        }

        @Override
        public void updatePlayState(boolean isOpen) {
            playFlag = isOpen ? 0 : -1;
        }

        @Override
        public void playComplete() {
            SLGiftNPlayerBoot.this.mPlayerRender.complete();
        }
    };

    private SLGiftNPlayerBoot(Context context, NPlayerBuilder builder) {
        this.mPlayerRender = builder.mPlayerRender;
        this.mNPlayer = builder.mNPlayer;
        this.mPlayerRender.attach(mBootBridge);
        this.mNPlayer.attach(context, builder.useMediaCodec, mBootBridge);
    }

    public static final class NPlayerBuilder {
        AbsNPlayer mNPlayer;
        AbsNPlayerRender mPlayerRender;
        boolean useMediaCodec;

        /**
         * Both nplayer and nplayerRender must be called first; otherwise the constructor's attach
         * calls throw NullPointerException.
         */
        public SLGiftNPlayerBoot build(Context context) {
            return new SLGiftNPlayerBoot(context, this);
        }

        public NPlayerBuilder nplayer(AbsNPlayer nPlayer){
            if (null != nPlayer) {
                this.mNPlayer = nPlayer;
            } else {
                throw new NullPointerException("nPlayer == null");
            }
            return this;
        }


        public NPlayerBuilder nplayerRender(AbsNPlayerRender nPlayerRender){
            if (null != nPlayerRender) {
                this.mPlayerRender = nPlayerRender;
            } else {
                throw new NullPointerException("nPlayerRender == null");
            }
            return this;
        }

        public NPlayerBuilder useMediaCodec(boolean useMediaCodec) {
            this.useMediaCodec = useMediaCodec;
            return this;
        }
    }

    /**
     * Adds updatePlayState to the boot bridge; inside this class the name hides
     * INPlayerBoot.INPlayerBootBridge, so mBootBridge has this wider type yet can still be passed
     * where the base bridge is expected.
     */
    public interface INPlayerBootBridge extends INPlayerBoot.INPlayerBootBridge {

        @Override
        void playComplete();

        void updatePlayState(boolean isOpen);
    }
}
