/*
 * Describes one downloadable model: a zip url and ktx texture url, with md5 fields.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class BasicModelItemMo : Serializable {
    var id: String? = null
    var name: String? = null
    var md5: String? = null
    var url: String = "" // zip下来的文件
    var ktxMd5: String? = null// ktx文件md5
    var ktxUrl: String = "" // ktx外部纹理
}
