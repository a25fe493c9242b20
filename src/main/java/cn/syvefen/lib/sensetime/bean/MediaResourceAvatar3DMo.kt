/*
 * Serializable resource body listing avatar item groups; @Keep stops shrinking from removing or
 * renaming it.
 */
package cn.syvefen.lib.sensetime.bean

import androidx.annotation.Keep
import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody
import java.io.Serializable

@Keep
data class MediaResourceAvatar3DMo(
    var subTypes: List<MediaResourceItemMo>
) : BaseResourcesBody(), Serializable {
}
