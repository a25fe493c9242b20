/*
 * One banner: an image resource URL and the address to jump to.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class KtvSongListBannerBean : Serializable {

    /**
     * 资源图片
     */
    var resourceUrl: String? = null
    /**
     * 跳转地址
     */
    var jumpUrl: String? = null
}
