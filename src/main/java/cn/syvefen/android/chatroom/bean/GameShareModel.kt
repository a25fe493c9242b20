/*
 * Parcelable payload for sharing a game room: business type and ID, app name, room ID, jump URL,
 * card image and text.
 */
package cn.syvefen.android.chatroom.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class GameShareModel(

    var bizType: Int = 3,//（默认值，PNGameShare）表示PartyGames游戏分享
    var bizId: Int = 0,
    var appName: String? = null,//游戏英文名
    var roomId: String? = null,//房间id
    var ringUrl: String? = null,//分享跳转url
    var thumb: String? = null,//分享卡片图
    var desc: String? = null//分享内容
) : Parcelable
