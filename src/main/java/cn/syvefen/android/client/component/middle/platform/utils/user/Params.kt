package cn.syvefen.android.client.component.middle.platform.utils.user

import java.io.Serializable

/**
 * Profile collected during registration (avatar, birthday, sex), handed to the nickname page as
 * the router's Serializable "param".
 */
class Params(
    val avatarName: String?,
    val avatarParam: String?,
    val oriAvatarName: String?,
    val birthday: String?,
    val sex: Int
) : Serializable
