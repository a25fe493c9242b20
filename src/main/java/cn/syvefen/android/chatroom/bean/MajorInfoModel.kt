package cn.syvefen.android.chatroom.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The fields are declared in the body, not the constructor, so Parcelize does not write them into
 * the Parcel.
 */
@Parcelize
class MajorInfoModel : Parcelable {

    var majorId: String? = ""
    var majorName: String? = ""

}
