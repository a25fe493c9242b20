/*
 * Serializable wrapper around one GiftShowInfo with a private sendFromMe flag.
 */
package com.syvefen.ringgift.bean

import java.io.Serializable

class GiftPlayingInfo : Serializable {
    var giftShowInfo: GiftShowInfo? = null
        private set
    private val sendFromMe = false
}
