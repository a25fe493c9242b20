/*
 * Fades one text out: each frame sets its paint's alpha to 255 times the part of the duration
 * still left.
 */
package cn.melvono.syvefen.lib.lib_anisurface.animations;

import cn.melvono.syvefen.lib.lib_anisurface.Text;
import cn.melvono.syvefen.lib.lib_anisurface.TextSurface;

/**
 * Fades a text out (hide) over the duration.
 */
public class Alpha extends TextAnimation {

    private Alpha(Text text, int duration) {
        super(text, duration);
    }

    public static Alpha hide(Text text, int duration) {
        return new Alpha(text, duration);
    }

    @Override
    protected void apply(TextSurface surface, float fraction) {
        // At fraction 0.5 this gives (int) 127.5 = 127, and at 1 it gives 0, which Text.draw
        // skips.
        text.setAlpha((int) (255 * (1f - fraction)));
    }
}
