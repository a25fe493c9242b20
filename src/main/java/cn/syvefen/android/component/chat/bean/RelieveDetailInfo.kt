package cn.syvefen.android.component.chat.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/**
 * Parcelable through the Parcelize plugin, so instances can travel in Intent extras or Bundles;
 * also Serializable, since RelieveHouseUserInfo carries one as a serializable extra. Every field is
 * nullable, so readers must handle absent values.
 */
@Parcelize
data class RelieveDetailInfo(
    val qId: String?,
    val aId: String?,
    val content: String?,
    val qUserIdEcpt: String?,
    val qUserAvatarName: String?,
    val aUserIdEcpt: String?,
    val aUserAvatarName: String?,
    val categoryId: String?,
    val category: String?,
    val reward: Int?,
    val state: RelieveBillState?,
    val auditState: Int?,
    val baseDuration: Int?,
    val online: Boolean?,
): Parcelable, Serializable
