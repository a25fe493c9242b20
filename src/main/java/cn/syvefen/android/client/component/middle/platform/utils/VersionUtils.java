/*
 * Compares app version strings, mostly another user's UserAppVersion, against fixed thresholds to
 * decide whether features are available. Each UserAppVersion check returns false for a null
 * version, picks a threshold by whether appId equals "10000003", and compares the numbers produced
 * by convertVersion. giftVersionHighCurrent instead compares a given version with the running
 * app's AppBuildConfig.VERSION_NAME.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;

import com.quarolor.component.componentlib.service.common.bean.UserAppVersion;

public class VersionUtils {
    /**
     * 是否是合源用户
     */
    public static boolean isHx(UserAppVersion version) {
        if (version == null) {
            return false;
        }
        // Example: appId "10000003" at "3.0.9" gives 3000009 < 3001000, so the result is true. Any
        // other appId at "3.8.0" gives 3008000, which is not below itself, so the result is false.
        if ("10000003".equals(version.appId)) {
            return convertVersion(version.version) < convertVersion("3.1.0");
        } else {
            return convertVersion(version.version) < convertVersion("3.8.0");
        }

    }

    /**
     * 判断对方版本是不是小于某个版本
     */
    public static boolean lessThanTarget(UserAppVersion version, String versionCode, String accurateVersionCode) {
        if (version == null) {
            return false;
        }
        if ("10000003".equals(version.appId)) {
            // versionCode is the threshold for the "10000003" appId, and accurateVersionCode is
            // the threshold for every other appId.
            return convertVersion(version.version) < convertVersion(versionCode);
        } else {
            return convertVersion(version.version) < convertVersion(accurateVersionCode);
        }

    }
    /**
     * 判断是否可以使用帮助捏脸功能
     */
    public static boolean canUseHelpKneadFace(UserAppVersion version) {
        if (version == null) {
            return false;
        }
        if ("10000003".equals(version.appId)) {
            return convertVersion(version.version) >= convertVersion("3.3.6");
        } else {
            // Any other appId is allowed whatever its version.
            return true;
        }
    }

    public static boolean canGame(UserAppVersion version){
        if (version == null) {
            return false;
        }
        if ("10000003".equals(version.appId)) {
            return convertVersion(version.version) >= convertVersion("3.3.5");
        }
        // Other appIds need at least 3.8.0, which is 3008000.
        return convertVersion(version.version) >= convertVersion("3.8.0");
    }

    /**
     * 是否可以邀请进入房间
     */
    public static boolean canInviteRoom(UserAppVersion version){
        if (version == null) {
            return false;
        }
        if ("10000003".equals(version.appId)) {
            return convertVersion(version.version) >= convertVersion("3.3.2");
        }
        // Non-"10000003" appIds are allowed without a version check.
        return true;
    }

    /**
     * 是否可以邀请上麦
     */
    public static boolean canInviteRoomManager(UserAppVersion version){
        if (version == null) {
            return false;
        }
        if ("10000003".equals(version.appId)) {
            return convertVersion(version.version) >= convertVersion("3.18.0");
        }
        return convertVersion(version.version) >= convertVersion("3.18.0");
    }

    /**
     * Packs major, minor and patch into one long at 1000 per step: "3.18.0" becomes 3*1000000 +
     * 18*1000 + 0 = 3018000.
     */
    public static long convertVersion(String version) {
        long result = 0;
        // Null or empty input yields 0, so a missing version compares lower than "0.0.1".
        if (TextUtils.isEmpty(version)) {
            return result;
        }
        // Everything from the first hyphen on is dropped, so "3.3.6-beta" compares as "3.3.6".
        if (version.contains("-")) {
            String[] split = version.split("-");
            version = split[0];
        }
        String[] split = version.split("\\.");
        // Missing segments count as zero, so "3.8" gives 3008000, the same as "3.8.0". Four or
        // more segments leave the result at 0.
        if (split.length == 3) {
            result = NumberUtils.string2Long(split[0]) * 1000 * 1000 + NumberUtils.string2Long(split[1]) * 1000 + NumberUtils.string2Long(split[2]);
        } else if (split.length == 2) {
            result = NumberUtils.string2Long(split[0]) * 1000 * 1000 + NumberUtils.string2Long(split[1]) * 1000;
        } else if (split.length == 1) {
            result = NumberUtils.string2Long(split[0]) * 1000 * 1000;
        }
        return result;
    }


    /**
     * 礼物版本比当前版本高
     */
    public static boolean giftVersionHighCurrent(String giftVersion) {
        if (TextUtils.isEmpty(giftVersion)) {
            return false;
        }
        try {
            // Any exception from the comparison is swallowed and treated as "not newer".
            return convertVersion(giftVersion) > convertVersion(AppBuildConfig.VERSION_NAME);
        } catch (Exception e) {
        }
        return false;
    }
}
