/*
 * Collects a text's settings in fields with defaults, and each setter returns the builder so calls
 * chain in any order. build() turns them into a new anti-aliased Paint and a Text. The size is
 * kept in dp and turned into pixels only at build time. Only the last position call counts,
 * because each one overwrites align.
 */
package cn.melvono.syvefen.lib.lib_anisurface;

import android.graphics.Color;
import android.graphics.Paint;

import cn.melvono.syvefen.lib.lib_anisurface.utils.Utils;

/**
 * Builds a Text: TextBuilder.create("...").setSize(sp).setColor(..).setPosition(..).build().
 * setPosition(x, y) places the text's top-left at (x, y) from the surface's center;
 * setPosition(Align.SURFACE_CENTER) centers it; setPosition(Align.BOTTOM_OF, other) puts it under
 * another text.
 */
public class TextBuilder {
    private final String text;
    private float size = 16;
    private int alpha = 255;
    private int color = Color.BLACK;
    private int padLeft, padTop, padRight, padBottom;
    /**
     * The default 0 matches neither SURFACE_CENTER nor BOTTOM_OF, so Text places the box by x and
     * y, which start at 0: its top-left corner sits at the surface's center.
     */
    private int align;
    private Text relative;
    private float x, y;

    private TextBuilder(String text) {
        this.text = text;
    }

    public static TextBuilder create(String text) {
        return new TextBuilder(text);
    }

    /** Text size in dp. */
    public TextBuilder setSize(float size) {
        this.size = size;
        return this;
    }

    public TextBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public TextBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public TextBuilder setPadding(int left, int top, int right, int bottom) {
        padLeft = left;
        padTop = top;
        padRight = right;
        padBottom = bottom;
        return this;
    }

    public TextBuilder setPosition(int align) {
        return setPosition(align, null);
    }

    /**
     * With Align.BOTTOM_OF and a null relative, Text falls back to x and y for the box's place.
     */
    public TextBuilder setPosition(int align, Text relative) {
        this.align = align;
        this.relative = relative;
        return this;
    }

    /**
     * Setting align to 0 makes x and y take effect; relative keeps its value but is read only for
     * BOTTOM_OF.
     */
    public TextBuilder setPosition(float x, float y) {
        this.align = 0;
        this.x = x;
        this.y = y;
        return this;
    }

    public Text build() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // For example, 16 dp on a display of density 2 gives a 32 px text size.
        paint.setTextSize(Utils.dpToPx(size));
        paint.setColor(color);
        // Alpha is set after the color because setColor also sets the paint's alpha from the
        // color; in the other order, a color such as 0x80FF0000 would undo setAlpha(255).
        paint.setAlpha(alpha);
        return new Text(text, paint, padLeft, padTop, padRight, padBottom, align, relative, x, y);
    }
}
