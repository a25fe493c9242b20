package cn.syvefen.android.square.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.util.ArrayList

/**
 * 谁不让我看哪些页面
 */
@Parcelize
class UserInvisiableInfo : Parcelable {

    /**
     * Defaults to true, so the title bar shows unless a caller turns it off.
     */
    var _isShowTitleBar: Boolean = true

    //是否有用户设置了隐藏
    var hasAll: Boolean? = false


    //页面起始对象
    var sources: ArrayList<UserHideState>? = null

    //已经有开启的页面数量
    var openSize: Int? = 0
}
