/*
 * Serializable subtype grouping a nullable list of MRSourceMo entries of one payload type with its
 * own id, name, order value and description.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MRSubTypeMo<T>(
        var id: Long,
        var name: String?,
        var orderTag: Int,
        var sources: List<MRSourceMo<T>>?,
        var nameDesc: String?
) : Serializable
