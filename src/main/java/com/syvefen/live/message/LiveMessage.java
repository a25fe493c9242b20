package com.syvefen.live.message;

import java.util.List;
import java.util.UUID;

/**
 * Fields every live-room message carries (the common part of the wire Message), filled by
 * MessageCodec on receipt and read by it when sending. level is the channel whose last receive
 * time the fetch cursor tracks.
 */
public class LiveMessage {
    public String msgId;
    public String roomId;
    public String fromId;
    public int bid;
    public boolean isToSelf;
    public int level;
    public long timestamp;
    public List<String> toIds;

    /**
     * A new id for an outgoing message: a random UUID without dashes.
     */
    public static String generateMsgId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
