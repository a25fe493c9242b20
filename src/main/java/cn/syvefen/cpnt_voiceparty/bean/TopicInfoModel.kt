package cn.syvefen.cpnt_voiceparty.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * @ClassName  TopicInfoModel
 */
@Parcelize
data class TopicInfoModel(
    var topicId: Long? = 0,
    var topicName: String? = "",
    var newFlag: Boolean? = false,
    var select: Boolean = false
) : Parcelable
