/*
 * Five nullable protocol strings: title, content, a highlighted text with its link, and a code.
 */
package cn.syvefen.android.square.comment.bean

import java.io.Serializable

data class FriendlyCommentProtocolBean(
        var title: String?,
        var highLightText: String?,
        var highLightLink: String?,
        var content: String?,
        var protocolCode: String?
): Serializable
