/*
 * Serializable response that carries a type flag, a component code and an optional list of body
 * items.
 */
package cn.quarolor.android.nawa.response

import cn.quarolor.android.nawa.model.AspectBodyMo
import java.io.Serializable

/**
 * 身材套装响应类
 */
class BodyTypeResponse : Serializable {
    /**
     * 1 预设熊
     * 2 头像形象
     */
    var isRing: Int = 1
    var componentType: Int = 0
    var dressUpInfos: List<AspectBodyMo>? = null
}
