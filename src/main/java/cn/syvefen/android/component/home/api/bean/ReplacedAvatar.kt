/*
 * Serializable identity record used as OverdueAvatarInfo.replacedAvatar, holding colour, name,
 * bizId, expiry time, params and source, each a nullable string defaulting to null.
 */
package cn.syvefen.android.component.home.api.bean

import java.io.Serializable

data class ReplacedAvatar(
    /**
     * 身份颜色
     */
    var avatarColor: String? = null,
    /**
     * 身份名称
     */
    var avatarName: String? = null,
    /**
     * 身份bizId
     */
    var bizId: String? = null,
    /**
     * 过期时间
     */
    var expireTime: String? = null,
    /**
     * 参数
     */
    var params: String? = null,
    /**
     * source
     */
    var source :String? = null
) : Serializable
