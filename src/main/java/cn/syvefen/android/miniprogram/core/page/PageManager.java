package cn.syvefen.android.miniprogram.core.page;

import android.view.View;
import android.widget.FrameLayout;

/**
 * The pages of a running mini program, stacked in one container: the last child is the page on
 * top, the one the service's tab bar and event calls go to.
 */
public class PageManager {
    private final FrameLayout mContainer;

    public PageManager(FrameLayout container) {
        mContainer = container;
    }

    /** The page on top, or null when no page is open. */
    public Page getTopPage() {
        for (int i = mContainer.getChildCount() - 1; i >= 0; i--) {
            View child = mContainer.getChildAt(i);
            if (child instanceof Page) {
                return (Page) child;
            }
        }
        return null;
    }

    /** The id of the top page's current web view, or "" when no page is open. */
    public String getTopPageId() {
        Page page = getTopPage();
        return page != null ? page.getViewId() : "";
    }
}
