/*
 * Parcelable tag category that carries its id, its name and its list of topic entries.
 */
package cn.syvefen.cpnt_voiceparty.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TagInfo(
    var categoryId: Long? = 0, //标签分类ID
    var categoryName: String? = "",//标签分类名称
    var topicInfoModelList: ArrayList<TopicInfoModel>? = null,//标签列表
) : Parcelable
