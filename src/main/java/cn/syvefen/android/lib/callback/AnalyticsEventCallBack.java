/*
 * Host-app hooks consulted when the app goes to the background: whether to report, and which
 * source to send.
 */
package cn.syvefen.android.lib.callback;

public interface AnalyticsEventCallBack {

    /**
     * App切换到后台时主动调上报接口
     */
    boolean heartBeatInBackground();

    /**
     * App切换到后台上报source字段，如果没有就传""
     */
    String heartBeatInBackgroundSource();
}
