/*
 * Pairs two show flags, one for the animation and one for the bubble.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class RingVideoAnimationBubbleModel : Serializable {
    var animation: RingVideoEffectsShowModel? = null
    var bubble: RingVideoEffectsShowModel? = null
}
