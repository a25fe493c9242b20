package cn.syvefen.cpnt_voiceparty.ringhouse.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 玩法类型
 * @property playTypeCode 玩法编码
 * @property name 玩法名称
 */
@Parcelize
data class PlayTypeModel(
    var playTypeCode: Int? = 0,
    var name: String? = null
) : Parcelable
