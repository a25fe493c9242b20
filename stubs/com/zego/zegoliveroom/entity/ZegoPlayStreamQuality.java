// Stand-in for the Zego LiveRoom SDK's play quality (com.zego.zegoliveroom.entity.ZegoPlayStreamQuality), part
// of an SDK that no registry serves (its engine is native): the overall level (0 best .. 3 worst) and the network figures.
package com.zego.zegoliveroom.entity;

public class ZegoPlayStreamQuality {
    public int quality;
    public int rtt;
    public int pktLostRate;
}
