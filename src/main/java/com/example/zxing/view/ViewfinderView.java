/*
 * Draws the scanner overlay on top of a camera preview. Each onDraw asks the CameraManager for the
 * current framing rect. It then dims the four bands around that rect, paints eight white corner
 * bars and draws a scan line one step lower than the last frame. Each draw schedules a redraw of
 * the frame area 16 ms later, so the animation keeps itself going. Nothing is drawn until
 * setCameraManager has been called and the rect is non-null.
 */
package com.example.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.example.zxing.camera.CameraManager;

/**
 * Drawn over the camera preview: the screen outside the framing square is dimmed, the square gets
 * corner marks and a scan line that runs down it over and over.
 */
public final class ViewfinderView extends View {

    /**
     * 16 ms between frames gives roughly 60 frames per second.
     */
    private static final long ANIMATION_DELAY = 16L;
    /**
     * This is an ARGB colour: black with alpha 0x60 of 0xFF, about 38% opaque.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = Color.WHITE;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * density converts the dp sizes below to pixels.
     */
    private final float density;
    private CameraManager cameraManager;
    /**
     * scanLineTop keeps its value between frames. It starts at 0, so the first draw resets it to
     * the top of the frame.
     */
    private int scanLineTop;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /** Starts drawing the viewfinder again (after a decode). */
    public void drawViewfinder() {
        // onDraw schedules the next frame itself, so a single invalidate is enough to restart the
        // animation once it has stopped.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An early return here also skips the delayed redraw, so the animation stays stopped until
        // drawViewfinder is called again.
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // The four bands are the full-width strip above the frame, the strips left and right of
        // it, and the full-width strip below. None of them overlap, so the dimming stays even.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        // corner marks
        int length = (int) (16 * density);
        // At density 3 each corner bar is 48 px long and 9 px thick.
        int thick = (int) (3 * density);
        paint.setColor(FRAME_COLOR);
        // Each corner gets two bars, one horizontal and one vertical, that meet at the corner
        // point.
        canvas.drawRect(frame.left, frame.top, frame.left + length, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + length, paint);
        canvas.drawRect(frame.right - length, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + length, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + length, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - length, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - length, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - length, frame.right, frame.bottom, paint);

        // the scan line
        if (scanLineTop < frame.top || scanLineTop > frame.bottom - thick) {
            // The line wraps to the top once it passes the bottom bar. For a frame spanning
            // 200..600 with thick 9, it resets as soon as scanLineTop exceeds 591.
            scanLineTop = frame.top;
        }
        // The line is inset by thick so it runs between the corner marks. Its height is thick / 2
        // but at least 1 px, which is 4 px at density 3.
        canvas.drawRect(frame.left + thick, scanLineTop, frame.right - thick, scanLineTop + Math.max(1, thick / 2), paint);
        // The line moves 2 dp per frame, at least 1 px. At density 3 that is 6 px, so a 400 px
        // frame takes about 67 frames, roughly 1.1 s, per sweep.
        scanLineTop += (int) Math.max(1, 2 * density);
        // Only the frame rect is invalidated, because the dimmed bands and the marks do not change
        // between frames.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
