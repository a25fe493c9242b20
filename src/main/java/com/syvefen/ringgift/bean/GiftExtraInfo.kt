package com.syvefen.ringgift.bean

import java.io.Serializable

/**
 * Layout numbers below are default placement values used when a source does not set them.
 */
class GiftExtraInfo : Serializable {
    var animation: String? = null

    var animationGif: String? = null

    var fullScreen = false

    var isLinkMic = false
        private set

    /**
     * Both animation lists are read only from outside and are set only by deserialization.
     */
    var random_animation: List<GiftAnimBean>? = null
        private set

    var multi_knock_animation: MutableList<MultiKnockModel>? = null
        private set

    var partShow = 0

    var ownX = 23

    var ownY = 45

    var ownWidth = 55

    var otherX = 83

    var otherY = 63

    var otherWidth = 55

    var giftWidth = 156

    var giftHeight = 260

    var giftOffset = 55

    /** The gift's animation url (a group chat plays it for a heartfelt gift). */
    var giftUrl: String? = null

    /** The gift's animated image url (the room logs it once the server check passes). */
    var dynamicImageUrl: String? = null

    /** Combo assets of the multi-knock entry that matched the combo count (copied in by the sender). */
    var comboIcon: String? = null

    var comboSound: String? = null

    var animationUrl: String? = null

    var animationType = 0

    private val extMap = HashMap<String, Int>()

}
