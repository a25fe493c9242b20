/*
 * Records finger strokes as shapes of three kinds, pen in the set colour (0), mosaic filled from a
 * tiled cover bitmap (1) and erase (2), and renders them as one layer. The owner forwards touches
 * to onTouchPath, which shifts the coordinates and routes them to touchDown, touchMove and
 * touchUp; a shape is created only on the first move past the tolerance, then extended with
 * smoothed segments. Each shape goes into daubPaths, the full history that onDraw replays, and
 * into daubPathsOneTime, the session that newOperate resets and that undo and clearCurrentOperate
 * act on.
 */
package cn.syvefen.android.mediaedit.editfunc.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import cn.syvefen.android.mediaedit.editfunc.interfaces.NewOperateListener;
import cn.syvefen.android.mediaedit.entity.DrawShape;
import cn.syvefen.android.mediaedit.entity.NewDrawPath;
import cn.syvefen.android.mediaedit.entity.SerializablePaint;
import cn.syvefen.android.mediaedit.entity.SerializablePath;
import cn.syvefen.android.mediaedit.utils.ListUtils;
import cn.syvefen.android.mediaedit.utils.RxUtils;
import cn.syvefen.android.mediaedit.views.SavedState;

import java.util.ArrayList;

public class NewDaubView extends View {
    private Canvas paintCanvas;
    private Bitmap paintBitmap;
    private PaintFlagsDrawFilter filter;

    /**
     * Every shape in drawing order; onDraw replays it and onSaveInstanceState saves it.
     */
    private ArrayList<DrawShape> daubPaths;// 全部画笔的路径和画笔信息
    /**
     * Each entry is also in daubPaths, so removing a session shape must touch both lists.
     */
    private ArrayList<DrawShape> daubPathsOneTime;// 仅用于单次路径+画笔样式保存

    /**
     * True once the current gesture has created a shape; touchUp uses it to tell a tap from a
     * stroke.
     */
    private boolean bPathDrawing = false;
    /**
     * Set when a two-pointer move is seen and cleared on ACTION_UP; while set, single-finger moves
     * draw nothing.
     */
    private boolean bGestureMoving = false;
    private boolean isSendMove = false;

    private float currentX, currentY;
    private static final float TOUCH_TOLERANCE = 3F;// 半径/阀值

    private SerializablePath currentPath;
    private SerializablePaint currentPaint;

    /**
     * Tiled with REPEAT as the shader of mosaic strokes; when it is null or recycled, mosaic
     * strokes are not recorded.
     */
    private Bitmap bmCoverLayer;// 马赛克资源

    /**
     * mainMatrix places the finished layer bitmap on the view canvas; currentMatrix is passed to
     * each shape's draw call.
     */
    private Matrix mainMatrix = new Matrix();
    private float[] mainMatrixValues = new float[9];
    private Matrix currentMatrix = new Matrix();

    private int lastDimensionW = -1;
    private int lastDimensionH = -1;
    private NewOperateView operateView;
    private NewOperateListener operateListener;

    private int paintColor;
    // 0: 画笔, 1: 马赛克, 2: 擦除
    private int paintType;
    /**
     * Stroke width given to each new stroke of any type, while the colour applies only to type 0.
     */
    private int paintWidth;

    public NewDaubView(Context context) {
        this(context, null);
    }

    public NewDaubView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewDaubView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        daubPaths = new ArrayList<>();
        daubPathsOneTime = new ArrayList<>();

        init();
    }

    /**
     * Vertical offset added to every touch y in onTouchPath; set by setOffY.
     */
    private int mDeltaY;
    private void init() {
        // These settings belong only to this first paint; touchMove replaces currentPaint with a
        // new SerializablePaint for each stroke.
        currentPaint = new SerializablePaint();
        currentPaint.setAntiAlias(true);
        currentPaint.setDither(true);
        currentPaint.setStyle(Paint.Style.STROKE);
        currentPaint.setStrokeJoin(Paint.Join.ROUND);
        currentPaint.setStrokeCap(Paint.Cap.ROUND);

        filter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    private void touchDown(float x, float y) {
        currentX = x;
        currentY = y;

        bPathDrawing = false;
        isSendMove = false;
    }

    private void touchMove(float x, float y) {
        float preX = currentX;
        float preY = currentY;

        float dx = Math.abs(x - preX);
        float dy = Math.abs(y - preY);

        // Example: down at (100,100); a move to (102,101) has dx 2 and dy 1, both under 3, so it
        // is ignored; a move to (104,101) has dx 4 and is accepted.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            currentX = x;
            currentY = y;

            if (!bPathDrawing) {
                currentPath = new SerializablePath();
                currentPaint = new SerializablePaint();
                currentPaint.setStrokeWidth(paintWidth);
                currentPath.moveTo(preX, preY);

                NewDrawPath choosePath = null;
                if (paintType == 0) {
                    currentPaint.setColor(paintColor);

                    choosePath = (new NewDrawPath(currentPath, currentPaint, paintType));

                } else if (paintType == 1) {
                    // Without a live cover bitmap no shape is stored, yet bPathDrawing is still
                    // set, so the gesture ends as a stroke that draws nothing.
                    if (bmCoverLayer != null && !bmCoverLayer.isRecycled()) {
                        choosePath = (new NewDrawPath(currentPath, currentPaint, paintType, new BitmapShader(bmCoverLayer, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)));
                    }
                } else if (paintType == 2) {
                    choosePath = (new NewDrawPath(currentPath, currentPaint, paintType));
                }

                if (choosePath != null) {
                    daubPaths.add(choosePath);
                    daubPathsOneTime.add(choosePath);
                }
                bPathDrawing = true;
            }

            // Midpoint smoothing: the previous point is the control point and the midpoint the
            // end; from (100,100) to (104,106) the segment ends at (102,103).
            float drawX = (currentX + preX) / 2;
            float drawY = (currentY + preY) / 2;
            currentPath.quadTo(preX, preY, drawX, drawY);

            if (!isSendMove) {
                if (operateListener != null){
                    operateListener.onDrawPath(true);
                    isSendMove = true;
                }
            }
        }
    }

    private void touchUp(float x, float y) {
        isSendMove = false;
        currentPath = null;
        currentPaint = null;

        // A tap counts only when no stroke started and the up point lies within the tolerance of
        // the down point.
        if (!bPathDrawing && Math.abs(x - currentX) < TOUCH_TOLERANCE && Math.abs(y - currentY) < TOUCH_TOLERANCE) {// 表示是单击动作
            if (operateListener != null) {
                operateListener.onClick();
            }
            return;
        }
        bPathDrawing = false;

        if (operateListener != null) {
            operateListener.afterEachPaint(daubPaths);
        }

        if (operateListener != null) {
            operateListener.onDrawPath(false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each draw allocates a new view-sized ARGB_8888 bitmap and replays every shape, so cost
        // grows with the shape count; a zero width or height makes createBitmap throw.
        paintBitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        paintCanvas = new Canvas(paintBitmap);
        paintCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        for (DrawShape shape : daubPaths) {
            if (shape != null) {
                shape.draw(paintCanvas, currentMatrix);
            }
        }

        if (filter != null) {
            canvas.setDrawFilter(filter);
        }
        canvas.drawBitmap(paintBitmap, mainMatrix, null);
    }

    /**
     * 清空画布
     */
    public void clear() {
        // The listener is told even when nothing was cleared; it then receives the empty list.
        if (!ListUtils.isEmpty(daubPaths)) {
            daubPaths.clear();
            invalidate();
        }
        if (!ListUtils.isEmpty(daubPathsOneTime)) {
            daubPathsOneTime.clear();
        }

        if (operateListener != null) {
            operateListener.afterEachPaint(daubPaths);
        }
    }

    /**
     * 清除当次的画笔操作
     */
    public void clearCurrentOperate() {
        if (!ListUtils.isEmpty(daubPaths) && !ListUtils.isEmpty(daubPathsOneTime)) {
            daubPaths.removeAll(daubPathsOneTime);
            daubPathsOneTime.clear();
            invalidate();
        }
    }

    /**
     * 是否有操作
     */
    public boolean isHasDaubOperate() {
        return !ListUtils.isEmpty(daubPaths);
    }

    /**
     * 获取是否有马赛克操作
     */
    public boolean isHasMosaicOperate() {
        boolean hasMosaic = false;
        for (DrawShape shape : daubPaths) {
            if (shape != null) {
                if (shape.type == 1) {
                    hasMosaic = true;
                    break;
                }
            }
        }

        return hasMosaic;
    }

    /**
     * 获取是否有画笔操作
     */
    public boolean isHasPaintOperate() {
        boolean hasPaint = false;
        for (DrawShape shape : daubPaths) {
            if (shape != null) {
                if (shape.type == 0) {
                    hasPaint = true;
                    break;
                }
            }
        }

        return hasPaint;
    }

    /**
     * Entry point for touches forwarded by the owner. Half the size difference to the operate view
     * is subtracted so points land in this centred view; for example, with the operate view 1440
     * high, this view 960 and mDeltaY 0, deltaHeight is 480, so y 500 becomes 260. The halves use
     * integer division.
     */
    public boolean onTouchPath(MotionEvent event) {
        float x = event.getX();
        float y = event.getY() + mDeltaY;
        int deltaWidth = 0;
        int deltaHeight = 0;
        if (operateView != null){
            deltaWidth = operateView.getWidth() - getWidth();
            deltaHeight = operateView.getHeight() - getHeight();
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchDown(x - deltaWidth / 2, y - deltaHeight / 2);
                break;
            case MotionEvent.ACTION_MOVE:
                // One finger draws only if no two-finger move happened in this gesture; moves with
                // three or more pointers are ignored.
                if (event.getPointerCount() == 1 && !bGestureMoving) {
                    touchMove(x - deltaWidth / 2, y - deltaHeight / 2);
                } else if (event.getPointerCount() == 2) {
                    bGestureMoving = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                bGestureMoving = false;
                touchUp(x - deltaWidth / 2, y - deltaHeight / 2);
                break;
        }
        mainMatrix.getValues(mainMatrixValues);
        invalidate();

        return event.getPointerCount() < 2; // 在编辑区域触屏时，多于一个点的触屏事件不再被识别
    }

    /**
     * Starts a new session; earlier shapes stay drawn, but undo and clearCurrentOperate no longer
     * reach them.
     */
    public void newOperate(){
        // 新增一次操作
        daubPathsOneTime.clear();
    }


    /**
     * Removes the newest shape of the session from both lists and returns whether the session
     * still has shapes; with two session strokes, the first call returns true and the second
     * false. The listener is not notified.
     */
    public boolean undo(){
        if (!ListUtils.isEmpty(daubPaths)) {
            if (!ListUtils.isEmpty(daubPathsOneTime)) {
                DrawShape path = daubPathsOneTime.get(daubPathsOneTime.size() - 1);
                daubPathsOneTime.remove(path);
                daubPaths.remove(path);
                invalidate();
            }

        }

        return daubPathsOneTime.size() > 0;
    }

    public void release() {
        if (!ListUtils.isEmpty(daubPaths)) {
            daubPaths.clear();
        }

        if (!ListUtils.isEmpty(daubPathsOneTime)) {
            daubPathsOneTime.clear();
        }

        if (paintCanvas != null) {
            paintCanvas.setBitmap(null);
            paintCanvas = null;
        }

        if (paintBitmap != null) {
            paintBitmap.recycle();
            paintBitmap = null;
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Only the full list and the two dimensions are saved; the session list is not, so it is
        // not restored either.
        return new SavedState(superState,
                daubPaths,
                lastDimensionW,
                lastDimensionH);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        daubPaths = ss.getDrawShapes();
        lastDimensionW = ss.getLastDimensionW();
        lastDimensionH = ss.getLastDimensionH();
    }

    /**
     * 为View设置OperateView用作居中
     */
    public void setOperateView(NewOperateView operateView) {
        this.operateView = operateView;
    }

    /**
     * 设置操作监听
     */
    public void setOperateListener(NewOperateListener operateListener) {
        this.operateListener = operateListener;
    }

    /**
     * 为 true 时在主线程重绘
     *
     * @param isDrawBgBitmap
     */
    public void setIsDrawBgBitmap(boolean isDrawBgBitmap) {
        RxUtils.runOnUiThread(b -> {
            if (isDrawBgBitmap) {
                NewDaubView.this.invalidate();
            }
        });
    }

    public void setMosaicResource(Bitmap bmResource) {
        // Setting a mosaic source also switches to type 1; strokes started from then on use this
        // bitmap.
        setPaintType(1);
        this.bmCoverLayer = bmResource;
    }

    public void setOffY(int deltaY){
        mDeltaY = deltaY;
    }

    public void setPaintType(int paintType) {
        // Read when a stroke starts; a value other than 0, 1 or 2 records no shape.
        this.paintType = paintType;
    }

    public void setColor(int paintColor) {
        this.paintColor = paintColor;
    }

    public void setStrokeWidth(int paintWidth) {
        this.paintWidth = paintWidth;
    }


}
