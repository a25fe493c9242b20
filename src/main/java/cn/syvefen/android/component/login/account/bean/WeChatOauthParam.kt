/*
 * Serializable holder for one nullable WeChat code, which defaults to null.
 */
package cn.syvefen.android.component.login.account.bean

import java.io.Serializable

data class WeChatOauthParam(var weChatCode: String? = null
) : Serializable
