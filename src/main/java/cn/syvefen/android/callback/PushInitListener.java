/*
 * Callback that receives the push token and push type on completion.
 */
package cn.syvefen.android.callback;

public interface PushInitListener {
    void onInitComplete(String pushToken, int pushType);
}
