/*
 * Callback pair for a request: success receives a JSONObject result, and failed receives an error
 * code and a message.
 */
package cn.syvefen.android.net.winter.api;

import org.json.JSONObject;

public interface INetCallBack {
    void success(JSONObject result);

    void failed(int code, String msg);
}
