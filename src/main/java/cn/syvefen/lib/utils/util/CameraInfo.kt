/*
 * Serializable holder of camera details; every field starts null and is freely settable.
 */
package cn.syvefen.lib.utils.util

import java.io.Serializable

class CameraInfo : Serializable {
    var brand: String? = null
    var model: String? = null

    var f: String? = null

    var exposure: String? = null
}
