/*
 * Pairs content banners with a hot search list; either may be null.
 */
package cn.syvefen.android.square.api.tag.bean

import cn.syvefen.android.square.bean.BannerBean

class TopicCenterHotRing {
    var contentBanners: List<BannerBean>? = null
    var hotSearchList: List<HotRing>? = null
}
