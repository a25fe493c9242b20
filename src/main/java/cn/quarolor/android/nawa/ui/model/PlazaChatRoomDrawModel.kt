/*
 * Serializable pairing of a group chat record with an optional avatar group.
 */
package cn.quarolor.android.nawa.ui.model

import cn.quarolor.android.nawa.model.MetaGroupChatMo

import com.quarolor.pta.entity.AvatarGroupModel

import java.io.Serializable

data class PlazaChatRoomDrawModel(
        var groupChatMo: MetaGroupChatMo,
        var avatarGroupModel: AvatarGroupModel? = null
): Serializable {
    /**
     * Declared in the body and starting at 0, so equals, hashCode and copy ignore it.
     */
    var loadStatus = 0
}
