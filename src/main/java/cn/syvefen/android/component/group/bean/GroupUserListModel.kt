/*
 * Parcelable wrapper whose nullable data holds one page of GroupUserModel entries, plus paging
 * totals, version values and a group id.
 */
package cn.syvefen.android.component.group.bean

import android.os.Parcelable

import cn.syvefen.android.chat.bean.GroupUserModel

import java.util.ArrayList

import kotlinx.android.parcel.Parcelize

@Parcelize
class GroupUserListModel : Parcelable {
    var data: Data? = null

        /**
         * Page fields start at 1 and the user list starts empty, so an unfilled Data reads as one
         * empty page.
         */
        @Parcelize
        class Data : Parcelable {
            var hasNext = false
            var curPageNum = 1
            var medalId: String? = null
            var totalPageNum = 1
            var totalRoomerNum = 1
            var versionOperationType = 0
            /**
             * Version and user count are strings that default to "0", not numbers.
             */
            var version: String = "0"
            var userCnt : String = "0"
            var groupId = ""
            var vipShow: String? = null
            var gmUserModelList: ArrayList<GroupUserModel> = ArrayList()
        }
}
