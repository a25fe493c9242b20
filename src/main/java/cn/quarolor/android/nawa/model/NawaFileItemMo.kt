/*
 * Serializable file record; @Keep stops shrinking from removing or renaming it.
 */
package cn.quarolor.android.nawa.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class NawaFileItemMo : Serializable {
    var name: String? = null
    var url: String? = null
    var md5: String? = null
}
