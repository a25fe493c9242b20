/*
 * Connects the BaseSkin theme hooks to ChatSkinFactory, one factory call per theme, and exposes a
 * single shared helper built on first use.
 */
package cn.syvefen.android.component.chat.skin

import cn.syvefen.android.middle.skin.BaseSkin

import kotlin.jvm.JvmStatic
import kotlin.lazy

class ChatSkinHelper private constructor() : BaseSkin<ChatSkin>() {

    companion object {
        @JvmStatic
        val instance by lazy { ChatSkinHelper() }

    }

    override fun createRedSkin(): ChatSkin {
        return ChatSkinFactory.createRedChatSkin()
    }

    override fun createGreySkin(): ChatSkin {
        return ChatSkinFactory.createGreyChatSkin()
    }

    override fun createRedNightSkin(): ChatSkin {
        return ChatSkinFactory.createRedNightChatSkin()
    }

    /**
     * The day and night hooks map to the square variants, which are empty skins.
     */
    override fun createDaySkin(): ChatSkin {
        return ChatSkinFactory.createDaySquareSkin()
    }

    override fun createNightSkin(): ChatSkin {
        return ChatSkinFactory.createNightSquareSkin()
    }

}
