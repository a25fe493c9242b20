/*
 * Serializable category entry: id, which defaults to -1, a type and an optional display name.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class RingVideoPartyCategoryBean: Serializable {
    var categoryId = -1
    var type = 0
    var categoryName: String?=null
}
