/*
 * Serializable holder for the signature, amount (kept as a String) and user id of the paid
 * song-request top entry.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

/**
 * desc   :付费点歌top
 */
class KtvPayTopModel : Serializable {
	var paySignature: String? = ""
	var payAmount: String? = ""
	var payUserId: String? = ""
}
