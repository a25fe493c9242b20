/*
 * Parcelable topic picked when publishing, whose mutable body fields are parcelled by a
 * hand-written companion Parceler rather than by generated code. The write method puts nine fields
 * onto the Parcel in a fixed order, and create builds a fresh instance and reads them back in that
 * same order. Both lists must change together, or every later field is read from the wrong
 * position.
 */
package cn.melvono.lib.ring_entity.publish

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.android.parcel.Parcelize

/**
 * 发布时选择的话题。
 */
@Parcelize
class PublishTopicBean : Parcelable {

    var topicType: Int = 0

    /**
     * 是否刚刚创建的话题。
     */
    var isNewCreate: Boolean = false

    /* 标签。 */
    var label: String? = null

    var score: String? = null

    var tagId: Long? = null
    /**
     * 话题名称。
     */
    var tagName: String? = null

    var postNumber: String? = null

    /*  此话题发帖数量统计文本。 */
    var postCountStr: String? = null
    /*  此话题浏览数量统计文本。 */
    var viewCountStr: String? = null

    override fun describeContents(): Int = 0

    companion object : Parceler<PublishTopicBean> {
        override fun PublishTopicBean.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(topicType)
            // The flag travels as a byte of 1 or 0, and create treats any nonzero byte as true.
            parcel.writeByte((if (isNewCreate) 1 else 0).toByte())
            parcel.writeString(label)
            parcel.writeString(score)
            // writeValue writes a type tag before the value, so a null tagId stays distinct from
            // 0; readValue in create consumes that tag before the cast back to Long?.
            parcel.writeValue(tagId)
            parcel.writeString(tagName)
            parcel.writeString(postNumber)
            parcel.writeString(postCountStr)
            parcel.writeString(viewCountStr)
        }

        override fun create(parcel: Parcel): PublishTopicBean = PublishTopicBean().apply {
            topicType = parcel.readInt()
            isNewCreate = parcel.readByte() != 0.toByte()
            label = parcel.readString()
            score = parcel.readString()
            tagId = parcel.readValue(Long::class.java.classLoader) as Long?
            tagName = parcel.readString()
            postNumber = parcel.readString()
            postCountStr = parcel.readString()
            viewCountStr = parcel.readString()
        }
    }
}
