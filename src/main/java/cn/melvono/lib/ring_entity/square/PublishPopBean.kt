/*
 * Mutable serializable holder for one publish bubble's display and jump settings.
 */
package cn.melvono.lib.ring_entity.square

import java.io.Serializable

class PublishPopBean : Serializable {
    var id: Long? = 0L

    /**
     * 气泡type
     */
    var bubbleType: Int? = 0

    var bubbleUrl: String? = null

    /**
     * boundId and questionId default to -1 instead of null, while id defaults to 0.
     */
    var boundId: Long? = -1L
    var bubbleTitle: String? = null
    var bubbleDesc: String? = null
    var positionCode: String? = null
    var bizObtainParams: List<HashMap<String, String>>? = null
    var jumpUrl: String? = null
    var tags = arrayListOf<String>()
    var questionId: Long? = -1L
    /**
     * Every new instance starts with a count of 5.
     */
    var playCount = 5
}
