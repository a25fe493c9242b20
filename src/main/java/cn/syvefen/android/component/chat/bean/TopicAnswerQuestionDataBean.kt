/*
 * Holds the target user's questions, where both the list and its entries may be null, and their
 * source.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class TopicAnswerQuestionDataBean : Serializable {
    var targetUserQuestions: ArrayList<TopicAnswerQuestionBean?>? = null
    var questionFrom: String? = null
}
