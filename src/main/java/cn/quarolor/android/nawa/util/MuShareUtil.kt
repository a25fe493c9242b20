/*
 * Builds the activity share link by choosing a host by environment, then appending a fixed query
 * that ends with the current user's encrypted id.
 */
package cn.quarolor.android.nawa.util

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.lib.common.utils.env.ApiEnv

class MuShareUtil {
    companion object {
        private const val ACTIVITY_HOST_PRODUCT = "https://w11.demoapp.example/ashe1/"
        private const val ACTIVITY_HOST_GRAY = "http://pre-app.demoapp.example/ashe/"
        /**
         * The query ends with share2UserId=, so the id appended in getShareUrl becomes that
         * parameter's value.
         */
        private const val ACTIVITY_LINK =
            "?activityIdEcpt=NkxvZXRHbUpKVk09&" +
                    "pageIdEcpt=V3U2VjlYYjhScUU9&pageType=4&share2PageId=MnhWRXFOMWVGWWc9&share2UserId="

        fun getShareUrl(): String {
            // Every non-production environment uses the gray host.
            val host = if (ApiEnv.isProd())
                ACTIVITY_HOST_PRODUCT
            else
                ACTIVITY_HOST_GRAY
            val link = ACTIVITY_LINK + DataCenter.getUserIdEcpt()
            return "$host$link"
        }
    }
}
