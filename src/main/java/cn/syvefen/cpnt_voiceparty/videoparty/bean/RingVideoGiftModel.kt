/*
 * Describes one gift event: one sender, a list of receivers, the gift data and its effects. The
 * amount starts at 1, not 0.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class RingVideoGiftModel : Serializable {

    var sender: RingVideoSendReceiveModel? = null

    var receiver: MutableList<RingVideoSendReceiveModel>? = null

    var giftInfo: RingVideoGiftInfoModel? = null

    var specialEffects: RingVideoAnimationBubbleModel? = null

    /**
     * 礼物数量
     */
    var giftAmount = 1
}
