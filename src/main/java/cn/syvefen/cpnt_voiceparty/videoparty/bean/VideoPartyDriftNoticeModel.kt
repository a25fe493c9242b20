/*
 * Serializable notice content: background and icon images, text, and a link label with its URL.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class VideoPartyDriftNoticeModel : Serializable {
    var bgUrl: String? = null
    var iconUrl: String? = null
    var content: String? = null
    var linkText: String? = null
    var linkUrl: String? = null
}
