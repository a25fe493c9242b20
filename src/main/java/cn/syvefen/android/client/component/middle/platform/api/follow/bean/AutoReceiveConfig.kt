/*
 * One status and type pair from getConfigList's list response.
 */
package cn.syvefen.android.client.component.middle.platform.api.follow.bean

import java.io.Serializable

data class AutoReceiveConfig(
    val status:Int,
    val type:Int,
):Serializable
