/*
 * Open, Parcelable user record holding a role code, user ID, avatar name and colour, and
 * signature.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
open class MusicRoleModel : Parcelable {
    var role: Int = 0
    var userId: String? = null
    var avatarName: String = ""
    var avatarColor: String = ""
    var signature: String = ""
}
