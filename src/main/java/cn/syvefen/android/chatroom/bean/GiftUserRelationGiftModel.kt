/*
 * Serializable row model for a multi-type list adapter. Its view type is fieldType, one of the
 * relation, gift, order, CP house and wish-list constants. It carries an optional gift user, an
 * optional recommendation record and untyped itemData.
 */
package cn.syvefen.android.chatroom.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

class GiftUserRelationGiftModel : Serializable, MultiItemEntity {

    /**
     * 字段类型，取值见 USER_INFO_* 常量
     */
    var fieldType: Int = USER_INFO_GIFT

    /**
     * 礼物用户信息
     */
    var giftUserModel: GiftUserModel? = null

    /**
     * 推荐信息：用户Id，头像背景色，签名，昵称，头像，Id（无配置下线类型与下线礼物Id相关）
     */
    var auctionRelationModel: AuctionRelationModel? = null
    /**
     * 礼物即座信息
     */
    var itemData: Any? = null

    /**
     * Read on every access, so changing fieldType later changes the view type the adapter sees; a
     * new instance reports 1 (gift).
     */
    override val itemType: Int
        get() = fieldType

    /**
     * Values 0 to 4 for fieldType; any other value is passed through unchanged as itemType.
     */
    companion object {
        /**
         * 用户关系
         */
        const val USER_INFO_RELATION = 0

        /**
         * 礼物
         */
        const val USER_INFO_GIFT = 1

        /**
         * 订单
         */
        const val USER_INFO_GIFT_TASK = 2

        /**
         * cp小窝
         */
        const val USER_INFO_CP_HOUSE = 3

        /**
         * 愿望单
         */
        const val USER_INFO_GIFT_WISH = 4
    }

}
