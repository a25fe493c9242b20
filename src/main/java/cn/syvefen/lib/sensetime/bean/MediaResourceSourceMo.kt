/*
 * Serializable avatar source variant with id, name, sort tag, gender code and avatar model.
 */
package cn.syvefen.lib.sensetime.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MediaResourceSourceMo(
    var id: Long,
    var name: String,
    var orderTag: Int,
    var gender: Int,
    var ext: VideoChatAvatarBean.VcAvatarModel
) :Serializable{
}
