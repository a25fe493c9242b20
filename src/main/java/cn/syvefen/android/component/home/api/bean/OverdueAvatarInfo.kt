/*
 * Serializable holder pairing the identity in use with its replacement, plus display title,
 * description, renewal link and renewal identity.
 */
package cn.syvefen.android.component.home.api.bean

import java.io.Serializable

/**
 * Every property defaults to null.
 */
data class OverdueAvatarInfo(
    /**
     * 描述文字
     */
    var description: String? = null,
    /**
     * 续费链接
     */
    var renewalUrl: String? = null,
    /**
     * 替换的身份信息
     */
    var replacedAvatar: ReplacedAvatar? = null,
    /**
     * 标题文字
     */
    var title: String? = null,
    /**
     * 使用的身份信息
     */
    var usingAvatar: UsingAvatar? = null,
    /**
     * 续费身份标识
     */
    var renewalIdentity: String? = null
) : Serializable
