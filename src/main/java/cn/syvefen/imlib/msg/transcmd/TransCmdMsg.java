/*
 * Carries a transparent command as a message type string plus a Gson JsonObject of parameters. It
 * is built from a protobuf TransCommand via convert, from a JSON string, or field by field with
 * putParam. The params object is created lazily by the first accepted putParam, so every reader
 * first checks it for null and falls back to false, 0, an empty string or an empty JSON text.
 */
package cn.syvefen.imlib.msg.transcmd;

import android.text.TextUtils;

import cn.syvefen.imlib.utils.GsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarolor.im.protos.TransCommand;

import java.io.Serializable;

public class TransCmdMsg implements Serializable {

    public String messageType;
    public JsonObject params;

    public TransCmdMsg() {

    }

    public TransCmdMsg(String msgType) {
        this.messageType = msgType;
    }

    public TransCmdMsg(String msgType, String paramJson) {
        this.messageType = msgType;
        // The parsed JSON text becomes params directly; with this constructor no earlier values
        // exist to lose.
        this.params = GsonUtils.stringToJson(paramJson);
    }

    public static TransCmdMsg convert(TransCommand msg) {
        return new TransCmdMsg(msg.getMessageType(), msg.getContent());
    }

    public void putParam(String key, String value) {
        // Unlike the int, long and boolean overloads, this one also skips the call when the value
        // is empty, so putParam("b", "") stores nothing and hasKey("b") stays false.
        if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {
            if (params == null) {
                params = new JsonObject();
            }
            params.addProperty(key, value);
        }
    }

    public void putParam(String key, int value) {
        if (!TextUtils.isEmpty(key)) {
            if (params == null) {
                params = new JsonObject();
            }
            params.addProperty(key, value);
        }
    }

    public void putParam(String key, long value) {
        if (!TextUtils.isEmpty(key)) {
            if (params == null) {
                params = new JsonObject();
            }
            params.addProperty(key, value);
        }
    }

    public void putParam(String key, boolean bool) {
        if (!TextUtils.isEmpty(key)) {
            if (params == null) {
                params = new JsonObject();
            }
            params.addProperty(key, bool);
        }
    }

    public boolean getBoolean(String key) {
        return params != null && params.get(key) != null && params.get(key).getAsBoolean();
    }

    public int getInt(String key) {
        return params != null && params.get(key) != null ? params.get(key).getAsInt() : 0;
    }

    public long getLong(String key) {
        return params != null && params.get(key) != null ? params.get(key).getAsLong() : 0;
    }

    public String getString(String key) {
        String param = "";
        if (params != null && params.get(key) != null) {
            String value = params.get(key).getAsString();
            param = value != null ? value : param;
        }
        return param;
    }

    public JsonObject getParams() {
        return params;
    }

    public void setParams(String paramJson) {
        // Replaces params wholesale with the parsed result, discarding any values added earlier
        // through putParam.
        this.params = GsonUtils.stringToJson(paramJson);
    }

    public String getParamJson() {
        JsonElement json = params;
        // With params unset this yields "", not "{}"; after putParam("a", 1) it yields {"a":1}.
        return json == null ? "" : json.toString();
    }

    public boolean hasKey(String key) {
        return params != null && params.has(key);
    }
}
