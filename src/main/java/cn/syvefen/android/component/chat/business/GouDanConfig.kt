/*
 * Mutable, Serializable holder for chat settings: three required Int values, five nullable strings
 * and one optional Int.
 */
package cn.syvefen.android.component.chat.business

import java.io.Serializable

data class GouDanConfig(
    var overTime:Int,
    var triggerGuideDay:Int,
    var exitDialogDay:Int,
    var followText:String?,
    var unfollowText:String?,
    var toppedText:String?,
    var shareUrl:String?,
    var chatBgUrl:String?,
    var showInteractMenu:Int?
):Serializable
