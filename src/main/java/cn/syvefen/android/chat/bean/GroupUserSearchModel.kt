package cn.syvefen.android.chat.bean

import android.os.Parcelable

import java.util.ArrayList

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes only primary-constructor properties; this class has none, so these fields are
 * not parcelled.
 */
@Parcelize
class GroupUserSearchModel : Parcelable{
    var totalSize = 0
    var pageSize = 100
    var currentPage = 1
    var totalPageNum = 1
    /**
     * A read-only val here, so it is only filled by reflection, as Gson does.
     */
    val gmUserModelList: List<GroupUserModel> = ArrayList()

    override fun describeContents(): Int {
        return 0
    }
}
