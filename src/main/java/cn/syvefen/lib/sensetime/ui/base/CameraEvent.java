/*
 * Callback that CameraFragment.onBack invokes, when one is set, instead of finishing the fragment.
 */
package cn.syvefen.lib.sensetime.ui.base;

public abstract class CameraEvent {
    public abstract void onBack();
}
