/*
 * Serializable pairing of an indexed plaza user record with an optional avatar.
 */
package cn.quarolor.android.nawa.ui.model

import cn.quarolor.android.nawa.model.MetaPlazaUserMo

import com.quarolor.pta.entity.AvatarPTA

import java.io.Serializable

data class PlazaUserDrawModel(
    val index: Int = 0,
    var plazaUserMo: MetaPlazaUserMo,
    var avatarPTA: AvatarPTA? = null,
): Serializable {
    /**
     * Declared in the body and starting at 0, so equals, hashCode and copy skip it.
     */
    var loadStatus= 0
}
