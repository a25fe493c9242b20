/*
 * A TextureView that shows the fast-image pipeline's output by forwarding calls to a private
 * TextureViewOutput built together with the view. The view is its own SurfaceTextureListener, so
 * SurfaceTexture availability, resize and destruction drive the output's lifecycle, and
 * availability also registers the TextureView with the RenderSurfaceManager singleton. Frames are
 * passed on only while a SurfaceTexture is attached. Touches are normalized to 0..1 and dispatched
 * to the output with a 0-3 action code. destroy() releases the output and nulls it, so the
 * null-checked calls do nothing afterward.
 */
package project.android.fastimage.output.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.TextureView;

import project.android.fastimage.input.TextureFrame;
import project.android.fastimage.output.AbstractFastImageView;
import project.android.fastimage.output.interfaces.GLTextureInputRenderer;
import project.android.fastimage.output.interfaces.IFastImageSurfaceTextureListener;
import project.android.fastimage.output.interfaces.IFastImageView;
import logging.Logger2;

import project.android.fastimage.FilterContext;

public class TDFITextureView extends TextureView implements GLTextureInputRenderer, IFastImageView, TextureView.SurfaceTextureListener {
    /**
     * Built in the field initializer, which runs before the constructor body, so the output exists
     * before the listener is registered; it is null only after destroy().
     */
    private TextureViewOutput view = new TextureViewOutput(this);

    public TDFITextureView(Context context) {
        super(context);
        // Makes this view its own listener; without this call, no SurfaceTexture lifecycle event
        // reaches the output.
        setSurfaceTextureListener(this);
    }

    @Override
    public void addSurfaceTextureListener(IFastImageSurfaceTextureListener listener) {
        if(view != null){
            view.addSurfaceTextureListener(listener);
        }
    }

    @Override
    public Bitmap capturePicture(int quality, float ratio, boolean cont) {
        if(view != null){
            return view.capturePicture(quality, ratio, cont);
        }
        return null;
    }

    @Override
    public void clearLastFrame() {
        if(view != null){
            view.clearLastFrame();
        }
    }

    @Override
    public void destroy() {
        if(view != null){
            view.destroy();
        }
        // Repeated destroy() calls find view null and do nothing more.
        view = null;
    }

    @Override
    public int nextAvailableTextureIndices() {
        return 0;
    }

    @Override
    public void newTextureReady(byte[] girl, int index, TextureFrame textureFrame , boolean singlePixelSwapGLTextures, long timeStamp) {
        // isAvailable() is false until a SurfaceTexture is attached and again after it is
        // destroyed, so frames arriving at those times are dropped.
        if(isAvailable() && view != null){
            view.newTextureReady(girl, index, textureFrame, singlePixelSwapGLTextures, timeStamp);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        if(view != null){
            // i and i1 are the new SurfaceTexture's width and height in pixels.
            view.onFastImageViewCreated(i, i1);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Logger2.d("onSurfaceTextureDestroyed  comes");
        if(view != null){
            view.onSurfaceTextureDestroyed2(this);
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself, which leaves
        // releasing it to other code.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
        if(view != null){
            // i and i1 are the SurfaceTexture's new width and height in pixels.
            view.onFastImageViewSizeChanged(i, i1);
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void registerTextureIndices(int textureIndex, TextureFrame textureFrame) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(view != null){
            float viewWidth = getRight() - getLeft();
            float viewHeight = getBottom() - getTop();
            // Normalizes the touch point to 0..1 of the view's size; for example, y=480 in a 1920
            // px tall view gives 0.25.
            float relativeX = event.getX() / viewWidth;
            float relativeY = event.getY() / viewHeight;

            // The codes 0-3 follow IFastImageSurfaceTextureListener's action types; no gesture
            // detector sees these events in this view.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (view.dispatchTouch(event, 0,relativeX, relativeY)){
                    return true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (view.dispatchTouch(event, 1,relativeX, relativeY)){
                    return true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (view.dispatchTouch(event, 2,relativeX, relativeY)){
                    return true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (view.dispatchTouch(event, 3,relativeX, relativeY)){
                    return true;
                }
            }
        }
        // Reached when the output is gone, when the action is unmapped, or when dispatchTouch
        // declines the event.
        return super.onTouchEvent(event);
    }

    @Override
    public void reInitialize() {
        if(view != null){
            // Only the output is reinitialized; the SurfaceTexture listener set in the constructor
            // stays in place, because destroy() never removes it.
            view.reInitialize();
        }
    }

    @Override
    public void refreshLastFrame() {
        if(view != null){
            view.refreshLastFrame();
        }
    }

    @Override
    public void setBackGroundColor(float r, float g, float b, float a) {
        if(view != null){
            view.setBackGroundColor(r, g, b, a);
        }
    }

    @Override
    public void setCropPoint(float[] crops) {

    }

    public void setGLContextObject(FilterContext object){
        view.attachGlThread(object);
    }

    @Override
    public void setRenderMode(int mode) {
        if(view != null){
            view.setRenderMode(mode);
        }
    }

    @Override
    public boolean setRenderRotation(int renderRotation) {
        if(view != null){
            return view.setRenderRotation(renderRotation);
        }
        return false;
    }

    @Override
    public void setRotation(int rotation, boolean flipVertical) {
        if(view != null){
            view.setRotation(rotation, flipVertical);
        }
    }

    @Override
    public void unregisterTextureIndices(int textureIndex) {

    }

    /**
     * Binds the abstract output to one TextureView; because the class is static, it reaches its
     * host only through this field.
     */
    private static class TextureViewOutput extends AbstractFastImageView {
        private TextureView textureView;

        TextureViewOutput(TextureView textureView) {
            this.textureView = textureView;
        }

        @Override
        public void destroy() {
            // Drops the host reference before the base teardown, so the output no longer holds the
            // view.
            textureView = null;
            super.destroy();
        }

        @Override
        public void onFastImageViewCreated(int width, int height) {
            // The manager is given this TextureView before the base class handles the created
            // event.
            RenderSurfaceManager.getInstance().setTextureView(textureView);
            super.onFastImageViewCreated(width, height);
        }
    }
}
