/*
 * Serializable holder for the transfer card's texts, image and jump URL.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * 子月卡片-转增
 */
class NftTransferMsg : Serializable {
    var fromCardText: String? = ""
    var toCardText: String? = ""
    var bottomText: String? = ""
    var nftImgUrl: String? = ""
    var jumpUrl: String? = ""
    var fromListText: String? = ""
    var toListText: String? = ""
    /**
     * Joins all seven fields without separators; a null field contributes "null".
     */
    override fun toString(): String {
        return fromCardText + toCardText + bottomText + nftImgUrl +
                jumpUrl + fromListText + toListText
    }
}
