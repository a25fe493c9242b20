package cn.syvefen.lib.widget.floatlayer.anim.base;

/**
 * Pause curve: stays at the start value for the whole run and reaches the end value only when it
 * ends.
 */
public class MatePause extends MateBaseEasingMethod {

    public MatePause(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float currentTime, float start, float end, float duration) {
        return currentTime >= duration ? start + end : start;
    }
}
