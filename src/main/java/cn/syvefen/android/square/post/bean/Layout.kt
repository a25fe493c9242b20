/*
 * Text layout settings are held as strings, each with a fixed numeric or font default.
 */
package cn.syvefen.android.square.post.bean

import androidx.annotation.Keep

@Keep
class Layout {
    var lineSpacing = "0"
    var fontStyle = "PingFangSC-Regular"
    var wordSize = "15"
    var lineHeight = "25"
}
