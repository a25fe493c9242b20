/*
 * Annotation kept at runtime; its companion holds the join codes NORMAL = 0 and BELL = 1.
 */
package cn.syvefen.android.chatroom.bean

import kotlin.annotation.AnnotationRetention

@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class VideoPartyJoinType {
    companion object {
        var NORMAL = 0

        var BELL = 1
    }
}
