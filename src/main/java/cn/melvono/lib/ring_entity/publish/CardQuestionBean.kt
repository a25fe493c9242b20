/*
 * Serializable holder for one question's numeric id, content text and post count string.
 */
package cn.melvono.lib.ring_entity.publish

import java.io.Serializable

class CardQuestionBean : Serializable {
    var id: Long = 0L
    var content: String? = null
    var postCount: String? = null
}
