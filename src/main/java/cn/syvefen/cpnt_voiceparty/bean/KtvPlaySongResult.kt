/*
 * Outcome of a song request: a success flag, a failure code and message, and the song detail.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class KtvPlaySongResult : Serializable {
	/**
	 * 是否成功
	 *  点歌成功
	 */
	var result: Boolean? = false

	/**
	 * 失败code 点歌失败code
	 */
	var failedCode: Int? = 0

	/**
	 * 失败提示
	 */
	var failedDesc: String? = ""

	/**
	 * 歌曲详情
	 */
	var detail: KtvPlaySongModel? = null

}
