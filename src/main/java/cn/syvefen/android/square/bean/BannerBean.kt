/*
 * Serializable banner entry; id and materialId default to -1, and the strings default to empty.
 */
package cn.syvefen.android.square.bean

import java.io.Serializable

class BannerBean : Serializable {
    var id: Long? = -1   // bannerId
    var url: String? = "" // banner跳转地址
    var image: String? = "" // banner图片地址
    var positionDetailCode: String = "" // 轮播图b位ID
    var materialId: Long? = -1 // 推荐素材id
}
