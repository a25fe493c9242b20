/*
 * Holds which pages another user has hidden from me: a title-bar flag, a flag for whether any
 * hiding is set, the per-page UserHideState list and an open count. All four cross a Parcel
 * through the hand-written Parceler in the companion.
 */
package cn.syvefen.android.square.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.android.parcel.Parcelize
import java.util.ArrayList

/**
 * 谁不让我看哪些页面
 */
@Parcelize
class UserInvisiableInfo : Parcelable {

    var _isShowTitleBar: Boolean = true

    //是否有用户设置了隐藏
    var hasAll: Boolean? = false


    //页面起始对象
    var sources: ArrayList<UserHideState>? = null

    //已经有开启的页面数量
    var openSize: Int? = 0

    companion object : Parceler<UserInvisiableInfo> {
        /**
         * Fields go out in a fixed order: the flag as one byte, the rest through writeValue so
         * nulls survive. create must read in exactly this order, or values land in the wrong
         * fields.
         */
        override fun UserInvisiableInfo.write(parcel: Parcel, flags: Int) {
            parcel.writeByte(if (_isShowTitleBar) 1 else 0)
            parcel.writeValue(hasAll)
            parcel.writeValue(sources)
            parcel.writeValue(openSize)
        }

        @Suppress("UNCHECKED_CAST")
        override fun create(parcel: Parcel): UserInvisiableInfo {
            // Passing this class's loader lets readValue rebuild the UserHideState elements inside
            // the list.
            val loader = UserInvisiableInfo::class.java.classLoader
            val info = UserInvisiableInfo()
            info._isShowTitleBar = parcel.readByte() != 0.toByte()
            info.hasAll = parcel.readValue(loader) as Boolean?
            info.sources = parcel.readValue(loader) as ArrayList<UserHideState>?
            info.openSize = parcel.readValue(loader) as Int?
            return info
        }
    }
}
