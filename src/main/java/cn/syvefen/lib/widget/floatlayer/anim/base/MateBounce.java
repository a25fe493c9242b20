package cn.syvefen.lib.widget.floatlayer.anim.base;

/**
 * Bounce curve: goes out to the end value and back to the start within one run, so a repeated
 * animator hops (FloatAnimUtils.verticalBounce).
 */
public class MateBounce extends MateBaseEasingMethod {

    /**
     * Half a sine wave: out and back.
     */
    private static final int SIN = 0;

    private final int bounceType;

    public MateBounce(float duration, int bounceType) {
        super(duration);
        this.bounceType = bounceType;
    }

    public static int getSIN() {
        return SIN;
    }

    @Override
    public Float calculate(float currentTime, float start, float end, float duration) {
        return end * (float) Math.sin(Math.PI * currentTime / duration) + start;
    }
}
