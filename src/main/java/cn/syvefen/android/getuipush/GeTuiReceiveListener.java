/*
 * Callback contract for receiving the id of an arriving push message.
 */
package cn.syvefen.android.getuipush;

public interface GeTuiReceiveListener {
    void onReceivePush(String msgId);
}
