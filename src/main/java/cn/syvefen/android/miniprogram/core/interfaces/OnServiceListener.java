package cn.syvefen.android.miniprogram.core.interfaces;

import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;

import org.json.JSONObject;

/** What the bridge APIs of the service web view report to the app service. */
public interface OnServiceListener {
    void onServiceReady(JSONObject data);

    void onServiceMessage(String msgType, JSONObject data);

    void onPageEvent(String msgType, JSONObject data, CompletionHandler completionHandler);

    void onMasterMessage(JSONObject data);

    void traceLog(JSONObject data);
}
