/*
 * Callback that hands a limit type, as an int, to its listener.
 */
package cn.syvefen.android.component.chat.fragment;

public interface LimitCheckCallBack {
    /**
     * 响应监听
     */
    void getLimitType(int type);
}
