/*
 * Holds a share record as a Parcelable data class with a count, two timestamps, a share type and
 * an icon resource.
 */
package cn.syvefen.android.chatroom.bean

import android.os.Parcelable
import cn.syvefen.android.chatroom.R
import kotlinx.android.parcel.Parcelize

/**
 * Callers must always pass shareType, since it has no default.
 */
@Parcelize
data class SharePartyRecord(var count: Int = 0, var showEntranceTime: Long = 0,  // 展示分享入口时间
                            var shareTime: Long = 0,  // 实际分享操作时间
                            var shareType: Int,  // 分享类型
                            var iconResId: Int = R.drawable.icon_share_wechat) : Parcelable
