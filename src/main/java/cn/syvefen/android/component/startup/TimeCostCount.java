/*
 * Exposes a static record(String name) method that returns nothing.
 */
package cn.syvefen.android.component.startup;

public class TimeCostCount {

    private static int sort = 0;

    public static void record(String name) {
    }
}
