/*
 * Parcelable page of group classify detail beans with paging counters; the counters default to 0
 * and the list defaults to null.
 */
package cn.syvefen.android.component.group.bean

import android.os.Parcelable
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GroupClassifyDetailResult(var currentPage:Int?=0,//当前页
    var pageSize:Int?=0,//每页数量
    var totalSize:Int?=0,//总数
    var totalPageNum:Int?=0,//总页数
    var data: ArrayList<GroupClassifyDetailBean>?=null):Parcelable{
    override fun describeContents(): Int {
        return 0
    }
}
