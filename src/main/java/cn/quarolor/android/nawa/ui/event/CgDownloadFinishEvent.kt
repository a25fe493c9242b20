/*
 * Event object carrying the file path given when it is built. @Keep stops code shrinking from
 * removing it.
 */
package cn.quarolor.android.nawa.ui.event

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class CgDownloadFinishEvent(path: String) : Serializable {
    val path: String

    init {
        this.path = path
    }
}
