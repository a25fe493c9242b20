package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * @param suggestList 数据列表
 */
data class AssociateDataBean(
    var suggestList: ArrayList<AssociateItemBean>? = null
) : Serializable
