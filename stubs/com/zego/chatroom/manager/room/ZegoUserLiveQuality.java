// Stand-in for the Zego chat-room SDK's stream quality (com.zego.chatroom.manager.room.ZegoUserLiveQuality),
// part of an SDK that no registry serves: a user's stream quality taken from the play or publish figures.
package com.zego.chatroom.manager.room;

import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;

public class ZegoUserLiveQuality {

    public int quality;
    public int rtt;
    public int pktLostRate;

    public static ZegoUserLiveQuality initWithPlayQuality(ZegoPlayStreamQuality playQuality) {
        ZegoUserLiveQuality liveQuality = new ZegoUserLiveQuality();
        if (playQuality != null) {
            liveQuality.quality = playQuality.quality;
            liveQuality.rtt = playQuality.rtt;
            liveQuality.pktLostRate = playQuality.pktLostRate;
        }
        return liveQuality;
    }

    public static ZegoUserLiveQuality initWithPublishQuality(ZegoPublishStreamQuality publishQuality) {
        ZegoUserLiveQuality liveQuality = new ZegoUserLiveQuality();
        if (publishQuality != null) {
            liveQuality.quality = publishQuality.quality;
            liveQuality.rtt = publishQuality.rtt;
            liveQuality.pktLostRate = publishQuality.pktLostRate;
        }
        return liveQuality;
    }
}
