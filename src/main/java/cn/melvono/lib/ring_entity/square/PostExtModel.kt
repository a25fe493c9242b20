package cn.melvono.lib.ring_entity.square

import java.io.Serializable

/**
 * 帖子扩展字段
 */
data class PostExtModel constructor(
    /**
     * 扩展类型，默认-1
     */
    var extType: Int = -1,
    var boundId: Long = 0,
    var policyRelation: Boolean = false
) : Serializable {

}
