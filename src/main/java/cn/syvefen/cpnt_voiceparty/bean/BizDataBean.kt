/*
 * Serializable room state: room and user ids, classify code and name, member count, topic, a
 * partial member list and a hot flag.
 */
package cn.syvefen.cpnt_voiceparty.bean

import cn.syvefen.android.chatroom.bean.RoomerModel
import java.io.Serializable

/**
 * roomerNum is stored apart from roomerList, which holds only some members, so the two need not
 * match.
 */
class BizDataBean : Serializable {
    /**
     * roomId:当前主观点id
     */
    var roomId: Long = 0

    /**
     * userId:	当前用户的用户id
     */
    var userId: Long = 0

    /**
     * classifyCode:当前主观点分类
     */
    var classifyCode: Int = 0

    /**
     * roomerNum:观点下房间成员数量
     */
    var roomerNum: Int = 0

    /**
     * topic:当前主观点话题
     */
    var topic :String? = null

    /**
     * roomerList:声聊房的部分成员的列表
     */
    var roomerList: List<RoomerModel>? = null

    /**
     * classifyName:分类名称
     */
    var classifyName :String? = null

    /**
     * hotRoom:是否热聊
     */
    var hotRoom :Boolean = false

}
