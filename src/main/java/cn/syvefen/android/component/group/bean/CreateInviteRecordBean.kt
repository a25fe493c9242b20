/*
 * Response for created invite records. Its code defaults to -1, and data maps string keys to
 * ApplyBean entries.
 */
package cn.syvefen.android.component.group.bean

import cn.syvefen.android.chatroom.bean.HttpNormalResult
import java.io.Serializable

class CreateInviteRecordBean : HttpNormalResult() {
    var code: Int = -1
    var desc: String = ""
    var data: HashMap<String, ApplyBean>? = null

    class ApplyBean : Serializable {
        /**
         * Kept as a string that defaults to "0".
         */
        var applyId = "0"
    }
}
