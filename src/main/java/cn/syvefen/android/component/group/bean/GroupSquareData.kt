/*
 * Serializable aggregate of three nullable lists: GroupSquareClassItem classes,
 * GroupClassifyDetailBean details and RoomAds head images.
 */
package cn.syvefen.android.component.group.bean

import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.RoomAds

import java.io.Serializable
import java.util.ArrayList

class GroupSquareData : Serializable {
    var groupClassDates: ArrayList<GroupSquareClassItem>? = null
    var groupDates: ArrayList<GroupClassifyDetailBean>? = null
    /**
     * Typed as a read-only List, unlike the two ArrayList fields.
     */
    var headImages: List<RoomAds>? = null
}
