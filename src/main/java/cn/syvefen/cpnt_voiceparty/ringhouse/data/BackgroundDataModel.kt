package cn.syvefen.cpnt_voiceparty.ringhouse.data

import android.os.Parcelable
import cn.syvefen.android.chatroom.bean.BackgroundModel
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

/**
 * @Desc 房间背景模型（背景列表的一项）
 *
 * paymentType 1 is a free background, 2 one that is bought; personalRightsState 1 means the user
 * owns it until personalRightsExpireTime (server time serverTime).
 */
@Parcelize
data class BackgroundDataModel(
    var id: Long = 0L,
    var mediaId: Long? = null,
    var name: String? = null,
    var backgroundUrl: String? = null,
    var coverImageUrl: String? = null,
    var previewBackgroundUrl: String? = null,
    var paymentType: Int? = null,
    var price: Int? = null,
    var tag: String? = null,
    var buttonText: String? = null,
    var canUse: Boolean? = null,
    var disableToast: String? = null,
    var itemIdentity: String? = null,
    var personalRightsState: Int? = null,
    var personalRightsExpireTime: Long? = null,
    var serverTime: Long? = null
) : Parcelable {

    /** Local selection state of the list, not sent by the server. */
    @IgnoredOnParcel
    var isSelected: Boolean = false

    /** A free background (paymentType 1). */
    fun isFree(): Boolean = paymentType == 1

    /** A paid background the user does not own yet: using it starts a purchase. */
    val isCharge: Boolean
        get() = paymentType == 2 && personalRightsState != 1

    companion object {
        /**
         * Returns null for a null source. The room's background keeps its media id in id, so it
         * becomes mediaId here (the reverse of RoomMoodConfig.convertTo).
         */
        @JvmStatic
        fun convertTo(source: BackgroundModel?): BackgroundDataModel? {
            if (source == null) return null
            return BackgroundDataModel(
                mediaId = source.id,
                name = source.name,
                backgroundUrl = source.backgroundUrl,
                coverImageUrl = source.coverImageUrl
            )
        }
    }
}
