/*
 * Row model for a multi-type adapter. The itemType reported to the adapter is fieldType itself,
 * and the companion constants name the three row kinds: cover list, top list and plain list.
 */
package cn.syvefen.cpnt_voiceparty.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * Each instance gets its own fresh default ArrayLists, so instances never share a mutable list by
 * default.
 */
class HallFameEntity constructor(
    var fieldType: Int = 0,
    var rankMode: String? = null,
    var hallFameCoverList: MutableList<HallFameCoverInfo>? = ArrayList(),
    var curRankInfo: HallFameCoverInfo? = null,
    var hallFameTopList: MutableList<HallFameUserInfo>? = ArrayList(),
    var boardContent: List<String>? = null,
    var hallFameList: MutableList<HallFameUserInfo>? = ArrayList(),
    var backgroundColor: String? = null
) : Serializable,MultiItemEntity{

    companion object{
        const val TYPE_HALL_FAME_COVER_LIST = 0
        const val TYPE_HALL_FAME_TOP_LIST = 1
        const val TYPE_HALL_FAME_LIST = 2
    }

    /**
     * Reads fieldType on each access, so changing fieldType later also changes the reported item
     * type.
     */
    override val itemType: Int get() {
        return fieldType
    }
}
