/*
 * Serializable holder pairing a version string with an app identifier; both public fields may be
 * null, and toString prints them quoted for logging.
 */
package com.quarolor.component.componentlib.service.common.bean;

import java.io.Serializable;

public class UserAppVersion implements Serializable {
    /**
     * 版本号
     */
    public  String version;
    /**
     * 包名
     */
    public  String appId;

    @Override
    public String toString() {
        return "UserAppVersion{" +
                "version='" + version + '\'' +
                ", appId='" + appId + '\'' +
                '}';
    }

    public UserAppVersion() {
    }

    /**
     * Assigns both fields as given, with no null checks.
     */
    public UserAppVersion(String version, String appId) {
        this.version = version;
        this.appId = appId;
    }
}
