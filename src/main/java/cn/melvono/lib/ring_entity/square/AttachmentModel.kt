/*
 * Parcelable data class of three nullable attachment strings, all constructor properties, so
 * generated Parcelize code writes them without a custom Parceler.
 */
package cn.melvono.lib.ring_entity.square

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AttachmentModel(

        /**
         * 文件类型。
         */
        var type: String? = null,

        /**
         * 附件文件路径。
         */
        var fileUrl: String? = null,

        /**
         * 视频封面图。
         */
        var videoCoverUrl: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0
}
