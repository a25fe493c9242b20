/*
 * Immutable Serializable record holding a topic name, two content strings and an integer type.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class RecommendTopicBean(
    val topicName: String,
    val recommendTopicContent: String,
    val targetRecommendTopicContent: String,
    val recTopicType: Int,
) : Serializable
