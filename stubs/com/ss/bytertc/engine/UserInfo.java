// Stand-in for the ByteRTC (Volcengine RTC) SDK, which no registry serves and whose engine is native:
// a user in a room: id and extra info.
package com.ss.bytertc.engine;

public class UserInfo {
    private final String uid;
    private final String metaData;

    public UserInfo(String uid, String metaData) {
        this.uid = uid;
        this.metaData = metaData;
    }

    public static UserInfo create(String uid, String metaData) {
        return new UserInfo(uid, metaData);
    }

    public String getUid() {
        return uid;
    }

    public String getMetaData() {
        return metaData;
    }
}
