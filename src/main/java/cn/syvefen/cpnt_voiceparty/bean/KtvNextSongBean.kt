/*
 * Holds a song id, a pick id and an integer reason for moving to the next song, with the reason
 * values taken from the KtvNextSongType constants.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable
import kotlin.annotation.AnnotationRetention

class KtvNextSongBean(
	var songId: String?,
	var pickId: String?,
	var type: Int?
) : Serializable {
	/**
	 * Source retention keeps this annotation out of compiled classes, so it cannot be checked at
	 * runtime.
	 */
	@Retention(AnnotationRetention.SOURCE)
	annotation class KtvNextSongType {
		companion object {

			/**
			 * 点击切歌
			 */
			const val FINISH_NEXT = 1

			/**
			 * 异常中断
			 */
			const val ABORT_NEXT = 2

			/**
			 * 下载失败
			 */
			const val DOWNLOAD_FAIL_NEXT = 3

			/**
			 * 演唱失败
			 */
			const val PLAY_FAIL_NEXT = 4

			/**
			 * 退出演唱
			 */
			const val EXIT_NEXT = 5
		}
	}
}
