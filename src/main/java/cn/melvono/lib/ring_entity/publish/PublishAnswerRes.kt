/*
 * Serializable record of an integer id and nullable media URLs, type, date text and color value.
 */
package cn.melvono.lib.ring_entity.publish

import java.io.Serializable

class PublishAnswerRes : Serializable {
    var id = 0
    var coverUrl: String? = null
    var sourceUrl: String? = null
    var verticalSourceUrl: String? = null
    var type: Int? = null
    var dateStr: String? = null
    var colorValue: String? = null
}
