/*
 * Serializable holder for source, metaId, avatarIcon and an optional MetaHumanMo payload.
 */
package cn.quarolor.android.nawa.model

import java.io.Serializable

class UploadMetaHumanMo : Serializable {
    var source = 0
    var metaId: Long = 0
    var avatarIcon: String? = null
    var data: MetaHumanMo? = null
}
