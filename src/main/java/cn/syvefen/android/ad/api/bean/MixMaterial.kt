/*
 * One creative asset: materialType says whether materialUrl is an image or video; videoDefaultUrl
 * serves videos only.
 */
package cn.syvefen.android.ad.api.bean

import java.io.Serializable

class MixMaterial : Serializable {
    /**
     * 1=图片，2视频
     */
    var materialType = 0

    /**
     * 素材地址：
     * 图片为图片地址，
     * 视频为视频地址
     */
    var materialUrl: String? = null

    /**
     * 仅素材类型为视频时使用，默认为第一帧图片
     */
    var videoDefaultUrl: String? = null
}
