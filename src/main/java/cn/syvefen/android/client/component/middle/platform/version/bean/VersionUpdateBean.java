/*
 * Serializable result of an update check: whether this user was hit by a plan, the plan's
 * strategy, and the user id. The nested Strategy carries the target version, popup limits, scope
 * and download url, and isForce reads its scope.
 */
package cn.syvefen.android.client.component.middle.platform.version.bean;

import java.io.Serializable;

/**
 * Description：版本更新实体类
 **/
public class VersionUpdateBean implements Serializable {

    public boolean hit;

    public Strategy strategy;

    public String uid;

    /**
     * 是否强制更新
     */
    public boolean isForce() {
        // A null strategy counts as not forced, and only the exact, case-sensitive scope
        // "REQUIRED" makes the update forced.
        return null != strategy && "REQUIRED".equals(strategy.scope);
    }

    public static class Strategy implements Serializable {
        public long planId;

        public int versionCode;

        public String version;

        public long popupTimes;

        public long popupPause;

        public String scope;

        public String toast;

        public String url;
    }
}
