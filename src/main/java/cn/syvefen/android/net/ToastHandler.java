/*
 * Callback that RingNetworkSDK stores and returns for showing toast text.
 */
package cn.syvefen.android.net;

@Deprecated
public interface ToastHandler {

    public void onToast(String toast);
}
