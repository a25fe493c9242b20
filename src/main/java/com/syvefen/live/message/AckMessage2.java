package com.syvefen.live.message;

import java.util.Map;

/**
 * 直播 ACK 消息: ackId is the id of the message being acknowledged; code 1 is success, any other
 * code comes with the server's text in msg.
 */
public class AckMessage2 extends LiveMessage {
    public int ackType;
    public String ackId;
    public int code;
    public String msg;
    public Map<String, String> extMap;
}
