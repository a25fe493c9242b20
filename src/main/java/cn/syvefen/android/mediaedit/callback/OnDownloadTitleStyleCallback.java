package cn.syvefen.android.mediaedit.callback;

/**
 * Progress of downloading a title style (font or text template). Each callback has an empty
 * default, so a listener overrides only what it needs.
 */
public interface OnDownloadTitleStyleCallback {

    default void onDownloadStart() {
    }

    /** @param progress downloaded part */
    default void onProgressChange(float progress) {
    }

    /** @param path where the downloaded style was stored */
    default void onDownloadSuccess(String path) {
    }

    default void onDownloadFailed(String msg) {
    }
}
