/*
 * Serializable record of one gift sent from one user to another, holding both user ids, the gift's
 * id, name and count, an order number, a resource URL and the sender's avatar details.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.bean

import java.io.Serializable

class RingVideoPartyGiftUserBean : Serializable {
    /**
     * 发送礼物人Uid
     */
    var sendUserId: String? = null

    /**
     * 发送到那个人的Uid
     */
    var acceptUserId: String? = null

    /**
     * 礼物数量
     */
    var giftAmount = 0

    /**
     * 礼物Id
     */
    var giftId: String? = null

    /**
     * 订单号
     */
    var orderNo: String? = null

    /**
     * 商业化资源文件地址
     */
    var commercialUrl: String? = null

    /**
     * 礼物名称
     */
    var giftName: String? = null

    /**
     * 发送者头像
     */
    var senderUserAvatarName: String? = null
    /**
     * 发送者头像相框颜色
     */
    var senderUserAvatarColor: String? = null
}
