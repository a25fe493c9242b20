/*
 * Serializable record of a downloadable model: where to fetch it, its checksum, download progress,
 * size and local path, plus identity and type fields.
 */
package cn.syvefen.media.entity

import java.io.Serializable

class NawaModelResMo:Serializable {
    var name: String = ""

    var dir: String = ""
    /**
     * 模型下载地址
     */
    var url:String = ""

    var md5:String = ""
    /**
     * 下载进度
     */
    var percent:Int = 0
    /**
     * 下载文件大小
     */
    var fileSize:Long = 0L
    /**
     * 模型本地路径
     */
    var path:String = ""

    var modelKey = ""

    var modelName = ""

    var modelDescription = ""

    var engineType = 0

    /**
     * Starts at -1, unlike engineType, which starts at 0.
     */
    var modelType = -1

    var isExist: Boolean = false

    var expires = false

    /**
     * Leaves out dir, description, progress, size and the existence and expiry flags.
     */
    override fun toString(): String {
        return "NawaModelResMo(name='$name', url='$url', md5='$md5', path='$path', modelKey='$modelKey', modelName='$modelName', engineType=$engineType, modelType=$modelType)"
    }


}
