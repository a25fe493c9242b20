package cn.syvefen.android.miniprogram.core.interfaces;

import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;

/**
 * Links the service and the pages of a running mini program through the screen that hosts them:
 * messages for the pages' or the service's JavaScript, and requests for the screen itself.
 */
public interface OnEventListener {
    /** Sends an event to the JavaScript of the page web views with the given ids. */
    void notifyPageSubscribeHandler(String event, String params, String[] viewIds);

    /** Sends an event to the JavaScript of the service, from the page web view viewId. */
    void notifyServiceSubscribeHandler(String event, String params, String viewId);

    void onServiceReady();

    void onAppLaunchComplete();

    void onPageEvent(String event, String params, CompletionHandler completionHandler);

    void onTitleBarColorChanged(int color);

    void setFullScreen();

    void quitFullScreen();

    void quitApp();
}
