/*
 * One recommended emoji: type, text and icon resource, defaulting to -1.
 */
package cn.syvefen.android.client.component.middle.platform.view.emoji

import androidx.annotation.DrawableRes

data class RecEmojiBean(val emojiType: Int, val emoji: String, @DrawableRes val icon: Int = -1)
