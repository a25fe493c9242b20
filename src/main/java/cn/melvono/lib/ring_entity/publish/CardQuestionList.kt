/*
 * Wraps a nullable, possibly empty question list and reads from it by index or at random,
 * returning null rather than throwing.
 */
package cn.melvono.lib.ring_entity.publish

import java.io.Serializable
import java.util.Random

class CardQuestionList : Serializable {

    var questions: MutableList<CardQuestionBean?>? = null

    fun getQuestion(position: Int): CardQuestionBean? {
        return if (questions.isNullOrEmpty() || position < 0 || position >= questions!!.size) {
            null
        } else questions!![position]

    }

    /**
     * Builds a new Random on each call and picks a uniform index below the list size.
     */
    fun getRamdomQuestion(): CardQuestionBean? {
        return if (questions.isNullOrEmpty()) {
            null
        } else questions!![Random().nextInt(questions!!.size)]
    }

    fun hasQuestion(): Boolean {
        return !questions.isNullOrEmpty()
    }
}
