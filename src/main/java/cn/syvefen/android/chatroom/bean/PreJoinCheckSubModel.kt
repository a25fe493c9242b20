package cn.syvefen.android.chatroom.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * 加入房间前检验response的data
 *
 * @constructor Create empty Pre join check sub model
 */
@androidx.annotation.Keep
@Parcelize
class PreJoinCheckSubModel : Parcelable {
    /**
     * This is an Int, not a Boolean. It stays null when the field is absent.
     */
    var normalChannelExist: Int? = null
}
