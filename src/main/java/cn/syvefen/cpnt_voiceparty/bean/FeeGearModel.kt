/*
 * Serializable fee gear option, with a flag marking the default pick.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

data class FeeGearModel(var feeGear: Int? = null, var defaultPick: Boolean? = false) : Serializable
