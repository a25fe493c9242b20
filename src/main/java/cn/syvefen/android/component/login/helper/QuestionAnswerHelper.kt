/*
 * Holds questionnaire state in companion fields shared by the whole process: the ordered question
 * IDs, the answers given and the selected labels. Because these fields live in the companion,
 * every instance reads and writes the same data. getInstance only creates one instance lazily,
 * with double-checked locking. Answers are kept as one entry per question ID. The navigation
 * methods find the current ID's position in the order list and return its neighbour, using 0 to
 * mean none.
 */
package cn.syvefen.android.component.login.helper

import cn.syvefen.android.component.login.account.bean.question.QuestionsAnswered

/**
 * 问题回答的工具类
 */
class QuestionAnswerHelper {
    companion object {

        private var questionAnswerHelper: QuestionAnswerHelper? = null
        private var questionAnswerOrder: ArrayList<Int>? = null
        private var questionAnswerList : MutableList<QuestionsAnswered> ? = null
        /**
         * Starts as an empty list rather than null, unlike the other fields.
         */
        private var selectedLabelList : List<String>? = ArrayList()
        fun getInstance(): QuestionAnswerHelper {
            if (questionAnswerHelper == null) {
                synchronized(QuestionAnswerHelper::class.java) {
                    if (questionAnswerHelper == null) {
                        questionAnswerHelper = QuestionAnswerHelper()
                    }
                }
            }
            return questionAnswerHelper!!
        }
    }

    fun getQuestionAnswerList(): MutableList<QuestionsAnswered>? = questionAnswerList

    fun setQuestionAnswerList(questionAnswerList: MutableList<QuestionsAnswered>?) {
        QuestionAnswerHelper.questionAnswerList = questionAnswerList
    }

    fun getQuestionAnswerOrder(): ArrayList<Int>? = questionAnswerOrder

    fun setQuestionAnswerOrder(list: ArrayList<Int>) {
        questionAnswerOrder = list
    }

    fun getSelectedLabelList(): List<String>? = selectedLabelList

    fun setSelectedLabelList(selectedLabelList: List<String>?) {
        QuestionAnswerHelper.selectedLabelList = selectedLabelList
    }

    /**
     * 插入 问题的答案到 List中
     */
    fun addQuestionAnswer(questionId: Int, optionId: Int) {
        // The answer list is created lazily on the first answer.
        if(null == questionAnswerList){
            questionAnswerList = ArrayList()
        }
        // An existing answer is replaced in place; for example, adding (3, 7) when (3, 5) is
        // stored sets the option to 7 and leaves the list size unchanged.
        for(index in 0 until questionAnswerList!!.size){
            if(questionAnswerList!![index].id == questionId){
                questionAnswerList!![index].option = optionId
                "addQuestionAnswerList: ${questionAnswerList}"
                return
            }
        }
        // Reached only when no entry has this ID, which keeps the list at one answer per question.
        questionAnswerList?.add(QuestionsAnswered(questionId,optionId))
        "addQuestionAnswerList: ${questionAnswerList}"
    }

    /**
     * 移除 问题的答案 List中
     */
    fun removeQuestionAnswer(questionId: Int) {
        if (questionAnswerList.isNullOrEmpty()){
            return
        }
        // Removes only the first matching entry, and the add logic keeps at most one per ID; an
        // unknown ID changes nothing.
        for(index in 0 until questionAnswerList!!.size){
            if(questionAnswerList!![index].id == questionId){
                questionAnswerList!!.removeAt(index)
                "removeQuestionAnswerList: ${questionAnswerList}"
                return
            }
        }
    }

    /**
     * 获取下一题的ID
     * @param questionId 当前的问题ID
     * @return 下一题的ID  无 返回0
     */
    fun getNextQuestionId(questionId: Int) : Int {
        // The return inside forEach leaves the whole function. With order [4, 9, 2], the next ID
        // after 9 is 2, after 2 is 0, and for an unknown ID or a null order it is 0.
        return questionAnswerOrder?.let {it ->
            (0 until it.size).forEach { index ->
                if (questionAnswerOrder!![index] == questionId) {
                    if (index == questionAnswerOrder!!.size - 1) {
                        return 0
                    }
                    return questionAnswerOrder!![index + 1]
                }
            }
            0
        } ?: 0
    }

    /**
     * 获取上一题的ID
     * @param questionId 当前的问题ID
     * @return 上一题的ID 无 返回0
     */
    fun getPreQuestionId(questionId: Int) : Int {
        // With order [4, 9, 2], the previous ID before 2 is 9, before 4 is 0, and for an unknown
        // ID or a null order it is 0.
        return questionAnswerOrder?.let { it ->
            (0 until it.size).forEach { index ->
                if (questionAnswerOrder!![index] == questionId) {
                    if (index == 0) {
                        return 0
                    }
                    return questionAnswerOrder!![index - 1]
                }
            }
            0
        } ?: 0
    }

    /**
     * 获取问题的顺序
     * @param questionId 问题的ID
     * @return 从1开始的顺序，未找到返回0
     */
    fun getQuestionOrder(questionId: Int) : Int {
        // A null order returns 1, while an ID missing from the order returns 0. With order [4, 9,
        // 2], ID 2 gives 3.
        questionAnswerOrder ?: return 1
        (0 until questionAnswerOrder!!.size).forEach{
            if (questionAnswerOrder!![it] == questionId) {
                return it + 1
            }
        }
        return 0
    }
}
