/*
 * Success and failure callbacks for an operation that saves a bundle.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

public interface OnSaveBundleCallback {
    void onSuccess();

    void onFailed();
}
