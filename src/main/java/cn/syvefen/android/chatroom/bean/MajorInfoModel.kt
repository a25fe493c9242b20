package cn.syvefen.android.chatroom.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The fields are declared in the constructor, so Parcelize writes them into
 * the Parcel.
 */
@Parcelize
class MajorInfoModel(
    var majorId: String? = "",
    var majorName: String? = ""
) : Parcelable {

}
