/*
 * Holds the text, colors, image links and percent for a share card. @Keep stops shrinking tools
 * from renaming or removing the class.
 */
package cn.quarolor.android.nawa.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class MetaHumanShareMo: Serializable {
    var title: String = ""
    var subTitle: String = ""
    var desc: String = ""
    /**
     * Unlike the single-string color fields, this is a nullable list, so it may hold several
     * colors or none.
     */
    var titleColor: List<String>? = null
    var textColor: String = ""
    var shareBgUrl: String = ""
    /**
     * Stored as text, not a number.
     */
    var percent: String = ""
    var percentColor: String = ""
    var serialNumber: String = ""
    var serialNumberBgUrl: String = ""
    var qrCodeUrl: String = ""
    var activityTopic: String = ""
    var serialNumberColor: String = ""
    var actionUrl: String = ""
    /**
     * The only numeric field; it defaults to 0f.
     */
    var popFrame = 0f
    override fun toString(): String {
        return "MetaHumanShareMo(title='$title', subTitle='$subTitle', desc='$desc', titleColor=$titleColor, textColor='$textColor', shareBgUrl='$shareBgUrl', percent='$percent', percentColor='$percentColor', serialNumber='$serialNumber', serialNumberBgUrl='$serialNumberBgUrl', qrCodeUrl='$qrCodeUrl', activityTopic='$activityTopic', serialNumberColor='$serialNumberColor', actionUrl='$actionUrl', popFrame=$popFrame)"
    }
}
