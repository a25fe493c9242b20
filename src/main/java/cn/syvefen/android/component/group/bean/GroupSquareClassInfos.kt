/*
 * Serializable pair of nullable lists, one of GroupSquareClassItem classifications and one of
 * GroupMatchCardInfo icon entries.
 */
package cn.syvefen.android.component.group.bean

import cn.syvefen.android.chatroom.bean.GroupMatchCardInfo

import java.io.Serializable
import java.util.ArrayList

class GroupSquareClassInfos : Serializable {
    var classifyDTOList: ArrayList<GroupSquareClassItem>? = null
    var iconDTOList: ArrayList<GroupMatchCardInfo>? = null
}
