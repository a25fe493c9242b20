/*
 * Serializable gift-emoji category entry in which every field is nullable; operationItemList may
 * hold OperationInfo entries.
 */
package cn.syvefen.android.square.giftmoji.model.bean

import java.io.Serializable

class GiftmojiCateInfo : Serializable {
    var id: Int? = null

    /**
     * 类别名字
     */
    var name: String? = null
    var rank: Int? = null

    /**
     * 状态
     */
    var status: Int? = null
    var iconUrl: String? = null
    var parentId: Int? = null
    var level: Int? = null
    var type: Int? = null
    var operationItemList: List<OperationInfo>? = null
}
