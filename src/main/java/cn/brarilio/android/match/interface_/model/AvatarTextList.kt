/*
 * Groups random tip strings with per-avatar captions, and either list may be null.
 */
package cn.brarilio.android.match.interface_.model

import java.io.Serializable

data class AvatarTextList(
    /**随机文案*/
    var secureTipList: List<String>? = null,
    /**每个头像的文案*/
    var recommendInfos:List<AvatarName>? = null
): Serializable
