/*
 * Callback interface with one method, onSuspend, which takes no arguments and returns nothing.
 */
package cn.syvefen.android.square.publish.inter;

public interface SuspendListener {
    void onSuspend();
}
