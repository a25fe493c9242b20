/*
 * Serializable response with an optional limit and an optional list of avatar models.
 */
package cn.quarolor.android.nawa.response

import cn.quarolor.android.nawa.model.MetaHumanMo
import java.io.Serializable

class ImageListResponse : Serializable {
    var limit: Int? = null
    var avatarList: List<MetaHumanMo>? = null
}
