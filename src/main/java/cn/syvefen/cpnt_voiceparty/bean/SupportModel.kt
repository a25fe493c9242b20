/*
 * Describes a supported seat mode and whether it is the default pick.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

data class SupportModel(
        var supportMode: Int? = null, //0代表列表模式，1代表自由麦模式，2代表集多个模式
        var defaultPick: Boolean? = false //是否是默认模式
) : Serializable
