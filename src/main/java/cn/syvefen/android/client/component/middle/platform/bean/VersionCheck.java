/*
 * Update check result wrapping an Android entry: target and current version codes, a version name,
 * a download address, and update, force, auto and test flags.
 */
package cn.syvefen.android.client.component.middle.platform.bean;

public class VersionCheck {

    public Android android;

    public class Android {
        public int targetVersion;
        public int versionCode;
        public String version;
        public String downloadUrl;
        public boolean update;
        public boolean force;
        public boolean auto;
        public boolean test; // true 灰度更新 | false 正常更新

        /** 更新描述 */
        public String text;
    }
}
