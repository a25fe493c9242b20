/*
 * Callback with no-argument hooks that report whether a load succeeded or failed.
 */
package cn.syvefen.android.lib.common.inter;

public interface GlideCallBack {
    void loadSuccess();

    void loadFail();
}
