/*
 * Two required guide flags and an untyped list, whose elements must also be Serializable for
 * serialization to succeed.
 */
package cn.brarilio.android.match.interface_.model

import java.io.Serializable

data class ColdStartGuideBean(
    val matchGuide: Boolean,
    val msgGuide: Boolean,
    val msgRecFemaleList: List<Any>? = null
) : Serializable
