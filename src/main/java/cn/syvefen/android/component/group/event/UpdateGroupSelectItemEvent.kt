/*
 * Same shape as SearchItemClickEvent: a user, position and type code, parcelled by Parcelize, with
 * describeContents reporting no file descriptors.
 */
package cn.syvefen.android.component.group.event

import android.os.Parcelable
import cn.syvefen.android.user.api.bean.UserBean
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UpdateGroupSelectItemEvent(var userBean: UserBean,var position:Int,var type:Int):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

}
