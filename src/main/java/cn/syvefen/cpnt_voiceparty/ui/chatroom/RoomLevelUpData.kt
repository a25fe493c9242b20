/*
 * Wraps a single RoomLevelUp in a data class with a reassignable field.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

import cn.syvefen.android.chatroom.bean.RoomLevelUp

data class RoomLevelUpData(var levelUpData: RoomLevelUp)
