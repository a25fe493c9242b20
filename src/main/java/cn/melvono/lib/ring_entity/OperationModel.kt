/*
 * Serializable entry whose first eleven constructor parameters have no defaults and must be
 * passed, though each accepts null.
 */
package cn.melvono.lib.ring_entity

import java.io.Serializable

/**
 * Only the last four parameters have defaults, and isExposed alone is non-null.
 */
class OperationModel(
    var id: Int?,
    var positionCode: String?,
    var positionDetailCode: String?,
    var newLabel: Boolean?,
    var title: String?,
    var jumpType: Int?,
    var jumpObject: String?,
    var jumpUrl: String?,
    var showImage: String?,
    var jumpContent: String?,
    var content: String?,
    var playCount: Int? = 0,
    var createTime: Long? = 0,
    var bizObtainParams: List<BizObtainParam>? = null,
    var isExposed: Boolean = false
) : Serializable
