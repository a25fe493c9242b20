package cn.syvefen.cpnt_voiceparty.ringhouse.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * @Desc 背景分类模型
 *
 */
@Parcelize
data class BackgroundClassifyModel(
    var id: Long? = null,
    var name: String? = null,
    var backgroundModelList: List<BackgroundDataModel>? = null
) : Parcelable
