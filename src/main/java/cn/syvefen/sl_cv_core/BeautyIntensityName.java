/*
 * Holds beauty setting keys as public static Strings that are not final, so any reassignment
 * changes them for every user.
 */
package cn.syvefen.sl_cv_core;

public class BeautyIntensityName {
    public static String SMOOTH = "smooth";
    public static String WHITEN = "whiten";
    public static String SHARP  = "sharp";
    public static String CLEAR  = "clear";
}
