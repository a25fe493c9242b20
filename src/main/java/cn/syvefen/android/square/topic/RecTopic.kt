/*
 * Parcelable model of a recommended topic: counts, preformatted count strings, a corner-label URL
 * and a follow flag that the adapter reads to fill its cards and flips in place after a follow
 * request succeeds.
 */
package cn.syvefen.android.square.topic

import android.os.Parcelable
import cn.syvefen.android.lib.common.utils.isNotEmpty
import kotlinx.android.parcel.Parcelize

@Parcelize
class RecTopic : Parcelable {
    var tagId: Long = 0
    var name: String? = ""
    var followNumber: Int? = 0
    var postNumber: Int? = 0
    var type: Int? = 0
    var postCountStr: String? = ""
    var seeCount: Int? = 0 //曝光数
    var seeCountStr: String? = ""
    var viewCount: Int? = 0
    var viewCountStr: String? = ""
    var labelImageUrl: String? = "" // 话题角标
    var followed: Boolean? = false // 是否已关注
    var hotRingInfo: HotRing? = null

    /**
     * Hot means the corner label URL passes the shared isNotEmpty check.
     */
    fun isHot(): Boolean {
        return labelImageUrl.isNotEmpty()
    }
}
