/*
 * Carries one user's profile and answering settings as a Parcelable value; every field is mutable
 * and nullable, and every field defaults to null except signature, which has a non-null default.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel writing and reading from the constructor properties, so only
 * these constructor fields are carried when the model is passed in a Parcel.
 */
@Parcelize
data class MelancholyMasterModel(
    var userIdEcpt: String? = null,
    var userId: String? = null,
    var avatarName: String? = null,
    var avatarColor: String? = null,
    var signature: String? = "", //签名
    var role: String? = null,
    //开启回答的分类Id
    var categoryId: Int? = null,
    //开启回答的二级分类Id
    var secondCategoryIds: List<Int>? = null,
    //是否接受通知
    var receiveNotice: Int? = null,
    //最大接单数
    var maxAnswerCount: Int? = null,
    //擅长标签
    var tagList: List<String>? = null,
    //完成数量
    var completeCount: Int? = null,
    //好评率
    var positiveCommentRate: Int? = null,
    //主页URL
    var homepageUrl: String? = null,
) : Parcelable
