/*
 * Callback that receives a named position as a float array of coordinates.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

public interface OnGetModelPosition {
    void onGetPosition(String name, float[] position);
}
