package cn.syvefen.android.component.login.account.bean.question

import java.io.Serializable

/**
 * 初始问卷的响应bean对象.
 */
data class QuestionListBean(
    var firstQuestionOrder: List<FirstQuestionOrder>?,  // 问卷链
    var operationStatus: Int,
    var questions: List<Question>?, // 一问
    var tags: List<Tag>? // 灵魂特征Tag
) : Serializable
