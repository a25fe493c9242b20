/*
 * Holds one head-decoration picture string and derives its file path inside the SquarePopUtils
 * cache directory from that string.
 */
package cn.quarolor.android.lib.publish.mood

import androidx.annotation.Keep
import java.io.File
import java.io.Serializable

/**
 * 头像饰品对象
 *
 */
@Keep
data class HeadMo(
    var headPicture: String,
) : Serializable {

    val lotFile: File
        get() = File("${SquarePopUtils.getCacheFilePath()}${File.separator}${SquarePopUtils.getFileName(headPicture)}")
}
