/*
 * Anti-fraud notice with display text and an optional link label and target.
 */
package cn.syvefen.android.client.component.middle.platform.api.follow.bean

import java.io.Serializable

data class AntiFraudBean(
    val jumpUrl:String?,
    var text:String?,
    val jumpText:String?
):Serializable
