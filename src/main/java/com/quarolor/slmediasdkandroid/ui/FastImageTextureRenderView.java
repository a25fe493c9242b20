/*
 * Wraps the library's TDFITextureView as a render view for SLMediaVideoView, which creates it for
 * display type 3. Rotation and listener calls go to the base view, setVideoSize only asks for a
 * new layout, and getView returns the view itself so it can be placed in a layout.
 */
package com.quarolor.slmediasdkandroid.ui;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import project.android.fastimage.output.interfaces.IFastImageSurfaceTextureListener;
import project.android.fastimage.output.view.TDFITextureView;

public class FastImageTextureRenderView extends TDFITextureView implements IRenderViewCallbackInternal {
    public FastImageTextureRenderView(Context context) {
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
        super.addSurfaceTextureListener(callback);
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
