// Stand-in for com.zego.zegoavkit2.entities.ZegoPublishStreamQuality, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// the publish quality a recorder reports.
package com.zego.zegoavkit2.entities;

public class ZegoPublishStreamQuality {
    public int quality;
}
