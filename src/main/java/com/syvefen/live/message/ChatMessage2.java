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

    /** Socket frame fields (LiveConnectionManager's login request: cmd 10003 with the login ext). */
    public String appId;
    public String did;
    public String uid;
    public boolean compress;
    public int seq;
    public Map<String, String> ext;
    public int cmd;
    public boolean ack;
}
