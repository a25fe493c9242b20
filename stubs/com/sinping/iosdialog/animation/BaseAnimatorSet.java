/*
 * Stand-in for the "iosdialog" dialog library (com.sinping.iosdialog), written from the calls this
 * project makes, because no registry here serves that library. Subclasses fill the animator set
 * {@code b} for a target view in {@code f}.
 */
package com.sinping.iosdialog.animation;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;

public abstract class BaseAnimatorSet {

    /** The animation's duration in ms (the library's default 500). */
    protected long a = 500;

    /** The set that {@link #f(View)} fills with the animators of the target view. */
    protected AnimatorSet b = new AnimatorSet();

    /** Puts the animators for the target view into {@link #b}. */
    public abstract void f(View target);
}
