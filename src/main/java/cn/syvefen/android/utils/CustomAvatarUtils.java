package cn.syvefen.android.utils;

/**
 * Ids of the custom-avatar mini program that the avatar entries open through SMPManager.
 */
public class CustomAvatarUtils {

    /**
     * The avatar ("knead face") mini program, id 4, the one the other avatar entries open.
     */
    private static final int AVATAR_OPEN_APP_ID = 4;

    public static int getAvatarOpenAppId() {
        return AVATAR_OPEN_APP_ID;
    }

    /**
     * The avatar settings are made in the same mini program.
     */
    public static int getSettingOpenAppId() {
        return AVATAR_OPEN_APP_ID;
    }
}
