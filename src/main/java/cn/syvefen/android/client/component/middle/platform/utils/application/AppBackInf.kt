/*
 * Marked @Keep, it holds a mark, an image id, the image width and height, and a vertical position
 * ratio, all as strings.
 */
package cn.syvefen.android.client.component.middle.platform.utils.application

import androidx.annotation.Keep

@Keep
data class AppBackInf( var mark: String,
                       var img_id: String,
                        var img_width: String,
                        var img_height: String,
                       var pos_y_ratio: String)
