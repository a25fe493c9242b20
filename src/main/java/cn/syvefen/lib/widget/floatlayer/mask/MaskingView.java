/*
 * Full-area overlay that paints a mask colour. When highlighting, it leaves a rounded-rectangle
 * hole over a linked view's global visible bounds, captured once at construction, so the hole does
 * not follow the view later. dispatchTouchEvent keeps a copy of the last ACTION_UP. The click
 * listener then checks whether that point lies in the hole and calls clickTargetView or
 * clickMaskingView. The hole uses global coordinates directly as this view's coordinates, so it
 * lines up only when this view starts at the screen's top-left.
 */
package cn.syvefen.lib.widget.floatlayer.mask;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.syvefen.lib.widget.R;

public class MaskingView extends View {
    private MotionEvent motionEvent;
    private OnMaskViewClick onMaskViewClick;
    private final float radius;
    private final Rect bindViewRect = new Rect();
    private final RectF bindViewRectF = new RectF();
    private final int maskColor;
    private final boolean isHighLight;
    private final Path path = new Path();

    public void setOnMaskViewClick(OnMaskViewClick onMaskViewClick) {
        this.onMaskViewClick = onMaskViewClick;
    }

    public interface OnMaskViewClick {
        /**
         * 点击遮罩之外的地方
         */
        void clickMaskingView();

        /**
         * 点击目标控件
         */
        void clickTargetView();
    }

    public MaskingView(View linkView, boolean isHighLight, float radius) {
        super(linkView.getContext());
        this.isHighLight = isHighLight;
        // Negative radii become 0, so −5 gives square corners.
        this.radius = Math.max(radius,0);
        linkView.getGlobalVisibleRect(bindViewRect);
        bindViewRectF.set(bindViewRect);
        linkView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        maskColor = ContextCompat.getColor(linkView.getContext(), R.color.widget_masking);
        setOnClickListener(v -> {
            // A click not preceded by an ACTION_UP seen here, such as a programmatic performClick,
            // is ignored.
            if (motionEvent == null) return;
            if (onMaskViewClick == null) return;
            // RectF.contains is false for an empty rect, so views built with the Context
            // constructors always report clickMaskingView.
            if (bindViewRectF.contains(motionEvent.getX(), motionEvent.getY())) {
                onMaskViewClick.clickTargetView();
            } else {
                onMaskViewClick.clickMaskingView();
            }
        });
    }

    public MaskingView(Context context) {
        this(context, null, 0);
    }

    public MaskingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MaskingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // No linked view here, so bindViewRect stays empty and the whole area is masked.
        radius = 20f;
        maskColor = ContextCompat.getColor(context, R.color.widget_masking);
        isHighLight = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The event is copied because the original passed to dispatch may be reused after this
            // call returns.
            motionEvent = MotionEvent.obtain(event);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Starting a new gesture clears the stale position, so a cancelled gesture cannot
            // trigger a click at an old point.
            motionEvent = null;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int offsetTop = bindViewRect.top;
        int offsetLeft = bindViewRect.left;
        int translationCount = canvas.save();
        path.reset();
        // 绘制镂空区域
        if (isHighLight) {
            path.addRoundRect(bindViewRectF, radius, radius, Path.Direction.CCW);
        }
        int count = canvas.save();
        // 裁剪越界区域
        canvas.clipRect(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // 裁剪镂空区域
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        // 绘制背景颜色
        canvas.drawColor(maskColor);
        // Drops both clips so later drawing on this canvas is not restricted.
        canvas.restoreToCount(count);
        // 坐标系重置
        canvas.translate(offsetLeft, offsetTop);
        canvas.restoreToCount(translationCount);
    }

}
