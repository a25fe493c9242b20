/*
 * A replacement span that redraws the text it covers with its own size in sp and its own color,
 * centered vertically in the line box. getSize measures with the same derived paint, so the width
 * it reserves matches what draw paints. It leaves the font metrics untouched, so line height still
 * comes from the surrounding text.
 */
package cn.syvefen.android.component.music.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.lib.basic.utils.ScreenUtils;

//自定义ReplacementSpan,实现文字垂直居中
public class CustomVerticalCenterSpan extends ReplacementSpan {
    private int fontSizeSp;
    private int textColor;
    private Context mContext;

    public CustomVerticalCenterSpan(Context context,int fontSizeSp, int textColor) {
        mContext = context;
        this.fontSizeSp = fontSizeSp;
        this.textColor = textColor;
    }

    /**
     * Copies the host paint, keeping typeface and flags, then overrides only size and color.
     */
    private TextPaint getCustomTextPaint(Paint srcPaint) {
        TextPaint paint = new TextPaint(srcPaint);
        paint.setTextSize(ScreenUtils.sp2px(mContext,fontSizeSp));
        paint.setColor(textColor);
        return paint;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int baselineY, int bottom, @NonNull Paint paint) {
        CharSequence charSequence = text.subSequence(start, end);
        String content = charSequence.toString();

        TextPaint customTextPaint = getCustomTextPaint(paint);
        Paint.FontMetricsInt fm = customTextPaint.getFontMetricsInt();
        // The baseline is moved by the gap between the glyph middle and the line middle. Example:
        // top 0, bottom 60, baseline 45, ascent -30, descent 8 give a glyph middle of 34 and a
        // line middle of 30, so the new baseline is 41.
        int baselineYT = (int) (baselineY - (((fm.descent + baselineY) + (fm.ascent + baselineY)) / 2 - ((bottom + top) / 2)));
        // A fixed 2-pixel downward nudge, not scaled by screen density.
        baselineYT = baselineYT + 2;
        canvas.drawText(content, x, baselineYT,customTextPaint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, @Nullable Paint.FontMetricsInt fm) {
        CharSequence charSequence = text.subSequence(start, end);
        String content = charSequence.toString();

        TextPaint customTextPaint = getCustomTextPaint(paint);
        float width = customTextPaint.measureText(content);
        return (int) width;
    }
}
