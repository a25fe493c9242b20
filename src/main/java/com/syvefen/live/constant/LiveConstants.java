package com.syvefen.live.constant;

/**
 * Session values of the live-room connection: set on login/room entry, read when messages are
 * built and filtered.
 */
public class LiveConstants {
    public static String userId = "";
    public static String token = "";
    public static String deviceId = "";
    public static String roomId = "";
    public static int bid;
    public static String appVersion = "";
    public static String appId = "";
    public static String appSecret = "";
    public static int loginType;
    public static long loginTimestamp;
    public static long startTime;
    public static String did = "";
    public static String uid = "";
    public static String loginName = "";
    public static String loginToken = "";
    public static String loginSecret = "";
}
