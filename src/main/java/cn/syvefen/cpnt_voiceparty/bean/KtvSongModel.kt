/*
 * Serializable song entry with metadata, requester, play state, stage decoration, naming, chorus
 * and paid-top data. Equality and hashing depend on songId alone, so two entries for the same song
 * with a different pickId or state count as equal in sets, maps and list lookups.
 */
package cn.syvefen.cpnt_voiceparty.bean

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.bean.KtvUserDressUpInfoBean
import java.io.Serializable

class KtvSongModel : Serializable {
	var songId: String? = ""
	var songName: String? = ""
	var singerName: String? = ""
	var source = 1
	var coverImageUrl: String? = ""
	/**
	 * Per the note, 1 means the song has been taken off and 2 means it is playing or queued in the
	 * list.
	 */
	var state = 1 //歌曲播放的状态  1 处于已下的状态  2 播放中（处于队列中的状态）
	var audioFileUrl: String? = ""
	var lyricFileUrl: String? = ""
	var pickId: String? = null
	var playerUserBaseModel: RoomUser? = null
	var hasCollect = false
	var hasAdd = false
	var isPlaying = false //当前已经播放状态  true 当前正在播放的歌曲

	var secretKey: String? = ""
	var rankIcon: String? = ""
	var rankIconV2: String? = ""
	var intonationLineFile: String? = ""
	var singCount: Long? = 0L
	var hotScore: Long? = 0L
	var soaring: Int? = 0
	var isTodayHot: Boolean? = null
	var ktvStageDecoration: KtvUserDressUpInfoBean? = null//包厢 点歌大家唱是没有这个信息的
	var namingInfo: KtvNamingInfoBean? = null//包厢底，点歌大家唱是没有这个信息的
	var type: String? = null //绑定唱单类型：MENTOR_PLAN 导师计划
	var emptyKrcContent: String? = null //是否无歌词有音律线
	var chorusSwitchState: Boolean? = null // 是否触发了合唱功能
	var chorusModel: KtvChorusModel? = null //合唱项
	var ktvPayTopModel: KtvPayTopModel?= null //付费点歌Top

	/**
	 * Two models whose songId is null compare as equal, because null == null is true in Kotlin.
	 */
	override fun equals(otherSong: Any?): Boolean {
		return otherSong is KtvSongModel && otherSong.songId == songId
	}

	override fun hashCode(): Int {
		// A null songId hashes to 0, which keeps hashCode consistent with equals treating two null
		// ids as equal.
		return songId?.hashCode() ?: 0
	}
}
