/*
 * Serializable wrapper for one mutable interest label string, null by default.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class InterestLabel(
        var interestLabel: String? = null
): Serializable
