/*
 * Single-method callback that FloatAnimation.start passes, unchanged, into the animator set each
 * subclass builds.
 */
package cn.syvefen.lib.widget.floatlayer.anim;

public interface AnimEndCallback {
    void onEnd();
}
