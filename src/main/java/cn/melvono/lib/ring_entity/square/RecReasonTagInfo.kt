/*
 * Carries a tag's id, name and label; each is required but nullable.
 */
package cn.melvono.lib.ring_entity.square

import java.io.Serializable

data class RecReasonTagInfo(
    var tagId: String?,
    var name: String?,
    var labelContent: String?
) : Serializable
