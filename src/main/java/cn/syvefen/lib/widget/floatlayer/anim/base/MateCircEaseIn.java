/*
 * Circular ease-in: with t = currentTime/duration it returns start + end·(1 − √(1 − t²)), so end
 * is the total change. For 0→100, t = 0.5 gives about 13.4.
 */
package cn.syvefen.lib.widget.floatlayer.anim.base;

public class MateCircEaseIn extends MateBaseEasingMethod {
    public MateCircEaseIn(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float currentTime, float start, float end, float duration) {
        float temp = currentTime / duration;
        return -end * (((float) Math.sqrt(1 - temp * temp)) - 1) + start;
    }
}
