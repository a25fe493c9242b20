/*
 * Provides a zoomable editing surface that stacks a GL background layer, a daub layer for brush,
 * smear and mosaic strokes, a sticker and text layer, and an optional extra view inside one
 * RelativeLayout, and routes each touch to them by paint type. dispatchTouchEvent maps every event
 * from view coordinates into content coordinates through the zoom matrix and lets the daub layer
 * take it in drawing modes; otherwise ZoomLayout gets it. onInterceptTouchEvent and onTouchEvent
 * put back the view coordinates saved in touchX and touchY, because the zoom engine works in
 * those. setBitmap or setImageBitmap builds the layer stack once, guarded by isInit, and sizes the
 * layers to the image. The bitmapWidth and bitmapHeight they record then drive crop export and the
 * merge helpers, while getUsePath encodes four used or unused flags as a four-character string.
 */
package cn.syvefen.android.mediaedit.editfunc.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import cn.daldedex.android.utils.MateScreenUtil;
import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.android.mediaedit.editfunc.bean.NewImageObject;
import cn.syvefen.android.mediaedit.editfunc.interfaces.NewOperateListener;
import cn.syvefen.android.mediaedit.entity.style.ThumbTitleStyle;
import cn.syvefen.android.mediaedit.utils.ScreenUtils;
import cn.syvefen.android.mediaedit.utils.ViewUtils;

import com.otaliastudios.zoom.ZoomLayout;
import com.quarolor.slmediasdkandroid.edit.EditRender;

import java.util.List;

public class NewOperateView extends ZoomLayout {
    /**
     * Height-to-width ratio thresholds that setBitmap compares against: 16/9 is about 1.778 and
     * 4/3 about 1.333.
     */
    public static final float ROTATE_16_9 = 16.0f / 9;
    public static final float ROTATE_4_3 = 4.0f / 3;
    public static final float ROTATE_1_1 = 1;
    public static final long UP_DOWN_ANIMATION_DURATION = 300;
    private int cropType = 0;
    public GLTextureView bgImageView;
    public NewDaubView daubView;
    public View defaultView;
    public String userPath;
    private VideoView videoView;

    public NewTextPosterView getTextPosterView() {
        return textPosterView;
    }

    public NewTextPosterView textPosterView;
    private RelativeLayout rlView;
    private List<View> listOp;
    private Bitmap result;
    private int paintType;
    /**
     * A value of -2 means no mode has been remembered yet. On each ACTION_DOWN a remembered mode
     * overwrites paintType, so the mode set earlier comes back at the start of the next gesture.
     */
    private int prePaintType = -2;
    private NewOperateListener operateListener;
    /**
     * Set to the parent's height by the runnable that setBitmap posts.
     */
    private int bpHeight;//背景的高度
    /**
     * While true, overscroll stays off at any zoom level.
     */
    private boolean overSize;
    /**
     * Defaults to 0, so an extra view given index 0 is inserted beneath the other layers.
     */
    private int extraIndex;//用来存放 外层图片view的位置
    private View extraView;
    /**
     * Guards both initViewContent overloads so the layer stack is built only once. After that the
     * boolean overload does nothing, and the size overload only resizes the background.
     */
    private boolean isInit;
    private Activity activity;
    /**
     * When true, each crop export first calls daubView.setIsDrawBgBitmap(true) before capturing.
     */
    private boolean drawPaint = true;

    public NewOperateView(Context context) {
        super(context);
        init(context);
    }

    public NewOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Casting the context to Activity throws ClassCastException for any other kind of context.
     * Only rlView is attached here; the layers are put into it later by initViewContent.
     */
    private void init(Context context) {
        activity = (Activity) context;
        setWillNotDraw(false);
        bgImageView = new GLTextureView(context);
        rlView = new RelativeLayout(context);
        daubView = new NewDaubView(context);
        textPosterView = new NewTextPosterView(context);
        defaultView = new View(context);
        addView(rlView);
    }

    /**
     * Builds the stack from the bottom up: the background (left out when only stickers are shown),
     * then the sticker layer, then the extra view at its stored index. This overload adds no daub
     * layer.
     */
    private void initViewContent(boolean isOnlyPaster) {
        if (!isInit) {
            rlView.removeAllViews();

            // bgImageView is null only after setBgImageView(null). It is then recreated with -1,
            // which is MATCH_PARENT, on both axes and centered.
            if (bgImageView == null) {
                bgImageView = new GLTextureView(getContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                bgImageView.setLayoutParams(params);
            }

            if (!isOnlyPaster) {
                rlView.addView(bgImageView);
            }
            rlView.addView(textPosterView);
            if (extraView != null && extraIndex >= 0) {
                rlView.addView(extraView, extraIndex);
            }
            isInit = true;
        }
    }

    /**
     * Sizes the background to the image and stacks background, daub and sticker layers, so the
     * daub layer draws above the image and stickers sit on top.
     */
    private void initViewContent(int width, int height) {
        if (!isInit) {
            rlView.removeAllViews();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            bgImageView.setLayoutParams(params);
            rlView.addView(bgImageView);
            rlView.addView(daubView);
            rlView.addView(textPosterView);
            if (extraView != null && extraIndex >= 0) {
                rlView.addView(extraView, extraIndex);
            }
            isInit = true;
        } else {
            // 已初始化时只更新背景尺寸
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bgImageView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            bgImageView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Overscroll is turned on only when zoomed past 1 and overSize is false, so an unzoomed
        // image cannot be dragged past its edges.
        if (getZoom() <= 1 || overSize) {
            setOverScrollHorizontal(false);
            setOverScrollVertical(false);
        } else {
            setOverScrollHorizontal(true);
            setOverScrollVertical(true);
        }
        // In the zoom matrix, entries 0 and 4 hold the x and y scale and entries 2 and 5 the x and
        // y translation. For example, at zoom 2 with translation (-100, -50), a touch at (300,
        // 250) maps to ((300+100)/2, (250+50)/2) = (200, 150).
        float[] values = new float[9];
        getEngine().getMatrix().getValues(values);
        // 处理缩放的坐标偏移
        touchX = ev.getX();
        touchY = ev.getY();
        ev.setLocation((ev.getX() - values[2]) / values[0], (ev.getY() - values[5]) / values[4]);
        boolean isDis = false;
        // If the touch lands outside every sticker, onDownClick fires. operateListener must be set
        // before the first touch, or this line throws NullPointerException.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (prePaintType != -2) {
                paintType = prePaintType;
            }
            //点击表情之外
            if (!textPosterView.isTouchPaster(ev, this)) {
                operateListener.onDownClick();
            }
        }
        // Modes 0, 1 and 2 send the content-space event to daubView, whose return value marks it
        // as consumed. Mode 3 only records itself, and any other value, such as 4, leaves the
        // event entirely to ZoomLayout.
        switch (paintType) {
            case 1: // 涂抹
                isDis = daubView.onTouchPath(ev);
                prePaintType = 1;
                break;
            case 3: // 贴纸
                prePaintType = 3;
                break;
            // Records prePaintType as 2, so the next gesture stays in this mode.
            case 2: // 马赛克
                prePaintType = 2;
                isDis = daubView.onTouchPath(ev);
                break;
            case 0: // 画笔
                isDis = daubView.onTouchPath(ev);
                prePaintType = 0;
                break;
        }
        // When the daub layer did not take the event, ZoomLayout dispatches it to the children and
        // the zoom engine, and its result is what this method returns.
        if (!isDis) {
            if (!super.dispatchTouchEvent(ev)) {
                isDis = false;
            } else {
                isDis = true;
            }
        }
        return isDis;
    }

    /**
     * The view coordinates of the event being dispatched. The children get content coordinates,
     * but the zoom engine works in view coordinates, so its two calls below get these back.
     */
    private float touchX, touchY;

    /**
     * The view coordinates are restored for the intercept decision and the content coordinates put
     * back afterwards, so children still see content-space positions if nothing intercepts.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        ev.setLocation(touchX, touchY);
        boolean intercept = super.onInterceptTouchEvent(ev);
        ev.setLocation(x, y);
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Pan and pinch are driven in view coordinates, using the position saved by
        // dispatchTouchEvent.
        ev.setLocation(touchX, touchY);
        return super.onTouchEvent(ev);
    }

    /**
     * Nothing is attached here: the view and index are only stored and applied when
     * initViewContent builds the stack, and a negative index is ignored. The parameter order (int,
     * View) keeps this apart from ViewGroup's addView(View, int).
     */
    public void addView(int index, @NonNull View view) {
        if (index >= 0) {
            extraIndex = index;
            extraView = view;
        }
    }

    public View getExtraView() {
        return extraView;
    }

    public Activity getActivity() {
        return activity;
    }

    public GLTextureView getBgImageView() {
        return bgImageView;
    }

    private NewImageObject getSelected() {
        return textPosterView.getSelected();
    }

    /**
     * 向上偏移
     *
     * @param margin 偏移距离
     */
    public void upAnimation(final int margin) {
        // The upward shift is capped at the pixel size of 56dp. If that comes to 168, a margin of
        // 200 gives 168 and a margin of 100 stays 100. daubView gets the same offset that rlView
        // moves by.
        int offsetY = margin > MateScreenUtil.INSTANCE.dp2px(56.0F) ? MateScreenUtil.INSTANCE.dp2px(56.0F) : margin;
        daubView.setOffY(offsetY);
        rlView.animate().y(-offsetY).setDuration(UP_DOWN_ANIMATION_DURATION).start();
    }

    /**
     * 向下偏移
     *
     * @param margin 偏移距离
     */
    public void downAnimation(final int margin) {
        // Unlike upAnimation, the margin is not capped here; rlView animates to y = margin.
        daubView.setOffY(margin);
        rlView.animate().y(margin).setDuration(UP_DOWN_ANIMATION_DURATION).start();
    }

    public void setTitleStyle(ThumbTitleStyle thumbTitleStyle, String titlePath) {
        textPosterView.setTitleStyle(thumbTitleStyle, titlePath);
    }

    public void setCropType(int cropType) {
        this.cropType = cropType;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (result != null && !result.isRecycled()) {
            result.recycle();
            result = null;
        }
        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }
    }

    public void setBgImageView(GLTextureView bgImageView) {
        this.bgImageView = bgImageView;
    }

    /**
     * The listener is handed on to both layers, so one call sets it in all three places.
     */
    public void setOperateListener(NewOperateListener operateListener) {
        this.operateListener = operateListener;
        daubView.setOperateListener(operateListener);
        textPosterView.setOperateListener(operateListener);
    }

    /**
     * Mode 4 changes the current mode without being remembered, so the next ACTION_DOWN switches
     * back to the mode that was active before.
     */
    public void setPaintType(int paintType) {
        this.paintType = paintType;
        if (paintType != 4) prePaintType = paintType;
        daubView.setPaintType(paintType);
    }

    public void setStickerDividerVisibleOrGone(boolean visibleOrGone) {
        if (null != textPosterView){
            textPosterView.setStickerDividerVisibleOrGone(visibleOrGone);
        }
    }


    public void setIsTextBg(boolean isTextBg) {
        textPosterView.setIsTextBg(isTextBg);
    }

    public void setDrawPaint(boolean drawPaint) {
        this.drawPaint = drawPaint;
    }

    public int getPaintType() {
        return paintType;
    }

    public void setMosaicResource(Bitmap bitmap) {
        daubView.setMosaicResource(bitmap);
    }

    /**
     * 设置文字色值
     */
    public void setTextColor(int textColor, int textBgColor) {
        textPosterView.setTextColor(textColor, textBgColor);
    }

    public void setColor(int color) {
        if (daubView != null) {
            daubView.setColor(color);
        }
    }

    public void setNavigationHeight(int height) {
        textPosterView.setNavigationHeight(height);
    }

    /**
     * Brush and smear use 0.8 times the width with a floor of 16, and mosaic uses 2 times the
     * width with a floor of 36. For example, a width of 30 gives 24 and 60, while a width of 10
     * gives 16 and 36. Other modes leave the width unchanged.
     */
    public void setStrokeWidth(int strokeWidth) {
        double daub = strokeWidth * 0.8;
        double mosaic = strokeWidth * 2;
        if (daubView != null) {

            if (paintType == 0 || paintType == 1) {      //涂抹,画笔
                daubView.setStrokeWidth(daub < 16 ? 16 : (int) daub);
            } else if (paintType == 2) {                 //马赛克
                daubView.setStrokeWidth(mosaic < 36 ? 36 : (int) mosaic);
            }
        }
    }

    public void setTextAlign(Paint.Align align) {
        textPosterView.setTextAlign(align);
    }

    public void newStickerOperate() {
        textPosterView.newOperate();
    }

    public void undo() {
        // Undo applies only in the three drawing modes; in sticker mode or mode 4 it does nothing.
        if (paintType == 0 || paintType == 1 || paintType == 2) {
            daubView.undo();
        }
    }

    public void undoCurrent() {
        if (paintType == 0 || paintType == 1 || paintType == 2) {
            daubView.clearCurrentOperate();
        }
    }

    /**
     * Unlike undoCurrent, this clears the current daub operation whatever the mode.
     */
    public void undoDaubCurrent() {
        daubView.clearCurrentOperate();
    }

    public boolean isHasDaubOperate() {
        return daubView.isHasDaubOperate();
    }

    public boolean isHasPaintOperate() {
        return daubView.isHasPaintOperate();
    }

    public boolean isHasMosaicOperate() {
        return daubView.isHasMosaicOperate();
    }

    public boolean haveGifPaster() {
        return textPosterView.haveGifPaster();
    }

    public void newDaubOperate() {
        daubView.newOperate();
    }

    public void setTextContent(String text) {
        textPosterView.setTextContent(text);
    }

    public Bitmap getResultBitmapForCrop() {
        if (drawPaint){
            daubView.setIsDrawBgBitmap(true);
        }
        // The size comes from the last setBitmap or setImageBitmap call and is 0 before either
        // one. The height is passed before the width.
        Bitmap resultBitmap = ViewUtils.loadCropBitmap(this, bitmapHeight, bitmapWidth);
        return resultBitmap;
    }

    public boolean needResetCurrentItem() {
        return textPosterView.needResetCurrentItem();
    }

    public void resetCurrentItem() {
        textPosterView.resetCurrentItem();
    }

    public int getCropType() {
        return cropType;
    }

    public void cancelStickerSelect() {
        textPosterView.cancelStickerSelect();
    }

    public void cancelStickerEditReact() {
        textPosterView.cancelStickerEditReact();
    }

    public void clearStickerCurrentOperate() {
        textPosterView.clearCurrentOperate();
    }

    public void addPosterItem(NewImageObject item) {
        textPosterView.addPosterItem(item);
    }

    public void removePosterItem(NewImageObject item) {
        textPosterView.removePosterItem(item);
    }

    public void clearStyle() {
        textPosterView.clearStyle();
    }

    public void clear() {
        daubView.clear();
        textPosterView.clear();
    }

    public void hidePasters(boolean isHide) {
        textPosterView.hidePasters(isHide);
    }

    public NewImageObject getCurrentImageObject() {
        return textPosterView.getCurrentImageObject();
    }

    /**
     * The bitmap must not be null. Each branch centers the layer, and only images taller than 16:9
     * are resized. For example, a 1000x3000 image (ratio 3) on a screen with a real height of 2400
     * is capped at 1920 high and 1000/3000*1920 = 640 wide, while a 2000x1000 image keeps its own
     * size.
     */
    public void setBitmap(Bitmap bitmap, boolean isOnlyPaster) {
        initViewContent(isOnlyPaster);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        bitmapHeight = height;
        bitmapWidth = width;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        if (isOnlyPaster) params.addRule(RelativeLayout.CENTER_IN_PARENT);
        else if (height / (float) width <= ROTATE_16_9 && (height / (float) width > ROTATE_4_3)) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (height / (float) width == ROTATE_4_3) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (height / (float) width < ROTATE_4_3 && (height / (float) width > ROTATE_1_1)) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (height / (float) width == ROTATE_1_1) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            if (height > width) {
                int screenHeight = ScreenUtils.getScreenRealHeight(getContext());
                screenHeight = Math.min(screenHeight, 1920);
                int realWidth = (int) (width / (float) height * screenHeight);
                params = new RelativeLayout.LayoutParams(realWidth, screenHeight);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else {
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
        }
        daubView.setLayoutParams(params);
        daubView.setOperateView(this);


        // The GL renderer is given the same content size as the daub layer, so both draw over the
        // same area.
        GLTextureView.Renderer renderer = bgImageView.getRenderer();
        if (renderer instanceof EditRender) {
            ((EditRender) renderer).setContentParam(params.width, params.height);
        }

        // rlView takes this view's measured size, which is 0 by 0 before the first measure pass.
        rlView.setLayoutParams(new FrameLayout.LayoutParams(getMeasuredWidth(), getMeasuredHeight()));
        // getParent() must not be null here, or the post call below throws.
        final ViewGroup parent = (ViewGroup) getParent();
        final int layerWidth = params.width;
        // Posted so the parent's height is known after layout; the sticker layer spans the daub
        // layer's width and the full parent height. getParent must not be null when this is called.
        parent.post(new Runnable() {
            @Override
            public void run() {
                if (null == textPosterView) {
                    return;
                }
                bpHeight = parent.getHeight();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layerWidth, parent.getHeight());
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                textPosterView.setLayoutParams(params);
            }
        });

    }


    /**
     * Every layer is centered at the bitmap's own size with no rescaling, and the daub and sticker
     * layers share one LayoutParams object.
     */
    public void setImageBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        initViewContent(width, height);

        bitmapHeight = height;
        bitmapWidth = width;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        daubView.setLayoutParams(params);
        daubView.setOperateView(this);


        GLTextureView.Renderer renderer = bgImageView.getRenderer();
        if (renderer instanceof EditRender) {
            ((EditRender) renderer).setContentParam(width, height);
        }

        textPosterView.setLayoutParams(params);

        rlView.setLayoutParams(new FrameLayout.LayoutParams(getMeasuredWidth(), getMeasuredHeight()));
    }

    /**
     * Returns null if either input is null or recycled, or if the copy fails. The front image is
     * stretched over the whole back copy; for example, a 540x960 front drawn on a 1080x1920 back
     * is scaled by 2. Neither input is recycled here.
     */
    public static Bitmap mergeBitmap(Bitmap backBitmap, Bitmap frontBitmap) {
        if (backBitmap == null || backBitmap.isRecycled() || frontBitmap == null || frontBitmap.isRecycled()) {
            return null;
        }
        Bitmap bitmap = backBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (bitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        Rect baseRect = new Rect(0, 0, backBitmap.getWidth(), backBitmap.getHeight());
        Rect frontRect = new Rect(0, 0, frontBitmap.getWidth(), frontBitmap.getHeight());
        canvas.drawBitmap(frontBitmap, frontRect, baseRect, null);
        return bitmap;
    }

    /**
     * Captures the layers at the recorded image size and draws them over backBitmap. If the
     * capture returns null, mergeBitmap returns null too.
     */
    public Bitmap getResultBitmapForCrop(Bitmap backBitmap) {
        if (drawPaint){
            daubView.setIsDrawBgBitmap(true);
        }
        Bitmap bitmap = ViewUtils.loadCropBitmap(this, bitmapHeight, bitmapWidth);
        return mergeBitmap(backBitmap, bitmap);
    }

    /**
     * 背景和ScaleView居中合成，画布比例为9:16
     * 宽度至少为1080
     */
    public static Bitmap mergeBitmapByFront(Bitmap backBitmap, Bitmap frontBitmap) {
        if (backBitmap == null || backBitmap.isRecycled() || frontBitmap == null || frontBitmap.isRecycled()) {
            return null;
        }
        // Integer division rounds the height down: a width of 1080 gives 120*16 = 1920, while 1100
        // gives 122*16 = 1952 instead of about 1955.6. Both images are centered, so a back image
        // larger than the canvas gets a negative offset and is clipped, and uncovered pixels stay
        // transparent.
        int baseWidth = 1080;
        float width = frontBitmap.getWidth();
        if (width > baseWidth) {
            baseWidth = (int) width;
        }
        int baseHeight = (baseWidth / 9) * 16;
        Bitmap resultBitmap = Bitmap.createBitmap(baseWidth, baseHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(backBitmap, (resultBitmap.getWidth() - backBitmap.getWidth()) / 2.0f, (resultBitmap.getHeight() - backBitmap.getHeight()) / 2.0f, null);
        canvas.drawBitmap(frontBitmap, (resultBitmap.getWidth() - frontBitmap.getWidth()) / 2.0f, (resultBitmap.getHeight() - frontBitmap.getHeight()) / 2.0f, null);
        return resultBitmap;
    }

    /**
     * Recorded by setBitmap and setImageBitmap and used as the crop capture size.
     */
    private int bitmapWidth;
    private int bitmapHeight;

    /**
     * Builds the flags in the order text, paint, emoji, mosaic. Each flag is 1 when the layer
     * reports that use now; otherwise it takes the character at the same position of userPath,
     * where 0 gives 0 and any other character gives 1. With userPath "0100", emojis present and
     * nothing else used, the result is "0110". A userPath shorter than four characters throws
     * inside the try, and the method then returns "0000".
     */
    public String getUsePath() {
        try {
            String path = "";
            boolean isTrue = false;
            if (textPosterView != null) {
                if (textPosterView.getTextSize() > 0) {
                    path += "1";
                    isTrue = true;
                }
            }

            if (!isTrue) {
                if (userPath == null) {
                    path += "0";
                    isTrue = false;
                } else if ((userPath.substring(0, 1)).equals("0")) {
                    path += "0";
                    isTrue = false;
                } else {
                    path += "1";
                    isTrue = true;
                }
            }

            // isTrue is reset before each flag so that one flag's result never leaks into the
            // next.
            isTrue = false;
            if (daubView != null) {
                if (daubView.isHasPaintOperate()) {
                    path += "1";
                    isTrue = true;
                }
            }

            if (!isTrue) {
                if (userPath == null) {
                    path += "0";
                    isTrue = false;
                } else if ((userPath.substring(1, 2)).equals("0")) {
                    path += "0";
                    isTrue = false;
                } else {
                    path += "1";
                    isTrue = true;
                }
            }


            isTrue = false;
            if (textPosterView != null) {
                if (textPosterView.getEmojiSize() > 0) {
                    path += "1";
                    isTrue = true;
                }
            }

            if (!isTrue) {
                if (userPath == null) {
                    path += "0";
                    isTrue = false;
                } else if ((userPath.substring(2, 3)).equals("0")) {
                    path += "0";
                    isTrue = false;
                } else {
                    path += "1";
                    isTrue = true;
                }
            }

            isTrue = false;
            if (daubView != null) {
                if (daubView.isHasMosaicOperate()) {
                    path += "1";
                    isTrue = true;
                }
            }

            if (!isTrue) {
                if (userPath == null) {
                    path += "0";
                    isTrue = false;
                } else if ((userPath.substring(3, 4)).equals("0")) {
                    path += "0";
                    isTrue = false;
                } else {
                    path += "1";
                    isTrue = true;
                }
            }

            return path;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0000";
    }

    /**
     * Releases the daub layer, clears the stickers and recycles result, but leaves every view
     * attached to the hierarchy.
     */
    public void release() {
        if (daubView != null) {
            daubView.release();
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

    public VideoView getVideoView() {
        return videoView;
    }
}
