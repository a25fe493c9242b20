/*
 * Lets the user paint mosaic strokes over a bitmap that is shown scaled and centred in this view.
 * Touches come in through onTouchPath, which corrects the coordinates for the Y offset and for any
 * size difference from the operate view. onPathEvent then turns view coordinates into bitmap
 * pixels through imageRect and builds one MosaicPath per stroke, with a shader that tiles the
 * cover bitmap. Each accepted move redraws every recorded stroke into bmMosaicLayer through
 * mosaicCanvas, and onDraw scales that layer into imageRect. setMosaicBackgroundResource must run
 * first: it sets the image size and creates the layer and canvas, and until then touch handling
 * and redraws return early.
 */
package cn.syvefen.android.mediaedit.editfunc.view;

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
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.syvefen.android.mediaedit.editfunc.interfaces.NewOperateListener;
import cn.syvefen.android.mediaedit.entity.MosaicPath;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 马赛克效果View
 */
public class NewMosaicView extends ViewGroup {

    public final static String TAG = "MosaicView";

    /**
     * 画笔
     */
    private Paint paint;
    /**
     * Holds pixels, from PATH_WIDTH in dp at first; each stroke copies this value when it starts,
     * so a later change affects only new strokes.
     */
    private int brushWidth;//画笔宽度
    //记录已经写下的所有线条
    private List<MosaicPath> touchPaths;
    /**
     * Holds the strokes started while paintType is 2; it is cleared together with touchPaths.
     */
    private List<MosaicPath> erasePaths;
    /**
     * Holds the stroke now in progress; ACTION_DOWN creates it and each accepted move extends it.
     */
    private MosaicPath touchPath;
    /**
     * Created by setMosaicBackgroundResource and bound to bmMosaicLayer; it is null before that
     * and after release.
     */
    private Canvas mosaicCanvas;
    // 1：马赛克，2：橡皮擦
    private int paintType = 1;

    /**
     * 图片size
     */
    private int imageWidth, imageHeight;

    /**
     * 位图
     */
    private Bitmap bmCoverLayer; //原图的位图
    /**
     * Has the same pixel size as the background bitmap, so stroke coordinates in bitmap pixels map
     * onto it one to one.
     */
    private Bitmap bmMosaicLayer; //绘制图层的位图

    /**
     * 绘制滑动坐标
     */
    private float currentX;
    /**
     * Holds the last accepted point in bitmap pixels; the 3-pixel move threshold is measured from
     * it.
     */
    private float currentY;

    /**
     * 画板位图占位 上下左右
     */
    private static final int INNER_PADDING = 0;
    private static final int PATH_WIDTH = 20;

    private int padding;
    /**
     * Holds the view-space rectangle where the bitmap is drawn; onLayout computes it and touch
     * mapping reads it.
     */
    private Rect imageRect;

    /**
     * 操作控制
     */
    private ArrayList<MosaicPath> touchPathsOneTime = new ArrayList<>();
    private Paint resultPaint;

    /**
     * Added to every touch Y before mapping; set by setOffY.
     */
    private int mDeltaY;

    /**
     * 操作监听器
     */
    private NewOperateView operateView;
    private NewOperateListener operateListener;
    /**
     * When 1, touch Y is corrected by the top margin instead of by half the height difference from
     * the operate view.
     */
    private int cropType;

    public NewMosaicView(Context context) {
        super(context);
        initDrawView();
    }

    public NewMosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawView();
    }

    //dp px转换
    private int dp2px(int dp) {
        // For example, 20 dp on a screen of density 2.0 gives 40 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics()));
    }

    private void initDrawView() {
        touchPaths = new ArrayList<>();
        erasePaths = new ArrayList<>();
        padding = dp2px(INNER_PADDING);
        brushWidth = dp2px(PATH_WIDTH);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Rounds the corners between the straight lineTo segments that each stroke is made of.
        paint.setPathEffect(new CornerPathEffect(10));
        paint.setStrokeWidth(brushWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLUE);

        resultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        resultPaint.setAntiAlias(true);
        resultPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        imageRect = new Rect();

        // A ViewGroup skips onDraw by default; without this call the mosaic layer would never be
        // drawn.
        this.setWillNotDraw(false);

        setPaintType(1);
    }

    /**
     * Handles a single-pointer event whose coordinates are already corrected to this view's space.
     */
    private void onPathEvent(int action, int scaleTouchX, int scaleTouchY) {
        if (imageWidth <= 0 || imageHeight <= 0) {
            return;
        }

        // Down and move events outside the image are ignored, but an up event is always handled so
        // the stroke can end.
        if (action != MotionEvent.ACTION_UP) {
            if (scaleTouchX < imageRect.left || scaleTouchX > imageRect.right
                    || scaleTouchY < imageRect.top || scaleTouchY > imageRect.bottom) {
                return;
            }
        }

        // Uses one width ratio for both axes, since onLayout keeps the aspect ratio. For example,
        // a 540-wide imageRect over a 1080-wide image gives 0.5, so a touch 100 px right of
        // imageRect.left becomes bitmap x 200.
        float scalse = ((float) (imageRect.right - imageRect.left)) / imageWidth;
        int bitmapX = (int) ((scaleTouchX - imageRect.left) / scalse);
        int bitmapY = (int) ((scaleTouchY - imageRect.top) / scalse);

        /*
         * 通过画笔类型判断使用哪个点的集合
         */
        if (action == MotionEvent.ACTION_DOWN) {
            bPathDrawing = false;
            isSendMove = false;

            currentX = bitmapX;
            currentY = bitmapY;

            touchPath = new MosaicPath(System.currentTimeMillis());
            touchPath.drawPath = new Path();
            touchPath.drawPath.moveTo(currentX, currentY);
            touchPath.paintWidth = brushWidth;

            // The shader tiles the cover bitmap as it is when the stroke starts; with no cover
            // bitmap the stroke keeps a null shader.
            if (bmCoverLayer != null && !bmCoverLayer.isRecycled()) {
                touchPath.shader = new BitmapShader(bmCoverLayer, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            }

            // In mosaic mode the stroke goes into both the full history and the current operation
            // group.
            if (paintType == 1) {
                touchPaths.add(touchPath);
                touchPathsOneTime.add(touchPath);
            } else {
                erasePaths.add(touchPath);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            float previousX = currentX;
            float previousY = currentY;
            float dx = Math.abs(bitmapX - previousX);
            float dy = Math.abs(bitmapY - previousY);

            // A move counts only once either axis reaches 3 bitmap pixels. From (10,10), a move to
            // (12,11) is ignored and currentX stays put, so small moves add up until one axis
            // reaches 3.
            if (dx >= 3 || dy >= 3) {
                bPathDrawing = true;
                currentX = bitmapX;
                currentY = bitmapY;

                // onDrawPath(true) is sent at most once per stroke, on its first accepted move.
                if (!isSendMove && operateListener != null) {
                    operateListener.onDrawPath(true);
                    isSendMove = true;
                }

                if (touchPath != null && touchPath.drawPath != null) {
                    // 需要优化，每次只重绘绘制的区域
                    touchPath.drawPath.lineTo(currentX, currentY);
                    updatePathMosaic();
                    invalidate();
                }
            }
        } else if (action == MotionEvent.ACTION_UP) {
            isSendMove = false;

            // A release counts as a stroke if any move was drawn or the finger lifted 3 bitmap
            // pixels or more from the last accepted point; otherwise it is reported as a click, and
            // the path added on down is dropped from the lists.
            if (bPathDrawing || Math.abs(bitmapX - currentX) >= 3 || Math.abs(bitmapY - currentY) >= 3) {
                if (operateListener != null) {
                    operateListener.onDrawPath(false);
                }
            } else {
                touchPaths.remove(touchPath);
                touchPathsOneTime.remove(touchPath);
                erasePaths.remove(touchPath);
                if (operateListener != null) {
                    operateListener.onClick();
                }
                bPathDrawing = false;
                return;
            }
        }
    }

    /**
     * Set once a move in the current stroke passes the threshold; the up handler reads it to tell
     * a stroke from a click.
     */
    private boolean bPathDrawing = false;
    private boolean isSendMove = false;

    //设置画笔
    private void resetPaint() {
        // Clears the shader and width left from the last stroke drawn, then restores the stroke
        // style.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(new CornerPathEffect(10));
        paint.setStrokeWidth(brushWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLUE);
    }

    /**
     * 1、刷新马赛克Bitmap，该layer与原始图片完全重叠
     * 2、根据路径遍历所有线条，并使用叠加效果，这样遍历时只需要绘制线条
     */
    private void updatePathMosaic() {
        // The listener is called before the size check, so it fires even when no image is set.
        if (operateListener != null) {
            operateListener.afterEachPaint(touchPaths);
        }

        if (imageWidth <= 0 || imageHeight <= 0) {
            return;
        }

        // Each stroke below sets its own shader, null included, so a stroke without a shader does
        // not take on its predecessor's pattern.
        resetPaint();

        if (bmMosaicLayer != null && !bmMosaicLayer.isRecycled()) {
            bmMosaicLayer.eraseColor(Color.TRANSPARENT);
            mosaicCanvas.setBitmap(bmMosaicLayer);
        }

        // Relies on mosaicCanvas, which setMosaicBackgroundResource creates when it sets the image
        // size checked above.
        mosaicCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // Strokes are drawn in history order, so later ones cover earlier ones; each uses its own
        // width and shader.
        for (int i = 0; i < touchPaths.size(); i++) {
            MosaicPath mosaicPath = touchPaths.get(i);
            Path linePath = mosaicPath.drawPath;
            int linePaintWidth = mosaicPath.paintWidth;
            paint.setStrokeWidth(linePaintWidth);
            Shader shader = mosaicPath.shader;

            paint.setShader(shader);

            mosaicCanvas.drawPath(linePath, paint);
        }

        mosaicCanvas.save();
    }

    /**
     * Empties both lists; the layer is cleared only once a canvas exists.
     */
    public void clear() {
        touchPaths.clear();
        erasePaths.clear();
        if (mosaicCanvas != null) {
            updatePathMosaic();
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bmMosaicLayer != null) {
            // Scales the full layer into imageRect, the inverse of the mapping in onPathEvent.
            canvas.drawBitmap(bmMosaicLayer, null, imageRect, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Fits the image inside the view and centres it. For example, a 1080x1920 view and a
        // 2000x1000 image give scales 0.54 and 1.92; 0.54 wins, so the result is 1080x540 at top
        // 690, and the rectangle is (0,690,1080,1230).
        if (imageWidth > 0 && imageHeight > 0) {
            int cropViewWidth = r - l;
            int cropViewHeight = b - t;
            float scaleWidth = (cropViewWidth - padding * 2) / (float) imageWidth;
            float scaleHeight = (cropViewHeight - padding * 2) / (float) imageHeight;
            float scale = Math.min(scaleWidth, scaleHeight);

            int scaledBitmapWidth = (int) (imageWidth * scale);
            int scaledBitmapHeight = (int) (imageHeight * scale);
            int sleft = (cropViewWidth - scaledBitmapWidth) / 2;
            int stop = (cropViewHeight - scaledBitmapHeight) / 2;
            int sright = sleft + scaledBitmapWidth;
            int sbottom = stop + scaledBitmapHeight;

            imageRect.set(sleft, stop, sright, sbottom);
        }
    }

    /**
     * 撤销上一次的绘图
     *
     * @return 是否撤销成功，没有可撤销的路径时返回false
     */
    public boolean undo() {
        if (touchPaths == null || touchPaths.size() == 0) {
            return false;
        }
        // Removes only the newest mosaic stroke; erasePaths is left as it is.
        touchPaths.remove(touchPaths.size() - 1);
        updatePathMosaic();
        invalidate();
        return true;
    }


    /**
     * 重置马赛克
     */
    public boolean reset() {
        // A zero size stops touch handling and redraws; the cover bitmap and the canvas are kept.
        imageWidth = 0;
        imageHeight = 0;
        if (bmMosaicLayer != null) {
            bmMosaicLayer.recycle();
            bmMosaicLayer = null;
        }
        touchPaths.clear();
        erasePaths.clear();
        return true;
    }

    public void newOperate() {
        // Starts a new operation group; clearCurrentOperate later removes only the strokes added
        // after this call.
        touchPathsOneTime.clear();
    }

    //直接丢掉本次操作
    public void clearCurrentOperate() {
        if (touchPaths != null && touchPathsOneTime != null) {
            //将本次的操作从历史操作中删除
            touchPaths.removeAll(touchPathsOneTime);
            updatePathMosaic();
            invalidate();
        }
    }

    /**
     * @return 得到当前路径list大小
     */
    public int getPathSize() {
        return touchPaths.size();
    }

    public List<MosaicPath> getTouchPaths() {
        // Returns the list itself, so changes made by the caller affect later redraws.
        return touchPaths;
    }


    public boolean onTouchPath(MotionEvent event) {
        // Multi-touch events are refused by returning false.
        if (event.getPointerCount() >= 2) {
            return false;
        }

        int action = event.getAction();
        int touchX = (int) event.getX();
        int touchY = (int) event.getY() + mDeltaY;

        // Requires RelativeLayout.LayoutParams; the cast runs on every event.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        if (cropType == 1) {
            touchY = touchY - params.topMargin;
        }

        int widthFix = 0;
        int heightFix = 0;
        if (operateView != null) {
            //计算绘制图层与操作层的大小差异
            widthFix = operateView.getWidth() - getWidth();
            heightFix = operateView.getHeight() - getHeight();
        }
        //我们的图像是居中显示&裁剪的，因此当两者大小不一致时，需要找到绘制点所对应的原始图片点
        if (1 == cropType) {
            onPathEvent(action, touchX - widthFix / 2, touchY);
        } else {
            onPathEvent(action, touchX - widthFix / 2, touchY - heightFix / 2);
        }

        return true;
    }

    /**
     * Recycles the cover bitmap as well, including one handed in through
     * setMosaicResource(Bitmap).
     */
    public void release() {
        if (mosaicCanvas != null) {
            mosaicCanvas.setBitmap(null);
            mosaicCanvas = null;
        }
        if (bmMosaicLayer != null) {
            bmMosaicLayer.recycle();
            bmMosaicLayer = null;
        }
        if (bmCoverLayer != null) {
            bmCoverLayer.recycle();
            bmCoverLayer = null;
        }
        if (touchPaths != null) {
            touchPaths.clear();
        }
        if (erasePaths != null) {
            erasePaths.clear();
        }
    }


    /**
     * The view takes ownership of bm, which release recycles; nothing is redrawn here.
     */
    public void setMosaicResource(Bitmap bm) {
        setPaintType(1);
        bmCoverLayer = bm;
    }

    public void setMosaicResource(String res) {
        File file = new File(res);
        if (!file.exists()) {
            // A missing file switches the brush to type 2.
            setPaintType(2);
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(res);
        if (bitmap != null) {
            setPaintType(1);
            // The decoded file becomes the cover layer used by strokes started after this call.
            bmCoverLayer = bitmap;
            updatePathMosaic();
            invalidate();
        }
    }

    public void setMosaicBackgroundResource(String biz) {
        File file = new File(biz);
        if (!file.exists()) {
            return;
        }
        // Resets before decoding, so a file that fails to decode leaves the view with no image.
        reset();
        Bitmap bitmap = BitmapFactory.decodeFile(biz);
        if (bitmap == null) {
            return;
        }
        setMosaicBackgroundResource(bitmap);
        // Triggers onLayout so imageRect is computed for the new image size.
        requestLayout();
        invalidate();
    }

    public void setMosaicBackgroundResource(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();

        if (mosaicCanvas == null) {
            mosaicCanvas = new Canvas();
        }

        if (bmMosaicLayer != null && !bmMosaicLayer.isRecycled()) {
            bmMosaicLayer.recycle();
            bmMosaicLayer = null;
        }
        // Creates a new transparent layer that matches the image pixel for pixel.
        bmMosaicLayer = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        mosaicCanvas.setBitmap(bmMosaicLayer);
    }

    /**
     * 设置画笔类型， 马赛克 还是 橡皮擦
     */
    public void setPaintType(int paintType) {
        // Values other than 1 and 2 are ignored.
        if (paintType == 1 || paintType == 2) {
            this.paintType = paintType;
        }
    }

    public void setStrokeWidth(int width) {
        this.brushWidth = width;
    }

    public void setOperateView(NewOperateView operateView, int cropType) {
        this.operateView = operateView;
        this.cropType = cropType;
    }

    public void setOperateListener(NewOperateListener mosaicOperateListener) {
        this.operateListener = mosaicOperateListener;
    }

    public void setOffY(int offY) {
        this.mDeltaY = offY;
    }
}
