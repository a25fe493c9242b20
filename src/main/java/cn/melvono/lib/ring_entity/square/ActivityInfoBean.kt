package cn.melvono.lib.ring_entity.square

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize only writes constructor properties, so these body fields are not parcelled.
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

    override fun describeContents(): Int = 0
}
