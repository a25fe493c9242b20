/*
 * Serializable description of a news card message, with media, preview, link, supply and tuiRen
 * data.
 */
package cn.syvefen.android.component.chat.bean

import android.text.TextUtils
import java.io.Serializable

class RingMpNewsBean : Serializable {
    var expireTime: Long = 0
    var imageHeight = 0
    var imageWidth = 0
    var extJson: String? = null
    var header: String? = null
    var mediaType: String? = null
    var mediaUrl: String? = null
    var previewIcon: String? = null
    var previewText: String? = null
    var picUrl: String? = null
    var showType: String? = null
    var showTypeCn: String? = null
    var title: String? = null
    var trackId: String? = null
    var url: String? = null
    var urlText: String? = null
    var activityType: String? = null
    var supplyList: List<SupplyData>? = null
    var tuiRenExt: MoreAvatarNames? = null
    var tuiRenList: List<MpMediaMsgTuiRenDTO>? = null

    /**
     * True only when previewText and url are both non-null and non-empty, since TextUtils.isEmpty
     * treats null as empty; a string of only spaces still counts as present.
     */
    val isMpNewsQuickStyle: Boolean
        get() = !TextUtils.isEmpty(previewText) && !TextUtils.isEmpty(url)
}
