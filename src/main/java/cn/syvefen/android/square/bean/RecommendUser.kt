/*
 * Holds one recommended user card: identity, avatar and medal fields, post count, recommendation
 * text, dislike reasons, attached content, recent viewers and two follow flags. Most strings start
 * out empty and most lists start out null.
 */
package cn.syvefen.android.square.bean

import android.os.Parcelable

import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment
import cn.syvefen.android.square.post.bean.SimpleUser

import kotlinx.android.parcel.Parcelize

@Parcelize
class RecommendUser : Parcelable {
    var userId: Long? = null
    var userIdEcpt: String? = ""
    var avatarName: String? = ""
    var avatarColor: String? = ""
    var commodityUrl: String? = ""
    var signature: String? = ""
    var medalName: String? = ""
    var medalIconUrl: String? = ""
    var medalOnClickUrl: String? = ""
    var postNum: String? = ""
    var recReason: String? = ""
    var dislikeReasons: MutableList<RecommendUserInfo.DislikeReason>? = null
    var contentList: List<Attachment>? = null
    var isFocused = false
    var followed = false
    var algExt: String? = ""
    var recentViewList: List<SimpleUser>? = null
    /**
     * cardId is -1 until a real value is assigned.
     */
    var cardId: Long? = -1

    var recPostContent: String? = null
    var viewContent: String? = null

    var index = 0// 第几个item

    var randomAvatarList: List<String>? = null
}
