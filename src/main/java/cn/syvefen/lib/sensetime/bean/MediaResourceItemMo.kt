/*
 * Serializable avatar item with id, name, sort tag and its source variants, kept from shrinking.
 */
package cn.syvefen.lib.sensetime.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MediaResourceItemMo(
    var id: Long,
    var name: String,
    var orderTag: Int,
    var sources: List<MediaResourceSourceMo>
) : Serializable {

}
