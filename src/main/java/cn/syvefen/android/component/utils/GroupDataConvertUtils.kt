/*
 * Converts group member and group data between the group screen model GroupUserModel, the IM beans
 * ImUserBean and ImGroupUserRelationBean, RoomUser and UserBean. Most user conversions share one
 * rule. A numeric userId of zero or below is treated as unset and rebuilt from the encoded id
 * through DataCenter, and some conversions generate an encoded id from the numeric one instead.
 * mergeImGroupBean overlays the current user's group settings onto base group info, changing that
 * bean in place.
 */
package cn.syvefen.android.component.utils

import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter
import cn.syvefen.android.component.group.bean.MyGroupSettingModelList
import cn.syvefen.android.user.api.bean.UserBean
import cn.syvefen.lib.utils.ext.cast2Long

object GroupDataConvertUtils{

    /**
     * Wraps the member's user fields in a new ImUserBean and puts the group membership fields
     * (nickname, group, role, times) alongside it in the relation bean.
     */
    @JvmStatic
    fun groupUserModelToImGroupRelationBean(groupUserModel: GroupUserModel): ImGroupUserRelationBean {
        val imUserBean = ImUserBean()
        imUserBean.userId = groupUserModel.userId
        imUserBean.userIdEcpt = groupUserModel.userIdEcpt

        val userIdEncpt = imUserBean.userIdEcpt

        // A userId of zero or below is rebuilt by decoding the encoded id, so both ids refer to
        // the same user afterwards.
        if (imUserBean.userId <= 0) {
            imUserBean.userId = DataCenter.genUserIdFromEcpt(userIdEncpt).cast2Long()
        }

        imUserBean.avatarColor = groupUserModel.avatarColor
        imUserBean.avatarName = groupUserModel.avatarName
        imUserBean.commodityUrl = groupUserModel.commodityUrl
        imUserBean.signature = groupUserModel.signature

        val imGroupUserRelationBean = ImGroupUserRelationBean()
        imGroupUserRelationBean.imUserBean = imUserBean
        imGroupUserRelationBean.groupNickName = groupUserModel.groupNickName
        imGroupUserRelationBean.groupId = groupUserModel.groupId
        imGroupUserRelationBean.role = groupUserModel.role
        // Takes the userId possibly rebuilt above, so it matches the inner user bean.
        imGroupUserRelationBean.userId = imUserBean.userId
        imGroupUserRelationBean.createTime = groupUserModel.createTime
        imGroupUserRelationBean.updateTime = groupUserModel.updateTime

        return imGroupUserRelationBean
    }

    /**
     * Applies the same user-field mapping and userId fallback as the relation conversion above,
     * but returns only the user bean.
     */
    @JvmStatic
    fun groupUserModelToImUserBean(groupUserModel: GroupUserModel): ImUserBean {
        val imUserBean = ImUserBean()
        imUserBean.userId = groupUserModel.userId
        imUserBean.userIdEcpt = groupUserModel.userIdEcpt

        val userIdEcpt = imUserBean.userIdEcpt

        if (imUserBean.userId <= 0) {
            imUserBean.userId = DataCenter.genUserIdFromEcpt(userIdEcpt).cast2Long()
        }

        imUserBean.avatarColor = groupUserModel.avatarColor
        imUserBean.avatarName = groupUserModel.avatarName
        imUserBean.commodityUrl = groupUserModel.commodityUrl
        imUserBean.signature = groupUserModel.signature

        return imUserBean
    }

    @JvmStatic
    fun mergeImGroupBean(baseGroupInfo: ImGroupBean?, myGroupSetting: MyGroupSettingModelList.MyGroupSettingDetail?): ImGroupBean {
        // A null base returns a fresh empty bean, and the settings are dropped. Otherwise the
        // passed bean itself is modified and returned, so callers holding it see the changes.
        if (baseGroupInfo == null) return ImGroupBean()

        // Each setting overrides the base only when it is non-null. For example, a null pushFlag
        // keeps the base pushFlag.
        baseGroupInfo.role = myGroupSetting?.role ?: baseGroupInfo.role
        baseGroupInfo.pushFlag = myGroupSetting?.pushFlag ?: baseGroupInfo.pushFlag
        baseGroupInfo.topFlag = myGroupSetting?.topFlag ?: baseGroupInfo.topFlag
        // nickNameFlag is set to 2 regardless of either input.
        baseGroupInfo.nickNameFlag = 2
        baseGroupInfo.groupRemark = myGroupSetting?.groupRemark ?: baseGroupInfo.groupRemark
        baseGroupInfo.preGroupName = myGroupSetting?.preGroupName ?: baseGroupInfo.preGroupName
        return baseGroupInfo
    }

    fun convertRoomUser2GroupUserModel(userBeansReal: RoomUser): GroupUserModel{
        val groupUserModel = GroupUserModel()
        groupUserModel.avatarColor  = userBeansReal.avatarColor
        groupUserModel.avatarName   = userBeansReal.avatarName
        // String.toLong() throws NumberFormatException for a non-numeric or empty id.
        groupUserModel.userId       = userBeansReal.userId.toLong()
        groupUserModel.signature    = userBeansReal.signature
        // The encoded id is generated from the numeric id; the room user's own fields supply
        // nothing else here.
        groupUserModel.userIdEcpt   = DataCenter.genUserIdEcpt(groupUserModel.userId.toString())
        return groupUserModel
    }


    fun convertTGroupUserModel2RoomUser(userBeansReal: GroupUserModel): RoomUser{
        val roomUser = RoomUser()
        roomUser.avatarColor    = userBeansReal.avatarColor
        roomUser.avatarName     = userBeansReal.avatarName
        roomUser.signature      = userBeansReal.signature
        roomUser.userId         = userBeansReal.userId.toString()

        if(roomUser.userId.isNullOrEmpty()) {
            roomUser.userId         = DataCenter.genUserIdFromEcpt(userBeansReal.userIdEcpt)
        }

        return roomUser
    }

    fun convertToImGroupUserRelationBean(userBeansReal: ArrayList<GroupUserModel>?): ArrayList<ImGroupUserRelationBean> {
        val groupUserRelationBeans = ArrayList<ImGroupUserRelationBean>()

        // A null list returns an empty list. Each entry carries only avatar, commodity and
        // signature fields; no userId, encoded id or group fields are set.
        userBeansReal?.forEach { groupUserModel ->
            val imGroupUserRelationBean = ImGroupUserRelationBean()
            // 设置对应的属性
            imGroupUserRelationBean.imUserBean = ImUserBean().apply {
                avatarName    = groupUserModel.avatarName
                avatarColor   = groupUserModel.avatarColor
                commodityUrl  = groupUserModel.commodityUrl
                signature     = groupUserModel.signature
            }
            // 添加到列表中
            groupUserRelationBeans.add(imGroupUserRelationBean)
        }
        return groupUserRelationBeans
    }


    /**
     * Reverses groupUserModelToImGroupRelationBean and reads user fields through imUserBean, which
     * must be non-null here.
     */
    fun imGroupRelationBeanToGroupUserModel(imGroupUserRelationBean: ImGroupUserRelationBean): GroupUserModel{
        val groupUserModel = GroupUserModel()
        groupUserModel.groupNickName    = imGroupUserRelationBean.groupNickName
        groupUserModel.groupId          = imGroupUserRelationBean.groupId
        groupUserModel.role             = imGroupUserRelationBean.role
        groupUserModel.createTime       = imGroupUserRelationBean.createTime
        groupUserModel.updateTime       = imGroupUserRelationBean.updateTime
        groupUserModel.signature        = imGroupUserRelationBean.imUserBean.signature
        groupUserModel.userId           = imGroupUserRelationBean.imUserBean.userId
        groupUserModel.userIdEcpt       = imGroupUserRelationBean.imUserBean.userIdEcpt

        // The same fallback applies: a userId of zero or below is rebuilt from the encoded id
        // copied just above.
        if(groupUserModel.userId <= 0){
            groupUserModel.userId = DataCenter.genUserIdFromEcpt(groupUserModel.userIdEcpt).cast2Long()
        }

        groupUserModel.avatarColor      = imGroupUserRelationBean.imUserBean.avatarColor
        groupUserModel.avatarName       = imGroupUserRelationBean.imUserBean.avatarName
        groupUserModel.commodityUrl     = imGroupUserRelationBean.imUserBean.commodityUrl

        return groupUserModel
    }

    /**
     * Resolves userId first so that a missing encoded id can be generated from it.
     */
    fun imUserBean2GroupUserModel(userBean: ImUserBean): GroupUserModel {
        val groupUserModel = GroupUserModel()

        groupUserModel.avatarName = userBean.avatarName
        groupUserModel.userId = userBean.userId

        // For example, userId 0 with an encoded id present decodes that id. A positive userId with
        // an empty encoded id has its encoded id generated on the next step.
        if (groupUserModel.userId <= 0L) {
            groupUserModel.userId = DataCenter.genUserIdFromEcpt(userBean.userIdEcpt).cast2Long()
        }

        if (userBean.userIdEcpt.isNullOrEmpty()) {
            groupUserModel.userIdEcpt = DataCenter.genUserIdEcpt(groupUserModel.userId.toString())
        } else {
            groupUserModel.userIdEcpt = userBean.userIdEcpt
        }

        groupUserModel.avatarColor = userBean.avatarColor
        groupUserModel.signature = userBean.signature

        return groupUserModel
    }

    /**
     * The numeric id always comes from decoding userIdEcpt. This is the only conversion here that
     * copies activeLabel.
     */
    fun userBean2GroupUserModel(userBean: UserBean): GroupUserModel {
        val groupUserModel = GroupUserModel()
        groupUserModel.avatarName = userBean.avatarName
        groupUserModel.userId = DataCenter.genUserIdFromEcpt(userBean.userIdEcpt).cast2Long()
        groupUserModel.userIdEcpt = userBean.userIdEcpt

        groupUserModel.avatarColor = userBean.avatarColor
        groupUserModel.activeLabel = userBean.activeLabel
        groupUserModel.signature = userBean.signature

        return groupUserModel
    }


}
