/*
 * Wraps the library's TDFISurfaceView so SLMediaVideoView can use it as a render view through
 * IRenderViewCallbackInternal. Each method here either hands the work to the base view (listener,
 * rotation) or returns the view itself for the layout; SLMediaVideoView creates it for display
 * type 2.
 */
package com.quarolor.slmediasdkandroid.ui;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import project.android.fastimage.output.interfaces.IFastImageSurfaceTextureListener;
import project.android.fastimage.output.view.TDFISurfaceView;

public class FastImageSurfaceRenderView extends TDFISurfaceView implements IRenderViewCallbackInternal {

    public FastImageSurfaceRenderView(Context context) {
        super(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(FastImageTextureRenderView.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(FastImageTextureRenderView.class.getName());
    }

    @Override
    public void setSurfaceTextureCallback(IFastImageSurfaceTextureListener callback) {
        addSurfaceTextureListener(callback);
    }

    @Override
    public void setVideoRotation(int degrees) {
        setRenderRotation(degrees);
    }

    @Override
    public void setVideoSize(int width, int height) {
        if (width > 0 && height > 0) {
            requestLayout();
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
