/*
 * Pairs a rich video publish payload with its optional card question list as one serializable
 * value.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard.model

import cn.melvono.lib.ring_entity.publish.CardQuestionList
import cn.melvono.lib.ring_entity.publish.PublishRichVideoBean

import java.io.Serializable

data class HandCardViewMo(
    var publishRichVideoBean: PublishRichVideoBean,
    var questionList: CardQuestionList?,
) : Serializable
