/*
 * Mutable process-wide settings with no logic; isRandomMusic starts true and the others start at
 * Java defaults.
 */
package cn.syvefen.android.lib.common.api;

public class CommonConstants {

    public static int APP_TYPE;
    public static boolean isRandomMusic = true;
    public static boolean isPraiseMusic;

    public static String testGame = "https://app.example/app/#/interest/question";
}
