/*
 * Outcome of creating a group. It holds a success flag, a failure message and failure code, and
 * the created group's model and numeric id.
 */
package cn.syvefen.android.component.group.bean

import cn.syvefen.android.chat.bean.GroupMessageModel
import java.io.Serializable

class CreateGroupModel : Serializable {
    var createResult = false //true:创建成功, false:创建失败
    /**
     * Null by default. By default chatRoomModel is also null and groupId is 0.
     */
    var createFailedDesc: String? = null

    /*
     * 创建失败原因
     * 0:默认
     * 1:昵称/签名
     * 2:其它
     */
    var createFailedCode = 0

    //创建成功的群信息
    var chatRoomModel: GroupMessageModel? = null

    //群ID
    var groupId: Long = 0
}
