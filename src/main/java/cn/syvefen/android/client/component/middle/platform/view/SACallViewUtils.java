/*
 * Holds one static hook whose listener-binding method ignores its argument.
 */
package cn.syvefen.android.client.component.middle.platform.view;

public final class SACallViewUtils {
    public static void bindActionListener(NewSACallView.OnActionListener listener) {
        // intentionally does nothing
    }

}
