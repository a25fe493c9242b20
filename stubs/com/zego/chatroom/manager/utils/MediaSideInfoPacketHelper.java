// Stand-in for com.zego.chatroom.manager.utils.MediaSideInfoPacketHelper, part of the Zego chat-room SDK that no registry serves:
// the payload of a received media side packet (sent unpacked, so it is the data as is).
package com.zego.chatroom.manager.utils;

import java.nio.ByteBuffer;

public class MediaSideInfoPacketHelper {

    public static byte[] unpackData(ByteBuffer data, int dataLength) {
        byte[] bytes = new byte[Math.max(0, Math.min(dataLength, data.remaining()))];
        data.duplicate().get(bytes);
        return bytes;
    }
}
