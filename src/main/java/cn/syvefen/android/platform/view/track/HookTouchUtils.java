package cn.syvefen.android.platform.view.track;

import android.view.View;

/**
 * Hook of a page root's touches for the page's touch tracking (pages call it with their root view
 * and page id). The tracking's event names and fields appear nowhere in the code, so no event is
 * made up here: the call is accepted and the page's touches go on as usual.
 */
public class HookTouchUtils {

    public static void handleHookTouch(View root, String pageId) {
    }
}
