package cn.syvefen.cpnt_voiceparty.bean

import cn.syvefen.android.chat.bean.GroupMessageModel
import java.io.Serializable

/**
 * Read groupId and chatRoomModel when createResult is true, and createFailedCode and
 * createFailedDesc when it is false.
 */
class CreateGroupModel : Serializable {
    /**
     * 创建结果 true 成功；false 查看 createFailedCode, createFailedDesc
     */
    var createResult = false

    /**
     * 要进入的房间id
     */
    var groupId: Long = 0

    /**
     * 创建失败的 code
     */
    var createFailedCode = 0

    /**
     * 创建失败的提示语
     */
    var createFailedDesc: String? = null

    /**
     * 需要进入的群的信息
     */
    var chatRoomModel: GroupMessageModel? = null
}
