/*
 * Holds two makeup and filter keys, which are static but not final.
 */
package cn.syvefen.sl_cv_core;

public class MakeupIntensityName {
    public static String MAKEUP_ALL = "MAKEUP_ALL";
    public static String FILTER_ALL = "FILTER_ALL";
}
