/*
 * Serializable result of saving a template: a first-use flag and a metaId, with @Keep so shrinking
 * leaves the class in place.
 */
package cn.quarolor.android.nawa.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class SaveTemplateResultMo : Serializable {

    /**
     * true 表示是第一次跟此模板见面，false 表示使用过此模板了
     */
    var firstActive = false

    /**
     * 当前用户save之后，所生成的静态图的metaId
     */
    var metaId = ""
}
