// Stand-in for a class of the app maker's patched Lottie build (minified name d, here d_2), which no
// registry serves: only the member the project calls. a() gives the animation info that the patched
// Lottie kept for crash reports; the served Lottie (3.7.0) keeps none, so there is nothing to give.
package com.airbnb.lottie;

public final class d_2 {
    private d_2() {
    }

    /** The recorded animation info for a crash report, or null when none was recorded. */
    public static String a() {
        return null;
    }
}
