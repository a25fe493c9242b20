/*
 * Base for animations of a single text. start runs the onStart hook, then drives a ValueAnimator
 * from 0 to 1 over duration ms. Each value goes to apply, and the surface is invalidated so it
 * redraws. cancel stops the animator and drops it.
 */
package cn.melvono.syvefen.lib.lib_anisurface.animations;

import android.animation.ValueAnimator;

import cn.melvono.syvefen.lib.lib_anisurface.Text;
import cn.melvono.syvefen.lib.lib_anisurface.TextSurface;

import java.util.List;

/**
 * An animation of one text over a duration: each frame applies the fraction done and redraws.
 */
abstract class TextAnimation implements ISurfaceAnimation {
    protected final Text text;
    private final int duration;
    private ValueAnimator animator;

    TextAnimation(Text text, int duration) {
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void collectTexts(List<Text> texts) {
        // The contains check keeps a text that several animations share from being added, and
        // drawn, twice.
        if (!texts.contains(text)) {
            texts.add(text);
        }
    }

    @Override
    public void start(final TextSurface surface) {
        // onStart runs before the animator so the first state, such as Slide's opaque and fully
        // offset text, is in place before any frame.
        onStart(surface);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            apply(surface, (float) a.getAnimatedValue());
            surface.invalidate();
        });
        animator.start();
    }

    @Override
    public void cancel() {
        if (animator != null) {
            animator.cancel();
            // Setting the animator to null makes a second cancel, or one made before start, do
            // nothing.
            animator = null;
        }
    }

    protected void onStart(TextSurface surface) {
    }

    protected abstract void apply(TextSurface surface, float fraction);
}
