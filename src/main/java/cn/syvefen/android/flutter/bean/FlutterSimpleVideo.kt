/*
 * Serializable video record whose width and height can change, while its path, id and MIME type
 * stay fixed.
 */
package cn.syvefen.android.flutter.bean

import java.io.Serializable

data class FlutterSimpleVideo  (

    val filePath :String,
    var height   : Int,
    val id       : String,
    var width    : Int,
    val mimeType: String
): Serializable
