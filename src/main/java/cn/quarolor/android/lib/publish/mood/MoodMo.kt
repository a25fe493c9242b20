/*
 * Serializable mood entry whose two methods map its URLs to local files, each path being the
 * SquarePopUtils cache directory, a separator, then the file name SquarePopUtils derives from the
 * URL.
 */
package cn.quarolor.android.lib.publish.mood

import androidx.annotation.Keep

import java.io.File
import java.io.Serializable

@Keep
data class MoodMo(
    var moodType: String,
    var pictureId: Long,
    var sourceUrl: String,
    var dymicSource: String,
    var smallPicture: String,
    var isAlign: Int,
    var sendPost: Int
): Serializable {

    fun getPicFile(): File {
        return File(
            SquarePopUtils.getCacheFilePath()
                    + File.separator
                    + SquarePopUtils.getFileName(sourceUrl)
        )
    }

    /**
     * lottie资源文件
     */
    fun lottieZip(): File {
        // Same path rule as getPicFile, but keyed on dymicSource instead of sourceUrl.
        return File(
            SquarePopUtils.getCacheFilePath()
                    + File.separator
                    + SquarePopUtils.getFileName(dymicSource)
        )
    }
}
