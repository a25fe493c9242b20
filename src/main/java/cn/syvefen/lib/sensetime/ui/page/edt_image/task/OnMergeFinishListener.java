/*
 * Callback run when a merge job ends: finished, withdrawn or failed.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image.task;

public interface OnMergeFinishListener {
    /**
     * 完成合成
     */
    void onFinishMerge(long publishId, String inputPath);
}
