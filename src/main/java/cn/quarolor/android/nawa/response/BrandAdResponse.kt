/*
 * Serializable response that pairs an optional background URL with an optional list of banner
 * results.
 */
package cn.quarolor.android.nawa.response

import cn.syvefen.android.middle.scene.SceneResult
import java.io.Serializable

/**
 * 品牌广告响应类
 */
class BrandAdResponse : Serializable {
    var bgUrl: String? = null
    var bannerAdList: List<SceneResult>? = null
}
