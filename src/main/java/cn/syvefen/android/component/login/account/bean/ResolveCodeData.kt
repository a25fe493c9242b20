package cn.syvefen.android.component.login.account.bean

import java.io.Serializable

/**
 * 解析口令码
 *
 * @param userId 用户id
 */
data class ResolveCodeData (
    var userId: String? = null
):Serializable
