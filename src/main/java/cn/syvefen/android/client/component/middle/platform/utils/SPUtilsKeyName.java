package cn.syvefen.android.client.component.middle.platform.utils;

/** Keys of flags kept in SP/MMKV (prefixed with the user id where per user). */
public class SPUtilsKeyName {
    /** The bell (notice) database has been filled for the user. */
    public static final String Bell_DB = "Bell_DB";
    /** The face resources have been prepared for the user. */
    public static final String Face_DB = "Face_DB";
    /** The time the last video chat was left. */
    public static final String Chat_Leave_DB = "Chat_Leave_DB";
}
