/*
 * Describes a resource fetched remotely and unzipped locally, with its checksum, local path, size
 * and download progress.
 */
package cn.quarolor.android.nawa.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * @Desc 需要去远程下载，并解压到本地的资源
 */
@Keep
open class NawaZipResMo : Serializable {
    var name = ""
    var desc = ""
    var fileName = ""
    var key = ""
    var url = ""
    var md5 = ""
    var path = ""
    var fileSize: Long = 0
    var percent = 0
    var isExist = false
    var expires = false
}
