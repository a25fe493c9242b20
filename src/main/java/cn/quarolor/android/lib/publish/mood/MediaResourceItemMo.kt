package cn.quarolor.android.lib.publish.mood

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 素材对象
 */
@Keep
data class MediaResourceItemMo<T>(
    var id: Long,
    var name: String,
    var orderTag: Int,
    var sources: List<MediaResourceSourceMo<T>>
) : Serializable
