package cn.syvefen.android.component.login.account.bean

import java.io.Serializable

/**
 * 解析口令码
 *
 * @param userId 用户id
 * @param discernCode 口令码
 */
data class ResolveCodeRequest (
        var userId: String? = null,
        var discernCode: String? = null
):Serializable
