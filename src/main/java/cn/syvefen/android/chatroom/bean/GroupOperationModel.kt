/*
 * Group operation result extending BaseGroupResponse with a group id, toast, untyped data and room
 * model.
 */
package cn.syvefen.android.chatroom.bean

class GroupOperationModel : BaseGroupResponse() {
    //群ID
    var groupId: String = ""

    //toast
    var toast: String? = ""

    //返回数据
    var data: Any? = null

    //房间属性
    var chatRoomModel: ChatRoomModel? = null
}
