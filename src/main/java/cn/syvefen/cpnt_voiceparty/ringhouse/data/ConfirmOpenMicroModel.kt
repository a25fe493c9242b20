package cn.syvefen.cpnt_voiceparty.ringhouse.data

import android.os.Parcelable
import cn.syvefen.android.chatroom.bean.AudioAuthInfo
import kotlinx.android.parcel.Parcelize

/**
 * desc: 同意开麦模型
 *
 */
@Parcelize
data class ConfirmOpenMicroModel(
    var microStateNow: Int? = null,
    var audioAuthInfo: AudioAuthInfo? = null
) : Parcelable
