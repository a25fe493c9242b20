package cn.melvono.lib.ring_entity.square

import java.io.Serializable

/**
 * 帖子音频标签
 */
data class PostTagAudio(
    var audioUrl: String? = null,
    var imageUrl: String? = null,
    var mainTitle: String? = null,
    var subTitle: String? = null,
) : Serializable
