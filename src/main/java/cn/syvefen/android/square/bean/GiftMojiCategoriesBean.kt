/*
 * Serializable holder of gift-moji categories plus an optional operation bar; both start as null.
 */
package cn.syvefen.android.square.bean

import cn.syvefen.android.square.giftmoji.model.bean.GiftmojiCateInfo
import java.io.Serializable
import java.util.ArrayList

class GiftMojiCategoriesBean : Serializable {
    var categories: ArrayList<GiftmojiCateInfo>? = null
    var operationBar :OperationBarBean? = null
}
