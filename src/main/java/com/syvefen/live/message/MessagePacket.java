package com.syvefen.live.message;

import java.util.ArrayList;
import java.util.List;

/**
 * One message group from the server: its messages and how many are still waiting on the server.
 */
public class MessagePacket {
    public int remainedCount;
    public final List<LiveMessage> messages = new ArrayList<>();
}
