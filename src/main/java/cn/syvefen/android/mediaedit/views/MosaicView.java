/*
 * Lets the user paint strokes that reveal a cover bitmap over a fitted image, with strokes kept in
 * image pixel coordinates. onTouchPath shifts each touch point by its size difference from the
 * operate view and passes it to onPathEvent. onPathEvent maps the point into image pixels through
 * imageRect, which onLayout sets, then starts a MosaicPath on DOWN and extends it on MOVE. Each
 * extension redraws every stroke in touchPaths onto bmMosaicLayer, and onDraw scales that layer
 * into imageRect. A background must be set first, because the image size, the layer and its canvas
 * all come from it.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.syvefen.android.mediaedit.callback.OperateListener;
import cn.syvefen.android.mediaedit.entity.MosaicPath;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MosaicView extends ViewGroup {

    public static final String TAG = "MosaicView";
    /**
     * Default brush width in dp, turned into pixels by dp2px at construction.
     */
    private static final int PATH_WIDTH = 20;
    /**
     * Padding in dp that onLayout keeps around the fitted image; at 0 the image can touch the view
     * edge on its limiting side.
     */
    private static final int INNER_PADDING = 0;

    /**
     * View-space rectangle the image is drawn in; onLayout sets it, and it is used both to draw
     * the layer and to map touches back to image pixels.
     */
    private Rect imageRect;
    private Paint paint;
    /**
     * Image-sized bitmap the strokes are rendered onto; mosaicCanvas draws into it.
     */
    private Bitmap bmMosaicLayer;
    /**
     * Bitmap whose pixels a stroke shows, through a repeating shader taken when the stroke starts.
     */
    private Bitmap bmCoverLayer;
    private Canvas mosaicCanvas;
    private int imageWidth;
    private int imageHeight;
    /**
     * Width in pixels copied into each new stroke on DOWN.
     */
    private int brushWidth;

    private Paint resultPaint;

    /**
     * 当前画笔类型
     * 1:马赛克  2：橡皮擦
     */
    private int paintType = 1;
    private int padding;
    /**
     * True once a MOVE has passed the 3-pixel threshold since the last DOWN; on UP it tells a drag
     * from a tap.
     */
    private boolean bPathDrawing = false;
    /**
     * Last accepted point, in image pixels.
     */
    private float currentX;
    private float currentY;

    private OperateListener operateListener;

    /**
     * Strokes started with paint type 1, in drawing order; undo removes from the end.
     */
    private List<MosaicPath> touchPaths;
    /**
     * Strokes started with paint type 2; updatePathMosaic renders only touchPaths, not this list.
     */
    private List<MosaicPath> erasePaths;
    private MosaicPath touchPath;

    private OperateView operateView;

    /**
     * When 1, onTouchPath subtracts the top margin from y and applies no vertical centring gap.
     */
    private int cropType;

    public MosaicView(Context context) {
        super(context);
        initDrawView();
    }

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawView();
    }

    /**
     * Rounds dp times display density; e.g. 20 dp at density 2.75 gives 55 px.
     */
    private int dp2px(int number) {
        float dpValue = (float) number;
        float scale = getContext().getResources().getDisplayMetrics().density;
        return Math.round(dpValue * scale);
    }

    private void initDrawView() {
        touchPaths = new ArrayList<MosaicPath>();
        erasePaths = new ArrayList<MosaicPath>();
        padding = dp2px(INNER_PADDING);
        brushWidth = dp2px(PATH_WIDTH);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(new CornerPathEffect(10));
        paint.setStrokeWidth(brushWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLUE);

        resultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        resultPaint.setAntiAlias(true);
        resultPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));


        imageRect = new Rect();

        // ViewGroup skips onDraw by default; this makes onDraw run so the layer is shown.
        setWillNotDraw(false);
        setPaintType(1);
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    public void setOperateView(OperateView operateView, int cropType) {
        this.operateView = operateView;
        this.cropType = cropType;
    }

    public void setPaintType(int paintType) {
        // Values other than 1 and 2 are ignored, and the current type is kept.
        if ((paintType != 1) && (paintType != 2)) {
            return;
        }
        this.paintType = paintType;
    }

    public void setStrokeWidth(int strokeWidth) {
        // Only strokes started afterwards use it, since each stroke stores its own width.
        this.brushWidth = strokeWidth;
    }

    /**
     * 开始坐标的处理
     */
    private void onPathEvent(int actionId, int xRaw, int yRaw) {
        // Without an image size no mapping is possible, so events are dropped until a background
        // is set.
        if (imageWidth > 0 && imageHeight > 0) {
            // DOWN and MOVE outside imageRect are ignored, but UP is still handled so a drag that
            // leaves the image can end.
            if (actionId != MotionEvent.ACTION_UP
                    && (xRaw < imageRect.left || xRaw > imageRect.right
                    || yRaw < imageRect.top || yRaw > imageRect.bottom)) {
                return;
            }

            // imageRect keeps the image aspect ratio, so one scale maps both axes; e.g. an image
            // 1000 px wide drawn 500 wide gives 0.5, and a touch 100 px right of imageRect.left
            // maps to image x 200.
            final float scale = (float) (imageRect.right - imageRect.left) / imageWidth;
            int xNow = (int) ((xRaw - imageRect.left) / scale);
            int yNow = (int) ((yRaw - imageRect.top) / scale);

            if (actionId == MotionEvent.ACTION_DOWN) {
                bPathDrawing = false;
                isSendMove = false;
                currentX = xNow;
                currentY = yNow;

                // The stroke captures the current width and cover shader, so later changes do not
                // restyle it.
                touchPath = new MosaicPath(System.currentTimeMillis());
                touchPath.drawPath = new Path();
                touchPath.drawPath.moveTo(currentX, currentY);
                touchPath.paintWidth = brushWidth;

                if (bmCoverLayer != null && !bmCoverLayer.isRecycled()) {
                    touchPath.shader = new BitmapShader(bmCoverLayer, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                }

                if (paintType == 1) {
                    touchPaths.add(touchPath);
                } else {
                    erasePaths.add(touchPath);
                }
            } else if (actionId == MotionEvent.ACTION_MOVE) {
                float rawX = currentX;
                float rawY = currentY;

                // Moves under 3 image pixels on both axes are dropped, so small jitter neither
                // adds points nor counts as drawing.
                float token = 3.0F;
                float dx = Math.abs(xNow - rawX);
                float dy = Math.abs(yNow - rawY);

                if (dx >= token || dy >= token) {
                    bPathDrawing = true;
                    currentX = xNow;
                    currentY = yNow;
                    // onDrawPath(true) is sent once per stroke; isSendMove is cleared on DOWN and
                    // UP.
                    if (!isSendMove && operateListener != null) {
                        operateListener.onDrawPath(true);
                        isSendMove = true;
                    }

                    if (null == touchPath) {
                        return;
                    }

                    if (this.touchPath != null && this.touchPath.drawPath != null) {
                        this.touchPath.drawPath.lineTo(currentX, currentY);
                        // Redraws all strokes, not just the new segment, because the layer is
                        // cleared before each pass.
                        updatePathMosaic();
                        invalidate();
                    }
                }
            } else if (actionId == MotionEvent.ACTION_UP) {
                isSendMove = false;
                // A tap is an UP with no accepted move, under 3 image pixels from the DOWN position;
                // it reports onClick instead of onDrawPath(false).
                if (!bPathDrawing
                        && Math.abs(xNow - currentX) < 3 && Math.abs(yNow - currentY) < 3) {
                    if (operateListener != null) {
                        operateListener.onClick();
                    }
                    bPathDrawing = false;
                    return;
                }
                if (operateListener != null) {
                    operateListener.onDrawPath(false);
                }
            }
        }
    }



    /**
     * 重置笔画状态
     */
    private void resetPaint() {
        // Called once per redraw, so the first stroke of a pass starts from a paint with no
        // shader.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(new CornerPathEffect(10));
        paint.setStrokeWidth(brushWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLUE);
    }


    private void updatePathMosaic() {
        // The listener gets the full stroke list before the size check, so it is called even when
        // nothing can be rendered.
        if (operateListener != null) {
            operateListener.afterEachPaint(touchPaths);
        }

        if (imageWidth <= 0 || imageHeight <= 0) {
            return;
        }

        resetPaint();

        // Rebinding matters because setMosaicResource(String) swaps in a new layer without
        // pointing mosaicCanvas at it.
        if (bmMosaicLayer != null && !bmMosaicLayer.isRecycled()) {
            bmMosaicLayer.eraseColor(0);
            mosaicCanvas.setBitmap(bmMosaicLayer);
        }

        // Clears whatever bitmap the canvas targets, so the loop redraws every stroke onto an
        // empty layer.
        mosaicCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

        for (int i = 0; i < touchPaths.size(); i++) {
            MosaicPath path = touchPaths.get(i);
            Path drawPath = path.drawPath;

            int localPaintWidth = path.paintWidth;


            paint.setStrokeWidth(localPaintWidth);

            // A stroke without its own shader keeps whatever shader the paint already holds from
            // an earlier stroke in this pass.
            if (path.shader != null) {
                paint.setShader(path.shader);
            }

            mosaicCanvas.drawPath(drawPath, paint);
        }
        mosaicCanvas.save();
    }

    public void clear() {
        touchPaths.clear();
        erasePaths.clear();
        // mosaicCanvas is null until a background is set; the check lets clear run before that.
        if (mosaicCanvas != null) {
            updatePathMosaic();
        }
        invalidate();
    }

    public int getPathSize() {
        return touchPaths.size();
    }

    public List<MosaicPath> getTouchPaths() {
        return touchPaths;
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The layer is kept at image resolution and scaled into imageRect here.
        if (null != bmMosaicLayer) {
            canvas.drawBitmap(bmMosaicLayer, null, imageRect, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Fits the image inside the view minus padding, keeping its aspect ratio, and centres it;
        // e.g. a 1000×500 image in a 1080×1920 view gives ratio 1.08, so the rect is 1080×540
        // starting at y 690.
        if (imageWidth > 0 && imageHeight > 0) {
            int viewWidth = right - left;
            int viewHeight = bottom - top;

            float wr = (float) (viewWidth - 2 * padding) / imageWidth;
            float hr = (float) (viewHeight - 2 * padding) / imageHeight;
            float ratio = Math.min(wr, hr);

            int imageDrawWidth = (int) (imageWidth * ratio);
            int imageDrawHeight = (int) (imageHeight * ratio);

            int imageDrawX = (viewWidth - imageDrawWidth) / 2;
            int imageDrawY = (viewHeight - imageDrawHeight) / 2;

            imageRect.set(imageDrawX, imageDrawY, imageDrawX + imageDrawWidth,
                    imageDrawY + imageDrawHeight);
        }
    }

    /**
     * True once onDrawPath(true) has been sent for the current stroke.
     */
    private boolean isSendMove;
    /**
     * Maps a single-pointer touch event into this view's coordinates and forwards it to the path handling.
     */
    public boolean onTouchPath(MotionEvent event) {
        final int pointCount = event.getPointerCount();
        // Multi-touch events are not handled, and returning false reports that to the caller.
        if (pointCount >= 2) {
            return false;
        }

        final int action = event.getAction();
        final int x = (int) event.getX();
        int y = (int) event.getY();

        // The cast runs on every call, so the layout params must be RelativeLayout params.
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)getLayoutParams();
        if (cropType == 1) {
            y -= params.topMargin;
        }

        int xGap = 0;
        int yGap = 0;

        // Subtracting half the width and height difference from operateView recentres the point;
        // e.g. widths 1080 and 1000 shift x by 40.
        if (operateView != null) {
            xGap = operateView.getWidth() - getWidth();
            yGap = operateView.getHeight() - getHeight();
        }

        if (1 == cropType) {
            onPathEvent(action, x - xGap / 2, y);
        } else {
            onPathEvent(action, x - xGap / 2, y - yGap / 2);
        }

        return true;
    }

    /**
     * Recycles both bitmaps, including the cover bitmap the caller handed in, and drops the
     * canvas; a background must be set again before drawing.
     */
    public void release() {
        if (null != mosaicCanvas) {
            mosaicCanvas.setBitmap(null);
            mosaicCanvas = null;
        }
        if (null != bmMosaicLayer) {
            bmMosaicLayer.recycle();
            bmMosaicLayer = null;
        }
        if (null != bmCoverLayer) {
            bmCoverLayer.recycle();
            bmCoverLayer = null;
        }
        if (null != touchPaths) {
            touchPaths.clear();
        }

        if (null != erasePaths) {
            erasePaths.clear();
        }
    }

    /**
     * Zeroing the image size makes onPathEvent ignore touches and updatePathMosaic skip drawing
     * until a new background is set; the cover bitmap and the canvas are kept.
     */
    public boolean reset() {
        imageWidth = 0;
        imageHeight = 0;
        if (null != bmMosaicLayer) {
            bmMosaicLayer.recycle();
            bmMosaicLayer = null;
        }
        touchPaths.clear();
        erasePaths.clear();
        return true;
    }

    /**
     * Reads the file's dimensions and allocates a matching layer; the decoded bitmap is not kept,
     * and a missing file leaves the previous state untouched.
     */
    public void setMosaicBackgroundResource(String pathSrc) {
        if (!new File(pathSrc).exists()) {
            return;
        }
        // reset runs before decoding, so a file that exists but fails to decode leaves the view
        // with no image.
        reset();
        Bitmap tempBitmap = BitmapFactory.decodeFile(pathSrc);
        if (null == tempBitmap) {
            return;
        }
        imageWidth = tempBitmap.getWidth();
        imageHeight = tempBitmap.getHeight();
        setMosaicBackgroundResource(tempBitmap);
        requestLayout();
        invalidate();
    }

    /**
     * Only the size of bitmap is used: a blank ARGB_8888 layer of that size replaces any previous
     * layer and becomes the canvas target.
     */
    public void setMosaicBackgroundResource(Bitmap bitmap) {
        if (null == bitmap) {
            return;
        }

        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();

        if (null == mosaicCanvas) {
            mosaicCanvas = new Canvas();
        }

        if (bmMosaicLayer != null && !bmMosaicLayer.isRecycled()) {
            bmMosaicLayer.recycle();
            bmMosaicLayer = null;
        }

        bmMosaicLayer = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);

        mosaicCanvas.setBitmap(bmMosaicLayer);
    }

    public void setMosaicResource(String path) {
        // A missing file switches to paint type 2; a decode failure returns without changing the
        // type.
        if (!new File(path).exists()) {
            setPaintType(2);
            return;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        Bitmap srcBitmap = BitmapFactory.decodeFile(path, options);
        if (null == srcBitmap) {
            return;
        }
        setPaintType(1);
        if (null != bmMosaicLayer && !bmMosaicLayer.isRecycled()) {
            bmMosaicLayer.recycle();
            bmMosaicLayer = null;
        }
        // The decoded mutable bitmap becomes the layer, and updatePathMosaic then redraws the
        // strokes into it.
        bmMosaicLayer = srcBitmap;
        updatePathMosaic();
        invalidate();
    }

    public void setMosaicResource(Bitmap srcBitmap) {
        setPaintType(1);
        // Stored by reference; only strokes started after this wrap it in their own shader.
        this.bmCoverLayer = srcBitmap;
    }

    public void newOperate() {

    }

    public boolean undo() {
        // Returns false when there is no type-1 stroke to remove; erasePaths is never touched.
        if(null==touchPaths ||  touchPaths.size()==0){
            return false;
        }
        touchPaths.remove(touchPaths.size()-1);
        updatePathMosaic();
        invalidate();
        return true;
    }

    public void clearCurrentOperate() {

    }
}
