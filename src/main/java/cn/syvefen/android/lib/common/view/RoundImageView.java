/*
 * An image view that clips its picture to a circle or rounded rectangle and can add a tint, a
 * border and a solid rounded cover. onSizeChanged calls resize, which builds an offscreen shape
 * bitmap and the content and border rectangles. onDraw can only clip once resize has run with a
 * nonzero size. In onDraw, the image and tint are drawn into a separate layer, and the shape
 * bitmap is composited with DST_IN so only pixels inside the shape remain; the border and cover
 * are then drawn over that result. Octagon mode skips all of this and draws like a plain image
 * view.
 */
package cn.syvefen.android.lib.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

import cn.syvefen.android.lib.common.R;

public class RoundImageView extends AppCompatImageView {
    private RectF mRectF;
    private RectF mBorderRectF;
    private Paint mPaint;
    private Paint mCoverPaint;
    private Xfermode mXfermode;
    private Bitmap mCoverBitmap;
    private Canvas mCoverCanvas;

    protected int mBorderWidth;
    protected int mBorderColor;
    private int mMaskColor;
    private boolean mIsCircle;
    private int mCornerRadius;

    protected float mCx;
    protected float mCy;
    protected float mRadius;
    private boolean mShowMask = true;
    private boolean mShowBorder = true;
    private boolean isOctagon = false;
    private boolean mShowTopRoundCover = false;
    private int topRoundCoverColor =  Color.WHITE;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Defaults are no border, a white border colour, rectangle mode, a transparent tint and
        // zero corner radius; dimensions are truncated to whole pixels.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        mBorderWidth = (int) a.getDimension(R.styleable.RoundImageView_borderWidth, 0);
        mBorderColor = a.getColor(R.styleable.RoundImageView_borderColor, Color.WHITE);
        mIsCircle = a.getBoolean(R.styleable.RoundImageView_isCircle, false);
        mMaskColor = a.getColor(R.styleable.RoundImageView_maskColor, Color.TRANSPARENT);
        mCornerRadius = (int) a.getDimension(R.styleable.RoundImageView_cornerRadius, 0);

        a.recycle();

        mRectF = new RectF();
        mBorderRectF = new RectF();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextAlign(Paint.Align.CENTER);

        mCoverPaint = new Paint();
        mCoverPaint.setAntiAlias(true);
        mCoverPaint.setFilterBitmap(true);

        // DST_IN keeps the existing layer pixels only where the shape bitmap is opaque, which does
        // the clipping.
        mXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    private void drawBorder(Canvas canvas){
        // A zero width or a hidden border draws nothing.
        if (mBorderWidth == 0 || !mShowBorder) return;
        mPaint.setStyle(Paint.Style.STROKE);    // 描边
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setColor(mBorderColor);

        if(mIsCircle) {
            // A stroke is centred on its path, so the border sits half its width outside the clip
            // radius; for example, radius 46 and border 4 give 46 + 2 - 1 = 47.
            float borderRadius = mRadius + mBorderWidth / 2.0f - 1;
            canvas.drawCircle(mCx, mCy, borderRadius, mPaint);
        } else {
            // mBorderRectF is already half a border wider on each side, so the corner radius grows
            // by the same half; for example, radius 10 and border 4 give 12.
            float borderRadius = mCornerRadius + mBorderWidth / 2.0f;  // 圆角半径 + border/2
            canvas.drawRoundRect(mBorderRectF, borderRadius, borderRadius, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
    }

    // 根据View的大小和边框，重建遮罩Bitmap并计算绘制区域
    private void resize(int w, int h){
        // Before layout the size is zero, so the old bitmap is kept and onDraw may still find
        // none.
        if (w == 0 || h == 0) return;
        // The previous bitmap's pixels are released before it is replaced at the new size.
        if (mCoverBitmap != null) mCoverBitmap.recycle();
        mCoverBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCoverCanvas = new Canvas(mCoverBitmap);

        float borderHalf = mBorderWidth * 0.5f;

        // For example, a width of 100 with no padding and border 4 gives a content span of 4 to 96
        // and a border span of 2 to 98.
        mRectF.set(mBorderWidth+getPaddingLeft(), mBorderWidth+getPaddingTop(),
                w-mBorderWidth-getPaddingRight(), h-mBorderWidth-getPaddingBottom());
        mBorderRectF.set(mRectF.left-borderHalf, mRectF.top-borderHalf, mRectF.right+borderHalf, mRectF.bottom+borderHalf);
    }

    /**
     * 设置头图边框宽度
     * @param width 边框宽度
     */
    private void setWidth(int width){
        mBorderWidth = width;
        // The rectangles and the bitmap depend on the border width, so they are rebuilt at the
        // current size.
        resize(getWidth(), getHeight());
    }

    protected void drawOver(Canvas canvas){
        if (mShowTopRoundCover) {
            //画一个圆角矩形覆盖在内容区域上
            Paint coverPaint = new Paint();
            coverPaint.setAntiAlias(true);
            coverPaint.setColor(topRoundCoverColor);
            // The cover is drawn after the layer's transform is restored, so it fills mRectF
            // unscaled.
            canvas.drawRoundRect(mRectF, mCornerRadius, mCornerRadius, coverPaint);
        }
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public int getBorderWidth() {
        return mBorderWidth;
    }

    public boolean isOctagon() {
        return isOctagon;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The centre is that of the whole view, ignoring padding.
        mCx = getWidth() / 2.0f;
        mCy = getHeight() / 2.0f;
        // For example, a width of 100, no padding and border 4 give (100 - 8) / 2 = 46.
        mRadius = (getWidth() - getPaddingLeft() - getPaddingRight() - mBorderWidth * 2) / 2.0f; //按宽度计算半径
        if (isOctagon) {//八边形样式按默认方式绘制
            super.onDraw(canvas);
            return;
        }
        if (mCoverBitmap == null) return;

        int pT = getPaddingTop();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();

        // An offscreen layer makes DST_IN act only on this view's pixels and not on what lies
        // beneath the view.
        int sC = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        //画Image的时候，缩进Stroke的宽度
        float fZoomWidth = (w - mBorderWidth * 2) / (float)w;
        // The image is shrunk so the border fits around it; for example, w = 100 and border 4 give
        // a scale of 0.92 and an X shift of 4 + 0.08 × left padding.
        float fZoomHeight = (h - mBorderWidth * 2) / (float)h;
        float fTranlateX = mBorderWidth + (1.f - fZoomWidth) * getPaddingLeft();
        float fTranlateY = mBorderWidth + (1.f - fZoomHeight) * pT;

        // This save is undone at the restore below, so the border and cover are not scaled.
        canvas.save();
        canvas.translate(fTranlateX, fTranlateY);
        canvas.scale(fZoomWidth, fZoomHeight);
        super.onDraw(canvas);

        // The tint lies over the image before clipping, so it takes the same shape.
        if (mShowMask && (mMaskColor != 0)) canvas.drawColor(mMaskColor);

        //绘制遮罩形状
        if (mCoverCanvas != null) {
            // The previous frame's shape is erased before the new one is drawn.
            mCoverCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // For example, a radius of 46 and border 4 give a shape circle of radius 50.
            if (mIsCircle) mCoverCanvas.drawCircle(mCx, mCy, mRadius + mBorderWidth, mCoverPaint);
            else mCoverCanvas.drawRoundRect(mRectF, mCornerRadius, mCornerRadius, mCoverPaint);
        }

        // The mode is set only for the composite and cleared after it; otherwise the next frame's
        // shape drawing onto the cleared bitmap would also use DST_IN.
        mCoverPaint.setXfermode(mXfermode);

        //作为源Bitmap
        if (mCoverBitmap != null) canvas.drawBitmap(mCoverBitmap, 0, 0, mCoverPaint);

        mCoverPaint.setXfermode(null);
        canvas.restore();

        //绘制边框
        drawBorder(canvas);
        drawOver(canvas);

        // Restoring to the saved count merges the clipped layer into the view's canvas.
        canvas.restoreToCount(sC);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resize(w, h);
    }

    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        setWidth(borderWidth);
        // The octagon style draws without clipping, so it skips the redraw here.
        if (!isOctagon) invalidate();
    }

    public void setCornerRadius(int cornerRadius) {
        mCornerRadius = cornerRadius;
        invalidate();
    }

    public void setIsCircle(boolean isCircle) {
        // No redraw is requested here; the new shape appears on the next draw.
        mIsCircle = isCircle;
    }

    public void setMaskColor(@ColorInt int maskColor) {
        mMaskColor = maskColor;
        invalidate();
    }

    public void setOctagonStyle(boolean octagon) {
        // This takes effect on the next draw, where onDraw falls back to plain image drawing.
        this.isOctagon = octagon;
    }

    public void setRoundCoverColor(int topRoundCoverColor){
        this.topRoundCoverColor = topRoundCoverColor;
    }

    public void setShowBorder(boolean mShowBorder) {
        this.mShowBorder = mShowBorder;
        invalidate();
    }

    /**
     * 是否显示遮罩。前景色
     */
    public void showMask(boolean show){
        this.mShowMask = show;
        invalidate();
    }

    /**
     * 是否在内容上覆盖一个圆角色块
     * @param show 是否显示
     */
    public void showTopRoundCoverColor(boolean show) {
        this.mShowTopRoundCover = show;
        invalidate();
    }
}
