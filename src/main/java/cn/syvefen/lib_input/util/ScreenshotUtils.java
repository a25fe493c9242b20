/*
 * Static helpers that turn views and bitmap lists into single bitmaps. drawOneView measures, lays
 * out and draws a view at a fixed width with whatever height its content needs.
 * calcBitmapListSumHeight gives the canvas height that composeBitmapVertical needs to stack
 * bitmaps top to bottom on a filled background, and shotViewList chains the two over a list of
 * views.
 */
package cn.syvefen.lib_input.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.ColorInt;

import cn.syvefen.lib.basic.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 【截图工具类】
 */
public class ScreenshotUtils {

    /**
     * 计算bitmap列表总高度
     *
     * @param bitmapList bitmap列表
     * @return 列表总高度
     */
    public static int calcBitmapListSumHeight(List<Bitmap> bitmapList) {
        // A null or empty list gives 0, which composeBitmapVertical treats as "produce nothing".
        if (EmptyUtils.collectionIsEmpty(bitmapList)) {
            return 0;
        } else {
            int sumHeight = 0;
            for (Bitmap item : bitmapList) {
                // Heights are summed with no gaps between them, for example 100 + 250 + 50 = 400.
                sumHeight += item.getHeight();
            }
            return sumHeight;
        }
    }

    /**
     * 将bitmap列表垂直拼接成一个大图
     */
    public static Bitmap composeBitmapVertical(List<Bitmap> bitmaps, int width, int totalHeight, @ColorInt int backgroundColor) {
        // An empty list or a total height of 0 returns null instead of a zero-sized bitmap.
        if (EmptyUtils.collectionIsEmpty(bitmaps) || totalHeight == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas temp = new Canvas(bitmap);
        // Filling first makes the background show under transparent pixels and to the right of
        // bitmaps narrower than the width.
        temp.drawColor(backgroundColor);
        Paint p = new Paint();
        int height = 0;
        for (Bitmap bmp : bitmaps) {
            // Each bitmap is drawn at x 0 directly under the previous one, so a totalHeight
            // smaller than the real sum cuts off the lower bitmaps.
            temp.drawBitmap(bmp, 0, height, p);
            height += bmp.getHeight();
        }
        return bitmap;
    }


    /**
     * 将一个View转换成一个bitmap
     *
     * @param targetWidth 指定宽度
     * @param targetView  目标view
     */

    public static Bitmap drawOneView(int targetWidth, View targetView) {
        if (targetView == null) {
            return null;
        }
        // A width of 0 returns null before any measuring.
        if (targetWidth == 0) {
            return null;
        }
        // Exact width with unspecified height makes the view report its full content height, even
        // if that is taller than the screen.
        targetView.measure(View.MeasureSpec.makeMeasureSpec(targetWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        int viewHeight = targetView.getMeasuredHeight();
        // Layout is needed before draw; without it a view that was never attached would draw
        // nothing.
        targetView.layout(0, 0, targetWidth, viewHeight);
        Bitmap bitmapSingle = Bitmap.createBitmap(targetWidth, viewHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapSingle);
        canvas.save();
        float dx = 0;
        float dy = 0;
        canvas.translate(dx, dy);
        targetView.draw(canvas);
        canvas.restore();
        return bitmapSingle;
    }

    /**
     * 把view列表高度总和draw成一个bitmap
     *
     * @param viewList view列表
     * @param fixWidth 指定宽度
     * @return bitmap
     */
    public static Bitmap shotViewList(List<View> viewList, int fixWidth, @ColorInt int backgroundColor) {
        Bitmap bitmap = null;
        // A null or empty list yields null.
        if (!EmptyUtils.collectionIsEmpty(viewList)) {
            List<Bitmap> bitmaps = new ArrayList<>();
            int sumHeight = 0;
            for (View item : viewList) {
                Bitmap bitmapLocal = ScreenshotUtils.drawOneView(fixWidth, item);
                bitmaps.add(bitmapLocal);
                sumHeight += bitmapLocal.getHeight();
            }
            bitmap = ScreenshotUtils.composeBitmapVertical(bitmaps, fixWidth, sumHeight, backgroundColor);
        }
        return bitmap;
    }
}
