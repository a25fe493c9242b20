/*
 * Holds a nullable sign-needed flag and a nullable protocol, neither defaulted.
 */
package cn.syvefen.android.square.comment.bean

import java.io.Serializable

data class FriendlyCommentAgreementBean(
        var needSign: Boolean?,
        var protocol: FriendlyCommentProtocolBean?
): Serializable
