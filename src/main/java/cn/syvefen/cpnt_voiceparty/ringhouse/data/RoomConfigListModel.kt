/*
 * Groups a room's selectable configuration lists and its settings info into one Parcelable value.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.data

import android.os.Parcelable

import cn.syvefen.android.chatroom.bean.ClimateModel
import cn.syvefen.android.chatroom.bean.Map
import cn.syvefen.android.chatroom.bean.MusicStationModel

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RoomConfigListModel(
    var musicStationList: List<MusicStationModel>? = null,
    var climateList: List<ClimateModel>? = null,
    var setInfo: Map.SetInfo? = null,
    var backgroundClassifyList: List<BackgroundClassifyModel>? = null,
    var playTypeList: List<PlayTypeModel>? = null
) : Parcelable
