/*
 * Serializable room id and play code, where playCode starts at 0 but may be null.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class RandomRoomInfoBean : Serializable {
    var roomId: String? = null
    var playCode: Int? = 0
}
