/*
 * Carries the avatarName of an avatar update result; Serializable.
 */
package cn.quarolor.android.nawa.model

import java.io.Serializable

data class UpdateAvatarResultMo (
    var avatarName: String
): Serializable
