/*
 * Holds one shared KTVShareCardView reference, null until something assigns it.
 */
package cn.syvefen.cpnt_voiceparty.widget

/**
 * KTV分享卡片缓存
 */
object KTVShareCardViewCache {
    var cacheView: KTVShareCardView? = null
}
