/*
 * Parcelable pairing of a user with a list position and type code; Parcelize requires UserBean
 * itself to be parcelable or serializable.
 */
package cn.syvefen.android.component.group.event

import android.os.Parcelable
import cn.syvefen.android.user.api.bean.UserBean
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SearchItemClickEvent(var userBean:UserBean,var position:Int,var type:Int):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

}
