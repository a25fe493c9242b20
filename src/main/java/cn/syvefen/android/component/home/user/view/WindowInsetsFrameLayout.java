/*
 * Passes window insets to every child instead of letting one child's consumption stop the
 * dispatch. Each child receives its own copy, and the original insets object is returned. Any
 * exception during dispatch is swallowed, and the insets are still returned.
 */
package cn.syvefen.android.component.home.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public class WindowInsetsFrameLayout extends FrameLayout {

    public WindowInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        try {
            // Insets that are already consumed reach no child.
            if (!insets.isConsumed()) {
                int childCount = getChildCount();
                // each child gets its own copy so one child's consumption does not affect the others
                for (int i = 0; i < childCount; i++) {
                    WindowInsets newInsets = new WindowInsets(insets);
                    getChildAt(i).dispatchApplyWindowInsets(newInsets);
                }
            }
        } catch (Exception ignored) {
        }
        // The children only received copies, so the object returned here is the one this layout
        // was given.
        return insets;
    }
}
