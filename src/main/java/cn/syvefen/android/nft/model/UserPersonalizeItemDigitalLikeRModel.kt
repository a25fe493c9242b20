/*
 * Serializable like and collect state; flags start false and counts zero.
 */
package cn.syvefen.android.nft.model

import java.io.Serializable

class UserPersonalizeItemDigitalLikeRModel : Serializable {
    var userLike: Boolean = false
    var likeNum: Int = 0
    var userCollect: Boolean = false
    var collectNum: Int = 0
}
