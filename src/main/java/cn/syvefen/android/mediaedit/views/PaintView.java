/*
 * Turns single-finger touches into smoothed strokes, keeps them in drawing order, and redraws them
 * all each frame onto an offscreen layer that is composited over the optional background picture.
 * A stroke's shape is added on ACTION_DOWN with a new paint copying the current colour, width and
 * type, so later setColor or setStrokeWidth calls only change strokes started afterwards. Moves
 * then extend that path in place, and lifting the finger finishes it. A touch that never moved far
 * enough is removed again and reported as a tap. onSizeChanged creates the layer; onDraw paints no
 * strokes until that has happened.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.syvefen.android.mediaedit.callback.OperateListener;
import cn.syvefen.android.mediaedit.entity.DrawPath;
import cn.syvefen.android.mediaedit.entity.DrawShape;
import cn.syvefen.android.mediaedit.entity.SerializablePaint;
import cn.syvefen.android.mediaedit.entity.SerializablePath;

import java.util.ArrayList;
import java.util.List;

/**
 * The doodle layer of the image editor (the pen next to {@link MosaicView}'s mosaic): each touch
 * stroke becomes a {@link DrawPath} of the current colour and width, pen (type 0) or eraser
 * (type 2, clears earlier pen strokes); strokes are drawn on their own layer over the optional
 * background bitmap, undo removes the newest, and the listener hears strokes start/end and taps.
 * Touches are mapped into this view the way MosaicView maps them.
 */
public class PaintView extends View {

    /**
     * Smallest move, in pixels on either axis, that extends a stroke; smaller jitter is ignored,
     * and a touch that never reaches it counts as a tap. From (100,100), a move to (102,101) is
     * dropped but one to (103,100) is drawn.
     */
    private static final float TOUCH_TOLERANCE = 3f;

    /**
     * The last entry is the newest stroke, which undo and the tap case both rely on when they
     * remove the final element.
     */
    private final ArrayList<DrawShape> drawShapes = new ArrayList<>();
    /**
     * Passed to every shape's draw so strokes land at the view coordinates they were recorded in.
     */
    private final Matrix identity = new Matrix();
    private OperateListener operateListener;
    private OperateView operateView;
    /**
     * When 1, touches are shifted by the top margin and are not centred vertically; see
     * onTouchPath.
     */
    private int cropType;
    private int paintType = DrawShape.PAINT;
    private int color = Color.WHITE;
    private int strokeWidth = 16;
    private Bitmap bgBitmap;
    private boolean isDrawBgBitmap;
    /**
     * Offscreen bitmap the size of the view; layerCanvas draws into it.
     */
    private Bitmap layer;
    private Canvas layerCanvas;
    /**
     * Non-null only between a DOWN and the following UP or CANCEL.
     */
    private SerializablePath currentPath;
    private float currentX;
    private float currentY;
    /**
     * pathDrawing records whether any move passed the tolerance, which tells a stroke from a tap;
     * sentMove makes onDrawPath(true) fire once per stroke.
     */
    private boolean pathDrawing;
    private boolean sentMove;

    public PaintView(Context context) {
        this(context, null);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    public void setOperateView(OperateView operateView, int cropType) {
        this.operateView = operateView;
        this.cropType = cropType;
    }

    /** The picture being edited (drawn under the strokes only when setIsDrawBgBitmap(true)). */
    public void setBitmap(Bitmap bitmap, int rotation) {
        this.bgBitmap = bitmap;
        invalidate();
    }

    public void setIsDrawBgBitmap(boolean isDrawBgBitmap) {
        this.isDrawBgBitmap = isDrawBgBitmap;
        invalidate();
    }

    /** Pen (0) or eraser (2); other types leave the current one. */
    public void setPaintType(int paintType) {
        // Any other value is ignored, so the type stays pen or eraser.
        if (paintType == DrawShape.PAINT || paintType == DrawShape.ERASER) {
            this.paintType = paintType;
        }
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public List<DrawShape> getDrawShapes() {
        return drawShapes;
    }

    public int getPathSize() {
        return drawShapes.size();
    }

    public void newOperate() {
    }

    /** Removes the newest stroke. */
    public boolean undo() {
        if (drawShapes.isEmpty()) {
            return false;
        }
        // The list shrinks before afterPaint, so the listener receives the list without the undone
        // stroke.
        drawShapes.remove(drawShapes.size() - 1);
        afterPaint();
        invalidate();
        return true;
    }

    public void clearCurrentOperate() {
    }

    public void clear() {
        // Unlike undo, this does not call afterEachPaint on the listener.
        drawShapes.clear();
        invalidate();
    }

    /**
     * With the layer and its canvas gone, onDraw returns before drawing strokes until
     * onSizeChanged builds a new layer.
     */
    public void release() {
        drawShapes.clear();
        if (layer != null) {
            layer.recycle();
            layer = null;
        }
        layerCanvas = null;
        bgBitmap = null;
    }

    /** Maps a single-pointer touch into this view and draws with it; false for multi-touch. */
    public boolean onTouchPath(MotionEvent event) {
        // Multi-touch is handed back to the caller by returning false, and no stroke is started or
        // extended.
        if (event.getPointerCount() >= 2) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        // Example: if operateView is 1080x1920 and this view is 1000x1500, xGap is 80 and yGap is
        // 420, so a touch at (540,960) becomes (500,750), or (500, 960 minus the top margin) when
        // cropType is 1.
        if (cropType == 1 && getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            y -= ((RelativeLayout.LayoutParams) getLayoutParams()).topMargin;
        }
        int xGap = 0;
        int yGap = 0;
        if (operateView != null) {
            xGap = operateView.getWidth() - getWidth();
            yGap = operateView.getHeight() - getHeight();
        }
        if (cropType == 1) {
            onPathEvent(event.getAction(), x - xGap / 2f, y);
        } else {
            onPathEvent(event.getAction(), x - xGap / 2f, y - yGap / 2f);
        }
        return true;
    }

    private void onPathEvent(int action, float x, float y) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Per-stroke flags are reset so a tap after a stroke is still recognised as a tap.
                pathDrawing = false;
                sentMove = false;
                currentX = x;
                currentY = y;
                currentPath = new SerializablePath();
                currentPath.moveTo(x, y);
                SerializablePaint paint = new SerializablePaint();
                paint.setAntiAlias(true);
                paint.setColor(color);
                paint.setStrokeWidth(strokeWidth);
                // The stroke goes into the list at once so later moves extend the path that is
                // already stored.
                drawShapes.add(new DrawPath(currentPath, paint, paintType));
                if (operateListener != null) {
                    operateListener.onDownClick();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no stroke in progress, such as after a tap cleared currentPath, is
                // ignored.
                if (currentPath == null) {
                    return;
                }
                if (Math.abs(x - currentX) >= TOUCH_TOLERANCE || Math.abs(y - currentY) >= TOUCH_TOLERANCE) {
                    pathDrawing = true;
                    if (!sentMove && operateListener != null) {
                        operateListener.onDrawPath(true);
                        sentMove = true;
                    }
                    // The previous touch becomes the control point and the midpoint becomes the
                    // end point, which smooths corners. From (100,100) to (110,104), the curve
                    // ends at (105,102).
                    currentPath.quadTo(currentX, currentY, (x + currentX) / 2f, (y + currentY) / 2f);
                    currentX = x;
                    currentY = y;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                sentMove = false;
                if (!pathDrawing) {
                    // A tap draws nothing: its empty stroke is dropped.
                    if (!drawShapes.isEmpty()) {
                        // Removes the stroke added on DOWN, which is still the last entry.
                        drawShapes.remove(drawShapes.size() - 1);
                    }
                    currentPath = null;
                    if (operateListener != null) {
                        operateListener.onClick();
                    }
                    return;
                }
                // The curve stopped at a midpoint, so a straight segment reaches the actual lift
                // point.
                currentPath.lineTo(x, y);
                currentPath = null;
                // The listener sees the updated list before it is told that drawing ended.
                afterPaint();
                if (operateListener != null) {
                    operateListener.onDrawPath(false);
                }
                invalidate();
                break;
            default:
                break;
        }
    }

    private void afterPaint() {
        if (operateListener != null) {
            operateListener.afterEachPaint(drawShapes);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The old layer is discarded; nothing is lost, because every frame redraws all strokes
        // from drawShapes.
        if (layer != null) {
            layer.recycle();
            layer = null;
        }
        if (w > 0 && h > 0) {
            layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            layerCanvas = new Canvas(layer);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The picture is stretched to fill the whole view, so its aspect ratio is not kept.
        if (isDrawBgBitmap && bgBitmap != null && !bgBitmap.isRecycled()) {
            canvas.drawBitmap(bgBitmap, new Rect(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), null);
        }
        if (layerCanvas == null) {
            return;
        }
        // Strokes go on their own layer so the eraser clears pen strokes, not the picture.
        layer.eraseColor(Color.TRANSPARENT);
        // Shapes are drawn in list order, so each stroke is painted over the ones before it.
        for (DrawShape shape : drawShapes) {
            shape.draw(layerCanvas, identity);
        }
        // The finished layer is drawn over the background at the view origin.
        canvas.drawBitmap(layer, 0, 0, null);
    }
}
