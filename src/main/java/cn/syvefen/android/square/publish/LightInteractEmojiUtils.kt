/*
 * Loads the light-interaction emoji list once from a bundled asset JSON into a shared in-memory
 * list. `loadEmojis` starts the read in `GlobalScope` on the IO dispatcher and returns at once, so
 * `emojiList` may still be empty right after it. Callers can instead await the suspend reader
 * directly.
 */
package cn.syvefen.android.square.publish

import cn.syvefen.android.client.component.middle.platform.CornerStone
import cn.syvefen.android.client.component.middle.platform.bean.EmojLightInteractionBean
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.lib.basic.utils.FileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 从assets中的json加载轻互动表情列表
 */
object LightInteractEmojiUtils {

    private val mutex = Mutex()

    val emojiList = mutableListOf<EmojLightInteractionBean>()
    suspend fun readLightInteractEmojisFromJson() {
        // The lock and the emptiness check mean concurrent callers parse the file at most once. A
        // null or empty parse adds nothing, so a later call reads the file again.
        mutex.withLock {
            if (emojiList.isNotEmpty()) {
                return
            }
            val json = FileUtil.assetToString(
                CornerStone.getContext(),
                "light_act_emojis.json"
            )
            GsonTool.jsonToArrayEntity(json, EmojLightInteractionBean::class.java)?.apply {
                if (this.isNotEmpty()) {
                    emojiList.addAll(this)
                }
            }
        }

    }

    fun loadEmojis() {
        if (emojiList.isNotEmpty()) return
        GlobalScope.launch(Dispatchers.IO) {
            readLightInteractEmojisFromJson()
        }
    }
}
