/*
 * Bundles an anonymous chat result, nullable user info and an opened flag into one mutable
 * Serializable state.
 */
package cn.syvefen.android.component.chat.bean

import com.syvefen.android.planet.bean.AnonChatResult
import java.io.Serializable

data class MaskChatRoomState @JvmOverloads constructor(
    var successModel: AnonChatResult?,
    var userInfo: UserInfo?,
    var hasOpen: Boolean
) : Serializable
