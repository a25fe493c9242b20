package cn.syvefen.android.chatroom.bean

/**
 * @description: 创建圈子成功
 */
class ClassifyGroupCreateSuccessBean : BaseGroupResponse() {
    // 跳转圈子id
    var groupId: String = ""
}
