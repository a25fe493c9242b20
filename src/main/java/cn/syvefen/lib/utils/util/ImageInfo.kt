/*
 * Serializable image metadata; a null degree means the rotation is unknown.
 */
package cn.syvefen.lib.utils.util

import java.io.Serializable

class ImageInfo : Serializable {
    var path = ""
    var width = 0
    var height = 0
    var size: Long = 0
    var degree: Int? = null
    var createTime: String? = null

    fun invalidDegree(): Boolean = (null == degree)


    /**
     * Only width and height are checked; size is ignored.
     */
    fun invalidSize(): Boolean = (0 == width || 0 == height)

}
