/*
 * Parcelable pair of a room type and its preview icon URL. Unlike RoomModeInfo, it holds the type
 * as an Int, and both fields default to null.
 */
package cn.syvefen.cpnt_voiceparty.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RoomPlayType(
    /**
     * 房间类型
     */
    var playType: Int? = null,

    /**
     * 房间类型预览图 URL
     */
    var previewIconUrl: String? = null,

    ) : Parcelable
