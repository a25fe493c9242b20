/*
 * Serializable state for one bomb-game animation step: the current range, a position, the guessed
 * number and whether it hit.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class RingVideoPartyBombGameAnimationBean: Serializable {
    var currentMin = 1
    var currentMax = 100
    var x = 0
    var y = 0
    var num = 0
    var isHit = false
}
