/*
 * Adds to LiveMessage an int pushType, marked by the source-only PushMsgType annotation, and a map
 * of string extras.
 */
package com.syvefen.live.message;

import com.syvefen.live.message.LiveMessage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * 直播推送消息
 */
public class LivePushMessage extends LiveMessage {

    /**
     * 推送消息类型
     */
    @PushMsgType
    public int pushType;
    public Map<String, String> extras;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PushMsgType {
    }
}
