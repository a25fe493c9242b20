/*
 * Serializable page of GroupMessageModel entries with paging counters; both lists start null, so
 * readers must null-check them.
 */
package cn.syvefen.android.component.group.bean

import cn.syvefen.android.chat.bean.GroupMessageModel

import java.io.Serializable
import java.util.ArrayList

//群聊消息列表
class GroupMessageListModel : Serializable{

    var size = 0L

    var pageIndex = 0

    var groupModelList: ArrayList<GroupMessageModel>? = null

    var pageSize = 0

    var groupMessageModels: ArrayList<GroupMessageModel>? = null
}
