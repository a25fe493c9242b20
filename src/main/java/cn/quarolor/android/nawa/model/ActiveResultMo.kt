/*
 * Serializable holder for a single active flag, false until set.
 */
package cn.quarolor.android.nawa.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class ActiveResultMo : Serializable {
    var active: Boolean = false
}
