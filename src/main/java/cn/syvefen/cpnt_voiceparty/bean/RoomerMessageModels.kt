/*
 * Serializable data classes: a wrapper holding a required, non-null list of entries, and a nested
 * entry type with per-user profile, seat and role fields.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

data class RoomerMessageModels(
    var roomerMessageModelList: List<RoomerMessageModel>,
) : Serializable {

    /**
     * Only individualBuff and myFollow are non-null and default to false; every other field is
     * nullable and starts as null, so readers must handle missing values.
     */
    data class RoomerMessageModel(
        var closeFriend: Boolean? = null,
        var userId: Long? = null,
        var roomId: Long? = null,
        var role: Int? = null,
        var avatarName: String? = null,
        var avatarColor: String? = null,
        var signature: String? = null,
        var microState: Int? = null,
        var commodityUrl: String? = null,
        var microSwitchState: Int? = null,
        var isManager: Int? = null,
        var voiceChannelCode: String? = null,
        var createTime: String? = null,
        var consumeLevel: Int? = null,
        var individualBuff: Boolean = false,
        var myFollow: Boolean = false,
    ) : Serializable
}
