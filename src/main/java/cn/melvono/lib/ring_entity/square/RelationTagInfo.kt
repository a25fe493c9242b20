/*
 * Serializable tag record holding id, name, URL, alias, follow state and description.
 */
package cn.melvono.lib.ring_entity.square

import java.io.Serializable

data class RelationTagInfo(
    var tagId: Long = 0,
    var tagName: String?=null,
    var tagUrl: String?=null,
    var tagAlias: String?=null,
    var followed: Boolean = false,
    var tagDescription: String? = null,//圈子描述
) : Serializable
