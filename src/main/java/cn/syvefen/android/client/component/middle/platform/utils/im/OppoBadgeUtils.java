/*
 * Pushes the app's unread count to the badge content provider through ContentResolver.call. It
 * keeps the last sent count in a static field so that repeated values are skipped.
 */
package cn.syvefen.android.client.component.middle.platform.utils.im;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public class OppoBadgeUtils {
    /**
     * -1 never equals a real count, so the first call always goes through.
     */
    private static int mCurrentTotalCount = -1;

    // 设置应用未读数
    public static void setAppBadgeCount(Context context, int badgeCount) {
        if (mCurrentTotalCount == badgeCount) {
            return;
        }

        // Counts above 99 are treated as the same badge. Going from 120 to 150 is skipped, and the
        // cache stays at 120.
        if (mCurrentTotalCount > 99 && badgeCount > 99) {
            return;
        }

        // The cache is updated before the provider call. If the call fails and the exception is
        // swallowed, the same count is not sent again.
        mCurrentTotalCount = badgeCount;
        try {
            Uri CONTENT_URI = Uri.parse("content://com.android.badge/badge");
            String METHOD_SET_APP_BADGE_COUNT = "setAppBadgeCount";
            Bundle bundle = new Bundle();
            bundle.putInt("app_badge_count", badgeCount);
            context.getContentResolver().call(CONTENT_URI, METHOD_SET_APP_BADGE_COUNT, null, bundle);

        } catch (Exception e) {
        }
    }
}
