/*
 * Global mutable playback state for light interactions; both id sets stay null until assigned.
 */
package cn.syvefen.android.component.chat.utils

import java.util.HashSet

object LightInteractionDataUtils {
    //当前播放的链信lastMsg
    var lightInteractionLastMessageId: String? = null

    //可播放队列
    var lightInteractionCanPlayList: HashSet<String>? = null

    //当前正在波段的链信
    var lightInteractionInPlayList: HashSet<String>? = null
}
