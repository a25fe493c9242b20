/*
 * Holds string keys naming the open-platform app id and remote URL.
 */
package cn.syvefen.android.miniprogram.utils

class AppletsConst {
    companion object{
        const val KEY_OPEN_APP_ID = "openPlatformAppId"
        const val KEY_OPEN_REMOTE_URL = "openRemoteUrl"
    }
}
