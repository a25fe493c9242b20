package cn.syvefen.cpnt_voiceparty.ringhouse.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * desc: 首冲任务埋点信息
 *
 */
@Parcelize
data class FirstChargeTaskModel(
    var showTask: Boolean? = false,
    var nonFirstChargeCount: Int? = 0,
    var dayFirstChargeCount: Int? = 0,
    var weekFirstChargeCount: Int? = 0
) : Parcelable
