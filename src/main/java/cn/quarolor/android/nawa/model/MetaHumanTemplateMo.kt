/*
 * Describes one avatar template by icon, animation and id, with an isSelected flag.
 */
package cn.quarolor.android.nawa.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class MetaHumanTemplateMo: Serializable {
    var avatarIcon: String = ""
    var avatarAnima: String = ""
    var isSelected: Boolean = false
    var templateId: String = ""
}
