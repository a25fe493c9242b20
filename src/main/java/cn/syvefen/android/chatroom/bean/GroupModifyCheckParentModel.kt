/*
 * Response envelope that wraps a GroupModifyCheckModel with a success flag, message and toast;
 * success starts false.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class GroupModifyCheckParentModel : Serializable {
    //成功标志
    var success: Boolean? = false

    //错误信息
    var message: String? = null

    //toast展示
    var toast: String? = null

    //返回结果
    var data: GroupModifyCheckModel? = null
}
