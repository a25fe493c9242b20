/*
 * Wraps a nullable list of banners, which starts as null.
 */
package cn.syvefen.android.square.bean

class MultiBannerBean {
    var banners: List<BannerBean>? = null
}
