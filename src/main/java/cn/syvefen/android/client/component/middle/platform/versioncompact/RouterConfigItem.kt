/*
 * One route block rule: target path, level, dialog title, text and button label, and its source
 * version.
 */
package cn.syvefen.android.client.component.middle.platform.versioncompact

import androidx.annotation.Keep

@Keep
data class RouterConfigItem(
    var path: String,
    var level: Int,
    var content: String,
    var title: String,
    var confirm: String,
    var version: String,
)
