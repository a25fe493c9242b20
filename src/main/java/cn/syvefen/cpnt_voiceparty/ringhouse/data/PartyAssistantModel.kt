package cn.syvefen.cpnt_voiceparty.ringhouse.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Description:派对助手组件数据
 */
@Parcelize
data class PartyAssistantModel(
     var helloContent: String? = null,
     var noticeContent: String? = null,
     var canEditNotice: Boolean? = null,
     var rightsDTOList: MutableList<RightsFeatureModel>? = null
) : Parcelable
