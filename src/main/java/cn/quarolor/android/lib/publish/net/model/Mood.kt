/*
 * Holds one selectable mood from the server and maps its big image and animation URLs to files in
 * the pop-up cache directory.
 */
package cn.quarolor.android.lib.publish.net.model

import androidx.annotation.Keep
import cn.quarolor.android.lib.publish.mood.SquarePopUtils
import java.io.File

/**
 * 心情选择
 */
@Keep
data class Mood(
    var id: Long,
    var name: String,
    var picJsonUrl: String,
    var picBigUrl: String,
    var picSmallUrl: String,
    var orderNum: Int,
    var defaultShow: Boolean,
    var sendPost: Boolean,
    var moodType: String,
    var postPicUrls:List<String>
) {

    /**
     * Each path is the cache directory, a separator, then the name SquarePopUtils derives from the
     * URL.
     */
    fun getPicFile(): File = File(SquarePopUtils.getCacheFilePath() + File.separator + SquarePopUtils.getFileName(picBigUrl))
    fun lottieZip(): File = File(SquarePopUtils.getCacheFilePath() + File.separator + SquarePopUtils.getFileName(picJsonUrl))

}
