/*
 * Serializable data class grouping three nullable configuration lists, each defaulting to null so
 * a no-argument constructor call works.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

data class PvpConfigurationModel(
    var numTypeConfigList: List<NumTypeModel>? = null,
    var feeGearConfigList: List<FeeGearModel>? = null,
    var supportModeConfigList: List<SupportModel>? = null
) : Serializable
