/*
 * Serializable description of an app shown with an ad; every string field is read-only and
 * defaults to an empty string.
 */
package cn.syvefen.android.ad.api.bean

import java.io.Serializable

class AppInfo : Serializable {
    //开发者名称
    val developerName: String = ""

    //隐私政策
    val privacyPolicyUrl: String = ""

    //应用权限
    val appPermissionsUrl: String = ""

    val appPermissionsText: String = ""

    //应用大小
    var appSize: Long = 0
        /**
         * Private setter: outside code can read appSize but cannot assign it, so it stays 0 unless
         * set from inside the class.
         */
        private set

    //应用简介图标
    val adOwnerPic: String = ""

    //应用版本
    val appVersionName: String = ""

    //应用下载Url
    val appDownloadUrl: String = ""

    //应用名称
    val appName: String = ""

    //应用包名
    val appPackageName: String = ""

    //应用描述
    val appDes: String = ""
}
