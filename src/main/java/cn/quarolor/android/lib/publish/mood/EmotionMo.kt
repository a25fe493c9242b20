package cn.quarolor.android.lib.publish.mood

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 情感化数据模型对象
 */
@Keep
data class EmotionMo(
    var moodId: Long,
    var sourceUrl: String
) : Serializable
