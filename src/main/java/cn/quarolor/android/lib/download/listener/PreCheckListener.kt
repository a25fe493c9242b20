/*
 * Hooks for checks run before a download; each does nothing by default, so subclasses override
 * only those they need.
 */
package cn.quarolor.android.lib.download.listener

import java.io.File

abstract class PreCheckListener {

    open fun permissionCheck() {}

    open fun wifiCheck(isWifi: Boolean) {}

    /**
     * @param urls 失效url地址
     */
    open fun invalidUrls(urls: List<String>) {}

    open fun checkFileState(isSuccess:Boolean, file: File?){}
}
