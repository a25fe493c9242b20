/*
 * Serializable page of emoji search results: a nullable EmojiDto4UserBean list plus a cursor
 * string.
 */
package cn.syvefen.android.component.chat.bean

import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean
import java.io.Serializable

class SearchEmojiDataBean : Serializable {
    var emojiList: List<EmojiDto4UserBean>? = null
    var searchCursor: String? = null
}
