/*
 * Serializable pairing of an optional online-user list with a separate user count.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class RingVideoPartyUserUpdateBean(
    var userAvatar: ArrayList<cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyOnlineUserBean>?,
    var userCnt: Int,
) : Serializable
