/*
 * A zoomable editing surface stacks a GL background, a mosaic layer, a paint layer and a
 * text/sticker layer in one RelativeLayout, sizes them from a source bitmap and routes each touch
 * to the layer the current paint type selects. Construction only creates the layers. The first
 * setBitmap builds the stack once and gives the mosaic and paint layers a shared size, which it
 * also passes to the background renderer. It then resizes the text layer after the parent's next
 * layout pass. Touch coordinates are mapped from view space into content space for the layers and
 * restored to view space for the zoom engine; results are exported as cropped or merged bitmaps.
 */
package cn.syvefen.android.mediaedit.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.android.mediaedit.callback.OperateListener;
import cn.syvefen.android.mediaedit.entity.ImageObject;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;
import cn.syvefen.android.mediaedit.utils.ViewUtils;

import com.otaliastudios.zoom.ZoomLayout;
import com.quarolor.slmediasdkandroid.edit.EditRender;

import java.util.List;

/**
 * Extends ZoomLayout so pinch and pan act on the whole layer stack at once, while the layers draw
 * and hit-test in unzoomed content coordinates.
 */
public class OperateView extends ZoomLayout {

    private Activity activity;
    /**
     * 背景层
     */
    public GLTextureView bgImageView;

    /**
     * 控件库
     */
    private RelativeLayout rlView;

    /**
     * These ratios are compared with height divided by width in setBitmap, so 16/9 matches a
     * portrait frame such as 1080x1920.
     */
    public static final float ROTATE_16_9 = 16f / 9f;
    public static final float ROTATE_4_3 = 4f / 3f;
    public static final float ROTATE_1_1 = 1f;

    /**
     * 马赛克层
     */
    public MosaicView mosaicView;
    /**
     * 画笔层
     */
    public PaintView paintView;

    /**
     * 贴图层
     */
    public TextPosterViewNew textPosterView;
    /**
     * 添加单个view
     */
    private View extraView;
    /**
     * 添加单个view位置
     */
    private int extraIndex;
    /**
     * 当前操作类型
     */
    private int paintType;
    /**
     * 视频层
     */
    private android.widget.VideoView videoView;
    /**
     * 裁剪类型
     */
    private int cropType = 0;
    /**
     * 上一次绘制时操作类型
     */
    private int prePaintType = -2;
    /**
     * 是否可以绘制Path路径
     */
    private boolean drawPaint = true;
    /**
     * 操作监听
     */
    private OperateListener operateListener;

    private Bitmap result;

    public View defaultView;

    public String userPath;

    /**
     * Pixel size of the last bitmap passed to setBitmap; the crop exports hand these to
     * loadCropBitmap, height first.
     */
    private int bitmapWidth, bitmapHeight;
    /**
     * Parent height captured by the runnable that setBitmap posts; it stays 0 until that runnable
     * has run.
     */
    private int bpHeight;


    public OperateView(Context context) {
        super(context);
        init(context);
    }


    public OperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private List<View> listOp;

    /**
     * The context is cast to Activity, so this view can only be built with an Activity context.
     * Only the empty RelativeLayout joins the zoom container here; the layers are added to it
     * later by initViewContent.
     */
    private void init(Context context) {
        activity = (Activity) context;
        setWillNotDraw(false);
        bgImageView = new GLTextureView(context);

        //一层RelativeLayout
        rlView = new RelativeLayout(context);
        paintView = new PaintView(context);
        mosaicView = new MosaicView(context);
        textPosterView = new TextPosterViewNew(context);
        defaultView = new View(context);
        addView(rlView);
    }

    /**
     * 内容层是否已初始化
     */
    private boolean isInit;

    /**
     * Runs its body only once. Later calls, including ones with a different isExpand, leave the
     * stack as it is. Add order sets the z-order: background at the bottom, then mosaic, then
     * paint, then text on top. With isExpand the background and mosaic layers are left out. The
     * extra view is inserted at extraIndex among the layers already added, so that index must not
     * exceed their count.
     */
    private void initViewContent(boolean isExpand) {
        if (!isInit) {
            rlView.removeAllViews();
            // init always creates the background, so this branch runs only after
            // setBgImageView(null). A background supplied through setBgImageView keeps whatever
            // layout params it already has.
            if (bgImageView == null) {
                bgImageView = new GLTextureView(getContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                bgImageView.setLayoutParams(params);
            }
            if (!isExpand) {
                rlView.addView(bgImageView);
                rlView.addView(mosaicView);
            }
            rlView.addView(paintView);
            rlView.addView(textPosterView);
            if (extraView != null && extraIndex >= 0) {
                rlView.addView(extraView, extraIndex);
            }
            isInit = true;
        }
    }


    /**
     * 设置编辑媒体数据
     *
     * @param bitmap
     */
    public void setBitmap(Bitmap bitmap, boolean isExpand) {
        // The layers must exist before their layout params are set. Because initViewContent runs
        // once, isExpand changes the stack only on the first call but still picks the sizing
        // branch on every call.
        initViewContent(isExpand);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        bitmapHeight = height;
        bitmapWidth = width;
        // The layer size defaults to the bitmap's pixel size.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        if (isExpand) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }else {
            // Every branch centres the layers, and only portrait images taller than 16:9 are
            // resized. For example, 1080x2400 gives 2.22, so newHeight is min(screen height,
            // 1920). On a 2400-pixel screen that is 1920, and newWidth is 1080/2400*1920 = 864.
            // Landscape images give a ratio below 1, fall to the last branch and keep their pixel
            // size.
            float rotate = (float) height / (float) width;
            if (rotate <= ROTATE_16_9 && rotate > ROTATE_4_3) {
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else if (rotate == ROTATE_4_3) {
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else if (rotate < ROTATE_4_3 && rotate > ROTATE_1_1) {
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else if (rotate == ROTATE_1_1) {
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else if (height > width) {
                int newHeight = Math.min(ScreenUtils.getScreenRealHeight(getContext()), 1920);
                int newWidth = (int) (((float) width / (float) height) * newHeight);
                params = new RelativeLayout.LayoutParams(newWidth, newHeight);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else {
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
        }

        // Mosaic and paint share one params object, so the two layers overlap exactly. They
        // receive cropType as it is now; a later setCropType does not reach them until setBitmap
        // runs again.
        mosaicView.setLayoutParams(params);
        mosaicView.setOperateView(this, cropType);
        paintView.setLayoutParams(params);
        paintView.setOperateView(this, cropType);
        // Only an EditRender renderer is told the content size; any other renderer is left
        // unchanged.
        GLTextureView.Renderer backgroundRender = bgImageView.getRenderer();
        if (backgroundRender instanceof EditRender) {
            ((EditRender) backgroundRender).setContentParam(params.width, params.height);
        }
        // Both editable layers start from the same source bitmap.
        paintView.setBitmap(bitmap, 0);
        mosaicView.setMosaicBackgroundResource(bitmap);

        // Uses this view's measured size at the time of the call, which is 0x0 if the view has not
        // been measured yet.
        rlView.setLayoutParams(new FrameLayout.LayoutParams(getMeasuredWidth(), getMeasuredHeight()));
        ViewGroup parent = (ViewGroup) getParent();
        final int layerWidth = params.width;
        // Posted so that it runs after the parent is laid out and has a real height. The text
        // layer keeps the paint layer width but fills the parent's height. getParent() must not be null
        // here.
        parent.post(new Runnable() {
            @Override
            public void run() {
                if (textPosterView != null) {
                    bpHeight = parent.getHeight();
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(layerWidth, parent.getHeight());
                    params1.addRule(RelativeLayout.CENTER_IN_PARENT);
                    textPosterView.setLayoutParams(params1);
                }

            }
        });
    }

    /**
     * Despite the name, this only stores the child for initViewContent and never touches the
     * hierarchy. A negative index is ignored, and only the last stored child is kept. A call made
     * after the first setBitmap has no visible effect.
     */
    public void addView(int index, @NonNull View child) {
        if (index >= 0) {
            extraIndex = index;
            extraView = child;
        }
    }

    public void setMosaicResource(Bitmap bitmap) {
        mosaicView.setMosaicResource(bitmap);
    }

    public void setMosaicBackgroundResource(Bitmap bitmap) {
        mosaicView.setMosaicBackgroundResource(bitmap);
    }

    /**
     * 重置当前操作
     */
    public void newOperate() {
        // Types 0 and 2 both act on the paint layer and type 1 acts on the mosaic layer; any other
        // type is ignored. undo and undoCurrent use the same mapping.
        switch (paintType) {
            case 0:
            case 2:
                paintView.newOperate();
                break;
            case 1:
                mosaicView.newOperate();
                break;
            default:
                break;
        }
    }

    /**
     * Steps back one operation on whichever layer the current paint type selects.
     */
    public void undo() {
        switch (paintType) {
            case 0:
            case 2:
                paintView.undo();
                break;
            case 1:
                mosaicView.undo();
                break;
            default:
                break;
        }
    }

    /**
     * 重置当前操作
     */
    public void undoCurrent() {
        // Clears only the operation in progress on the selected layer, not its history.
        switch (paintType) {
            case 0:
            case 2:
                paintView.clearCurrentOperate();
                break;
            case 1:
                mosaicView.clearCurrentOperate();
                break;
            default:
                break;
        }
    }

    public View getExtraView() {
        return extraView;
    }

    /**
     * 设置画笔颜色
     */
    public void setColor(@ColorInt int color) {
        if (paintView != null) {
            paintView.setColor(color);
        }
    }

    /**
     * Type 4 is not remembered in prePaintType, so the next ACTION_DOWN switches back to the type
     * set before it. Both layers are always told the new type, whichever one it selects.
     */
    public void setPaintType(int paintType) {
        this.paintType = paintType;
        if (paintType != 4)
        prePaintType = paintType;
        if (paintView != null) {
            paintView.setPaintType(paintType);
        }
        if (mosaicView != null) {
            mosaicView.setPaintType(paintType);
        }
    }

    /**
     * The paint layer gets 0.8 times the width for type 0, with a minimum of 16, and 2 times the
     * width for type 2, with a minimum of 36. For example, width 30 gives 24 and 60, and width 10
     * gives 16 and 36. The mosaic layer always gets the 0.8 value, whatever the paint type.
     */
    public void setStrokeWidth(int width) {
        double changeWidth = width * 0.8;
        double shapeWidth = width * 2;
        if (paintView != null) {
            int realWidth;
            switch (paintType) {
                case 0:
                    realWidth = changeWidth < 16.0 ? 16 : (int) changeWidth;
                    paintView.setStrokeWidth(realWidth);
                    break;
                case 2:
                    realWidth = shapeWidth < 36.0 ? 36 : (int) shapeWidth;
                    paintView.setStrokeWidth(realWidth);
                    break;
                default:
                    break;
            }
        }
        if (mosaicView != null) {
            int realWidth = changeWidth < 16.0 ? 16 : (int) changeWidth;
            mosaicView.setStrokeWidth(realWidth);
        }
    }

    private boolean overSize;

    /**
     * 判断是否有画笔操作
     *
     * @return
     */
    public boolean isHasPaintOperate() {
        return paintView.getDrawShapes().size() > 0;
    }


    /**
     * 判断是否有马赛克操作
     *
     * @return
     */
    public boolean isHasMosaicOperate() {
        return mosaicView.getTouchPaths().size() > 0;
    }


    /**
     * 将前景图绘制到背景图上
     *
     * @param backBitmap
     * @param frontBitmap
     * @return
     */
    public static Bitmap mergeBitmap(Bitmap backBitmap, Bitmap frontBitmap) {

        // Returns null if either bitmap is null or recycled, so callers must handle a null result.
        if (backBitmap == null || backBitmap.isRecycled() || frontBitmap == null || frontBitmap.isRecycled()) {
            StringBuilder sb = new StringBuilder();
            sb.append("backBitmap=").append(backBitmap);
            sb.append(";frontBitmap=").append(frontBitmap);
            return null;
        }

        // Draws on a mutable copy, so backBitmap itself is not modified.
        Bitmap back = backBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (back == null) {
            return null;
        }
        Canvas canvas = new Canvas(back);
        Rect baseRect = new Rect(0, 0, backBitmap.getWidth(),
                backBitmap.getHeight());//目标矩形  截取的位置
        Rect srcRect = new Rect(0, 0, frontBitmap.getWidth(),
                frontBitmap.getHeight()) ;//原矩形（大小）
        // The front image is stretched to fill the back image's full size. A 540x960 front drawn
        // onto a 1080x1920 back is scaled 2x, and a front with a different aspect ratio is
        // distorted.
        canvas.drawBitmap(frontBitmap, srcRect, baseRect, null);
        return back;

    }

    public static Bitmap mergeBitmapByFront(Bitmap backBitmap, Bitmap frontBitmap) {

        if (backBitmap == null || backBitmap.isRecycled() || frontBitmap == null || frontBitmap.isRecycled()) {
            StringBuilder sb = new StringBuilder();
            sb.append("backBitmap=").append(backBitmap);
            sb.append(";frontBitmap=").append(frontBitmap);
            return null;
        }
        // The canvas is at least 1080 wide, and its height uses integer division. A width of 1080
        // gives 120*16 = 1920, while 1100 gives 122*16 = 1952, which is not exactly 16:9. Both
        // images are centred without scaling, so any part outside the canvas is cut off.
        int width = Math.max(1080, frontBitmap.getWidth());
        int height = width / 9 * 16;
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(backBitmap, ((float) width - (float) backBitmap.getWidth()) / 2f, ((float) height - (float) backBitmap.getHeight()) / 2f, null);
        canvas.drawBitmap(frontBitmap, ((float) width - (float) frontBitmap.getWidth()) / 2f, ((float) height - (float) frontBitmap.getHeight()) / 2f, null);
        return newBitmap;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Over-scroll is allowed only while zoomed in beyond 1 and overSize is false.
        if (!(getZoom() <= 1) && !overSize) {
            setOverScrollHorizontal(true);
            setOverScrollVertical(true);
        } else {

            setOverScrollHorizontal(false);
            setOverScrollVertical(false);
        }
        // The raw view coordinates are kept for onInterceptTouchEvent and onTouchEvent, because
        // the event is rewritten just below.
        touchX = event.getX();
        touchY = event.getY();
        // Inverts the zoom matrix, assuming scale and translation only. With scale 2 and x
        // translation -100, a touch at x=300 becomes (300+100)/2 = 200 in content space.
        float[] values = new float[9];
        getEngine().getMatrix().getValues(values);
        event.setLocation((event.getX() - values[Matrix.MTRANS_X]) / values[Matrix.MSCALE_X],
                (event.getY() - values[Matrix.MTRANS_Y]) / values[Matrix.MSCALE_Y]);
        // 执行当前操作类型逻辑
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new gesture restores the remembered type. operateListener must be set before the
            // first touch that misses every sticker, because it is called without a null check.
            if (prePaintType != -2) {
                paintType = prePaintType;
            }
            boolean isTouchPaster = textPosterView.isTouchPaster(event, this);
            if (!isTouchPaster) {
                operateListener.onDownClick();
            }
        }
        boolean isClick = false;
        // The selected layer sees every event of the gesture. After any type-2 event prePaintType
        // is left at 0, so the next ACTION_DOWN switches paintType to 0.
        switch (paintType) {
            case 1:
                isClick = mosaicView.onTouchPath(event);
                prePaintType = 1;
                break;
            case 0:
                isClick = paintView.onTouchPath(event);
                prePaintType = 0;
                break;
            case 3:
                prePaintType = 3;
                break;
            case 2:
                prePaintType = 2;
                isClick = paintView.onTouchPath(event);
                prePaintType = 0;
                break;
            default:
                break;

        }
        // When a layer consumes the event, super is skipped, so neither the zoom engine nor the
        // child views see it.
        return isClick || super.dispatchTouchEvent(event);
    }

    /**
     * The view coordinates of the event being dispatched. The children get content coordinates,
     * but the zoom engine works in view coordinates, so its two calls below get these back.
     */
    private float touchX, touchY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The zoom engine decides in view coordinates. The content coordinates are then put back
        // so that, if nothing is intercepted, the children still receive content-space events.
        float x = ev.getX();
        float y = ev.getY();
        ev.setLocation(touchX, touchY);
        boolean intercept = super.onInterceptTouchEvent(ev);
        ev.setLocation(x, y);
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Panning and zooming must use view coordinates; content coordinates would shift as the
        // zoom changes.
        ev.setLocation(touchX, touchY);
        return super.onTouchEvent(ev);
    }

    /**
     * 清除操作
     */
    public void clear() {
        // Empties all three editable layers; the background is not affected.
        paintView.clear();
        textPosterView.clear();
        mosaicView.clear();
    }

    /**
     * 设置操作监听
     *
     * @param operateListener
     */
    public void setOperateListener(OperateListener operateListener) {
        // The same listener is passed to every layer, so replacing it later updates all of them.
        this.operateListener = operateListener;
        paintView.setOperateListener(operateListener);
        mosaicView.setOperateListener(operateListener);
        textPosterView.setOperateListener(operateListener);
    }

    public void addPosterItem(ImageObject imageInfo) {
        textPosterView.addPosterItem(imageInfo);
    }

    public void removePosterItem(ImageObject imageInfo) {
        textPosterView.removePosterItem(imageInfo);
    }

    public int getPaintType() {
        return paintType;
    }

    public void hidePasters(boolean hide) {
        textPosterView.hidePasters(hide);
    }

    /**
     * 获取背景层
     *
     * @return
     */
    public GLTextureView getBgImageView() {
        return bgImageView;
    }

    public void setBgImageView(GLTextureView bgImageView) {
        this.bgImageView = bgImageView;
    }

    public void setDrawPaint(boolean drawPaint) {
        this.drawPaint = drawPaint;
    }

    /**
     * The paint and mosaic layers are released, but the text layer is only cleared.
     */
    public void release() {
        if (mosaicView != null) {
            mosaicView.release();
        }
        if (paintView != null) {
            paintView.release();
        }
        if (textPosterView != null) {
            textPosterView.clear();
        }
        if (result != null) {
            if (!result.isRecycled()) {
                result.recycle();
            }
            result = null;
        }
    }

    /**
     * When drawPaint is true, the paint layer is switched to drawing its background bitmap before
     * the capture, so the export includes the image under the strokes.
     */
    public Bitmap getResultBitmapForCrop() {
        if(drawPaint){
            paintView.setIsDrawBgBitmap(true);
        }
        return ViewUtils.loadCropBitmap(this, bitmapHeight, bitmapWidth);
    }

    /**
     * 将裁剪结果绘制到指定背景图上
     */
    public Bitmap getResultBitmapForCrop(Bitmap bitmap) {
        if(drawPaint){
            paintView.setIsDrawBgBitmap(true);
        }
        // The crop capture is stretched over the given bitmap by mergeBitmap, which returns null
        // if either bitmap is null or recycled.
        return mergeBitmap(bitmap, ViewUtils.loadCropBitmap(this, bitmapHeight, bitmapWidth));
    }

    public TextPosterViewNew getTextPosterView() {
        return textPosterView;
    }

    public boolean haveGifPaster() {
        return textPosterView.haveGifPaster();
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * 获取裁剪类型
     *
     * @return
     */
    public int getCropType() {
        return cropType;
    }

    /**
     * 设置裁剪类型
     */
    public void setCropType(int cropType) {
        this.cropType = cropType;
    }

    /**
     * 获取VideoView
     *
     * @return
     */
    public android.widget.VideoView getVideoView() {
        return videoView;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the cached result and stops video playback, then resets the mosaic layer; the
        // other layers are left as they are.
        if (result != null && !result.isRecycled()) {
            result.recycle();
            result = null;
        }
        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }
        if (mosaicView != null) {
            mosaicView.reset();
        }
    }

    /**
     * Builds four flags in this order: text, paint paths, emoji, mosaic. Each flag is 1 when that
     * layer currently has content; otherwise it carries the character at that position in
     * userPath, and 0 when userPath is null. For example, userPath "0100" with only emoji present
     * gives "0" "1" "1" "0" = "0110". A userPath shorter than four characters makes substring
     * throw, which is caught, and the method returns "0000" regardless of layer content.
     */
    public String getUsePath() {
        try {
            String path ;
            if (textPosterView != null && textPosterView.getTextSize() > 0 ) {
                path ="1";
            }else {
                if (userPath == null || userPath.substring(0,1).equals("0")) {
                    path = "0";
                }else {
                    path = "1";
                }
            }

            if (paintView != null && paintView.getPathSize() > 0 ) {
                path =  path + "1";
            } else {
                if (userPath == null || userPath.substring(1,2).equals("0")) {
                    path =  path +  "0";
                }else {
                    path =  path +  "1";
                }
            }

            if (textPosterView != null && textPosterView.getEmojiSize() > 0) {
                path =  path+ "1";
            }else {
                if (userPath == null || userPath.substring(2,3).equals("0")) {
                    path =  path +  "0";
                }else {
                    path =  path +  "1";
                }
            }

            if (mosaicView != null && mosaicView.getPathSize() > 0) {
                path =  path +  "1";
            }else {
                if (userPath == null || userPath.substring(3,4).equals("0")) {
                    path =  path +  "0";
                }else {
                    path =  path +  "1";
                }
            }
            return path;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0000";
    }

}
