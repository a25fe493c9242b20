/*
 * Serializable paging result that holds a page index and size, a Long total, and two separate
 * nullable lists of group message models.
 */
package cn.syvefen.cpnt_voiceparty.bean

import cn.syvefen.android.chat.bean.GroupMessageModel
import java.io.Serializable

class GroupMessageListModel : Serializable {
    var pageIndex = 0
    var pageSize = 0
    var size: Long = 0
    var groupModelList:ArrayList<GroupMessageModel>? = null
    var groupMessageModels:ArrayList<GroupMessageModel>? = null
}
