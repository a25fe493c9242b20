/*
 * Serializable wrapper holding one nullable coin cost, kept as a string.
 */
package cn.syvefen.android.client.component.middle.platform.api.follow.bean

import java.io.Serializable

data class Data(
        val coinCost: String?
) : Serializable
