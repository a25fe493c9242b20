/*
 * Mutable scene-reach card in which nearly every field is nullable and starts as null; highQuality
 * starts false and closeButton starts at 0.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class ChatSceneReachBean : Serializable {
    var content: String? = null
    var id: Int? = null
    var positionDetailCode: String? = null
    var showImage: String? = null
    var showRespCode: String? = null
    var subImage: String? = null
    var title: String? = null
    var highQuality: Boolean = false
    var jumpUrl: String? = null
    var newLabel: String? = null

    //0 不可关闭，1：可关闭 ~
    var closeButton: Int? = 0
    var sceneCode: String? = null
    var vocationalParams: String? = null
    var buttonList: List<SceneReachButtonBean>? = null
    /**
     * Typed as Any?, so readers must check its runtime type before use.
     */
    var bizData: Any? = null
}
