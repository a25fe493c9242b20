package cn.syvefen.android.component.login.account.bean.question

import java.io.Serializable

/**
 * 用户选择过的问题的bean对象.
 */
data class QuestionsAnswered(
    // question
    var id:Int,
    // option
    var option: Int
): Serializable
