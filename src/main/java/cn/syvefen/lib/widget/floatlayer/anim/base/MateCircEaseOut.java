/*
 * Circular ease-out: with t = currentTime/duration it returns start + end·√(1 − (t − 1)²). For
 * 0→100, t = 0.5 gives about 86.6, the mirror of ease-in.
 */
package cn.syvefen.lib.widget.floatlayer.anim.base;

public class MateCircEaseOut extends MateBaseEasingMethod {
    public MateCircEaseOut(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float currentTime, float start, float end, float duration) {
        return end * ((float) Math.sqrt(1 - ((currentTime = currentTime / duration - 1) * currentTime)))
                + start;
    }
}
