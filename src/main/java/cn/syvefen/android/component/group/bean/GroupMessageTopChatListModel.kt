/*
 * Serializable wrapper around one list of GroupMessageModel entries, which stays null until
 * assigned.
 */
package cn.syvefen.android.component.group.bean

import cn.syvefen.android.chat.bean.GroupMessageModel

import java.io.Serializable
import java.util.ArrayList

class GroupMessageTopChatListModel: Serializable {
    var chatList: ArrayList<GroupMessageModel>? = null
}
