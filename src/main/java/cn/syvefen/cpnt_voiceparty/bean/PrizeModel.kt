/*
 * Serializable holder for a drawn item and optional red-envelope sender details; all fields stay
 * mutable and nullable.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * All parameters have defaults, Int ones 0 and String ones null.
 */
data class PrizeModel(
    var winning: Int? = 0,
    var drawItemId: String? = null,
    var drawItemName: String? = null,
    var drawItemPrice: Int? = 0,
    var drawItemPic: String? = null,
    var drawItemType: Int? = 0,
    var redEnvelopeSenderIdEncrypt: String? = null,
    var redEnvelopeSenderName: String? = null,
    var redEnvelopeSenderAvatarName: String? = null,
    var redEnvelopeSenderAvatarColor: String? = null,
    var forceRedEnvelopeSender: Int? = 0
) : Serializable
