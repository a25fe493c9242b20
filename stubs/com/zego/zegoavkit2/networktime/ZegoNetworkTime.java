// Stand-in for com.zego.zegoavkit2.networktime.ZegoNetworkTime, part of the Zego SDK that no registry serves (its engine is native, nothing runs on the JVM):
// the synchronised network time; here the device clock.
package com.zego.zegoavkit2.networktime;

public class ZegoNetworkTime {

    public static class NetworkTimeInfo {
        public long timestamp;
        public int maxDeviation;
    }

    public static NetworkTimeInfo getNetworkTimeInfo() {
        NetworkTimeInfo info = new NetworkTimeInfo();
        info.timestamp = System.currentTimeMillis();
        return info;
    }
}
