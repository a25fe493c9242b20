package cn.syvefen.android.miniprogram.core.interfaces;

import org.json.JSONObject;

/** What the bridge APIs of a page web view report to their page. */
public interface OnPageListener {
    void onAppReady(JSONObject data);

    /** Returns whether the page handled the event. */
    boolean onPageEvent(String eventName, String jsonStr);

    void onViewMessage(JSONObject msg);
}
