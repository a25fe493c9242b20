/*
 * Keeps the shown picture as one Drawable plus a scale and an x/y offset, and onDraw places
 * picture point p at p·scale + offset on screen. Pinch, double tap and setScale all go through
 * zoomTo, which keeps the focus point still and then calls clampOffsets; a drag goes straight to
 * clampOffsets. Every image change passes through showDrawable, which resets the picture to fit
 * width once layout has run. loadToken counts image changes so that only the newest background
 * decode is shown.
 */
package cn.syvefen.android.square.ui.largeImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import cn.syvefen.android.square.ui.largeImageView.factory.BitmapDecoderFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A zoomable picture view for long and large images: the picture first fits the view's width
 * (a long picture starts at its top), pinch and double tap zoom between the min and max scale
 * (which a CriticalScaleValueHook may change), and a drag pans. A decoder factory is decoded off
 * the main thread, sampled down to a size the screen can show.
 */
public class LargeImageView extends View implements ILargeImageView {

    public interface CriticalScaleValueHook {
        float getMinScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float suggestMinScale);

        float getMaxScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float suggestMaxScale);
    }

    /**
     * One background thread is shared by all instances, so decodes run one at a time, in the order
     * they were asked for.
     */
    private static final ExecutorService DECODER = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private Drawable drawable;
    private int imageWidth;
    private int imageHeight;
    private float scale = 1f;
    private float offsetX;
    private float offsetY;
    private boolean layoutDone;
    private CriticalScaleValueHook criticalScaleValueHook;
    private BlockImageLoader.OnImageLoadListener onImageLoadListener;
    /**
     * Bumped by every image change; a finished decode whose token no longer matches is dropped.
     */
    private int loadToken;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale factor is relative to the previous pinch event, so it is multiplied
                // into the current scale.
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances are the finger's movement reversed, so subtracting them moves the
                // picture with the finger.
                offsetX -= distanceX;
                offsetY -= distanceY;
                clampOffsets();
                invalidate();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float fit = fitScale();
                // Above fit (with 1% slack for float rounding), a double tap returns to fit;
                // otherwise it doubles, capped at max. With fit 0.5 and max 2, a tap at 0.5 goes
                // to 1.0 and a tap at 1.0 goes back to 0.5.
                zoomTo(scale > fit * 1.01f ? fit : Math.min(getMaxScale(), fit * 2), e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setCriticalScaleValueHook(CriticalScaleValueHook hook) {
        this.criticalScaleValueHook = hook;
    }

    @Override
    public void setImage(@DrawableRes int id) {
        setImageDrawable(ContextCompat.getDrawable(getContext(), id));
    }

    @Override
    public void setImage(Bitmap bitmap) {
        setImageDrawable(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void setImage(Drawable drawable) {
        setImageDrawable(drawable);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A plain drawable also bumps the token, so a decode still running for an earlier factory
        // cannot replace it later.
        loadToken++;
        showDrawable(drawable);
    }

    @Override
    public void setImage(BitmapDecoderFactory factory) {
        setImage(factory, null);
    }

    @Override
    public void setImage(final BitmapDecoderFactory factory, Drawable defaultDrawable) {
        final int token = ++loadToken;
        // The placeholder shows until the decode ends; a null placeholder clears the view.
        showDrawable(defaultDrawable);
        // The decode limit is twice the longer screen side, and at least 2048. A 1080 by 2400
        // screen gives 4800, so a 12000-pixel-long image is sampled by 4 to 3000.
        final int maxSide = Math.max(2048, Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels) * 2);
        DECODER.execute(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try {
                bitmap = BlockImageLoader.load(factory, maxSide);
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = bitmap;
            final Exception failure = error;
            mainHandler.post(() -> {
                // A newer image call has taken over, so this result is dropped without touching
                // the view or the listener.
                if (token != loadToken) return;
                if (result == null) {
                    // A decoder that returns null without throwing reaches onLoadFail with a null
                    // exception.
                    if (onImageLoadListener != null) onImageLoadListener.onLoadFail(failure);
                    return;
                }
                showDrawable(new BitmapDrawable(getResources(), result));
                if (onImageLoadListener != null) onImageLoadListener.onBlockImageLoadFinished();
            });
        });
    }

    private void showDrawable(Drawable d) {
        drawable = d;
        // A drawable without an intrinsic size reports -1, e.g. a ColorDrawable. Such a drawable
        // is stretched over the view in onDraw and takes no gestures.
        imageWidth = d == null ? 0 : d.getIntrinsicWidth();
        imageHeight = d == null ? 0 : d.getIntrinsicHeight();
        if (d != null) {
            // Bounds are the picture's own size; the matrix in onDraw does all the scaling and
            // moving.
            d.setBounds(0, 0, Math.max(imageWidth, 0), Math.max(imageHeight, 0));
            // Fires for a sized placeholder as well as for the decoded bitmap.
            if (onImageLoadListener != null && imageWidth > 0) {
                onImageLoadListener.onLoadImageSize(imageWidth, imageHeight);
            }
        }
        resetPosition();
        invalidate();
    }

    @Override
    public void setOnImageLoadListener(BlockImageLoader.OnImageLoadListener onImageLoadListener) {
        this.onImageLoadListener = onImageLoadListener;
    }

    @Override
    public BlockImageLoader.OnImageLoadListener getOnImageLoadListener() {
        return onImageLoadListener;
    }

    @Override
    public boolean hasLoad() {
        // True only for a drawable with a real width, so touch gestures need a sized picture.
        return drawable != null && imageWidth > 0;
    }

    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public void setScale(float scale) {
        zoomTo(scale, getWidth() / 2f, getHeight() / 2f);
    }

    @Override
    public int getImageWidth() {
        return imageWidth;
    }

    @Override
    public int getImageHeight() {
        return imageHeight;
    }

    private float fitScale() {
        if (imageWidth <= 0 || getWidth() <= 0) return 1f;
        // Fit width: a 1080-wide view and a 3000-wide image give 0.36.
        return getWidth() / (float) imageWidth;
    }

    private float getMinScale() {
        // The smaller of fit width and fit height, so the whole picture can shrink into the view.
        // A 1080 by 1920 view and a 3000 by 30000 image give min(0.36, 0.064) = 0.064.
        float min = Math.min(fitScale(), getHeight() / (float) Math.max(1, imageHeight));
        return criticalScaleValueHook == null ? min
                : criticalScaleValueHook.getMinScale(this, imageWidth, imageHeight, min);
    }

    private float getMaxScale() {
        // At least four times the fit scale and never below 2; a hook may override both limits.
        float max = Math.max(fitScale() * 4, 2f);
        return criticalScaleValueHook == null ? max
                : criticalScaleValueHook.getMaxScale(this, imageWidth, imageHeight, max);
    }

    private void resetPosition() {
        // Before the first layout the view has no size, so the reset waits for onLayout.
        if (!layoutDone || imageWidth <= 0) return;
        scale = fitScale();
        offsetX = 0;
        float h = imageHeight * scale;
        // A picture shorter than the view is centred vertically; a longer one starts at its top.
        offsetY = h < getHeight() ? (getHeight() - h) / 2f : 0;
    }

    private void zoomTo(float newScale, float focusX, float focusY) {
        if (imageWidth <= 0) return;
        newScale = Math.max(getMinScale(), Math.min(newScale, getMaxScale()));
        float ratio = newScale / scale;
        // Keeps the picture point under the focus still. With focus 500, offset 100 and ratio 2,
        // the point 400 px into the picture moves to 800, so the new offset is -300 and the point
        // stays at 500.
        offsetX = focusX - (focusX - offsetX) * ratio;
        offsetY = focusY - (focusY - offsetY) * ratio;
        scale = newScale;
        clampOffsets();
        invalidate();
    }

    private void clampOffsets() {
        float w = imageWidth * scale;
        float h = imageHeight * scale;
        // A narrower picture is centred. A wider one keeps its offset between view width minus
        // picture width and 0, so no gap opens at either edge; a 2000-wide picture in a 1080 view
        // stays within -920 to 0.
        offsetX = w <= getWidth() ? (getWidth() - w) / 2f : Math.max(getWidth() - w, Math.min(offsetX, 0));
        offsetY = h <= getHeight() ? (getHeight() - h) / 2f : Math.max(getHeight() - h, Math.min(offsetY, 0));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        boolean first = !layoutDone;
        layoutDone = true;
        // Resets only on the first layout or a size change, so an ordinary relayout keeps the
        // user's zoom and pan.
        if (first || changed) resetPosition();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable == null) return;
        if (imageWidth <= 0) {
            // A sizeless drawable is stretched to fill the view, without the matrix.
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
            return;
        }
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(offsetX, offsetY);
        canvas.save();
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasLoad()) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        // Pan and double tap are held back while a pinch runs, so the two fingers do not also
        // scroll the picture.
        if (!scaleDetector.isInProgress()) gestureDetector.onTouchEvent(event);
        // While zoomed in, the pan stays here; at fit size a pager around may take the swipe.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && scale > fitScale() * 1.01f) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    protected int computeVerticalScrollRange() {
        // The scroll range, offset and extent report the scaled picture size and how far its top
        // or left has moved past the view's edge, so scrollbars follow the pan. An offsetY of -300
        // reports 300.
        return Math.max(getHeight(), (int) (imageHeight * scale));
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return (int) Math.max(0, -offsetY);
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return Math.max(getWidth(), (int) (imageWidth * scale));
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return (int) Math.max(0, -offsetX);
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return getWidth();
    }
}
