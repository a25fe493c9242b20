/*
 * Mutable, serializable record of an available update. Size, type and plan id start at -1, which
 * none of the three companion constants uses.
 */
package cn.syvefen.android.client.component.middle.platform.version.bean

import java.io.Serializable

class VersionUpdateEntity : Serializable {

    var version: String? = null
    var versionCode = 0
    var updateMessage: String? = null
    var apkUrl: String? = null //apk下载地址
    var apkSize: Long = -1 // apk 大小
    var updateType = -1
    var planId: Long = -1

    companion object {
        const val NO_UPDATE = 0
        const val FORCE_UPDATE = 1
        const val OPTIONAL_UPDATE = 2
    }
}
