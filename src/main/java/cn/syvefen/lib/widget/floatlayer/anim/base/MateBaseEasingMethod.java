package cn.syvefen.lib.widget.floatlayer.anim.base;

import android.animation.TypeEvaluator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the easing curves MateGlider sets as an animator's evaluator. The animator's fraction is
 * turned into a time within the duration, and calculate(time, start, change, duration) gives the
 * value, which every listener is told about.
 */
public abstract class MateBaseEasingMethod implements TypeEvaluator<Number> {

    protected float mDuration;

    private final List<EasingListener> mListeners = new ArrayList<>();

    public interface EasingListener {
        void on(float time, float value, float start, float end, float duration);
    }

    public MateBaseEasingMethod(float duration) {
        mDuration = duration;
    }

    public void addEasingListeners(EasingListener... listeners) {
        Collections.addAll(mListeners, listeners);
    }

    @Override
    public final Float evaluate(float fraction, Number startValue, Number endValue) {
        float time = mDuration * fraction;
        float start = startValue.floatValue();
        float change = endValue.floatValue() - start;
        float value = calculate(time, start, change, mDuration);
        for (EasingListener listener : mListeners) {
            listener.on(time, value, start, change, mDuration);
        }
        return value;
    }

    /**
     * @param currentTime time since the start, 0..duration
     * @param start       start value
     * @param end         change from the start value to the end value
     * @param duration    duration of the curve
     */
    public abstract Float calculate(float currentTime, float start, float end, float duration);
}
