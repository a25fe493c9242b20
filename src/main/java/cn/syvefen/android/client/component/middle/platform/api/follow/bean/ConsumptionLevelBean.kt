/*
 * Serializable record of four nullable fields: level icon string, growth value, level number and
 * user id.
 */
package cn.syvefen.android.client.component.middle.platform.api.follow.bean

import java.io.Serializable

data class ConsumptionLevelBean (
        val consumptionLevelIcon: String?,
        val growthValue: Double?,
        val level: Int?,
        val userId: Long?
) : Serializable
