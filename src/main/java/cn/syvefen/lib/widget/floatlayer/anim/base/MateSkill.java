/*
 * Maps each easing skill to its implementation class and builds instances by reflection on
 * request. getMethod needs a public (float) constructor, and getBounceMethod needs a public
 * (float, int) one.
 */
package cn.syvefen.lib.widget.floatlayer.anim.base;

import cn.syvefen.lib.widget.WidgetLog;

public enum MateSkill {

    MateCirEaseIn(MateCircEaseIn.class),
    MateCirEaseOut(MateCircEaseOut.class),
    MateBounce(MateBounce.class),
    MatePause(MatePause.class);

    private Class easingMethod;

    MateSkill(Class easingMethod) {
        this.easingMethod = easingMethod;
    }

    public MateBaseEasingMethod getBounceMethod(float duration, int bounceType) {
        try {
            // Any reflective failure ends in an Error. For example, MateCirEaseIn has only a
            // (float) constructor, so asking it for a bounce method fails at this lookup.
            return (MateBaseEasingMethod) easingMethod.getConstructor(float.class, int.class).newInstance(duration, bounceType);
        } catch (Exception e) {
            WidgetLog.logError(e);
            // Logs first, because the Error message drops the original cause.
            throw new Error("Can not init easingMethod instance");
        }
    }

    public MateBaseEasingMethod getMethod(float duration) {
        try {
            return (MateBaseEasingMethod) easingMethod.getConstructor(float.class).newInstance(duration);
        } catch (Exception e) {
            WidgetLog.logError(e);
            throw new Error("Can not init easingMethod instance");
        }
    }
}
