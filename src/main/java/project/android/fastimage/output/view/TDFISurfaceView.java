/*
 * A SurfaceView that shows the fast-image pipeline's output by handing most calls to a private
 * SurfaceViewOutput, which extends AbstractFastImageView and does the rendering work. The view
 * registers itself as its own SurfaceHolder callback, so surface create, resize and destroy events
 * drive the output's lifecycle hooks, and creation also registers the SurfaceView with the
 * RenderSurfaceManager singleton. Touches go to a gesture detector that reports swipes, long
 * presses and taps through RingRenderEventSender. They are also normalized to 0..1 and dispatched
 * to the output with a 0-3 action code. After destroy() the output is released and nulled, and
 * each null-checked call then does nothing.
 */
package project.android.fastimage.output.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.view.GestureDetectorCompat;

import project.android.fastimage.input.TextureFrame;
import project.android.fastimage.filter.ring.RingRenderEventSender;
import project.android.fastimage.output.AbstractFastImageView;
import project.android.fastimage.output.interfaces.GLTextureInputRenderer;
import project.android.fastimage.output.interfaces.IFastImageSurfaceTextureListener;
import project.android.fastimage.output.interfaces.IFastImageView;
import logging.Logger2;

import project.android.fastimage.FilterContext;

public class TDFISurfaceView extends SurfaceView implements GLTextureInputRenderer, SurfaceHolder.Callback, IFastImageView {
    /**
     * Holds the output that does the rendering work; it becomes null only in destroy(), which is
     * why the forwarding methods check it first.
     */
    private SurfaceViewOutput view;
    private GestureDetectorCompat gestureDetector;

    public TDFISurfaceView(Context context) {
        super(context);
        universeConstructor();

        // Gestures are reported to RingRenderEventSender in view coordinates, together with the
        // view's measured width and height.
        gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // swipe direction bits: 1 right, 2 left, 4 up, 8 down
                int swipeDirection = 0;
                // Horizontal travel is tested before vertical, and the first distance over 200 px
                // wins. For example, raw X going from 100 to 350 is a travel of 250, which gives 1
                // (right) even if the finger also moved 300 px up. Horizontal tests use
                // screen-relative raw X, while vertical tests use view-relative Y. A fling shorter
                // than 200 px on both axes sends 0.
                if (e2.getRawX() - e1.getRawX() > 200) {
                    swipeDirection = 0b1;
                } else if (e1.getRawX() - e2.getRawX() > 200) {
                    swipeDirection = 0b10;
                } else if (e1.getY() - e2.getY() > 200) {
                    swipeDirection = 0b100;
                } else if (e2.getY() - e1.getY() > 200) {
                    swipeDirection = 0b1000;
                }
                RingRenderEventSender.sendSwipe(swipeDirection);
                // SimpleOnGestureListener returns false here, so the fling is reported but the
                // event is not marked as consumed.
                return super.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                RingRenderEventSender.sendLongPress(e.getX(), e.getY(), getMeasuredWidth(), getMeasuredHeight());
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The detector fires this only after ruling out a double tap; returning true marks
                // the tap as handled.
                RingRenderEventSender.sendTap(e.getX(), e.getY(), getMeasuredWidth(), getMeasuredHeight());
                return true;
            }
        });
    }

    /**
     * Registers this view for surface lifecycle callbacks and creates the output that wraps it;
     * this must be done before any surface event arrives.
     */
    private void universeConstructor(){
        getHolder().addCallback(this);
        view = new SurfaceViewOutput(this);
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
        // The output is torn down and dropped first, then the holder callback is removed, so no
        // later surface event reaches the released output.
        if(view != null){
            view.destroy();
            view = null;
        }

        getHolder().removeCallback(this);
    }

    @Override
    public int nextAvailableTextureIndices() {
        // This view keeps no index pool and always answers 0.
        return 0;
    }

    @Override
    public void newTextureReady(byte[] girl, int index, TextureFrame textureFrame , boolean singlePixelSwapGLTextures, long timeStamp) {
        if(view != null){
            view.newTextureReady(girl,index, textureFrame, singlePixelSwapGLTextures, timeStamp);
        }
    }

    @Override
    public void registerTextureIndices(int textureIndex, TextureFrame textureFrame) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(view != null){
            // The detector sees every event first and its result is ignored, so gestures are
            // recognized even when dispatchTouch consumes the event.
            gestureDetector.onTouchEvent(event);
            // Normalizes the touch point to 0..1 of the view's size; for example, x=540 in a 1080
            // px wide view gives 0.5.
            float viewWidth = getRight() - getLeft();
            float viewHeight = getBottom() - getTop();
            float relativeX = event.getX() / viewWidth;
            float relativeY = event.getY() / viewHeight;

            // The codes 0-3 match IFastImageSurfaceTextureListener's action types, and other
            // actions, such as a second finger going down, match no branch. Android keeps sending
            // the rest of a gesture here only if ACTION_DOWN is consumed, either by dispatchTouch
            // or by super, and the detector's callbacks depend on those later events.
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
            view.reInitialize();
        }

        // Re-registers the holder callback that destroy() removes, so surface events are forwarded
        // again.
        getHolder().addCallback(this);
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
        if(view != null){
            view.setCropPoint(crops);
        }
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
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if(view != null){
            // Passes the surface's own pixel size, which can differ from the view's layout size.
            view.onFastImageViewSizeChanged(width, height);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger2.d("onSurfaceTextureAvailable comes");
        if(view != null){
            // Uses the view's layout size here; Android follows surfaceCreated with at least one
            // surfaceChanged call that carries the surface's actual size.
            view.onFastImageViewCreated(getWidth(), getHeight());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger2.d( "onSurfaceTextureDestroyed  comes");
        if(view != null){
            view.onSurfaceTextureDestroyed2(this);
        }
    }


    @Override
    public void unregisterTextureIndices(int textureIndex) {
        if(view != null){
            view.unregisterTextureIndices(textureIndex);
        }
    }

    /**
     * Binds the abstract output to one SurfaceView; because the class is static, it reaches its
     * host only through this field.
     */
    private static class SurfaceViewOutput extends AbstractFastImageView {
        private SurfaceView surfaceView;
        public SurfaceViewOutput(SurfaceView surfaceView) {
            this.surfaceView = surfaceView;
        }

        @Override
        public void destroy() {
            // Drops the host reference before the base teardown, so the output no longer holds the
            // view.
            surfaceView = null;
            super.destroy();
        }

        @Override
        public void onFastImageViewCreated(int width, int height) {
            // The manager is given this SurfaceView before the base class handles the created
            // event.
            RenderSurfaceManager.getInstance().setSurfaceView(surfaceView);
            super.onFastImageViewCreated(width, height);
        }
    }
}
