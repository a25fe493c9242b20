/*
 * Share outcome callback; each of its three hooks returns a boolean.
 */
package cn.syvefen.android.client.component.middle.platform.share;

public interface ShareCallBack {

    boolean onCancel();


    boolean onSuccess();
    boolean onFailed();
}
