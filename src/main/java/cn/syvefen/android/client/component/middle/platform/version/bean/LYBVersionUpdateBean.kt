/*
 * Serializable, immutable holder for an update prompt: download and site links, dialog title and
 * text, a state code and the newest version. All fields are nullable.
 */
package cn.syvefen.android.client.component.middle.platform.version.bean

import java.io.Serializable

data class LYBVersionUpdateBean(
    // 最新版本下载地址
    val apkUrl: String? = null,
    // 官网对应的升级地址
    val officialWebUrl: String? = null,
    // 升级弹框内容
    val tipContent: String? = null,
    // 升级弹框标题
    val tipTitle: String? = null,
    // 升级相关状态
    val updateState: Int? = null,
    // 最新的版本号
    val latestAppVersion: String? = null,
) : Serializable {


}
