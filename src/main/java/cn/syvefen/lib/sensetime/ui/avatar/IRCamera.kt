package cn.syvefen.lib.sensetime.ui.avatar

import cn.quarolor.android.nawa.model.NawaAvatarMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData

/**
 * A camera page that hosts an avatar-making fragment and saves the anchor's avatar itself:
 * AbsAvatarMakeFragment.purchesNewOrEditAvatar hands it the uploaded icon url and the avatar data,
 * as a new user's first avatar or as an edit of an existing one.
 */
interface IRCamera {
    fun loadAnchorNewUserAvatar(imageUrl: String, avatarData: NawaAvatarMo)

    fun loadAnchorOldUserAvatar(imageUrl: String, avatarData: NawaAvatarMo)
}

/**
 * Whether the avatar was never saved for the user (it has no avatar id yet, -1), so saving it makes
 * the user's first avatar.
 */
val RingCustomAvatarData.isNewUser: Boolean
    get() = avatarId == -1L
