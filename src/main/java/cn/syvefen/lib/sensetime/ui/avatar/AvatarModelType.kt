package cn.syvefen.lib.sensetime.ui.avatar

import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData

/** The two avatar models a MetaHumanMo carries. */
enum class AvatarModelType {
    HEAD_AVATAR,
    BODY_AVATAR
}

/** The model of the given type that the meta human has selected, or null when none is set. */
fun MetaHumanMo.getSelectModel(type: AvatarModelType): RingCustomAvatarData? =
    when (type) {
        AvatarModelType.HEAD_AVATAR -> headAvatarModel
        AvatarModelType.BODY_AVATAR -> bodyAvatarModel
    }
