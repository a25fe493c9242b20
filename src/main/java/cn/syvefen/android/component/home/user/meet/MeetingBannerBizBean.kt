/*
 * Typed biz fields of a meet banner, parsed from a scene's biz data.
 */
package cn.syvefen.android.component.home.user.meet

import java.io.Serializable

data class MeetingBannerBizBean(
    val superVip:Boolean?,
    val avatarValue: String,
    val text: String?,
    val count: Int?
) : Serializable
