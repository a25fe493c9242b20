/*
 * Deprecated serializable group record that keeps its settings as Int and Boolean flags with
 * defaults. isSchoolMateGroup reads classifyType, and convert2ImGroupBean copies some of the
 * fields into a new ImGroupBean, the type named in the deprecation message.
 */
package cn.syvefen.android.chat.bean

import cn.syvefen.android.square.bean.IGroupMessageModel

import java.io.Serializable
import java.util.ArrayList

@Deprecated(message = "使用ImGroupBean")
class GroupMessageModel : Serializable, IGroupMessageModel {

    var autoKickOff : Int = 1//1自动踢出   2 不踢出
    var groupStatus : Int = 0//0 正常 1 解散
    var updateAvatarFlag = false//是否获取过群成员的头像
    var atOthers = false//@全体成员的权限
    var groupNotice : String?= null//群公告
    var groupNoticeRead : Int = 1//群公告是否已经确认了
    var groupNoticeOperator : Long = 0L//群公告操作人
    var extInfo : String?= null //ext信息
    var historyMessage : Int= 0 //是否支持加入群聊后查看历史消息
    var disbandNotice : String ?= null//解散群聊通知
    var disbandType : Int = 0//解散群聊通知的类型
    var toPublic : Int = 0//是否允许所有人访问
    var managerInvite : Int = 0//是否允许群主以外的管理员邀请群成员

    var id: Long = 0
    var groupId: Long = 0
    var groupName: String? = null
    var defaultGroupName: String? = null
    var preGroupName: String? = null
    var nickNameFlag: Int = 0 // 是否自动拼接群昵称，1：是  2：否
    var avatarUrl: String? = null
    var createId: Long = 0
    var ownerId: Long = 0
    var createTime: Long = 0
    var role: Int = 0
    var topFlag: Int = 0
    var pushFlag: Int = 0 // (1 开启，2 关闭消息通知)

    var updateTime: Long = 0
    var expParams : String? = null
    var enableCreateChat : Int = 0 //是否可以创建聊天1:可以 0:不可以
    var classifyType: Int = 0 //默认值 0已加入或朋友群
    var groupNickName: String? = null
    /**
     * Stays null until filled, so readers must handle null as well as an empty list; managerList
     * below works the same way.
     */
    var roomerList: ArrayList<GroupUserModel>? = null

    var groupRemark // 群备注
            : String? = null
    var subPostSwitch // 选择顶贴 1支持 2不支持
            = 0
    var managerList: ArrayList<Long>? = null // 管理员列表

    var needReview = 0
    var userId //当前用户id
            : Long = 0

    /**
     * Only classifyType 1 gives true; the default 0, a joined or friend group, gives false, so a
     * freshly built model is never a schoolmate group.
     */
    override fun isSchoolMateGroup(): Boolean {
        return classifyType == 1
    }

    /**
     * Builds a fresh ImGroupBean on each call and copies seventeen fields, with avatarUrl going
     * into groupAvatarUrl. Role, topFlag, pushFlag, groupRemark, the member and manager lists and
     * the remaining fields are not copied, so code that needs them must read this model directly.
     */
    fun convert2ImGroupBean(): ImGroupBean {
        val bean = ImGroupBean()
        bean.groupId = groupId
        bean.groupAvatarUrl = avatarUrl
        bean.ownerId = ownerId
        bean.groupStatus = groupStatus
        bean.groupName = groupName
        bean.defaultGroupName = defaultGroupName
        bean.atOthers = atOthers
        bean.groupNotice = groupNotice
        bean.groupNoticeOperator = groupNoticeOperator
        bean.groupNoticeRead = groupNoticeRead
        bean.enableCreateChat = enableCreateChat
        bean.toPublic = toPublic
        bean.needReview = needReview
        bean.updateAvatarFlag = updateAvatarFlag
        bean.historyMessage = historyMessage
        bean.autoKickOff = autoKickOff
        bean.managerInvite = managerInvite
        return bean
    }




}
