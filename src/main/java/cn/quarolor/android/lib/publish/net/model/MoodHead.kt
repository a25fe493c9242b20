/*
 * Describes a header animation for a mood type and maps its URL to a file in the same cache
 * directory that the moods use.
 */
package cn.quarolor.android.lib.publish.net.model

import androidx.annotation.Keep
import cn.quarolor.android.lib.publish.mood.SquarePopUtils
import java.io.File

@Keep
data class MoodHead(
    var id: Long,
    var url: String,
    var moodType: String
){
    fun getLotFile(): File = File(SquarePopUtils.getCacheFilePath() + File.separator + SquarePopUtils.getFileName(url))
}
