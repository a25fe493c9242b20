/*
 * Describes one square list tab; the companion holds type constants and builds the default
 * recommend tab.
 */
package cn.melvono.lib.ring_entity.square

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 广场列表tab
 */
@Parcelize
data class SquareTab(
    var tabName: String? = null,
    var tabType: String? = null,
    var pageId: String? = null,
    var subTabExt: String? = "",   //扩展信息
    var imageUrl: String? = "",       //tab图标
    var selectedImageUrl: String? = ""      //选中态tab图标
) : Parcelable {

    /**
     * True only when tabType is exactly RING_STAR_RANK; a null tabType gives false.
     */
    fun isRingStarRank() = tabType == RING_STAR_RANK

    companion object {
        const val RING_STAR_RANK = "-100"
        const val TAB_TYPE_TAG = "7"

        /**
         * Leaves pageId null and the icon fields empty.
         */
        fun recommendTab(): SquareTab {
            return SquareTab("推荐", "RECOMMEND")
        }
    }
}
