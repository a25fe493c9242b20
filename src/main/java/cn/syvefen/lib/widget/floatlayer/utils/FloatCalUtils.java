/*
 * Static geometry helpers that turn view sizes, window locations and fixed dp constants into
 * MatePoint pixel positions for a floating guide layer. The positions cover an anchor
 * displacement, a bound view's centre, offsets for a breathing point and for tip bubbles, and tip
 * origins in root-view coordinates. Offsets that need a size either read the view's last measured
 * size or re-measure it through measureWidth/measureHeight, which overwrite the view's measured
 * dimensions as a side effect. The window-based methods subtract the root view's window location
 * from the bound view's, so their results are relative to the root. They return null when either
 * view is null.
 */
package cn.syvefen.lib.widget.floatlayer.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.lib.utils.core.UIUtil;
import cn.syvefen.lib.utils.ext.ResourceExtensionKt;
import cn.syvefen.lib.widget.floatlayer.entity.MatePoint;

public abstract class FloatCalUtils {

    // 1.指向点坐标计算
    // =====================================================================================

    // 锚点位移计算：x取两点差值，y取两点之和，结果取反
    public static MatePoint calAnchorDisplace(@NonNull MatePoint anchorPoint, @NonNull MatePoint offsetPoint) {
        // Worked example: anchor (100, 40) and offset (30, 20) give displaceX 70 and displaceY 60,
        // so the result is (-70, -60); note that Y adds the offset while X subtracts it.
        int displaceX = anchorPoint.getX() - offsetPoint.getX();
        int displaceY = anchorPoint.getY() + offsetPoint.getY();
        return new MatePoint(-displaceX, -displaceY);
    }

    // 获取bindView指向点坐标
    public static MatePoint calBindViewCentre(View bindView) {
        MatePoint point = new MatePoint();
        // Reads the last measured size without measuring, so before the first measure pass the
        // result is (0, 0); odd sizes round down through integer division.
        point.setX(bindView.getMeasuredWidth() / 2);
        point.setY(bindView.getMeasuredHeight() / 2);
        return point;
    }

    // =====================================================================================

    // 2.呼吸点坐标偏移计算
    // =====================================================================================

    // todo Bind-静态布局 适配宽高处理
    // 呼吸点偏移-靠左下角(仅限 Bind-静态布局)
    public static MatePoint calBreathOffsetLeftBottom(View bindView, int rightMargin) {
        MatePoint point = new MatePoint();
        // b and c are a 36dp and a -10dp term; in Y the +getDp(10) and c cancel exactly, so Y
        // reduces to getDp(5) + measured height + getDp(36), and X is getDp(5) + getDp(36) +
        // rightMargin.
        int b = ResourceExtensionKt.getDp(36);
        int c = -ResourceExtensionKt.getDp(10);
        point.setX(ResourceExtensionKt.getDp(5) + b + rightMargin);
        // Uses getMeasuredHeight directly, so the result depends on whatever measure last ran on
        // bindView, unlike the right-bottom variant, which re-measures first.
        point.setY(ResourceExtensionKt.getDp(5) + bindView.getMeasuredHeight() + ResourceExtensionKt.getDp(10) + b + c);
        return point;
    }

    // 呼吸点偏移-靠右下角(仅限 Bind-静态布局)
    public static MatePoint calBreathOffsetRightBottom(View bindView, int rightMargin) {
        MatePoint point = new MatePoint();
        int b = ResourceExtensionKt.getDp(36);
        int c = -ResourceExtensionKt.getDp(10);
        // measureWidth re-measures with unspecified specs, so this is the view's wanted width
        // rather than its laid-out width; e.g. with getDp(5)=10, getDp(36)=72, width 300 and
        // rightMargin 20, X = 10 + 300 - 72 - 20 = 218.
        int bindViewWidth = measureWidth(bindView);
        point.setX(ResourceExtensionKt.getDp(5) + (bindViewWidth - b - rightMargin));
        point.setY(ResourceExtensionKt.getDp(5) + measureHeight(bindView) + ResourceExtensionKt.getDp(10) + b + c);

        return point;
    }

    // 呼吸点偏移-上方-居中
    public static MatePoint calBreathOffsetMiddleTop(View bindView) {
        MatePoint point = new MatePoint();
        int b = ResourceExtensionKt.getDp(36);
        int bindViewWidth = measureWidth(bindView);
        // Math.max keeps X at least getDp(5) + b; e.g. a 40px-wide view has half-width 20, below
        // b, so X becomes getDp(5) + getDp(36) rather than following the narrow view's centre.
        point.setX(ResourceExtensionKt.getDp(5) + Math.max(bindViewWidth/2, b));
        point.setY(ResourceExtensionKt.getDp(5) + b);
        return point;
    }

    // 呼吸点偏移-下方-居中
    public static MatePoint calBreathOffsetMiddleBottom(View bindView) {
        MatePoint point = new MatePoint();
        int b = ResourceExtensionKt.getDp(36);
        int c = -ResourceExtensionKt.getDp(10);
        int bindViewWidth = measureWidth(bindView);
        point.setX(ResourceExtensionKt.getDp(5) + Math.max(bindViewWidth / 2, b));
        // Same Y as the left-bottom variant: the 10dp terms cancel, leaving getDp(5) + measured
        // height + getDp(36).
        point.setY(ResourceExtensionKt.getDp(5) + bindView.getMeasuredHeight() + ResourceExtensionKt.getDp(10) + b + c);
        return point;
    }

    // =====================================================================================

    // 3.解析点坐标偏移计算
    // =====================================================================================

    // 本类计算的偏移均是默认layout_gravity为START/LEFT的情况

    // 解析点偏移-靠左下角（仅限 Top-静态布局；Matrix-动态布局）
    // offsetTipX：引导点左偏移量
    // offsetTipY：引导容器顶部偏移量
    public static MatePoint calTipOffsetLeftBottom(View bindView, int offsetTipX, int offsetTipY) {
        MatePoint point = new MatePoint();
        // getDp(10) / 2 truncates, so an odd pixel value loses half a pixel; Y stacks 5dp, the
        // re-measured height, 10dp and 5dp, then adds offsetTipY.
        point.setX(ResourceExtensionKt.getDp(10) / 2 + offsetTipX);
        point.setY(ResourceExtensionKt.getDp(5) + measureHeight(bindView) + ResourceExtensionKt.getDp(10) + ResourceExtensionKt.getDp(5) + offsetTipY);
        return point;
    }

    // 解析点偏移-靠右下角（仅限 Top-静态布局；Matrix-动态布局）
    // offsetTipX：引导点左偏移量
    // offsetTipY：引导容器顶部偏移量
    public static MatePoint calTipOffsetRightBottom(View bindView, int offsetTipX, int offsetTipY) {
        MatePoint point = new MatePoint();
        // X reduces to measured width + offsetTipX + (getDp(10) - getDp(10) / 2), i.e. width plus
        // half of 10dp when getDp(10) is even.
        point.setX(measureWidth(bindView) + ResourceExtensionKt.getDp(10) + offsetTipX - ResourceExtensionKt.getDp(10) / 2);
        point.setY(ResourceExtensionKt.getDp(5) + measureHeight(bindView) + ResourceExtensionKt.getDp(10) + ResourceExtensionKt.getDp(5) + offsetTipY);
        return point;
    }

    // 解析点偏移-偏移（仅限 top-静态布局）
    // offsetTipX：容器左偏移量
    public static MatePoint calTipOffsetRightTop(View bindView, int offsetTipX) {
        MatePoint point = new MatePoint();
        point.setY(0);
        // Math.min caps the width at screen width minus 10dp; e.g. with screen 1080, getDp(10)=20,
        // width 1200 and offsetTipX 0, X = 1060 + 20 - 10 = 1070.
        point.setX(Math.min(measureWidth(bindView), UIUtil.screenWidth() - ResourceExtensionKt.getDp(10)) + ResourceExtensionKt.getDp(10) + offsetTipX - ResourceExtensionKt.getDp(10) / 2);
        return point;
    }

    // 解析点偏移-靠左上角（仅限 top-静态布局）
    // leftMargin：容器左间距
    public static MatePoint calTipOffsetLeftTop(int leftMargin) {
        MatePoint point = new MatePoint();
        point.setY(0);
        // Only the margin and half of 10dp decide X; no view size is involved, and Y is fixed at
        // the container top.
        point.setX(leftMargin + ResourceExtensionKt.getDp(10) / 2);
        return point;
    }

    // 解析点偏移-居中（仅限 top-静态布局）
    public static MatePoint calTipOffsetMiddleTop(View bindView) {
        MatePoint point = new MatePoint();
        point.setY(0);
        // Re-measures, then places X at half the wanted width shifted right by 5dp.
        point.setX(measureWidth(bindView) / 2 + ResourceExtensionKt.getDp(5));
        return point;
    }

    // 解析点偏移-居中（仅限 top-静态布局）
    // offsetTipY：引导容器顶部偏移量
    public static MatePoint calTipOffsetMiddleBottom(View bindView, int offsetTipY) {
        MatePoint point = new MatePoint();
        point.setY(ResourceExtensionKt.getDp(5) + measureHeight(bindView) + ResourceExtensionKt.getDp(10) + ResourceExtensionKt.getDp(5) + offsetTipY);
        int bindViewWidth = measureWidth(bindView);
        point.setX(ResourceExtensionKt.getDp(5) + bindViewWidth / 2);
        return point;
    }

    // 引导视图宽度：测量宽度加两侧间距
    public static int calTipViewWidth(View bindView) {
        // E.g. a wanted width of 200 with getDp(5)=10 gives 220.
        return measureWidth(bindView) + ResourceExtensionKt.getDp(5) * 2;
    }

    // item区域-top-居中
    // item区域-top-靠右图像
    // tab区域-top-居左
    // 容器左侧向右x偏移 不设置容器透明顶点
    @Nullable
    public static MatePoint calTipOffsetTopLeft(ViewGroup rootView, View viewBind, int correctXPx) {
        // viewBind is checked before its location is read and rootView only afterwards; either
        // being null yields null instead of a point.
        if (viewBind == null) return null;
        int[] bindViewXY = new int[2];
        viewBind.getLocationInWindow(bindViewXY);

        if (rootView == null) return null;
        int[] rootViewXY = new int[2];
        rootView.getLocationInWindow(rootViewXY);

        int tipViewWidth = ResourceExtensionKt.getDp(10);
        // The window-location difference is the bound view's left edge in root coordinates; e.g.
        // bind x 300, root x 20, width 100, correctXPx 0 and getDp(10)=20 give 280 + 50 - 0 - 10 =
        // 320.
        int gravityStartXPx = bindViewXY[0] - rootViewXY[0];
        gravityStartXPx = gravityStartXPx + viewBind.getMeasuredWidth() / 2 - correctXPx;
        gravityStartXPx = gravityStartXPx - tipViewWidth / 2;

        MatePoint point = new MatePoint();
        point.setX(gravityStartXPx);
        // Y is the bound view's bottom edge in root coordinates, so the tip hangs directly below
        // it.
        point.setY(bindViewXY[1] - rootViewXY[1] + viewBind.getMeasuredHeight());
        return point;
    }

    // item区域-top-居中
    // 容器左侧向右x偏移 不设置容器透明顶点
    @Nullable
    public static MatePoint calTipOffsetTopMiddle(ViewGroup rootView, View viewBind, View tipView) {
        if (viewBind == null) return null;
        int[] bindViewXY = new int[2];
        viewBind.getLocationInWindow(bindViewXY);

        if (rootView == null) return null;
        int[] rootViewXY = new int[2];
        rootView.getLocationInWindow(rootViewXY);

        // tipViewWidth is 5dp and is subtracted twice, so X is the bound view's centre minus half
        // the re-measured tip width minus 10dp.
        int tipViewWidth = ResourceExtensionKt.getDp(5);
        int gravityStartXPx = bindViewXY[0] - rootViewXY[0];
        gravityStartXPx = gravityStartXPx + viewBind.getMeasuredWidth() / 2 - measureWidth(tipView) / 2;
        gravityStartXPx = gravityStartXPx - tipViewWidth * 2;

        MatePoint point = new MatePoint();
        point.setX(gravityStartXPx);
        point.setY(bindViewXY[1] - rootViewXY[1] + viewBind.getMeasuredHeight());
        return point;
    }

    // item区域-top-靠右图像
    // 容器左侧向右x偏移 有设置容器透明顶点
    @Nullable
    public static MatePoint calTipOffsetTopRight(ViewGroup rootView, View viewBind, View tipView, int correctXPx, boolean restartCompat) {
        if (viewBind == null) return null;
        int[] location = new int[2];
        viewBind.getLocationInWindow(location);

        if (rootView == null) return null;
        int[] rootViewXY = new int[2];
        rootView.getLocationInWindow(rootViewXY);

        int tipViewWidth = ResourceExtensionKt.getDp(5);
        int tipViewMargin = ResourceExtensionKt.getDp(10);

        int gravityStartXPx = location[0] - rootViewXY[0];
        // Subtracting the whole tip width puts the tip's right part near the bound view's centre;
        // then 10dp is removed and 5dp added back.
        gravityStartXPx = gravityStartXPx + viewBind.getMeasuredWidth() / 2 - measureWidth(tipView);
        gravityStartXPx = gravityStartXPx - tipViewWidth * 2 + tipViewMargin / 2 - correctXPx;
        // restartCompat shifts the result a further 1dp left.
        if(restartCompat){
            gravityStartXPx = gravityStartXPx - ResourceExtensionKt.getDp(1);
        }

        MatePoint point = new MatePoint();
        point.setX(gravityStartXPx);
        point.setY(location[1] - rootViewXY[1] + viewBind.getMeasuredHeight());
        return point;
    }

    // item区域-bottom-居左
    // 容器左侧向右x偏移 不设置容器透明顶点
    @Nullable
    public static MatePoint calTipOffsetBottomLeft(ViewGroup rootView, View viewBind, View tipView, int correctXPx) {
        if (viewBind == null) return null;
        int[] location = new int[2];
        viewBind.getLocationInWindow(location);

        if (rootView == null) return null;
        int[] rootViewXY = new int[2];
        rootView.getLocationInWindow(rootViewXY);

        int tipViewMargin = ResourceExtensionKt.getDp(10);
        int gravityStartXPx = location[0] - rootViewXY[0];
        // Starts at the bound view's left edge and moves left by correctXPx and 5dp, then right by
        // half the bound view's width.
        gravityStartXPx = gravityStartXPx - correctXPx - tipViewMargin / 2;
        gravityStartXPx = gravityStartXPx + viewBind.getMeasuredWidth() / 2;

        MatePoint point = new MatePoint();
        point.setX(gravityStartXPx);
        // Bottom variants place the tip above the bound view: Y is its top edge in root
        // coordinates minus the tip's re-measured height.
        point.setY(location[1] - rootViewXY[1] - measureHeight(tipView));
        return point;
    }

    // item区域-bottom-居中
    // 容器左侧向右x偏移 不设置容器透明顶点
    @Nullable
    public static MatePoint calTipOffsetBottomMiddle(ViewGroup rootView, View viewBind, View tipView, View bubbleView) {
        if (viewBind == null) return null;
        int[] location = new int[2];
        viewBind.getLocationInWindow(location);

        if (rootView == null) return null;
        int[] rootViewXY = new int[2];
        rootView.getLocationInWindow(rootViewXY);

        int tipViewWidth = ResourceExtensionKt.getDp(5);
        int gravityStartXPx = location[0] - rootViewXY[0];
        // Horizontal centring uses bubbleView's width, while Y uses tipView's height.
        gravityStartXPx = gravityStartXPx + viewBind.getMeasuredWidth() / 2 - measureWidth(bubbleView) / 2;
        gravityStartXPx = gravityStartXPx - tipViewWidth * 2;

        MatePoint point = new MatePoint();
        point.setX(gravityStartXPx);
        point.setY(location[1] - rootViewXY[1] - measureHeight(tipView));
        return point;
    }

    // item区域-bottom-靠右图像
    // 容器左侧向右x偏移 不设置容器透明顶点
    @Nullable
    public static MatePoint calTipOffsetBottomRight(ViewGroup rootView, View viewBind, View tipView, View bubbleView, int correctXPx, boolean restartCompat) {
        if (viewBind == null) return null;
        int[] location = new int[2];
        viewBind.getLocationInWindow(location);

        if (rootView == null) return null;
        int[] rootViewXY = new int[2];
        rootView.getLocationInWindow(rootViewXY);

        int tipViewWidth = ResourceExtensionKt.getDp(5);
        int tipViewMargin = ResourceExtensionKt.getDp(10);
        int gravityStartXPx = location[0] - rootViewXY[0];
        // Expanded, this is centre - bubble width - 10dp + 5dp - correctXPx, the same shape as the
        // top-right variant but based on bubbleView's width.
        gravityStartXPx = gravityStartXPx + viewBind.getMeasuredWidth() / 2 - (measureWidth(bubbleView) + (tipViewWidth * 2 - tipViewMargin / 2 + correctXPx));
        if(restartCompat){
            gravityStartXPx = gravityStartXPx - ResourceExtensionKt.getDp(1);
        }

        MatePoint point = new MatePoint();
        point.setX(gravityStartXPx);
        point.setY(location[1] - rootViewXY[1] - measureHeight(tipView));
        return point;
    }

    // =====================================================================================

    // 4.辅助方法
    // =====================================================================================

    /**
     * 测量View宽度
     * @param view
     * @return width
     */
    public static int measureWidth(View view){
        // Passes the UNSPECIFIED mode constant as both specs, which overwrites the view's measured
        // size; later getMeasuredWidth/Height reads elsewhere see this value.
        view.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED); //先测量
        view.invalidate(); //请求重绘
        return view.getMeasuredWidth();
    }

    /**
     * 测量View高度
     * @param view
     * @return height
     */
    public static int measureHeight(View view){
        view.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED); //先测量
        view.invalidate(); //请求重绘
        return view.getMeasuredHeight();
    }

    public static boolean compareArray(int[] array1, int[] array2) {
        // Two nulls count as equal and a single null as unequal; otherwise the arrays must match
        // in length and element by element, in order.
        if (array1 == null && array2 == null) return true;
        if (array1 ==null || array2 == null) return false;
        if (array1.length != array2.length) return false;
        for (int i = 0; i < array1.length; i++) {
            if (array1[i] != array2[i]) return false;
        }
        return true;
    }
}
