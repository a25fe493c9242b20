/*
 * Builds the ChatSkin for each theme variant. The red day and red night variants fill in top bar
 * colors, a white title, title line and left color, and the red "more" icon. Grey, day-square and
 * night-square return a ChatSkin whose fields are all null.
 */
package cn.syvefen.android.component.chat.skin

import cn.syvefen.android.component.chat.R
import cn.syvefen.android.middle.skin.Color
import cn.syvefen.android.middle.skin.Icon

object ChatSkinFactory {

    fun createRedChatSkin(): ChatSkin {
        return ChatSkin().apply {
            topBg = Color(-1, "#CA1012")
            titleColor = Color(R.color.white)
            titleLineColor = Color(R.color.white)
            leftColor = Color(R.color.white)
            leftBgTint = Color(-1, "#A20D0E")
            rightIcon = Icon(R.drawable.c_ct_chat_icon_more_red, null, null)
            // Runs after the other assignments and replaces leftIcon with a white-tinted Icon;
            // rightIcon set just above is not affected.
            setAllIconTint("#FFFFFF")
        }
    }

    fun createGreyChatSkin(): ChatSkin {
        // Every field stays null here, and the same holds for the two square variants below.
        return ChatSkin()
    }

    fun createRedNightChatSkin(): ChatSkin {
        return ChatSkin().apply {
            topBg = Color(-1, "#B61D12")
            titleColor = Color(R.color.white)
            titleLineColor = Color(R.color.white)
            leftColor = Color(R.color.white)
            leftBgTint = Color(-1, "#901616")
            rightIcon = Icon(R.drawable.c_ct_chat_icon_more_red, null, null)
            setAllIconTint("#FFFFFF")
        }
    }

    fun createDaySquareSkin(): ChatSkin {
        return ChatSkin()
    }

    fun createNightSquareSkin(): ChatSkin {
        return ChatSkin()
    }
}
