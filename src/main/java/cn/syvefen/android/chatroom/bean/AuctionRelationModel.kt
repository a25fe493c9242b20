/*
 * Serializable holder for an auction relation's display images, jump link, level, name and the
 * users it involves.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class AuctionRelationModel : Serializable {
    var backgroundImageUrl: String? = null
    var cardNameBackgroundUrlForAndroid: String? = null
    var jumpUrl: String? = null
    var level: Int = 0 //等级
    var relationName: String? = null
    var relationNameImageUrl: String? = null
    var userInfo: List<UserInfoModel>? = null //用户信息
}
