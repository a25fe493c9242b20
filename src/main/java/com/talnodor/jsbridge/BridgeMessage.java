/*
 * Holds one message passed over the JavaScript bridge. parseList turns a JSON array sent from the
 * page into BridgeMessage objects, and toJson turns one message back into a JSON object string for
 * the page. Parsing reads only the handler, callback, response, data and params fields, while msg
 * and code are set only on the Java side and only travel outward.
 */
package com.talnodor.jsbridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Js 回调消息
 */
class BridgeMessage {
    private String handlerName;
    private String params;

    private String callbackId;
    private String responseId;
    private String data;
    private String msg;
    /**
     * Starts at 0 and parseList never sets it, so a parsed message carries 0 unless setCode is
     * called.
     */
    private int code = 0;

    /**
     * 解析消息列表
     *
     * @param json 消息json字符串
     * @return 集合
     */
    static List<BridgeMessage> parseList(String json) {
        // The list is created before parsing, so a string that is not a JSON array gives an empty
        // list, and an element that fails partway ends parsing but keeps the messages already
        // added.
        List<BridgeMessage> messages = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            BridgeMessage message;
            JSONObject object;
            for (int i = 0; i < array.length(); i++) {
                message = new BridgeMessage();
                object = array.getJSONObject(i);
                // Checking has() before getString turns a missing key into null instead of
                // throwing.
                message.setHandlerName(object.has("handlerName") ? object.getString("handlerName") : null);
                message.setCallbackId(object.has("callbackId") ? object.getString("callbackId") : null);
                message.setData(object.has("data") ? object.getString("data") : null);
                message.setResponseId(object.has("responseId") ? object.getString("responseId") : null);
                message.setParams(object.has("params") ? object.getString("params") : null);
                messages.add(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messages;
    }

    String toJson() {
        JSONObject obj = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so null fields are left out of
            // the output while code is always written.
            obj.put("callbackId", callbackId);
            obj.put("params", params);
            obj.put("handlerName", handlerName);
            obj.put("data", data);
            obj.put("code", code);
            obj.put("msg", msg);
            obj.put("responseId", responseId);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

}
