/*
 * Serializable, mutable medal record in which the URL and name strings default to empty, periodId
 * defaults to null, and every numeric and Boolean field has to be passed in.
 */
package com.quarolor.component.componentlib.service.voiceparty

import java.io.Serializable

/**
 * 勋章model
 */
data class GroupMedalModel(
    var medalName: String? = "",
    var medalUrl: String? = "",
    var bigIconUrl: String? = "",
    var activityUrl: String? = "",
    var jumpUrl: String? = "",
    var prizeName: String? = "",
    var medalLevel: Int,
    var type: Int,
    var optSource: Int,
    var light: Int,
    var userId: Long,
    var sendUserId: Long,
    var createTime: Long,
    var updateTime: Long,
    var isWear: Boolean,
    var levelMedalFlag: Boolean,
    var expireTime: Long,
    var sortType: Int,
    var periodId: String? = null //勋章周期（有的勋章有周期字段）

) : Serializable {
    fun getMedalType(): String {
        // Only a type of exactly 59 gives "1"; any other value, such as 0 or 60, gives "2".
        return if (type == 59) {
            "1"
        } else {
            "2"
        }
    }
}
