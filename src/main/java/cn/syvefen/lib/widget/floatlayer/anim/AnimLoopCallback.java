/*
 * Boolean query given to every animator builder; FloatAnimation answers it from its live loop
 * flag.
 */
package cn.syvefen.lib.widget.floatlayer.anim;

public interface AnimLoopCallback {
    boolean onLoop();
}
