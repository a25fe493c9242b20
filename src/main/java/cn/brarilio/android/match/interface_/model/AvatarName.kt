/*
 * Holds one caption string for an avatar, null when absent.
 */
package cn.brarilio.android.match.interface_.model

import java.io.Serializable

data class AvatarName(
    /** 头像下方文案 */
    var avatarName: String? = null
): Serializable
