/*
 * Serializable result of a board message check: a validity code and an error toast.
 */
package cn.quarolor.android.nawa.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class BoardMsgCheckMo : Serializable {
    var valid = 0
    var errorToast = ""
}
