/*
 * Popup settings from getAutoSwitchPopupConfig: whether to show, how often, its texts and link.
 */
package cn.syvefen.android.client.component.middle.platform.api.follow.bean

import java.io.Serializable

data class AutoReceiveDialogConfig(
    val configJumpTitle :String,
    val configJumpUrl :String,
    val popup:Boolean,
    val popupFrequencyCount:Int,
    val subTitle:String,
):Serializable
