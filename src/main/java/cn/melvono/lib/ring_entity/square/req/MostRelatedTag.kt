/*
 * A tag tied to a post, using Java Serializable rather than Parcelize; both ids default to 0.
 */
package cn.melvono.lib.ring_entity.square.req

import java.io.Serializable

data class MostRelatedTag (
    var id: Long = 0,
    var name: String? = null,
    var postId: Long = 0,
    var addBy: String? = null
) : Serializable
