/*
 * Renders plain video for SLVideoNPlayerBoot through one RingVideoTextureView, created in attach
 * and reused afterwards. init puts the view at the bottom of the supplied container and keeps the
 * screen on. The first time its surface becomes available, the boot bridge prepares playback on
 * it; later surface callbacks reattach the kept SurfaceTexture instead of preparing again. resize
 * fits the video size in the view, complete turns off keep-screen-on, and release detaches the
 * view and frees the texture. attach must run before init and release, since both use the
 * container and view that attach sets.
 */
package com.quarolor.slplayer.slgift;

import android.annotation.SuppressLint;
import android.graphics.SurfaceTexture;
import android.view.Gravity;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quarolor.slplayer.extra.LogUtil;
import com.quarolor.slplayer.extra.RingVideoTextureView;

/**
 * 视频播放渲染器
 */
public class SLNVideoPlayerRender extends AbsNPlayerRender implements TextureView.SurfaceTextureListener {

    /**
     * 容器
     */
    private ViewGroup mContainer;
    /**
     * 展示承载者
     */
    private RingVideoTextureView mTextureView;
    /**
     * 播放渲染
     */
    private SurfaceTexture mSurfaceTexture;
    //渲染提供器
    private INPlayerRenderSupply renderSupply;
    //播放引导
    private SLVideoNPlayerBoot.INPlayerBootBridge mPlayBoot;

    public SLNVideoPlayerRender(INPlayerRenderSupply supply) {
        renderSupply = supply;
    }

    public interface INPlayerRenderSupply {
        //渲染容器
        ViewGroup supplyRenderContainer();
    }

    /**
     * The container is fetched again on every attach, but the texture view is built only once. A
     * bridge of another type leaves mPlayBoot unchanged.
     */
    @Override
    protected void attach(INPlayerBoot.INPlayerBootBridge boot) {
        if (boot instanceof SLVideoNPlayerBoot.INPlayerBootBridge) {
            mPlayBoot = (SLVideoNPlayerBoot.INPlayerBootBridge) boot;
        }
        mContainer = renderSupply.supplyRenderContainer();
        if (mTextureView == null) {
            mTextureView = new RingVideoTextureView(mContainer.getContext());
            mTextureView.setOpaque();
            mTextureView.setSurfaceTextureListener(this);
        }
    }

    @Override
    public void complete() {
        if (mTextureView != null) {
            mTextureView.post(new Runnable() {
                @Override
                public void run() {
                    if (mTextureView != null) {
                        // Both the view and the container drop keep-screen-on. The null check
                        // covers a release between the post and the run.
                        mTextureView.setKeepScreenOn(false);
                        mContainer.setKeepScreenOn(false);
                    }
                }
            });
        }
    }

    @Override
    protected void init() {
        mContainer.setKeepScreenOn(true);
        // Removing the view first means a repeated init does not add a view that this container
        // already holds.
        mContainer.removeView(mTextureView);
        mContainer.addView(mTextureView, 0, new FrameLayout.LayoutParams(-1,
                -1, Gravity.CENTER));
    }

    @Override
    @SuppressLint("NewApi")
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        LogUtil.d("onSurfaceTextureAvailable");
        if (mTextureView != null) {
            if (mTextureView.getContext() != null) {
                if (mSurfaceTexture == null) {
                    mSurfaceTexture = surface;
                    // Only the first surface triggers prepare, which requires attach to have
                    // stored a video boot bridge.
                    mPlayBoot.prepare(mTextureView, mSurfaceTexture);
                } else {
                    // When the view gets a surface again, the kept texture replaces the new one,
                    // so the surface passed to prepare stays in use.
                    mTextureView.setSurfaceTexture(mSurfaceTexture);
                }
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        LogUtil.d("onSurfaceTextureSizeChanged");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        LogUtil.d("onSurfaceTextureDestroyed");
        // While a texture is held, returning false tells TextureView not to release it, so it
        // survives the view leaving the window. With none held, returning true lets TextureView
        // release its own.
        if (mSurfaceTexture != null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void release() {
        // The view is dropped here, so a later attach builds a new one.
        mContainer.removeView(mTextureView);
        mContainer.setKeepScreenOn(false);
        mTextureView = null;
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
    }

    @Override
    protected void resize(final int videoWidth, final int videoHeight, int windowWidth, int windowHeight, final int rotation) {
        if (mTextureView != null) {
            // Applied in a posted task so the change runs on the view's thread. Unlike the gift
            // renderer, the height is used as given and no window size is passed.
            mTextureView.post(new Runnable() {
                @Override
                public void run() {
                    if (mTextureView != null) {
                        mTextureView.adaptVideoSize(videoWidth, videoHeight, rotation);
                    }
                }
            });
        }
    }
}
