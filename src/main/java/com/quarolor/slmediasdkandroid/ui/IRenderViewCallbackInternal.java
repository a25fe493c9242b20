/*
 * Contract that SLMediaVideoView uses to drive its render view, whichever kind it is: sizing,
 * rotation, render mode, GL context, surface listener and access to the Android View. The nested
 * ISLViewCallback is the outward channel through which SLMediaVideoView reports surface lifecycle
 * and touches to its owner.
 */
package com.quarolor.slmediasdkandroid.ui;

import android.view.View;

import project.android.fastimage.output.interfaces.IFastImageSurfaceTextureListener;

import project.android.fastimage.FilterContext;

public interface IRenderViewCallbackInternal {

    /**
     * SLMediaVideoView calls these when the render surface is created, resized, first drawn to or
     * destroyed.
     */
    interface ISLViewCallback {

        /**
         * Touch type codes by value: DOWN 0, MOVE 1, UP 2, CANCEL 3.
         */
        static final int ISLView_TOUCH_TYPE_DOWN = 0;
        static final int ISLView_TOUCH_TYPE_UP = 2;
        static final int ISLView_TOUCH_TYPE_MOVE = 1;
        static final int ISLView_TOUCH_TYPE_CANCEL = 3;

        void SLViewCreated(int pixelsWidth, int pixelsHeight);
        void SLViewUpdated(int pixelsWidth, int pixelsHeight);
        void SLViewFirstDrawFrame();
        void SLViewDestroyed();

        /**
         * Returning true tells SLMediaVideoView the touch was handled.
         */
        boolean onViewTouched(int touchType, float xRatio, float yRatio);
    }

    void setVideoSize(int width, int height);

    View getView();

    void setGLContextObject(FilterContext context);

    void setRenderMode(int renderMode);

    void setVideoRotation(int degrees);

    void setSurfaceTextureCallback(IFastImageSurfaceTextureListener listener);
}
