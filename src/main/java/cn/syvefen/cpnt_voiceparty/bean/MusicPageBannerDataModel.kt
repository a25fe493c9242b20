/*
 * Serializable holder for a music page's banner list, an update flag and two MP4 URLs.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class MusicPageBannerDataModel : Serializable {
    var bannerData: List<HotBannerBean>? = null
    var isUpdate: Boolean = false
    var mp4Url: String? = null
    var playMp4Url: String? = null
}
