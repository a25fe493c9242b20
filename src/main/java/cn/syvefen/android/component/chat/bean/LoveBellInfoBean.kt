/*
 * Serializable card data: a title, a string list and a list of item entries.
 */
package cn.syvefen.android.component.chat.bean

import android.text.TextUtils
import cn.syvefen.lib.basic.utils.ListUtils
import java.io.Serializable

data class LoveBellInfoBean(
    val title: String? = "",
    val sameGoalList: ArrayList<String>? = null,
    val matchSameList: ArrayList<LoveBellItemInfoBean>? = null,
) : Serializable {

    /**
     * True only when the title is non-empty and ListUtils reports neither list as empty.
     */
    fun isFateCard() = !TextUtils.isEmpty(title) && !ListUtils.isEmpty(sameGoalList) && !ListUtils.isEmpty(matchSameList)
}
