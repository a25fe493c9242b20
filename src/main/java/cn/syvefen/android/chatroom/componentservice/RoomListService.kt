/*
 * Component service that supplies the chat room list activity Intent and reports whether that list
 * is on top.
 */
package cn.syvefen.android.chatroom.componentservice

import android.content.Context
import android.content.Intent

import cn.quarolor.android.component.IComponentService

interface RoomListService : IComponentService {
    fun getIntentForChatRoomListActivity(context: Context): Intent
    fun isChatRoomListTop(): Boolean
}
