/*
 * Handles a response mapping gift ids to bubble background URLs and passes the chosen URL to the
 * block to build the tips background.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.anim

import cn.syvefen.android.net.RingNetCallback

/**
 * 气泡背景图回调
 */
class BubbleBackgroundCallback(
    private val giftId: String?,
    private val block: FullScreenAnimBlock
) : RingNetCallback<Map<String, String>>() {
    override fun onNext(map: Map<String, String>?) {
        map?.takeIf { it.isNotEmpty() }?.also { bubbleMap ->
            var bubbleBgUrl = bubbleMap[giftId]
            // Falls back to the "img" entry, then to an empty string; a null or empty map skips
            // createTipsBg.
            if (bubbleBgUrl == null) bubbleBgUrl = bubbleMap["img"] ?: ""
            block.createTipsBg(bubbleBgUrl)
        }
    }
}
