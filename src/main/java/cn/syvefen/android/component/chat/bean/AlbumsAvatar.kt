package cn.syvefen.android.component.chat.bean

import java.io.Serializable

/**
 * @param id 记录唯一id 提交使用
 * @param status 审核状态，1: 通过，2: 不通过
 * @param avatarName 背景墙名字
 */
data class AlbumsAvatar(
    var id: String? = null,
    var status: String? = null,
    var avatarName: String? = null,
) : Serializable
