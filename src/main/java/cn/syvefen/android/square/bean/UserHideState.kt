/*
 * Parcelable setting for one hideable page, where saveState starts out equal to switchState unless
 * it is passed in.
 */
package cn.syvefen.android.square.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class UserHideState(
    var content: String? = null,
    var source: Int? = 0,
    var switchState: Boolean? = false,

    //保存的状态
    var saveState: Boolean? = switchState
) : Parcelable
