/*
 * Callback for a progress value together with two int arguments.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet;

public interface OnProgressChanged {

    /**
     * @param progress 变化进度
     */
    void onProgressChanged(int progress, int filedId, int position);

}
