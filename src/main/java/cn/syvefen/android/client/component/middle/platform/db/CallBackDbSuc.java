/*
 * Callback interface with one method: success() takes no arguments and returns nothing, so the
 * caller learns only that it was invoked.
 */
package cn.syvefen.android.client.component.middle.platform.db;

public interface CallBackDbSuc {
    void success();
}
