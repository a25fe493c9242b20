/*
 * Serializable pair of a box-open URL and an animation title, both nullable.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class AuctionBlindBoxGiftBean(
    var boxOpenUrl: String?,
    var animationTitle: String?
) : Serializable
