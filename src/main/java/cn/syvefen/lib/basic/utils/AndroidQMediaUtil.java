/*
 * Provides a static insertImage method that takes no arguments and returns nothing.
 */
package cn.syvefen.lib.basic.utils;

public class AndroidQMediaUtil {
    public static void insertImage() {
    }
}
