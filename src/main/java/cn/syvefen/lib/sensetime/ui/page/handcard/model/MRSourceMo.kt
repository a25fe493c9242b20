/*
 * Serializable source entry whose id, optional name and order value travel with an extra payload
 * of type T.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MRSourceMo<T>(
        var id: Long,
        var name: String?,
        var orderTag: Int,
        var ext: T
) : Serializable
