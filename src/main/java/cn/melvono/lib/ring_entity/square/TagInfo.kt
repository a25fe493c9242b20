/*
 * Bundles a tag's id, banner, follow flag, publish jump, song, intro, audio and ringer info as a
 * Serializable data class.
 */
package cn.melvono.lib.ring_entity.square

import java.io.Serializable

/**
 * postTagAudio and recRingerInfo have no defaults, so every constructor call must supply them.
 */
data class TagInfo(
    var tagId: Long = 0,
    var banner: Banner? = null, //背景图
    var isFollowTag: Boolean = false, //是否关注标签详情页
    var publishJump: String? = null,
    var songInfo: SongInfo? = null,
    var postTagIntro: PostTagIntro? = null,
    var postTagAudio: PostTagAudio,
    var recRingerInfo: RecRingerInfo,
    var showNew: Boolean = false, //新版标签
) : Serializable
