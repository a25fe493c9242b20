/*
 * Provides a static, no-argument hook() call in the startup package.
 */
package cn.syvefen.android.component.startup;

public class HookDemo {

    public static void hook() {
    }

}
