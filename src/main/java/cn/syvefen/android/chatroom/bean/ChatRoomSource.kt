/*
 * Source-retained marker annotation whose companion holds the Int codes for where a chat room was
 * entered from.
 */
package cn.syvefen.android.chatroom.bean

import kotlin.annotation.AnnotationRetention

/**
 * SOURCE retention drops the annotation after compilation, so it leaves nothing in the class files
 * or at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ChatRoomSource {
    companion object {
        /**
         * 星球进入
         */
        const val CHAT_ROOM_SOURCE_PLANET = 1

        /**
         * 话题广场进入
         */
        const val CHAT_ROOM_SOURCE_SQUARE_TAG = 2

        /**
         * 电台进入
         */
        const val CHAT_ROOM_SOURCE_PARTY = 3

        /**
         * 城市列表进入
         */
        const val CHAT_ROOM_SOURCE_CITY = 4

        /**
         * 房间->->关注列表
         */
        const val CHAT_ROOM_SOURCE_FOLLOW = 5

        /**
         * 播放器进入
         */
        const val CHAT_ROOM_SOURCE_MUSIC = 6

    }
}
