/*
 * GL renderer that clears the frame, enables vertex attributes 0 and 1, and hands surface
 * creation, resizing and drawing to an SLCVInnerRenderDetail built from the bitmap.
 */
package cn.syvefen.sl_cv_core.imgcv;

import static android.opengl.GLES20.*;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * cv gl 端最小渲染单元
 *
 * 注意：
 * 1、所有方法默认分别在 GL 线程调用
 *
 */
public class SLCVRender implements BaseSLCVEGLSurface.Renderer {
    private SLCVInnerRenderDetail mModel;

    public SLCVRender(Context context, Bitmap bitmap) {
        mModel = new SLCVInnerRenderDetail(context, bitmap);
    }

    @Override
    public void onSurfaceCreated() {
        glClearColor(0f, 0f, 0f, 0f);
        glEnable(GL_DEPTH_TEST);
        mModel.onRenderDetailCreate();
    }

    public void setCallback(SLCVInnerRenderDetail.Callback callback) {
        mModel.setCallback(callback);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        mModel.onRenderDetailChange(width, height);
    }

    @Override
    public void onDrawFrame() {
        //清空颜色和深度缓冲区
        glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // Depth test is enabled at creation, so the depth buffer is cleared with the color each
        // frame; alpha here is 1, unlike the clear in onSurfaceCreated.
        glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);

        // 启用顶点的句柄
        glEnableVertexAttribArray(0);
        // Locations 0 and 1 match the layout qualifiers in the detail's vertex shader and are
        // disabled again after drawing.
        glEnableVertexAttribArray(1);

        mModel.onRenderDetailDraw();

        glDisableVertexAttribArray(0);
        glDisableVertexAttribArray(1);
    }
}
