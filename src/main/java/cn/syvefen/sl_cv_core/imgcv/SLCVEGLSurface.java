package cn.syvefen.sl_cv_core.imgcv;

import android.content.Context;

/**
 * Surface wrapper whose init sets the renderer and then creates the EGL environment.
 */
public class SLCVEGLSurface extends BaseSLCVEGLSurface {

    public SLCVEGLSurface(Context context) {
        super(context);
    }

    public void init(Renderer renderer) {
        setRenderer(renderer);
        createEGLEnv();
    }
}
