/*
 * Pairs a LetterInfo card with its reply H5 URL and its reply status; serializable.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class LetterInfoWrapper(
        var letterInfo: LetterInfo? = null,
        var replyH5Url: String? = null,
        //回信之后变为true
        var replyStatus: Boolean = false
): Serializable
