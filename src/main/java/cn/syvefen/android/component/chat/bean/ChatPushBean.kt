/*
 * Holds one chat push item and answers layout and interaction questions through equality checks:
 * showType against fixed strings, interactBizType against signed codes and visualAngle against 1
 * or -1. A value outside those sets makes every predicate in that group false.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class ChatPushBean : Serializable {
    var interactBizType: Int = 0
    var privacyTagStr: String? = null
    /**
     * Empty by default, so a new instance matches none of the showType predicates.
     */
    var showType: String = ""
    var previewText: String = ""
    var url: String? = null
    var header: String? = null
    var imageWidth: Int = 0
    var imageHeight: Int = 0
    var picUrl: String? = null
    var title: String? = null
    var mediaType: String? = null
    var mediaUrl: String? = null
    var urlText: String? = null
    var replyText: String? = null
    var quickReplyText: String? = null
    var interactBizTypeName: String? = null
    var bodySignature: String = ""
    /**
     * Defaults to 1, so receiveSide() is true until this is set; interactSide() needs -1.
     */
    var visualAngle = 1
    var showTypeCn: String? = null

    fun topImgBottomText(): Boolean {
        return "PURE_IMAGE" == showType
    }

    fun leftImgRightText(): Boolean {
        return "TEXT_AND_IMAGE" == showType
    }

    fun singleText(): Boolean {
        return "PURE_TEXT" == showType
    }

    fun videoType(): Boolean {
        return "TEXT_AND_VIDEO" == showType
    }

    fun privacyTag(): Boolean {
        return "PRIVACY_TAG_IMAGE" == showType
    }

    /**
     * Codes pair by sign: negative for the i-prefixed checks and positive for the he-prefixed
     * ones, such as -3 and 3; 0 means hasChat.
     */
    fun iLikeHim(): Boolean {
        return -3 == interactBizType
    }

    fun heLikeMe(): Boolean {
        return 3 == interactBizType
    }

    fun iCommentHim(): Boolean {
        return -4 == interactBizType
    }

    fun heCommentMe(): Boolean {
        return 4 == interactBizType
    }

    fun iSeeHisHome(): Boolean {
        return -2 == interactBizType
    }

    fun heSeeMyHome(): Boolean {
        return 2 == interactBizType
    }

    fun iSeeHisMoment(): Boolean {
        return -5 == interactBizType
    }

    fun heSeeMyMoment(): Boolean {
        return 5 == interactBizType
    }

    fun hasChat(): Boolean {
        return 0 == interactBizType
    }

    fun receiveSide(): Boolean {
        return 1 == visualAngle
    }

    fun interactSide(): Boolean {
        return -1 == visualAngle
    }
}
