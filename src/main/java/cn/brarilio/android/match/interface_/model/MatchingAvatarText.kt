/*
 * Has the same envelope shape as MatchResultBean but carries an AvatarTextList payload instead of
 * Data.
 */
package cn.brarilio.android.match.interface_.model

import java.io.Serializable

data class MatchingAvatarText(
    var code: Int?=null,
    var data: AvatarTextList? =null,
    var failedMsg:String? =null,
    var result:Boolean? = null
): Serializable
