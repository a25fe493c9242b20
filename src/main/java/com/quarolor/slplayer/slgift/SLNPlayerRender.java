/*
 * Renders gift video for SLGiftNPlayerBoot. init replaces the container's children with a new
 * RingGiftVideoTextureView and keeps the screen on, and once that view's surface is available the
 * boot bridge is asked to prepare playback on it. resize passes the window size and a half-height
 * video size to the view, and complete clears the container on its UI thread. attach must store a
 * gift boot bridge before the surface appears, or no prepare is requested.
 */
package com.quarolor.slplayer.slgift;

import android.graphics.SurfaceTexture;
import android.view.Gravity;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quarolor.slplayer.extra.RingGiftVideoTextureView;

/**
 * 类描述：SLN-播放渲染器
 */

public class SLNPlayerRender extends AbsNPlayerRender implements TextureView.SurfaceTextureListener {

    private SurfaceTexture mSurfaceTexture;
    private RingGiftVideoTextureView mTextureView;
    //渲染提供器
    private INPlayerRenderSupply renderSupply;
    //播放引导
    private SLGiftNPlayerBoot.INPlayerBootBridge mPlayBoot;

    public SLNPlayerRender(INPlayerRenderSupply supply) {
        renderSupply = supply;
    }

    public interface INPlayerRenderSupply {
        //渲染容器
        ViewGroup supplyRenderContainer();
    }

    @Override
    protected void release() {
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        if (mTextureView != null) {
            mTextureView = null;
        }
        renderSupply = null;
        mPlayBoot = null;
    }

    @Override
    protected void init() {
        // removeAllViews drops any earlier texture view, so each init starts with a fresh view
        // placed at index 0.
        final ViewGroup mContainer = renderSupply.supplyRenderContainer();
        mContainer.removeAllViews();
        mContainer.setKeepScreenOn(true);
        if (mTextureView != null) {
            mTextureView = null;
        }
        mTextureView = new RingGiftVideoTextureView(mContainer.getContext());
        mTextureView.setOpaque();
        mTextureView.setSurfaceTextureListener(this);
        mContainer.removeView(mTextureView);
        mContainer.addView(mTextureView, 0, new FrameLayout.LayoutParams(-1,
                -1, Gravity.CENTER));
    }

    @Override
    protected void resize(final int width, final int height, int windowWidth, int windowHeight, final int rotation) {
        if (mTextureView != null) {
            mTextureView.setWindowSize(windowWidth, windowHeight);
            mTextureView.post(new Runnable() {
                @Override
                public void run() {
                    if (mTextureView != null) {
                        // Runs on the view's thread with the video height halved; for example, a
                        // 720x2560 frame is fitted as 720x1280. The null check covers a release
                        // that happens before the task runs.
                        mTextureView.adaptVideoSize(width, height / 2, rotation);
                    }
                }
            });
        }
    }

    @Override
    public void complete() {
        // The views are removed in a posted task, which lets complete be called from any thread;
        // renderSupply must still be set, since release clears it.
        final ViewGroup mContainer = renderSupply.supplyRenderContainer();
        mContainer.post(new Runnable() {
            @Override
            public void run() {
                mContainer.removeAllViews();
                mContainer.setKeepScreenOn(false);
            }
        });
    }

    @Override
    protected void attach(INPlayerBoot.INPlayerBootBridge boot) {
        if (boot instanceof SLGiftNPlayerBoot.INPlayerBootBridge) {
            mPlayBoot = (SLGiftNPlayerBoot.INPlayerBootBridge) boot;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first available surface is kept. On any later availability the stored texture is put
        // back into the view, and prepare is requested each time with that stored texture.
        if (mSurfaceTexture == null) {
            mSurfaceTexture = surface;
        } else {
            mTextureView.setSurfaceTexture(mSurfaceTexture);
        }
        if (mPlayBoot != null) {
            mPlayBoot.prepare(mTextureView, mSurfaceTexture);
        }

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false keeps the SurfaceTexture alive after the view is destroyed, so release
        // is where it gets freed.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }


}
