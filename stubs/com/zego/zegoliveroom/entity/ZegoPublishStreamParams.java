// Stand-in for com.zego.zegoliveroom.entity.ZegoPublishStreamParams, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// what to publish and where.
package com.zego.zegoliveroom.entity;

public class ZegoPublishStreamParams {
    public String streamID;
    public String extraInfo;
    public int publishFlag;
    public int channelIndex;
    public String roomID;
    public int forceSynchronousNetworkTime;
}
