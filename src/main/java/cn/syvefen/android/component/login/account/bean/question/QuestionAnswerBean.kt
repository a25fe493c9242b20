package cn.syvefen.android.component.login.account.bean.question

import java.io.Serializable

/**
 * 提交问卷信息的参数.
 */
data class QuestionAnswerBean(
    var tags: String?,
    var questions: List<QuestionsAnswered>?
): Serializable
