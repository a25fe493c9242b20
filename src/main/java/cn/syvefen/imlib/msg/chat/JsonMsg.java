/*
 * Carries a string message type plus a content string that holds JSON. Content is either a JSON
 * object edited key by key through putExt and getExt, or a whole object written and read through
 * Gson.
 */
package cn.syvefen.imlib.msg.chat;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

public class JsonMsg extends TopChatMsg {
    public String messageType;
    public String content;
    public String notice;


    public JsonMsg(String messageType) {
        this.messageType = messageType;
    }

    public JsonMsg(String messageType, String content) {
        this.messageType = messageType;
        this.content = content;
    }

    public JsonMsg(String messageType, String content, String notice) {
        this.messageType = messageType;
        this.content = content;
        this.notice = notice;
    }

    /**
     * Parses the current content, adds or replaces key, and writes the object back as a string. If
     * content is not a valid JSON object, the error is printed and content stays unchanged.
     */
    public <T> void putExt(String key, T message) {
        try {
            JSONObject jsonObject;
            if (TextUtils.isEmpty(content)) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(content);
            }
            jsonObject.put(key, message);
            this.content = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when content is empty, cannot be parsed or lacks the key. The cast is
     * unchecked, so a wrong T fails only where the caller uses the value.
     */
    public <T> T getExt(String key) {
        T t = null;
        try {
            if (TextUtils.isEmpty(content)) {
                return null;
            } else {
                JSONObject jsonObject = new JSONObject(content);
                Object obj = jsonObject.get(key);
                t = (T) obj;
            }
        } catch (Exception e) {
        }
        return t;
    }


    public <T> void putExtObj(T value) {
        // Replaces the whole content, dropping any keys added through putExt.
        content = new Gson().toJson(value);
    }

    public <T> T getExtObj(Class<T> clazz) {
        return new Gson().fromJson(content, clazz);
    }
}
