package cn.syvefen.android.component.home.api.user.user.bean

import java.io.Serializable

/**
 * 接口请求灰度数据
 *
 */
data class MetaData(
    val showMeta: Boolean,
    val validClient: Boolean
) : Serializable
