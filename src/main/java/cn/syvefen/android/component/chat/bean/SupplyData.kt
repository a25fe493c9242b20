/*
 * Immutable, Java-serializable profile details: avatar, city, tags, images and a PostData.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class SupplyData(
    val avatarName: String?,
    val avatarColor:String?,
    val cityName: String?,
    val privacyTags: List<String>?,
    val userIdEcpt: String,
    val postImageList: List<String>?,
    val extData: PostData?
) : Serializable
