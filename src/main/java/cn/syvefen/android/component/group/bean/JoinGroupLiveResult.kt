package cn.syvefen.android.component.group.bean

import android.os.Parcelable
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import kotlinx.android.parcel.Parcelize

/**
 * description : 加入直播房间结果
 */
@Parcelize
data class JoinGroupLiveResult(var positon: Int, var result: Boolean, var detailBean: GroupClassifyDetailBean): Parcelable
