package cn.melvono.syvefen.lib.lib_anisurface;

import android.graphics.Canvas;
import android.graphics.Paint;

import cn.melvono.syvefen.lib.lib_anisurface.contants.Align;

/**
 * One line of text on a TextSurface: its paint, its place (relative to the surface's center,
 * see TextBuilder) and the offset and alpha that animations change.
 */
public class Text {
    final String text;
    final Paint paint;
    final int padLeft, padTop, padRight, padBottom;
    final int align;
    final Text relative;
    final float x, y;
    float dx, dy;

    Text(String text, Paint paint, int padLeft, int padTop, int padRight, int padBottom,
         int align, Text relative, float x, float y) {
        this.text = text == null ? "" : text;
        this.paint = paint;
        this.padLeft = padLeft;
        this.padTop = padTop;
        this.padRight = padRight;
        this.padBottom = padBottom;
        this.align = align;
        this.relative = relative;
        this.x = x;
        this.y = y;
    }

    public float getWidth() {
        return paint.measureText(text) + padLeft + padRight;
    }

    public float getHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent + padTop + padBottom;
    }

    public int getAlpha() {
        return paint.getAlpha();
    }

    public void setAlpha(int alpha) {
        paint.setAlpha(Math.max(0, Math.min(255, alpha)));
    }

    /** Left of the text's box, relative to the surface's center. */
    float left() {
        if (align == Align.SURFACE_CENTER) {
            return -getWidth() / 2;
        }
        if (align == Align.BOTTOM_OF && relative != null) {
            return relative.left() + (relative.getWidth() - getWidth()) / 2;
        }
        return x;
    }

    /** Top of the text's box, relative to the surface's center. */
    float top() {
        if (align == Align.SURFACE_CENTER) {
            return -getHeight() / 2;
        }
        if (align == Align.BOTTOM_OF && relative != null) {
            return relative.top() + relative.getHeight();
        }
        return y;
    }

    void draw(Canvas canvas, float centerX, float centerY) {
        if (paint.getAlpha() == 0 || text.isEmpty()) {
            return;
        }
        float left = centerX + left() + dx + padLeft;
        float baseline = centerY + top() + dy + padTop - paint.getFontMetrics().ascent;
        canvas.drawText(text, left, baseline, paint);
    }
}
