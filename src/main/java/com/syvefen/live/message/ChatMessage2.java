package com.syvefen.live.message;

import java.util.Map;

/**
 * 直播聊天消息
 */
public class ChatMessage2 extends LiveMessage {
    public int chatType;
    public String text;
    public boolean isSaveHistory;
    public Map<String, String> extMap;
}
