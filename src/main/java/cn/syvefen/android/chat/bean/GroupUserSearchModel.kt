package cn.syvefen.android.chat.bean

import android.os.Parcelable

import java.util.ArrayList

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes only primary-constructor properties, so every field is declared there.
 */
@Parcelize
class GroupUserSearchModel(
    var totalSize: Int = 0,
    var pageSize: Int = 100,
    var currentPage: Int = 1,
    var totalPageNum: Int = 1,
    /**
     * A read-only val, so only the constructor, Gson's reflection or a parcel fills it.
     */
    val gmUserModelList: List<GroupUserModel> = ArrayList()
) : Parcelable{

    override fun describeContents(): Int {
        return 0
    }
}
