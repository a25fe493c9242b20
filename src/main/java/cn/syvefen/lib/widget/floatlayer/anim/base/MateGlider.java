/*
 * Static helpers that turn a MateSkill into an easing-method instance for a given duration and
 * install it as the evaluator of a caller-supplied ValueAnimator. The same animator is returned,
 * so calls can be chained. The caller still sets values and starts it.
 */
package cn.syvefen.lib.widget.floatlayer.anim.base;

import android.animation.ValueAnimator;

public class MateGlider {
    /**
     * 曲线动画
     */
    public static ValueAnimator glide(MateSkill ease, float duration, ValueAnimator baseAnimator) {
        return glide(ease, duration, baseAnimator, null);
    }

    /**
     * 回弹动画
     */
    public static ValueAnimator glideBounce(MateSkill skill, float duration, ValueAnimator baseAnimator) {
        // Uses the bounce mode from MateBounce.getSIN() as the default. The skill's class must
        // have a (float, int) constructor, or MateSkill throws an Error.
        return glideBounce(skill, duration, MateBounce.getSIN(), baseAnimator, null);
    }

    /**
     * 曲线动画
     */
    public static ValueAnimator glide(MateSkill skill, float duration, ValueAnimator baseAnimator,
                                      MateBaseEasingMethod.EasingListener... listeners) {
        MateBaseEasingMethod easingMethod = skill.getMethod(duration);
        // The shorter overloads pass a bare null, which arrives as a null array rather than an
        // empty one, so it must be skipped here.
        if (listeners != null) {
            easingMethod.addEasingListeners(listeners);
        }
        // Replaces any evaluator already set on the animator.
        baseAnimator.setEvaluator(easingMethod);
        return baseAnimator;
    }

    /**
     * 回弹动画
     */
    public static ValueAnimator glideBounce(MateSkill skill, float duration, int bounceMode, ValueAnimator baseAnimator,
                                            MateBaseEasingMethod.EasingListener... listeners) {
        MateBaseEasingMethod easingMethod = skill.getBounceMethod(duration, bounceMode);
        if (listeners != null) {
            easingMethod.addEasingListeners(listeners);
        }
        baseAnimator.setEvaluator(easingMethod);
        return baseAnimator;
    }
}
