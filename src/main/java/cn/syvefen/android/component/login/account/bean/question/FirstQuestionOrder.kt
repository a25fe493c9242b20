package cn.syvefen.android.component.login.account.bean.question

import java.io.Serializable

/**
 * 问卷链.
 */
data class FirstQuestionOrder(
    val afterOrder: List<Int>?,
    val optionId: Int
): Serializable
