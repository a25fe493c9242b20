package cn.melvono.syvefen.lib.lib_anisurface.animations;

import cn.melvono.syvefen.lib.lib_anisurface.Text;
import cn.melvono.syvefen.lib.lib_anisurface.TextSurface;
import cn.melvono.syvefen.lib.lib_anisurface.contants.Align;

/**
 * Shows a text by sliding it in from a side (Align.LEFT_SIDE = 16: from the left; any other side:
 * from the right) over its own width, made opaque as it starts.
 */
public class Slide extends TextAnimation {
    private final int side;

    private Slide(int side, Text text, int duration) {
        super(text, duration);
        this.side = side;
    }

    public static Slide showFrom(int side, Text text, int duration) {
        return new Slide(side, text, duration);
    }

    @Override
    protected void onStart(TextSurface surface) {
        text.setAlpha(255);
        apply(surface, 0f);
    }

    @Override
    protected void apply(TextSurface surface, float fraction) {
        float distance = text.getWidth() * (1f - fraction);
        surface.setOffset(text, side == Align.LEFT_SIDE ? -distance : distance, 0f);
    }
}
