/*
 * Serializable value holding a photo's file path, id, type, width and height.
 */
package cn.syvefen.android.flutter.bean

import java.io.Serializable

data class FlutterSimplePhoto(
    val filePath :String,
    val height   :Int,
    val id: String,
    val type: String,
    val width    :Int
) :Serializable
