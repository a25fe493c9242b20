/*
 * Holds one page of GroupUserModel entries plus total and current page numbers, both starting at
 * 1.
 */
package cn.syvefen.android.component.group.bean

import android.os.Parcelable
import cn.syvefen.android.chat.bean.GroupUserModel
import kotlinx.android.parcel.Parcelize

@Parcelize
class GroupCloseFriendListModel : Parcelable {
    var totalPageNum: Int = 1
    var currentPage: Int = 1
    var data: ArrayList<GroupUserModel> = arrayListOf()
}
