/*
 * Describes one skin and serves as a multi-type list item whose item type is fixed at
 * construction.
 */
package cn.syvefen.android.component.bubble.api.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class SkinBean @JvmOverloads constructor(private val layoutType: Int = 2) : Serializable,
    MultiItemEntity {
    var skinId: String? = null
    var skinUrl: String? = null
    var skinName: String? = null
    var skinCnt: Int = 0

    override val itemType: Int
        get() = layoutType
}
