package cn.quarolor.android.lib.publish.mood

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 素材资源
 *
 */
@Keep
data class MediaResourceSourceMo<T>(
    var id: Long,
    var name: String,
    var orderTag: Int,
    var ext: T
) : Serializable
