/*
 * Carries the other user's identity, medals, level, signature and dialog texts for a connection
 * request prompt as one Parcelable value.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every field has a default, so an instance built with no arguments has a zero userId, empty
 * strings and null medals.
 */
@Parcelize
data class VideoPartyRequestConnectInfo(
    /**对方userId*/
    var userId: Long = 0L,

    /**对方头像昵称*/
    var avatarName: String = "",

    /**对方头像昵称背景色*/
    var avatarColor: String = "",

    /**勋章*/
    var medalInfo: List<Int>? = null,

    /**魅力值等级*/
    var consumeLevel: Int = 0,

    /**弹框内容*/
    var content: String = "",

    /**取消文本*/
    var cancelText: String = "",

    /**确定文本*/
    var confirmText: String = "",

    /**签名*/
    var signature: String = ""
) : Parcelable
