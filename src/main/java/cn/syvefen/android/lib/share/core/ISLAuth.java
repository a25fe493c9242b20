/*
 * One login flow per platform. doLogin starts it, and results reach the listener given to the
 * implementation or stored by SLShareAPI.
 */
package cn.syvefen.android.lib.share.core;

public interface ISLAuth {

    public void doLogin();
}
