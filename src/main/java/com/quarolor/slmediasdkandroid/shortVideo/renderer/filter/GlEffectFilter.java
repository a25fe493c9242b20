/*
 * Runs an external effect renderer on each frame. The string parameter configures the
 * RingRenderManager singleton. The constructor marks the filter dirty, so the first draw reloads
 * the config and restarts the frame index at 0. Each rendered draw then passes that index and
 * increments it.
 */
package com.quarolor.slmediasdkandroid.shortVideo.renderer.filter;

import project.android.fastimage.filter.ring.RingRenderFacade;
import project.android.fastimage.filter.ring.RingRenderManager;

public class GlEffectFilter extends GlFilter<String> {
    private static final boolean DEBUG = true;
    private static final String TAG = "GlEffectFilter";
    private int filterIndex;
    private boolean needRender = true;

    public GlEffectFilter(String filterParam) {
        this.filterParams = filterParam;
        // load effect config first
        this.isDirty = true;
    }

    @Override
    public void setup() {
        super.setup();
        RingRenderManager.getInstance().loadConfig(filterParams);
    }

    @Override
    public void release() {
        super.release();
        filterParams = "";
    }

    @Override
    public int draw(int mVideoFrame, int viewwidth, int viewheight, long timestamp, boolean onFBO) {
        if (isDirty) {
            RingRenderManager.getInstance().loadConfig(filterParams);
            filterIndex = 0;
            isDirty = false;
        }
        // When rendering is turned off or RingRenderFacade.enabled is false, the input texture
        // passes through unchanged. Otherwise the result goes to the filter's frame buffer, and
        // its texture is returned whatever the value of onFBO.
        if (needRender && RingRenderFacade.enabled) {
            if (onFBO) {
                fbo.bindFbo();
            }
            RingRenderManager.getInstance().renderRgba(0, mVideoFrame, viewwidth, viewheight,
                    fbo.getFrameBufferId(), filterIndex++, false);
            if (onFBO) {
                fbo.unBindFbo();
            }
            if (onFBO) {
                return fbo.getTextureId();
            }
            return fbo.getTextureId();
        }
        return mVideoFrame;
    }

    public void setFilterIndex(int index) {
        this.filterIndex = index;
    }

    public void setNeedRender(boolean needRender) {
        this.needRender = needRender;
    }

}
