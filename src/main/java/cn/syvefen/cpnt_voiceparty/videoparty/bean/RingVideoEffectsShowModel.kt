/*
 * Wraps a single on/off flag that starts as false.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class RingVideoEffectsShowModel : Serializable {

    var show = false
}
