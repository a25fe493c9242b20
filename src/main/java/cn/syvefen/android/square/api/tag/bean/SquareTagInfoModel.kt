package cn.syvefen.android.square.api.tag.bean

import android.os.Parcelable

import cn.melvono.lib.ring_entity.square.Banner
import cn.melvono.lib.ring_entity.square.PostTagAudio
import cn.melvono.lib.ring_entity.square.PostTagIntro
import cn.melvono.lib.ring_entity.square.RecRingerInfo
import cn.melvono.lib.ring_entity.square.SongInfo
import cn.melvono.lib.ring_entity.square.SquareTagTabModel
import cn.melvono.lib.ring_entity.square.TagBizInfo
import cn.melvono.lib.ring_entity.square.TagHostInfo

import kotlinx.android.parcel.Parcelize

/**
 * The Parcelize plugin only parcels primary-constructor properties, so the fields live there.
 */
@Parcelize
class SquareTagInfoModel(
    /**
     * All these fields start null, so a model can be read before any section is filled.
     */
    var squareTabs: List<SquareTagTabModel>? = null,
    var publishJump: String? = null,
    var songInfo: SongInfo? = null,
    var banner: Banner? = null,
    var tagInfo: TagUsedInfo? = null,
    var postTagAudio: PostTagAudio? = null,
    /**
     * 登陆用户是否关注了该话题
     */
    var isFollowTag: Boolean = false,
    var recRingerInfo: RecRingerInfo? = null,
    var postTagIntro: PostTagIntro? = null,
    var hostInfo: TagHostInfo? = null,
    var tagBizInfo: TagBizInfo? = null
) : Parcelable
