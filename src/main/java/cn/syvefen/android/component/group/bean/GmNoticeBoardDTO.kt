/*
 * Parcelable holder for a group notice board text and a live room id, both nullable strings.
 */
package cn.syvefen.android.component.group.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class GmNoticeBoardDTO : Parcelable {
    var groupNoticeBoard: String? = null
    var liveRoomId: String? = null

    override fun describeContents(): Int {
        return 0
    }

}
