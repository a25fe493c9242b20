/*
 * Carries the notice list together with the selected notice's text and id.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

import cn.syvefen.android.chatroom.bean.RoomBoardNotice

data class RoomNotice(var notices: List<RoomBoardNotice>, var selectNotice: String, var selectNoticeId: String)
