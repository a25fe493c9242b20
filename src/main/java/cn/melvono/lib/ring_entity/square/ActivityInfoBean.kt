/*
 * Parcelable holder of a title, subtitle, thumbnail and link, all nullable strings, parcelled as
 * four strings in a fixed order.
 */
package cn.melvono.lib.ring_entity.square

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize only writes constructor properties, so these body fields are parcelled by the companion Parceler.
 */
@Parcelize
class ActivityInfoBean : Parcelable {

    /**
     * 标题。
     */
    var title: String? = null

    /**
     * 子标题。
     */
    var subTitle: String? = null

    /**
     * 缩略图。
     */
    var thumbImage: String? = null

    /**
     * 链接。
     */
    var jumpURL: String? = null

    companion object : Parceler<ActivityInfoBean> {
        /**
         * Writes the four strings in the order create reads them, so a new field must be added at
         * the same position in both methods.
         */
        override fun ActivityInfoBean.write(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(subTitle)
            parcel.writeString(thumbImage)
            parcel.writeString(jumpURL)
        }

        override fun create(parcel: Parcel): ActivityInfoBean = ActivityInfoBean().apply {
            title = parcel.readString()
            subTitle = parcel.readString()
            thumbImage = parcel.readString()
            jumpURL = parcel.readString()
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0
}
