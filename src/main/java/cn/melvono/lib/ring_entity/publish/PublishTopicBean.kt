package cn.melvono.lib.ring_entity.publish

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 发布时选择的话题。
 */
@Parcelize
class PublishTopicBean : Parcelable {

    /**
     * Defaults to 0 when not set.
     */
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

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int = 0
}
