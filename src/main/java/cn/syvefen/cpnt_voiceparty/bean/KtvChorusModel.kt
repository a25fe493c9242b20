/*
 * Holds the chorus token and its id, both nullable and defaulting to empty.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * desc    :点歌合唱技术model
 */
class KtvChorusModel : Serializable {
    var chorusToken: String? = "" //合唱token
    var chorusTokenId: String? = "" //合唱tokenid

}
