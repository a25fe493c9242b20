package cn.syvefen.lib.sensetime.ui.avatar

import cn.quarolor.android.nawa.model.MetaHumanMo

/** Helpers over the meta human's avatar data. */
object MetaHumanDataParser {
    /**
     * Drops the saved head of the avatar (its bundle name), so the avatar the page goes back to is
     * saved as a new head: a head without a bundle name gets a new time-stamped one when it is
     * saved or shared (AvatarBodyActivity, AvatarDressUpHelper.jumpToShare).
     */
    fun deleteAvatar(metaHumanMo: MetaHumanMo?) {
        metaHumanMo?.headAvatarModel?.bundleName = null
    }
}
