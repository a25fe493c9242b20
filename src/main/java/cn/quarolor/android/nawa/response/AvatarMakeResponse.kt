/*
 * Serializable response that holds a single nullable Long avatar ID, null by default.
 */
package cn.quarolor.android.nawa.response

import java.io.Serializable

class AvatarMakeResponse : Serializable {
    var avatarId: Long? = null
}
