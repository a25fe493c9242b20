/*
 * Data for a shared link card, with every field null except sessionTime, which starts at zero.
 */
package cn.melvono.lib.ring_entity.chat

import java.io.Serializable

class ShareLinkModel: Serializable {

    var headUrl: String? = null // 链接分享头像
    var name: String? = null // 链接分享名字/标题
    var dataId: String? = null
    var dataType: String? = null
    var sessionTime: Long = 0

}
