/*
 * Serializable model entry with its download URLs and local paths.
 */
package cn.quarolor.android.nawa.model

import java.io.Serializable

data class MetaBubbleStatusActionMo(
    var modelName: String = "",
    var modelUrl: String = "",
    var modelActionUrl: String = ""
) : Serializable {
    /**
     * Body-declared paths are ignored by equals, hashCode and copy.
     */
    var modelPath: String = ""
    var modelActionPath: String = ""
}
