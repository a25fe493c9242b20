/*
 * Describes one room entry used to enter a voice room. It carries the room id, tags, owner and
 * follow details, plus a join mode that chooses direct entry or preview.
 */
package cn.syvefen.cpnt_voiceparty.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ClassifySlideVoList(
    var roomId: String? = null,
    var joinType: Int? = null,
    var sourceCode: String? = null, //埋点-来源
    var topic: String? = null,
    var hot: Boolean? = null,
    var highQuality: Boolean? = null,
    var playTypeModel: RoomPlayType? = null,
    var recentVisit: Boolean? = null,
    var followExist: String? = null,
    var followUserModel: SimpleUserInfo? = null,
    var ownerUserModel: SimpleUserInfo? = null,
    var isSlideRoom: Boolean? = null,
    var fromRecommend: Boolean = false,
    var showRecommendMask: Boolean? = null,
    /**
     * 进房模式：1=直接进房，2=预览模式
     */
    var joinMode: Int = JOIN_MODE_NORMAL,
    var recPageId: String? = null // 推荐页面ID
) : Parcelable {
    /** 是否为浏览模式 */
    fun isBrowseMode(): Boolean = joinMode == JOIN_MODE_PREVIEW

    /**
     * isBrowseMode matches only JOIN_MODE_PREVIEW, so any joinMode other than 2, including unknown
     * values, counts as not browsing.
     */
    companion object {
        /** 直接进房 */
        const val JOIN_MODE_NORMAL = 1
        /** 预览模式 */
        const val JOIN_MODE_PREVIEW = 2
    }
}
