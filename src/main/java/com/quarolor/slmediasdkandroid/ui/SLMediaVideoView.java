/*
 * A FrameLayout that hosts one render view, either a texture or a surface kind chosen by
 * setDisplayType, and connects it to a TextureFrame source. Settings such as render mode and
 * rotation are kept in fields and applied again to each new render view. Surface callbacks attach
 * the view to the source when the surface exists and detach it when the surface goes away. Surface
 * events and touches are passed on to the registered callbacks. The usual order is setDisplayType,
 * then setGLContextObject, then bindToFastImageSource; destroy runs its GL work through glContext,
 * so it needs a context to have been set first.
 */
package com.quarolor.slmediasdkandroid.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.quarolor.utils.MediaLog;

import java.lang.ref.WeakReference;

import project.android.fastimage.input.TextureFrame;

import project.android.fastimage.output.interfaces.GLTextureInputRenderer;
import project.android.fastimage.output.interfaces.IFastImageSurfaceTextureListener;
import project.android.fastimage.output.interfaces.IFastImageView;

import project.android.fastimage.FilterContext;

public class SLMediaVideoView extends FrameLayout implements IFastImageSurfaceTextureListener {
    public final static String TAG = "EMLiveVideoView";

    /**
     * Volatile so that a callback set on one thread is seen by whichever thread delivers the
     * surface events.
     */
    private volatile IRenderViewCallbackInternal.ISLViewCallback viewCallback = null;
    private volatile IRenderViewUserCallback viewUserCallback = null;

    /**
     * Used in setDisplayType to build new render views.
     */
    private WeakReference<Context> wrContext;

    private int renderMode = 1;
    private int renderRotation = 0;
    /**
     * 0 means no render view; 2 is the surface kind and 3 the texture kind.
     */
    private int displayType = 0;

    private FilterContext glContext;
    private IRenderViewCallbackInternal renderView;
    private TextureFrame textureOutput;
    private SLTouchFocusView focusIndicatorView;

    /**
     * True between the surface being created and destroyed; bindToFastImageSource attaches the
     * view to the source only while this is true.
     */
    private boolean renderViewCreated = false;

    /**
     * Crop region given as {0, 0, 1, 1} by default, applied right before each capture.
     */
    private float[] cropPoint = new float[]{0, 0, 1, 1};

    /**
     * True once a frame has been drawn, so that a recreated surface can redraw it.
     */
    private boolean hasLastFrame = false;

    public SLMediaVideoView(Context context) {
        super(context);
        initVideoView(context);
    }

    public SLMediaVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    public SLMediaVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SLMediaVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initVideoView(context);
    }

    private void initVideoView(Context context) {
        wrContext = new WeakReference<>(context);
    }

    private void setRenderView(final IRenderViewCallbackInternal view) {
        // The field is cleared before removeView, so no code run during removal sees the old view
        // as current.
        if(renderView != null) {
            View oldView = renderView.getView();
            renderView = null;
            removeView(oldView);
        }

        if(view == null)
            return;

        renderView = view;
        View newView = view.getView();
        // Centered and wrap-content, so the render view sizes itself inside the frame.
        LayoutParams rndParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        newView.setLayoutParams(rndParams);
        addView(newView);
        // Rotation is reset to 0 first, then the stored mode and rotation are applied, so a new
        // view matches the current settings.
        renderView.setVideoRotation(0);
        renderView.setRenderMode(renderMode);
        renderView.setVideoRotation(renderRotation);
    }

    public void bindToFastImageSource(TextureFrame source) {
        // With no render view yet, the source is not even stored, so a later setDisplayType does
        // not attach it.
        if(renderView == null) {
            return;
        }

        if(source != null) {
            // If the surface does not exist yet, the source is only stored;
            // onSurfaceTextureCreated attaches the view later.
            if(renderViewCreated) {
                ((IFastImageView)renderView).reInitialize();
                source.addTarget((GLTextureInputRenderer) renderView);
            }
        } else {
            // A null source detaches the view from the previous source and clears the field.
            if(textureOutput != null)
                textureOutput.removeTarget((GLTextureInputRenderer) renderView);
        }

        textureOutput = source;
    }

    public Bitmap captureViewPicture(int pixelWidth, float fbWidthToHeightRatio, boolean isRotate) {
        Bitmap retBitmap = null;

        // Returns null when there is no render view.
        if(renderView != null) {
            ((IFastImageView)renderView).setCropPoint(cropPoint);
            retBitmap = ((IFastImageView)renderView).capturePicture(
                    pixelWidth,
                    fbWidthToHeightRatio, isRotate);
        }

        return retBitmap;
    }

    public Bitmap captureViewPictureByTexture(int pixelWidth, float fbWidthToHeightRatio, boolean isRotate) {
        Bitmap bitmap = null;
        // For a TextureView the bitmap comes from getBitmap at the view's own size, and the size,
        // ratio and rotate arguments are not used.
        if(renderView instanceof TextureView) {
            bitmap = ((TextureView) renderView).getBitmap();
        }else {
            // fall back to capturing from the GL render view
            bitmap = captureViewPicture(pixelWidth, fbWidthToHeightRatio, isRotate);
        }
        return bitmap;
    }

    public void clearLastFrame() {
        if(renderView != null) {
            // Cleared so that a later surface recreation does not redraw the discarded frame.
            hasLastFrame = false;
            ((IFastImageView)renderView).clearLastFrame();
        }
    }

    public void destroy(){
        MediaLog.d("Video_Match", "video view destroyInner:" + hashCode());
        // Resetting to 0 means a later setDisplayType(2 or 3) builds a new render view.
        displayType = 0;
        if(focusIndicatorView != null){
            focusIndicatorView.destroy();
        }
        // The render view is destroyed and cleared on the GL thread; glContext must be non-null
        // here or this line throws.
        glContext.runOnGLThread(() -> {
            if(renderView != null) {
                ((IFastImageView)renderView).destroy();
                renderView = null;
            }
        }, true);
    }

    public int getRenderMode() {
        return renderMode;
    }

    /**
     * 回调部分
     */
    @Override
    public void onFirstDrawFrame() {
        // hasLastFrame is set only while a view callback is registered.
        if(viewCallback != null) {
            viewCallback.SLViewFirstDrawFrame();
            hasLastFrame = true;
        }
    }

    @Override
    public void onSurfaceTextureCreated(int width, int height) {
        if(viewCallback != null)
            viewCallback.SLViewCreated(width, height);

        // On every new surface, the view is re-initialized and attached again. Removing it first
        // means a view that is still a target is not added a second time, and the last frame is
        // redrawn if one was shown before.
        if(renderView != null && textureOutput != null) {
            ((IFastImageView)renderView).reInitialize();
            textureOutput.removeTarget((GLTextureInputRenderer) renderView);
            textureOutput.addTarget((GLTextureInputRenderer) renderView);
            if(hasLastFrame) {
                ((IFastImageView)renderView).refreshLastFrame();
            }
        }

        renderViewCreated = true;
    }

    @Override
    public void onSurfaceTextureDestroyed() {
        if(viewCallback != null)
            viewCallback.SLViewDestroyed();
        // Only the texture kind is detached when its surface goes; the surface kind stays a target
        // of the source.
        if(renderView instanceof FastImageTextureRenderView && textureOutput != null) {
            textureOutput.removeTarget((GLTextureInputRenderer) renderView);
        }

        renderViewCreated = false;
    }

    @Override
    public void onSurfaceTextureUpdated(int width, int height) {
        if(viewCallback != null)
            viewCallback.SLViewUpdated(width, height);
    }

    @Override
    public boolean onSurfaceTextureViewTouched(MotionEvent motionEvent, int touchType, float xRatio, float yRatio) {
        boolean result = false;

        // The raw event goes to the user callback first; the type and ratio version reaches
        // viewCallback only if the user callback did not consume it.
        if(viewUserCallback != null)
            result = viewUserCallback.onViewTouched(motionEvent);

        if(!result && viewCallback != null)
            result = viewCallback.onViewTouched(touchType, xRatio, yRatio);

        return result;
    }

    /**
     * 设置相关
     */
    public void setCropPoint(float[] point) {
        this.cropPoint = point;
    }

    public void setDisplayType(int type) {
        // Asking for the current type again does nothing. Any new type first destroys the existing
        // view and its last-frame state.
        if(type != displayType) {
            if(renderView != null) {
                removeView(renderView.getView());
                ((IFastImageView)renderView).destroy();
                renderView = null;
                hasLastFrame = false;
            }

            IRenderViewCallbackInternal renderViewObject;

            IFastImageView ifView;
            // Only types 3 and 2 are accepted. Any other value throws, and by then the old view
            // has already been destroyed.
            if(type == 3) {
                FastImageTextureRenderView view = new FastImageTextureRenderView(wrContext.get());
                ifView = view;
                renderViewObject = view;
            } else if(type == 2) {
                FastImageSurfaceRenderView view = new FastImageSurfaceRenderView(wrContext.get());
                ifView = view;
                renderViewObject = view;
            } else {
                throw new RuntimeException("Invalid render mode.");
            }

            renderViewObject.setSurfaceTextureCallback(this);
            // The arguments are white with zero alpha, so the background is fully transparent.
            ifView.setBackGroundColor(1f, 1f,1f, 0f);

            setRenderView(renderViewObject);
            renderView = renderViewObject;
            displayType = type;
        }
    }

    public void setFastImageRenderViewDirection(int direction, boolean mirror){
        // Only the texture kind supports this; the call is ignored for the surface kind.
        if(renderView instanceof FastImageTextureRenderView){
            ((IFastImageView)renderView).setRotation(direction, mirror);
        }
    }

    public void setGLContextObject(FilterContext context) {
        // Only the current render view gets the context; a view made later by setDisplayType does
        // not receive it here.
        if(renderView != null)
            renderView.setGLContextObject(context);

        glContext = context;
    }

    public void setRenderMode(int mode) {
        // The mode is stored even with no render view, so setRenderView can apply it to the next
        // view.
        if(renderView != null)
            renderView.setRenderMode(mode);

        renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        // The rotation is stored for the same reason and reapplied by setRenderView.
        if(renderView != null)
            renderView.setVideoRotation(rotation);

        renderRotation = rotation;
    }

    public void setSLMediaViewCallback(IRenderViewCallbackInternal.ISLViewCallback callback) {
        viewCallback = callback;
    }

    public void setSLMediaViewUserCallback(IRenderViewUserCallback callback){
        viewUserCallback = callback;
    }

    public void showTouchRect(float xRatio, float yRatio){
        // The focus view is created once and added after the render view, so it is drawn above it.
        if(focusIndicatorView == null){
            focusIndicatorView = new SLTouchFocusView(getContext());
            focusIndicatorView.setVisibility(VISIBLE);
            addView(focusIndicatorView);
        }

        // Example for a 1000×800 view with ratios 0.5 and 0.5: the size is 200, x is 500, and y
        // becomes 400 − 100 = 300. show then gets (400, 300, 200), which is the top-left corner of
        // a 200-pixel square centered on the touch point.
        int touchRectSize = (getRight()-getLeft())/5;
        int touchRectCenterX = (int) (xRatio*(getRight()-getLeft()));
        int touchRectCenterY = (int) (yRatio*(getBottom()-getTop()))-touchRectSize/2;
        focusIndicatorView.show(touchRectCenterX-touchRectSize/2, touchRectCenterY, touchRectSize);
    }
}
