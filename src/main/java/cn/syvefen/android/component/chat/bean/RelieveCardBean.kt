/*
 * Serializable card payload filled from JSON; every field is nullable, so a missing key leaves
 * null and readers must check each value.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * type is read through RelieveCardType's SerializedName codes.
 */
data class RelieveCardBean (
    val type: RelieveCardType?,
    val avatarName: String?,
    val avatarColor: String?,
    val title: String?,
    val tagList: List<String>?,
    val price: Int?,
    val completeCount: Int?,
    val positiveCommentRate: Int?,
    val homepageText: String?,
    val homepageUrl: String?,
    val qId: String?,
    val icon: String?,
    val buttonText: String?,
    val buttonLinkUrl: String?
) : Serializable
