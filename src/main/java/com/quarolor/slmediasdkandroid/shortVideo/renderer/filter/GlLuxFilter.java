/*
 * Applies an enhancement through the LuxFilterUtils singleton, with filterParams as the intensity
 * and an optional scene name. Intensity is pushed at setup, and both values are pushed again on
 * the first draw after a change marks the filter dirty. render reads the input texture and writes
 * to the filter's FBO texture and frame buffer ids. onFBO only controls the binding and which id
 * is returned.
 */
package com.quarolor.slmediasdkandroid.shortVideo.renderer.filter;

import project.android.fastimage.utils.LuxFilterUtils;

public class GlLuxFilter extends GlFilter<Float>{

    private String scene = "";
    private boolean render;

    public GlLuxFilter(float enhance) {
        filterParams = enhance;
    }

    @Override
    public int draw(int mVideoFrame, int viewwidth, int viewheight, long timestamp, boolean onFBO) {
        if (isDirty) {
            LuxFilterUtils.getInstance().setIntensity(filterParams);
            LuxFilterUtils.getInstance().setScene(scene);
            isDirty = false;
        }
        if (onFBO) {
            fbo.bindFbo();
        }
        LuxFilterUtils.getInstance().render(mVideoFrame, fbo.getTextureId(), fbo.getFrameBufferId(), viewwidth, viewheight);
        if (onFBO) {
            fbo.unBindFbo();
        }
        return onFBO ? fbo.getTextureId() : mVideoFrame;
    }

    @Override
    public void setup() {
        super.setup();
        LuxFilterUtils.getInstance().init();
        LuxFilterUtils.getInstance().setIntensity(filterParams);
    }

    @Override
    public void release() {
        super.release();
        render = false;
        LuxFilterUtils.getInstance().release();
        LuxFilterUtils.getInstance().destroy();
    }

    /**
     * A null or unchanged scene is ignored, so only a real change marks the filter dirty.
     */
    public void setLuxFilterScene(String scene) {
        if (scene == null || this.scene.equals(scene)) {
            return;
        }
        this.scene = scene;
        isDirty = true;
    }
}
